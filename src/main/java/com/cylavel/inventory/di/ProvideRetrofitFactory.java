/*
 * A Dagger factory for Retrofit that holds providers for the OkHttp client and Gson. Each get()
 * resolves both providers in that order, calls ApiModule.provideRetrofit, and rejects a null
 * result. Because the client provider builds a new client per call, each Retrofit instance
 * obtained here has its own client and cache.
 */
package com.cylavel.inventory.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public ProvideRetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(ApiModule module, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(module.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Retrofit provideInstance(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    // The client is obtained before Gson; both come from their providers at call time rather than
    // being stored in the factory.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ProvideRetrofitFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }
}
