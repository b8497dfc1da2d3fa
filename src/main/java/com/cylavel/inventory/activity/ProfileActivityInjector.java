package com.cylavel.inventory.activity;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into ProfileActivity's prefs and retrofit fields.
 */
public final class ProfileActivityInjector {
    public static void injectPrefs(ProfileActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    public static void injectApiClient(ProfileActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
