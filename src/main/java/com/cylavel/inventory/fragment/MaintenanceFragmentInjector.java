/*
 * Static setters that store a preference helper and a Retrofit client in MaintenanceFragment's
 * prefs and retrofit fields, one dependency per call.
 */
package com.cylavel.inventory.fragment;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

public final class MaintenanceFragmentInjector {
    public static void injectPrefs(MaintenanceFragment fragment, PreferenceHelper prefs){
        fragment.prefs = prefs;
    }
    public static void injectApiClient(MaintenanceFragment fragment, Retrofit apiClient){
        fragment.retrofit = apiClient;
    }
}
