/*
 * Static setters that store a preference helper and a Retrofit client in PropertyReportFragment's
 * prefs and retrofit fields, one dependency per call.
 */
package com.cylavel.inventory.fragment;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

public final class PropertyReportFragmentInjector {
    public static void injectPrefs(PropertyReportFragment fragment, PreferenceHelper prefs){
        fragment.prefs = prefs;
    }
    public static void injectApiClient(PropertyReportFragment fragment, Retrofit apiClient){
        fragment.retrofit = apiClient;
    }
}
