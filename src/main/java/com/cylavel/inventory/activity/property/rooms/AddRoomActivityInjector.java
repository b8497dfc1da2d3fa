package com.cylavel.inventory.activity.property.rooms;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into AddRoomActivity's prefs and retrofit fields.
 */
public final class AddRoomActivityInjector {
    /**
     * Called by AppComponent.inject(AddRoomActivity); it only assigns the field and runs no
     * checks.
     */
    public static void injectPrefs(AddRoomActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    public static void injectApiClient(AddRoomActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
