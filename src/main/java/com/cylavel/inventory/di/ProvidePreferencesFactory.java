/*
 * A Dagger factory for PreferenceHelper: get() goes through the static helpers to
 * PreferencesModule.providePreferences, so each call wraps a new helper around the module's
 * preferences file and rejects a null result.
 */
package com.cylavel.inventory.di;

import com.cylavel.inventory.helper.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory implements Factory<PreferenceHelper> {
  private final PreferencesModule module;

  public ProvidePreferencesFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public PreferenceHelper get() {
    return providePreferences(module);
  }

  public static PreferenceHelper providePreferences(PreferencesModule module) {
    return checkedPreferences(module);
  }

  public static ProvidePreferencesFactory create(PreferencesModule module) {
    return new ProvidePreferencesFactory(module);
  }

  public static PreferenceHelper checkedPreferences(PreferencesModule instance) {
    return Preconditions.checkNotNull(instance.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
