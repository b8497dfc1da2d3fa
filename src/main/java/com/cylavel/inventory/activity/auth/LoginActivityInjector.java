package com.cylavel.inventory.activity.auth;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into LoginActivity's preferences and retrofit fields.
 */
public final class LoginActivityInjector {
    public static void injectPrefs(LoginActivity activity, PreferenceHelper preferences){
        activity.preferences = preferences;
    }
    public static void injectApiClient(LoginActivity activity, Retrofit retrofit){
        activity.retrofit = retrofit;
    }
}
