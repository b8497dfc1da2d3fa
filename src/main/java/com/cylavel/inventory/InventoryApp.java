package com.cylavel.inventory;

import android.app.Application;

import com.cylavel.inventory.di.ApiModule;
import com.cylavel.inventory.di.AppComponent;
import com.cylavel.inventory.di.PreferencesModule;

/**
 * The application: builds the component that injects the screens' Retrofit and preferences.
 */
public class InventoryApp extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(new ApiModule(this), new PreferencesModule(this));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
