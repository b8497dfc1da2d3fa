package com.cylavel.inventory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.di.ApiModule;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.Token;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import stubserver.StandInServer;

/**
 * What the tests share: the stand-in server (started once, the app pointed at it through the
 * inventory.server setting), a sign-in that stores what the sign-in screen stores, and a wait
 * that idles the main looper until the app's callbacks have run.
 */
public final class TestSupport {

    public static final String EMAIL = "owner@example.com";
    public static final String PASSWORD = "secret123";

    private static StandInServer server;

    private TestSupport() {
    }

    /** Starts the server on a free port once, with fresh seed data for each call. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("inventory.server", server.getBaseUrl());
        } else {
            server.reset();
        }
        return server;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife turns its clicks off until a posted runnable turns them on again; a test that
     * ends before the looper runs it would leave them off for the next test.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Screens of earlier tests are never destroyed, so their fragments stay registered with the
     * default EventBus; each test starts with a new one, as a new process would.
     */
    private static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the roots it read in a static map, and each test has its own folders:
     * the map is emptied so the roots are read again for this test's folders.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a reload as a swipe down does, through the layout's own listener. */
    public static void startRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls the list down as a swipe does, and waits until the reloaded rows are set. */
    public static void pullToRefresh(RecyclerView list) {
        RecyclerView.Adapter<?> shown = list.getAdapter();
        startRefresh((SwipeRefreshLayout) list.getParent());
        waitFor(() -> list.getAdapter() != shown);
    }

    /** The app's Retrofit, built as ApiModule builds it for the current server setting. */
    public static Retrofit retrofit() {
        ApiModule module = new ApiModule(RuntimeEnvironment.getApplication());
        return module.provideRetrofit(module.provideOkHttpClient(module.provideLoggingInterceptor(),
                module.createCache(module.provideCacheDir())), module.provideGson());
    }

    /** The server's API, built as the app's ApiModule builds it. */
    public static InventoryService api() {
        return retrofit().create(InventoryService.class);
    }

    /**
     * Runs the action with the server setting at a port on this machine where nothing listens,
     * as when the network is down: what the action builds sends its requests there.
     */
    public static <T> T offline(Supplier<T> action) {
        String server = System.getProperty("inventory.server");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("inventory.server", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        try {
            return action.get();
        } finally {
            System.setProperty("inventory.server", server);
        }
    }

    /** The stand-in server's data, reloaded from its seed by signIn(), for a test to change. */
    public static JsonObject serverData() {
        try {
            Field db = StandInServer.class.getDeclaredField("db");
            db.setAccessible(true);
            return (JsonObject) db.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's preferences. */
    public static PreferenceHelper prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return new PreferenceHelper(context, context.getSharedPreferences("hsp_inventory_v4", Context.MODE_PRIVATE));
    }

    /**
     * Signs in the seeded user against the server and stores AUTH_TOKEN and USER_INFO, as the
     * sign-in screen does; returns the token.
     */
    public static String signIn() {
        server();
        // The OS starts the manifest's providers; Picasso's gives Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cylavel.inventory.com.squareup.picasso");
        enableClicks();
        freshEventBus();
        forgetFileProviderRoots();
        Context context = RuntimeEnvironment.getApplication();
        InventoryService service = api();
        try {
            Token token = service.requestToken(context.getString(R.string.client_id),
                    context.getString(R.string.client_secret), EMAIL, PASSWORD, "", "password").execute().body();
            String auth = token.getTokenType() + " " + token.getAccessToken();
            String user = new Gson().toJson(service.getUserProfile(auth, TimeZone.getDefault().getID(),
                    "", "", "android", "").execute().body().getUser());
            prefs().edit().putString("AUTH_TOKEN", auth).putString("USER_INFO", user).apply();
            return auth;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
