package com.cylavel.inventory.activity.property.appliances;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into ApplianceDetailsActivity's prefs and retrofit fields.
 */
public final class ApplianceDetailsActivityInjector {
    public static void injectPrefs(ApplianceDetailsActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    public static void injectApiClient(ApplianceDetailsActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
