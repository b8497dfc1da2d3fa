/*
 * A Dagger factory for Gson: get() goes through the static helpers to ApiModule.provideGson and
 * rejects a null result with a NullPointerException.
 */
package com.cylavel.inventory.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ProvideGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static Gson provideGson(ApiModule module) {
    return checkedGson(module);
  }

  public static ProvideGsonFactory create(ApiModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson checkedGson(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
