package com.cylavel.inventory.activity;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into QuickContactDetailsActivity's preferences and retrofit
 * fields.
 */
public final class QuickContactDetailsActivityInjector {
    public static void injectPrefs(QuickContactDetailsActivity activity, PreferenceHelper prefs){
        activity.preferences = prefs;
    }
    public static void injectApiClient(QuickContactDetailsActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
