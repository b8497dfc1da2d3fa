/*
 * A Dagger factory for the OkHttp client. It holds providers for the logging interceptor and the
 * cache, and on each get() it asks both providers and then calls ApiModule.provideOkHttpClient.
 * Because nothing is stored between calls, every get() builds a new client with a new interceptor
 * and cache.
 */
package com.cylavel.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<HttpLoggingInterceptor> loggingProvider;
  private final Provider<Cache> cacheProvider;

  public ProvideOkHttpClientFactory(ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // get() delegates to provideInstance, which resolves both dependencies at call time.
    return provideInstance(module, loggingProvider, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule module, HttpLoggingInterceptor interceptor, Cache cache) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(interceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClient provideInstance(ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider, Provider<Cache> cacheProvider) {
    // The logging provider is asked before the cache provider; a null client is rejected by
    // checkNotNull in provideOkHttpClient.
    return provideOkHttpClient(module, loggingProvider.get(), cacheProvider.get());
  }

  public static ProvideOkHttpClientFactory create(ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider, Provider<Cache> cacheProvider) {
    return new ProvideOkHttpClientFactory(module, loggingProvider, cacheProvider);
  }
}
