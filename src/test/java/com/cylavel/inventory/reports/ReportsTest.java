package com.cylavel.inventory.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import com.cylavel.inventory.fragment.MaintenanceFragment;
import com.cylavel.inventory.fragment.PropertyReportFragment;
import com.cylavel.inventory.fragment.ReportsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Work orders and reports, through the home screen's and the seeded property's tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    @Test
    public void seesPropertyWorkOrders() {
        View page = tab(property(), 2, MaintenanceFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Replace water filter", text(row, R.id.txtPropertyName));
        assertEquals("Item Name: Refrigerator", text(row, R.id.txtPropertyAddress));
        assertEquals("$60", text(row, R.id.txtUnitCount));
    }

    @Test
    public void generatesFullReportFromHome() {
        View page = homeReports();
        chooseProperty(page);
        page.findViewById(R.id.radioBtnFullReport).performClick();
        page.findViewById(R.id.btnReport).performClick();
        assertEquals("Inventory report for Maple Street House: 1 room, 1 item (total value $1,800.00), sent to "
                + TestSupport.EMAIL, serverMessage());
    }

    @Test
    public void generatesReportForChosenRoomsAndItems() {
        View page = tab(property(), 3, PropertyReportFragment.class);
        ViewGroup rooms = page.findViewById(R.id.layoutRooms);
        ViewGroup items = page.findViewById(R.id.layoutItems);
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
        refused(send, R.string.please_select_property);
        chooseProperty(page);
        refused(send, R.string.please_select_report_type);
        page.findViewById(R.id.radioBtnCustomized).performClick();
        TestSupport.waitFor(() -> ((ViewGroup) page.findViewById(R.id.layoutRooms)).getChildCount() == 2);
        refused(send, R.string.select_room);
    }

    private static FragmentActivity property() {
        return Robolectric.buildActivity(PropertyDetailsActivity.class,
                new Intent().putExtra("EXTRA_PROPERTY_ID", 1)).setup().get();
    }

    private static View homeReports() {
        View page = tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 1, ReportsFragment.class);
        TestSupport.waitFor(() -> ((Spinner) page.findViewById(R.id.spnTypeOfProperty)).getCount() == 2);
        return page;
    }

    /** Taps the tab at the position and gives the view of its page. */
    private static View tab(FragmentActivity activity, int position, Class<? extends Fragment> page) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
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
        TestSupport.waitFor(() -> ((ViewGroup) page.findViewById(R.id.layoutRooms)).getChildCount() == 2);
    }

    private static String serverMessage() {
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Inventory report"));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends, sees the message, and, after a while for any answer, no other toast. */
    private static void refused(View send, int message) {
        ShadowToast.reset();
        send.performClick();
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
