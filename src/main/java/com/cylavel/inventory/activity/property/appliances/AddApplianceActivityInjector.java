package com.cylavel.inventory.activity.property.appliances;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into AddApplianceActivity's prefs and retrofit fields.
 */
public final class AddApplianceActivityInjector {
    public static void injectPrefs(AddApplianceActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    public static void injectApiClient(AddApplianceActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
