/*
 * A hand-written dependency component. The constructor chains the module factories: cache dir to
 * cache, then interceptor and cache to the OkHttp client, then client and Gson to Retrofit, plus a
 * separate preferences factory. Each inject method then pulls from the two providers and assigns
 * into the target through its injector class. Only the Retrofit provider is scoped, so preferences
 * come from the module factory on every get(). Screens must call inject, as RoomDetailsActivity
 * does in onCreate, before reading the injected fields.
 */
package com.cylavel.inventory.di;

import com.cylavel.inventory.activity.AddContactActivity;
import com.cylavel.inventory.activity.AddContactActivityInjector;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.HomeActivityInjector;
import com.cylavel.inventory.activity.ProfileActivity;
import com.cylavel.inventory.activity.ProfileActivityInjector;
import com.cylavel.inventory.activity.QuickContactActivity;
import com.cylavel.inventory.activity.QuickContactActivityInjector;
import com.cylavel.inventory.activity.QuickContactDetailsActivity;
import com.cylavel.inventory.activity.QuickContactDetailsActivityInjector;
import com.cylavel.inventory.activity.auth.LoginActivity;
import com.cylavel.inventory.activity.auth.LoginActivityInjector;
import com.cylavel.inventory.activity.property.AddPropertyActivity;
import com.cylavel.inventory.activity.property.AddPropertyActivityInjector;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivityInjector;
import com.cylavel.inventory.activity.property.appliances.AddApplianceActivity;
import com.cylavel.inventory.activity.property.appliances.AddApplianceActivityInjector;
import com.cylavel.inventory.activity.property.appliances.ApplianceDetailsActivity;
import com.cylavel.inventory.activity.property.appliances.ApplianceDetailsActivityInjector;
import com.cylavel.inventory.activity.property.documents.AddDocumentActivity;
import com.cylavel.inventory.activity.property.documents.AddDocumentActivityInjector;
import com.cylavel.inventory.activity.property.rooms.AddRoomActivity;
import com.cylavel.inventory.activity.property.rooms.AddRoomActivityInjector;
import com.cylavel.inventory.activity.property.rooms.RoomDetailsActivity;
import com.cylavel.inventory.activity.property.rooms.RoomDetailsActivityInjector;
import com.cylavel.inventory.fragment.DocumentFragment;
import com.cylavel.inventory.fragment.DocumentFragmentInjector;
import com.cylavel.inventory.fragment.MaintenanceFragment;
import com.cylavel.inventory.fragment.MaintenanceFragmentInjector;
import com.cylavel.inventory.fragment.PropertiesFragment;
import com.cylavel.inventory.fragment.PropertiesFragmentInjector;
import com.cylavel.inventory.fragment.PropertyReportFragment;
import com.cylavel.inventory.fragment.PropertyReportFragmentInjector;
import com.cylavel.inventory.fragment.ReportsFragment;
import com.cylavel.inventory.fragment.ReportsFragmentInjector;
import com.cylavel.inventory.fragment.RoomsFragment;
import com.cylavel.inventory.fragment.RoomsFragmentInjector;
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

    /**
     * DoubleCheck builds on the first get() and returns that same instance to every later caller,
     * across threads too.
     */
    private final Provider<Retrofit> retrofitProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() asks ProvidePreferencesFactory again; whether that
     * gives a new object depends on the module.
     */
    private final Provider<PreferenceHelper> preferencesProvider;

    public AppComponent(ApiModule apiModule, PreferencesModule preferencesModule) {
        // Nothing else reads cacheProvider or clientProvider, so their factories only run inside
        // the scoped Retrofit provider.
        Provider<okhttp3.Cache> cacheProvider = ProvideCacheFactory.create(apiModule, ProvideCacheDirFactory.create(apiModule));
        // The client gets the logging interceptor and the cache; it becomes Retrofit's HTTP
        // client.
        Provider<okhttp3.OkHttpClient> clientProvider = ProvideOkHttpClientFactory.create(apiModule,
                ProvideLoggingInterceptorFactory.create(apiModule), cacheProvider);
        // Nothing is built here; construction waits for the first inject that asks for Retrofit.
        retrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(apiModule, clientProvider,
                ProvideGsonFactory.create(apiModule)));
        // Unscoped and, like Retrofit, built lazily on each get().
        preferencesProvider = ProvidePreferencesFactory.create(preferencesModule);
    }

    /**
     * The injectors assign fields directly, so injected fields must be visible to them, as they
     * are in RoomDetailsActivity. The two assignments are independent of each other.
     */
    public void inject(LoginActivity activity) {
        LoginActivityInjector.injectPrefs(activity, preferencesProvider.get());
        LoginActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    /**
     * HomeActivity receives only preferences, so injecting it never triggers the Retrofit build.
     */
    public void inject(HomeActivity activity) {
        HomeActivityInjector.injectPrefs(activity, preferencesProvider.get());
    }

    public void inject(ProfileActivity activity) {
        ProfileActivityInjector.injectPrefs(activity, preferencesProvider.get());
        ProfileActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(AddContactActivity activity) {
        AddContactActivityInjector.injectPrefs(activity, preferencesProvider.get());
        AddContactActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(QuickContactActivity activity) {
        QuickContactActivityInjector.injectPrefs(activity, preferencesProvider.get());
        QuickContactActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(QuickContactDetailsActivity activity) {
        QuickContactDetailsActivityInjector.injectPrefs(activity, preferencesProvider.get());
        QuickContactDetailsActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(AddPropertyActivity activity) {
        AddPropertyActivityInjector.injectPrefs(activity, preferencesProvider.get());
        AddPropertyActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(AddRoomActivity activity) {
        AddRoomActivityInjector.injectPrefs(activity, preferencesProvider.get());
        AddRoomActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(AddApplianceActivity activity) {
        AddApplianceActivityInjector.injectPrefs(activity, preferencesProvider.get());
        AddApplianceActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(ApplianceDetailsActivity activity) {
        ApplianceDetailsActivityInjector.injectPrefs(activity, preferencesProvider.get());
        ApplianceDetailsActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    public void inject(AddDocumentActivity activity) {
        AddDocumentActivityInjector.injectPrefs(activity, preferencesProvider.get());
        AddDocumentActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    /**
     * Fragments are filled the same way as activities; whichever target first asks for Retrofit
     * pays for building it.
     */
    public void inject(PropertiesFragment fragment) {
        PropertiesFragmentInjector.injectPrefs(fragment, preferencesProvider.get());
        PropertiesFragmentInjector.injectApiClient(fragment, retrofitProvider.get());
    }

    public void inject(RoomsFragment fragment) {
        RoomsFragmentInjector.injectPrefs(fragment, preferencesProvider.get());
        RoomsFragmentInjector.injectApiClient(fragment, retrofitProvider.get());
    }

    public void inject(DocumentFragment fragment) {
        DocumentFragmentInjector.injectPrefs(fragment, preferencesProvider.get());
        DocumentFragmentInjector.injectApiClient(fragment, retrofitProvider.get());
    }

    public void inject(MaintenanceFragment fragment) {
        MaintenanceFragmentInjector.injectPrefs(fragment, preferencesProvider.get());
        MaintenanceFragmentInjector.injectApiClient(fragment, retrofitProvider.get());
    }

    public void inject(ReportsFragment fragment) {
        ReportsFragmentInjector.injectPrefs(fragment, preferencesProvider.get());
        ReportsFragmentInjector.injectApiClient(fragment, retrofitProvider.get());
    }

    public void inject(PropertyReportFragment fragment) {
        PropertyReportFragmentInjector.injectPrefs(fragment, preferencesProvider.get());
        PropertyReportFragmentInjector.injectApiClient(fragment, retrofitProvider.get());
    }

    public void inject(PropertyDetailsActivity activity) {
        PropertyDetailsActivityInjector.injectPrefs(activity, preferencesProvider.get());
        PropertyDetailsActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }

    /**
     * Assigns RoomDetailsActivity's prefs and retrofit fields, which it needs before its first
     * loadItems.
     */
    public void inject(RoomDetailsActivity activity) {
        RoomDetailsActivityInjector.injectPrefs(activity, preferencesProvider.get());
        RoomDetailsActivityInjector.injectApiClient(activity, retrofitProvider.get());
    }
}
