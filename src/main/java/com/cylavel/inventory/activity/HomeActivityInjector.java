package com.cylavel.inventory.activity;

import com.cylavel.inventory.helper.PreferenceHelper;

/**
 * Assigns the injected preferences into HomeActivity's preferences field.
 */
public final class HomeActivityInjector {
    public static void injectPrefs(HomeActivity activity, PreferenceHelper preferences){
        activity.preferences = preferences;
    }
}
