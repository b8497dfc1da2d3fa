/*
 * A Dagger module that gives PreferenceHelper a private SharedPreferences file chosen by a fixed
 * name, so every helper it provides reads and writes the same stored values.
 */
package com.cylavel.inventory.di;

import android.content.Context;

import com.cylavel.inventory.helper.PreferenceHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {

    private Context context;

    public PreferencesModule(Context context) {
        this.context = context;
    }

    @Provides
    PreferenceHelper providePreferences() {
        return new PreferenceHelper(context, context.getSharedPreferences("hsp_inventory_v4", Context.MODE_PRIVATE));
    }
}
