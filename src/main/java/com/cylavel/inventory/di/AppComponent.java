package com.cylavel.inventory.di;

import com.cylavel.inventory.helper.PreferenceHelper;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The component: builds Retrofit and the preferences through the module factories and fills the
 * injected fields of the screens through their injectors. Retrofit, and so its client and cache,
 * is built once.
 */
public final class AppComponent {

    private final Provider<Retrofit> retrofitProvider;
    private final Provider<PreferenceHelper> preferencesProvider;

    public AppComponent(ApiModule apiModule, PreferencesModule preferencesModule) {
        Provider<okhttp3.Cache> cacheProvider = ProvideCacheFactory.create(apiModule, ProvideCacheDirFactory.create(apiModule));
        Provider<okhttp3.OkHttpClient> clientProvider = ProvideOkHttpClientFactory.create(apiModule,
                ProvideLoggingInterceptorFactory.create(apiModule), cacheProvider);
        retrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(apiModule, clientProvider,
                ProvideGsonFactory.create(apiModule)));
        preferencesProvider = ProvidePreferencesFactory.create(preferencesModule);
    }
}
