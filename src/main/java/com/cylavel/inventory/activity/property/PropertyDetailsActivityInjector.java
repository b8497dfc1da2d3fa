package com.cylavel.inventory.activity.property;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into PropertyDetailsActivity's prefs and retrofit fields.
 */
public final class PropertyDetailsActivityInjector {
    public static void injectPrefs(PropertyDetailsActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    public static void injectApiClient(PropertyDetailsActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
