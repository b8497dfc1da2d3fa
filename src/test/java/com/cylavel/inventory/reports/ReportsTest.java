/*
 * Tests work orders and reports from the Maintenance and Reports tabs of the seeded property's
 * screen and from the home screen's Reports tab, under Robolectric after sign-in. `tab()` selects
 * a tab and returns the view of the fragment of a given class once it exists; the report tests
 * then pick property, rooms and items and read the result toast. Several tests replace a
 * fragment's private `retrofit` field with one from `held()`, whose interceptor blocks each
 * request on a latch and can fail it. They destroy the activity before releasing the latch, then
 * wait in `settle()` until those calls are done.
 */
package com.cylavel.inventory.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.adapter.MaintenanceAdapter;
import com.cylavel.inventory.di.ApiModule;
import com.cylavel.inventory.fragment.MaintenanceFragment;
import com.cylavel.inventory.fragment.PropertyReportFragment;
import com.cylavel.inventory.fragment.ReportsFragment;
import com.cylavel.inventory.model.MaintenanceListItems;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Work orders and reports, through the home screen's and the seeded property's tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() {
        // Every test runs signed in.
        TestSupport.signIn();
    }

    @Test
    public void seesPropertyWorkOrders() {
        // Tab index 2 holds the `MaintenanceFragment`.
        View page = tab(property(), 2, MaintenanceFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The seeded property has two work orders.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // Looks the row up by adapter position rather than child index.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Replace water filter", text(row, R.id.txtPropertyName));
        assertEquals("Item Name: Refrigerator", text(row, R.id.txtPropertyAddress));
        // The cost is shown in dollars without decimals: 60 becomes "$60".
        assertEquals("$60", text(row, R.id.txtUnitCount));
    }

    @Test
    public void generatesFullReportFromHome() {
        View page = homeReports();
        chooseProperty(page);
        page.findViewById(R.id.radioBtnFullReport).performClick();
        page.findViewById(R.id.btnReport).performClick();
        // The server's reply comes back as a toast naming the property, counts, total value and
        // the signed-in email.
        assertEquals("Inventory report for Maple Street House: 1 room, 1 item (total value $1,800.00), sent to "
                + TestSupport.EMAIL, serverMessage());
    }

    @Test
    public void generatesReportForChosenRoomsAndItems() {
        // Tab index 3 holds the `PropertyReportFragment`.
        View page = tab(property(), 3, PropertyReportFragment.class);
        ViewGroup rooms = page.findViewById(R.id.layoutRooms);
        ViewGroup items = page.findViewById(R.id.layoutItems);
        // Child 1 of the rooms layout is the seeded room; tapping it loads that room's items into
        // the items layout.
        TestSupport.waitFor(() -> rooms.getChildCount() == 2);
        assertEquals("Kitchen", ((TextView) rooms.getChildAt(1)).getText().toString());
        rooms.getChildAt(1).performClick();
        TestSupport.waitFor(() -> items.getChildCount() == 2);
        assertEquals("Refrigerator", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        page.findViewById(R.id.btnReport).performClick();
        assertTrue(serverMessage().startsWith("Inventory report for Maple Street House: 1 room, 1 item"));
    }

    @Test
    public void checksSendNothing() {
        View page = homeReports();
        View send = page.findViewById(R.id.btnReport);
        // The checks refuse in order: no property, then no report type, then a customized report
        // with no room chosen.
        refused(send, R.string.please_select_property);
        chooseProperty(page);
        refused(send, R.string.please_select_report_type);
        page.findViewById(R.id.radioBtnCustomized).performClick();
        TestSupport.waitFor(() -> ((ViewGroup) page.findViewById(R.id.layoutRooms)).getChildCount() == 2);
        refused(send, R.string.select_room);
    }

    @Test
    public void rowOfWorkOrderWithoutCostShowsNoEarlierCost() {
        View page = tab(property(), 2, MaintenanceFragment.class);
        Gson gson = new Gson();
        // The adapter is built directly; the second order has no `woCost`.
        MaintenanceAdapter adapter = new MaintenanceAdapter(Arrays.asList(
                gson.fromJson("{\"woSName\":\"Replace water filter\",\"aName\":\"Refrigerator\",\"woCost\":60}",
                        MaintenanceListItems.class),
                gson.fromJson("{\"woSName\":\"Check smoke alarm\",\"aName\":\"Smoke alarm\"}",
                        MaintenanceListItems.class)), page.getContext());
        // One holder is bound to both positions, so the cost text set for the first ("$60") must
        // be cleared for the second ("").
        MaintenanceAdapter.ViewHolder row = adapter.inflateHolder(page.findViewById(R.id.recyclerView), 0);
        adapter.bindItem(row, 0);
        assertEquals("$60", text(row.itemView, R.id.txtUnitCount));
        adapter.bindItem(row, 1);
        assertEquals("Check smoke alarm", text(row.itemView, R.id.txtPropertyName));
        assertEquals("", text(row.itemView, R.id.txtUnitCount));
    }

    @Test
    public void leavingWhileWorkOrdersFailToReload() {
        // The controller is kept so the test can drive the activity to destroy.
        ActivityController<PropertyDetailsActivity> screen = propertyScreen();
        View page = tab(screen.get(), 2, MaintenanceFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        CountDownLatch gate = new CountDownLatch(1);
        // Requests made after the swap block on the gate and then fail.
        Retrofit offline = held(gate, true);
        setRetrofit(page, offline);
        pull(page);
        // Lets the pull start its request, which now waits on the gate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.pause().stop().destroy();
        gate.countDown();
        // Destroy happens before the gate opens, so the failure arrives after the fragment is
        // gone; `settle` waits for that call to end. The test passes if nothing throws.
        settle(offline);
    }

    @Test
    public void leavingRightAfterPullingWorkOrders() {
        ActivityController<PropertyDetailsActivity> screen = propertyScreen();
        View page = tab(screen.get(), 2, MaintenanceFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // With the app's own Retrofit, the reload's answer can arrive after destroy, during the
        // idle below.
        pull(page);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void leavingWhileItemsFailToLoad() {
        ActivityController<PropertyDetailsActivity> screen = propertyScreen();
        View page = tab(screen.get(), 3, PropertyReportFragment.class);
        ViewGroup rooms = page.findViewById(R.id.layoutRooms);
        TestSupport.waitFor(() -> rooms.getChildCount() == 2);
        CountDownLatch gate = new CountDownLatch(1);
        Retrofit offline = held(gate, true);
        setRetrofit(page, offline);
        // Tapping the room starts the items request, which then fails only after destroy.
        rooms.getChildAt(1).performClick();
        screen.pause().stop().destroy();
        gate.countDown();
        settle(offline);
    }

    @Test
    public void leavingWhileReportIsSent() {
        ActivityController<PropertyDetailsActivity> screen = propertyScreen();
        View page = tab(screen.get(), 3, PropertyReportFragment.class);
        ViewGroup rooms = page.findViewById(R.id.layoutRooms);
        TestSupport.waitFor(() -> rooms.getChildCount() == 2);
        rooms.getChildAt(1).performClick();
        TestSupport.waitFor(() -> ((ViewGroup) page.findViewById(R.id.layoutItems)).getChildCount() == 2);
        CountDownLatch gate = new CountDownLatch(1);
        // This client blocks but does not fail, so the report is sent only after the screen is
        // destroyed.
        Retrofit slow = held(gate, false);
        setRetrofit(page, slow);
        page.findViewById(R.id.btnReport).performClick();
        screen.pause().stop().destroy();
        gate.countDown();
        settle(slow);
    }

    @Test
    public void customizedReportWithRoomsNotLoaded() {
        View page = homeReports();
        // A latch of 0 never blocks, so every request from now on fails at once, including the
        // rooms load for the selected property.
        setRetrofit(page, held(new CountDownLatch(0), true));
        ((Spinner) page.findViewById(R.id.spnTypeOfProperty)).setSelection(1);
        // Waits half a second of wall-clock time for the failed load to come back.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        page.findViewById(R.id.radioBtnCustomized).performClick();
        // With no rooms loaded, the customized report refuses with the room check.
        refused(page.findViewById(R.id.btnReport), R.string.select_room);
    }

    private static ActivityController<PropertyDetailsActivity> propertyScreen() {
        // Property id 1 is the seeded property.
        return Robolectric.buildActivity(PropertyDetailsActivity.class,
                new Intent().putExtra("EXTRA_PROPERTY_ID", 1)).setup();
    }

    /**
     * A Retrofit like the app's whose requests wait for the gate, then go to the server or, with
     * fail, end in a network error.
     */
    private static Retrofit held(CountDownLatch gate, boolean fail) {
        // Builds the client from `ApiModule`'s own providers, so logging, cache and converter
        // match the app's. `newBuilder` keeps those settings and adds the gate interceptor on top.
        ApiModule module = new ApiModule(RuntimeEnvironment.getApplication());
        OkHttpClient client = module.provideOkHttpClient(module.provideLoggingInterceptor(),
                module.createCache(module.provideCacheDir())).newBuilder().addInterceptor(chain -> {
                    try {
                        // Runs on OkHttp's thread, so awaiting here blocks only that request.
                        gate.await();
                    } catch (InterruptedException e) {
                        // An interrupt is reported as an `IOException`, which OkHttp treats as a
                        // failed call.
                        throw new IOException(e);
                    }
                    if (fail) {
                        throw new IOException("network down");
                    }
                    return chain.proceed(chain.request());
                }).build();
        return module.provideRetrofit(client, module.provideGson());
    }

    /** Gives the fragment showing the page this Retrofit for its next requests. */
    private static void setRetrofit(View page, Retrofit retrofit) {
        // Finds the fragment whose root view is this exact page. `getDeclaredField` sees only
        // fields declared on that class itself, not inherited ones.
        for (Fragment f : ((FragmentActivity) page.getContext()).getSupportFragmentManager().getFragments()) {
            if (f.getView() == page) {
                try {
                    Field field = f.getClass().getDeclaredField("retrofit");
                    field.setAccessible(true);
                    field.set(f, retrofit);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no fragment shows the page");
    }

    /** Waits until the Retrofit's calls are done and their callbacks have run. */
    private static void settle(Retrofit retrofit) {
        // This cast holds for Retrofits built by `held`, whose call factory is the `OkHttpClient`
        // passed in.
        OkHttpClient client = (OkHttpClient) retrofit.callFactory();
        // Done once the dispatcher has no running calls.
        TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** Pulls the page's list down as a swipe does. */
    private static void pull(View page) {
        TestSupport.startRefresh(page.findViewById(R.id.swipeRefreshLayout));
    }

    private static FragmentActivity property() {
        return Robolectric.buildActivity(PropertyDetailsActivity.class,
                new Intent().putExtra("EXTRA_PROPERTY_ID", 1)).setup().get();
    }

    private static View homeReports() {
        // The home screen's Reports tab is index 1. A spinner count of 2 means the one seeded
        // property has loaded alongside entry 0.
        View page = tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 1, ReportsFragment.class);
        TestSupport.waitFor(() -> ((Spinner) page.findViewById(R.id.spnTypeOfProperty)).getCount() == 2);
        return page;
    }

    /** Taps the tab at the position and gives the view of its page. */
    private static View tab(FragmentActivity activity, int position, Class<? extends Fragment> page) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        // A one-element array lets the lambda store its result; if several fragments match, the
        // last one wins.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f)) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the seeded property in the spinner; its rooms load. */
    private static void chooseProperty(View page) {
        ((Spinner) page.findViewById(R.id.spnTypeOfProperty)).setSelection(1);
        // The two children of the rooms layout show that the property's rooms have loaded.
        TestSupport.waitFor(() -> ((ViewGroup) page.findViewById(R.id.layoutRooms)).getChildCount() == 2);
    }

    private static String serverMessage() {
        // Waits specifically for the report toast, since other toasts may appear first.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Inventory report"));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends, sees the message, and, after a while for any answer, no other toast. */
    private static void refused(View send, int message) {
        // Reset so the count below covers only this click.
        ShadowToast.reset();
        send.performClick();
        // Half a second of wall-clock time lets any request started by the click answer. Exactly
        // one toast must result, and it must be the expected check message.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
