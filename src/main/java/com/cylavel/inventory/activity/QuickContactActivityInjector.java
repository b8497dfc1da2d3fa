package com.cylavel.inventory.activity;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into QuickContactActivity's preferences and retrofit fields.
 */
public final class QuickContactActivityInjector {
    public static void injectPrefs(QuickContactActivity activity, PreferenceHelper prefs){
        activity.preferences = prefs;
    }
    public static void injectApiClient(QuickContactActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
