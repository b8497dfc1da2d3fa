package com.cylavel.inventory.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    private Context context;

    public ApiModule(Context context) {
        this.context = context;
    }

    @Provides
    public Cache createCache(File cacheDir) {
        // Size is in bytes: 10 * 1000 * 1000 = 10,000,000, about 9.5 MiB rather than 10 MiB.
        return new Cache(cacheDir, 10L * 1000 * 1000);
    }

    @Provides
    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor, Cache cache) {
        // A new client, and a new cache on the same directory, is built each time this is
        // provided, unless the component scopes it.
        return new OkHttpClient.Builder()
                .a(interceptor)
                .cache(cache)
                .a(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(e.a.b.c_2.a())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl("https://www.inventory-service.example/server/public/")
                .build();
    }

    @Provides
    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
//Enable for logging the API response :
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    @Provides
    public File provideCacheDir() {
        //noinspection ConstantConditions
        return new File(context.getCacheDir(), "okhttp_cache");
    }
}
