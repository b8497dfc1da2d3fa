/*
 * Static setters that put a preference helper and a Retrofit client into PropertiesFragment's
 * preferences and retrofit fields, one dependency per call.
 */
package com.cylavel.inventory.fragment;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

public final class PropertiesFragmentInjector {
    public static void injectPrefs(PropertiesFragment fragment, PreferenceHelper preferences){
        fragment.preferences = preferences;
    }
    public static void injectApiClient(PropertiesFragment fragment, Retrofit retrofit){
        fragment.retrofit = retrofit;
    }
}
