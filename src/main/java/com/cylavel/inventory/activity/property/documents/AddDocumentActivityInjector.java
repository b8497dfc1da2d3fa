package com.cylavel.inventory.activity.property.documents;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into AddDocumentActivity's prefs and retrofit fields.
 */
public final class AddDocumentActivityInjector {
    public static void injectPrefs(AddDocumentActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    public static void injectApiClient(AddDocumentActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
