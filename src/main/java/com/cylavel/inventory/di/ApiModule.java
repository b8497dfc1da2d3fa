/*
 * A Dagger module that builds the network stack in a chain: an app cache directory feeds a disk
 * cache, the cache and a logging interceptor feed the OkHttp client, and the client and a Gson
 * instance feed Retrofit. The context given to the constructor is used only to find the cache
 * directory. No provider here is scoped, so each request for an object builds a new one.
 */
package com.cylavel.inventory.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class ApiModule {

    private Context context;

    public ApiModule(Context context) {
        this.context = context;
    }

    @Provides
    public Cache createCache(File cacheDir) {
        // The cache is limited to 10 × 1000 × 1000 = 10,000,000 bytes.
        return new Cache(cacheDir, 10L * 1000 * 1000);
    }

    @Provides
    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor, Cache cache) {
        // The server-rewrite interceptor is added before the logging interceptor, so logging sees
        // the rewritten URL. Connect and write wait up to 30 seconds each, and read waits up to 60
        // seconds.
        return new OkHttpClient.Builder()
                .addInterceptor(serverSetting())
                .addInterceptor(interceptor)
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The server setting: with the system property inventory.server set (for example
     * http://127.0.0.1:8089), every request goes to that scheme, host and port, keeping its path
     * and query; without it, requests go out as declared.
     */
    private static Interceptor serverSetting() {
        // The property is read once, when the interceptor is built, so changing it later does not
        // affect a client that already exists; a value that HttpUrl cannot parse leaves server
        // null.
        final HttpUrl server = HttpUrl.parse(System.getProperty("inventory.server", ""));
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (server == null) {
                    return chain.proceed(chain.request());
                }
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
        };
    }

    @Provides
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // fetchText's String body is read as it came, before Gson is asked.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl("https://www.inventory-service.example/server/public/")
                .build();
    }

    @Provides
    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
//Enable for logging the API response :
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    @Provides
    public File provideCacheDir() {
        //noinspection ConstantConditions
        return new File(context.getCacheDir(), "okhttp_cache");
    }
}
