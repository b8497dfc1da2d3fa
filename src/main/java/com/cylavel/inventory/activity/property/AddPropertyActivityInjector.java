package com.cylavel.inventory.activity.property;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into AddPropertyActivity's preferences and retrofit fields.
 */
public final class AddPropertyActivityInjector {
    public static void injectPrefs(AddPropertyActivity activity, PreferenceHelper prefs){
        activity.preferences = prefs;
    }
    public static void injectApiClient(AddPropertyActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
