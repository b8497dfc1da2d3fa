/*
 * Static setters that put a preference helper and a Retrofit client into DocumentFragment's prefs
 * and retrofit fields, one dependency per call.
 */
package com.cylavel.inventory.fragment;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

public final class DocumentFragmentInjector {
    public static void injectPrefs(DocumentFragment fragment, PreferenceHelper prefs){
        fragment.prefs = prefs;
    }
    public static void injectApiClient(DocumentFragment fragment, Retrofit apiClient){
        fragment.retrofit = apiClient;
    }
}
