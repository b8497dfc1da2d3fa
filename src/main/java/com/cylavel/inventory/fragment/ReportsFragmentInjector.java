/*
 * Static setters that put a preference helper and a Retrofit client into ReportsFragment's prefs
 * and retrofit fields, one dependency per call.
 */
package com.cylavel.inventory.fragment;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

public final class ReportsFragmentInjector {
    public static void injectPrefs(ReportsFragment fragment, PreferenceHelper prefs){
        fragment.prefs = prefs;
    }
    public static void injectApiClient(ReportsFragment fragment, Retrofit apiClient){
        fragment.retrofit = apiClient;
    }
}
