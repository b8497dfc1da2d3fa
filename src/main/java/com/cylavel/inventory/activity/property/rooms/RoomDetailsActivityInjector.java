package com.cylavel.inventory.activity.property.rooms;

import com.cylavel.inventory.helper.PreferenceHelper;

import retrofit2.Retrofit;

/**
 * Assigns the injected dependencies into RoomDetailsActivity's prefs and retrofit fields.
 */
public final class RoomDetailsActivityInjector {
    public static void injectPrefs(RoomDetailsActivity activity, PreferenceHelper prefs){
        activity.prefs = prefs;
    }
    /**
     * Called by AppComponent.inject(RoomDetailsActivity) from onCreate; it only assigns the field.
     */
    public static void injectApiClient(RoomDetailsActivity activity, Retrofit apiClient){
        activity.retrofit = apiClient;
    }
}
