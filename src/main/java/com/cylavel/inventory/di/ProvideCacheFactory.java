/*
 * A Dagger factory for the OkHttp cache. It asks its provider for a directory on every get() and
 * passes it to ApiModule.createCache, then rejects a null result through checkNotNull.
 */
package com.cylavel.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ProvideCacheFactory implements Factory<Cache> {
    private final ApiModule module;
    private final Provider<File> cacheDirProvider;

    public ProvideCacheFactory(ApiModule module, Provider<File> cacheDirProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public Cache get() {
        // The directory provider is asked again on each call, so each get() builds a new Cache
        // over a directory obtained fresh.
        return provideCache(module, cacheDirProvider.get());
    }

    public static Cache provideCache(ApiModule module, File cacheDir) {
        return Preconditions.checkNotNull(module.createCache(cacheDir), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This follows the same path as get() for callers that hold the module and provider but no
     * factory instance.
     */
    public static Cache provideInstance(ApiModule module, Provider<File> cacheDirProvider) {
        return provideCache(module, cacheDirProvider.get());
    }

    public static ProvideCacheFactory create(ApiModule module, Provider<File> cacheDirProvider) {
        return new ProvideCacheFactory(module, cacheDirProvider);
    }
}
