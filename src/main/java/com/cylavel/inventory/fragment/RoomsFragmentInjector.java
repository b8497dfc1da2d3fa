/*
 * Static setters that store a preference helper and a Retrofit client in RoomsFragment's @Inject
 * fields prefs and apiClient.
 */
package com.cylavel.inventory.fragment;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

public final class RoomsFragmentInjector {
    public static void injectPrefs(RoomsFragment fragment, PreferenceHelper prefs){
        fragment.prefs = prefs;
    }
    public static void injectApiClient(RoomsFragment fragment, Retrofit apiClient){
        fragment.apiClient = apiClient;
    }
}
