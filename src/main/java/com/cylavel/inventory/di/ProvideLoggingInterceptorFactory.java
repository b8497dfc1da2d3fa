/*
 * get() passes through provideLoggingInterceptor to checkedLoggingInterceptor, which calls the
 * module and wraps the result in checkNotNull. This factory needs only the module, so it has no
 * providers to call, and the OkHttp client factory asks it for an interceptor.
 */
package com.cylavel.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the logging interceptor from ApiModule; each get() yields a new interceptor at NONE
 * level.
 */
public final class ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ProvideLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(ApiModule module) {
    return checkedLoggingInterceptor(module);
  }

  public static ProvideLoggingInterceptorFactory create(ApiModule module) {
    return new ProvideLoggingInterceptorFactory(module);
  }

  /**
   * A null return from the module becomes a NullPointerException carrying this message instead of
   * reaching the client builder.
   */
  public static HttpLoggingInterceptor checkedLoggingInterceptor(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
