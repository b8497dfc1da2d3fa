/*
 * A Dagger factory for the cache directory: get() and the static helpers all call
 * ApiModule.provideCacheDir, and checkNotNull turns a null result into a NullPointerException with
 * the message shown.
 */
package com.cylavel.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

public final class ProvideCacheDirFactory implements Factory<File> {
  private final ApiModule module;

  public ProvideCacheDirFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return provideCacheDir(module);
  }

  public static File provideCacheDir(ApiModule module) {
    return checkedCacheDir(module);
  }

  public static ProvideCacheDirFactory create(ApiModule module) {
    return new ProvideCacheDirFactory(module);
  }

  public static File checkedCacheDir(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideCacheDir(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
