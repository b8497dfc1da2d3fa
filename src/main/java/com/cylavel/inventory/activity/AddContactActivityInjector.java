package com.cylavel.inventory.activity;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into AddContactActivity's preferences and retrofit fields.
 */
public final class AddContactActivityInjector {
    public static void injectPrefs(AddContactActivity activity, PreferenceHelper prefs){
        activity.preferences = prefs;
    }
    public static void injectApiClient(AddContactActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
