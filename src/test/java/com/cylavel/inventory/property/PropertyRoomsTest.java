/*
 * Tests the property details screen and its rooms under Robolectric. It covers opening a property
 * by parcelable item or by id, the tab titles, adding, editing and deleting rooms and the
 * property, room form checks, failures after the Rooms tab is left, and row reuse in the rooms
 * adapter. `setUp` signs in and keeps the auth token, the API service and the first property the
 * server lists, and every test works from that property. UI steps build each activity from the
 * intent the previous screen started. Outcomes are checked by querying the server directly through
 * `rooms()` and `room()`.
 */
package com.cylavel.inventory.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.activity.property.rooms.AddRoomActivity;
import com.cylavel.inventory.activity.property.rooms.RoomDetailsActivity;
import com.cylavel.inventory.adapter.RoomsAdapter;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.fragment.RoomsFragment;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomListItems;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The property screen and its rooms: open, add, edit and delete, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PropertyRoomsTest {

    /** A 2x2 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM4kWIERAwQCgAorgV5QuEn7gAAAABJRU5ErkJggg==");

    /**
     * Token from sign-in, passed to every direct API call in this class.
     */
    private String auth;
    /**
     * Service used to read server state directly, bypassing the screens.
     */
    private InventoryService api;
    private PropertyListItems property;

    @Before
    public void setUp() throws Exception {
        auth = TestSupport.signIn();
        api = TestSupport.api();
        // The first property the server lists; tests pass it as the `EXTRA_PROPERTY_ITEM`
        // parcelable or use its id.
        property = api.getPropertyLists(auth).execute().body().getList().get(0);
    }

    @Test
    public void openPropertyShowsNameTabsAndRoomsWithItemCounts() {
        PropertyDetailsActivity screen = openProperty();
        assertEquals("Maple Street House", screen.getSupportActionBar().getTitle());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Four tabs, checked by title in order.
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Rooms", "Documents", "Maintenance", "Reports"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // `roomRow` waits until the Rooms tab's list has laid out the row.
        View row = roomRow(screen, 0);
        assertEquals("Kitchen", text(row, R.id.txtPropertyName));
        // The second line joins area and type, e.g. area 220 and type Kitchen give "220 Sq Feet |
        // Kitchen".
        assertEquals("220 Sq Feet | Kitchen", text(row, R.id.txtPropertyAddress));
        assertEquals("1", text(row, R.id.txtUnitCount));
        assertEquals("ITEMS", text(row, R.id.txtUnit));
        RecyclerView list = (RecyclerView) row.getParent();
        // After a pull-to-refresh the list still has exactly one item decoration, so reloading
        // must not add another.
        TestSupport.pullToRefresh(list);
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void openPropertyByIdLoadsIt() {
        // Only the id is passed, as an int, so the screen must fetch the property itself; hence
        // the wait on the title before checking rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyDetailsActivity.class)
                .putExtra("EXTRA_PROPERTY_ID", property.getPsId().intValue());
        PropertyDetailsActivity screen = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "Maple Street House".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        assertEquals("Kitchen", text(roomRow(screen, 0), R.id.txtPropertyName));
    }

    @Test
    public void addRoomWithTypeAndPickedImage() throws Exception {
        PropertyDetailsActivity details = openProperty();
        click(details.findViewById(R.id.fabAdd));
        AddRoomActivity form = start(AddRoomActivity.class, shadowOf(details).getNextStartedActivity());
        // Granted before the image tap so that tapping it can start the picker without a
        // permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Room types load from the server, and position 2 is selected below.
        Spinner type = waitForTypes(form);

        click(form.findViewById(R.id.imgProperty));
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The PNG is written to the cache directory and returned as a file Uri, as a picker's
        // result would be.
        File png = new File(form.getCacheDir(), "bedroom.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(PNG);
        }
        // Delivers the picked image back to the form as the picker's OK result.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ((EditText) form.findViewById(R.id.edtRoom)).setText("Guest Bedroom");
        // Position 2 is saved as the "Bedroom" type, as the assertion below checks.
        type.setSelection(2);
        ((EditText) form.findViewById(R.id.edtSquareFeet)).setText("150");
        ((EditText) form.findViewById(R.id.edtNotes)).setText("North window");
        click(form.findViewById(R.id.btnProceed));

        TestSupport.waitFor(form::isFinishing);
        assertEquals("Room added successfully", ShadowToast.getTextOfLatestToast());
        // After saving, the form starts the property details screen again.
        assertEquals(PropertyDetailsActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The image may be attached after the room itself appears, so this waits until the room
        // exists with exactly one image URL.
        TestSupport.waitFor(() -> {
            RoomListItems room = room("Guest Bedroom");
            return room != null && room.getImageUrl().size() == 1;
        });
        RoomListItems room = room("Guest Bedroom");
        assertEquals("Bedroom", room.getRtName());
        // The typed "150" is stored as the number 150.0.
        assertEquals(150.0, room.getRmSquareFeet(), 0.001);
        assertEquals("North window", room.getRmDesc());
    }

    @Test
    public void editRoom() {
        RoomDetailsActivity details = openRoom();
        shadowOf(details).clickMenuItem(R.id.action_edit_room);
        AddRoomActivity form = start(AddRoomActivity.class, shadowOf(details).getNextStartedActivity());
        Spinner type = waitForTypes(form);
        EditText name = form.findViewById(R.id.edtRoom);
        assertEquals("Kitchen", name.getText().toString());
        // The edit form is prefilled with the room's name, and the type spinner sits on its type.
        assertEquals("Kitchen", type.getSelectedItem());

        name.setText("Main Kitchen");
        ((EditText) form.findViewById(R.id.edtSquareFeet)).setText("240");
        click(form.findViewById(R.id.btnProceed));

        TestSupport.waitFor(form::isFinishing);
        assertEquals("Room updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(PropertyDetailsActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Renaming updates the same room; no room is left under the old name.
        RoomListItems room = room("Main Kitchen");
        assertEquals(240.0, room.getRmSquareFeet(), 0.001);
        assertNull(room("Kitchen"));
    }

    @Test
    public void deleteRoom() {
        RoomDetailsActivity details = openRoom();
        shadowOf(details).clickMenuItem(R.id.action_delete_room);
        // Confirms the delete in the alert dialog.
        confirm();
        TestSupport.waitFor(details::isFinishing);
        assertEquals("Room Kitchen deleted successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(details).getNextStartedActivity();
        // After the delete, the room screen returns to the property details screen.
        assertEquals(PropertyDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertNull(room("Kitchen"));
    }

    @Test
    public void openRoomShowsItsItems() {
        RoomDetailsActivity details = openRoom();
        assertEquals("Kitchen", details.getSupportActionBar().getTitle());
        // The room screen shows the room's notes from the seeded data.
        assertEquals("Open kitchen with an island", text(details.getWindow().getDecorView(), R.id.txtRoomNotes));
        RecyclerView items = details.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> items.getChildCount() > 0);
        assertEquals("Refrigerator", text(items.getChildAt(0), R.id.txtPropertyName));
        // With items loaded, the empty-items text is gone.
        assertEquals(View.GONE, details.findViewById(R.id.txtNoItems).getVisibility());
    }

    @Test
    public void deleteProperty() throws IOException {
        PropertyDetailsActivity screen = openProperty();
        shadowOf(screen).clickMenuItem(R.id.action_delete_property);
        confirm();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Property Maple Street House deleted successfully", ShadowToast.getTextOfLatestToast());
        // The seeded property was the only one, so the server's list is empty afterwards.
        assertTrue(api.getPropertyLists(auth).execute().body().getList().isEmpty());
    }

    @Test
    public void roomFormChecksEachRequiredField() {
        // Only the property extra is passed, so the form opens to add a new room.
        AddRoomActivity form = start(AddRoomActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddRoomActivity.class).putExtra("EXTRA_PROPERTY_ITEM", property));
        Spinner type = waitForTypes(form);
        View proceed = form.findViewById(R.id.btnProceed);

        // Each tap reports the first missing field in turn: name, then type, then square feet.
        click(proceed);
        assertEquals(form.getString(R.string.enter_room_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtRoom)).setText("Attic");
        click(proceed);
        assertEquals(form.getString(R.string.select_room_type), ShadowToast.getTextOfLatestToast());
        type.setSelection(1);
        click(proceed);
        assertEquals(form.getString(R.string.please_enter_square_feet), ShadowToast.getTextOfLatestToast());

        // No screen was started, and the server still holds only the seeded room.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(1, rooms().size());
    }

    @Test
    public void roomFormWithoutRoomTypesAsksForTheType() {
        // the screen's calls go to a port where nothing listens, so the room types never load
        AddRoomActivity form = TestSupport.offline(() -> start(AddRoomActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), AddRoomActivity.class).putExtra("EXTRA_PROPERTY_ITEM", property)));
        // The progress dialog shown while room types load; once it closes, the load has failed.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        ((EditText) form.findViewById(R.id.edtRoom)).setText("Attic");
        ((EditText) form.findViewById(R.id.edtSquareFeet)).setText("90");
        click(form.findViewById(R.id.btnProceed));
        // Without loaded types, the type check refuses even with name and area filled.
        assertEquals(form.getString(R.string.select_room_type), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rooms().size());
    }

    @Test
    public void roomsRequestFailingAfterTheRoomsTabIsLeft() throws Exception {
        // Saved so the real server address can be restored.
        String server = System.getProperty("inventory.server");
        // a port that takes connections and never answers, so the screen's requests stay pending
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("inventory.server", "http://127.0.0.1:" + silent.getLocalPort());
        PropertyDetailsActivity screen;
        try {
            // Only building the screen uses the silent address; the finally restores the real one
            // even if building throws.
            screen = openProperty();
        } finally {
            System.setProperty("inventory.server", server);
        }
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof RoomsFragment);
        }
        // Closing the socket makes the still-pending requests fail.
        silent.close();
        // the pending requests now fail; their callbacks come on the main looper
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void roomWithoutAreaOrImagesTakesOverARecycledRow() {
        PropertyDetailsActivity screen = openProperty();
        // A room with no area and no images, and an item count of 0.
        RoomListItems hall = new Gson().fromJson("{\"rmId\": 99, \"rmPsId\": " + property.getPsId()
                + ", \"rmName\": \"Hall\", \"rtName\": \"Hallway\", \"itemCount\": 0}", RoomListItems.class);
        // The adapter is built directly, with the seeded room at 0 and the hall at 1. Binding one
        // holder to both positions, as recycling does, requires the second bind to overwrite
        // everything the first set.
        RoomsAdapter adapter = new RoomsAdapter(Arrays.asList(rooms().get(0), hall), screen, property);
        RoomsAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("Hall", text(row.itemView, R.id.txtPropertyName));
        // With no area, the second line is the type alone.
        assertEquals("Hallway", text(row.itemView, R.id.txtPropertyAddress));
        click(row.itemView.findViewById(R.id.linearParent));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The click passes the bound room, so the intent carries the hall's id.
        RoomListItems opened = next.getParcelableExtra("EXTRA_ROOM_ITEM");
        assertEquals(99, opened.getRmId().intValue());
        RoomDetailsActivity details = start(RoomDetailsActivity.class, next);
        // With no area, both the room screen and the edit form show an empty square-feet field.
        assertEquals("", text(details.getWindow().getDecorView(), R.id.txtRoomSquareFeet));
        shadowOf(details).clickMenuItem(R.id.action_edit_room);
        AddRoomActivity form = start(AddRoomActivity.class, shadowOf(details).getNextStartedActivity());
        waitForTypes(form);
        assertEquals("", text(form.getWindow().getDecorView(), R.id.edtSquareFeet));
    }

    private PropertyDetailsActivity openProperty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyDetailsActivity.class)
                .putExtra("EXTRA_PROPERTY_ITEM", property);
        return Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
    }

    /** Opens the seeded room by tapping its row on the property screen. */
    private RoomDetailsActivity openRoom() {
        PropertyDetailsActivity screen = openProperty();
        click(roomRow(screen, 0));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return start(RoomDetailsActivity.class, intent);
    }

    /**
     * Finds the recycler inside the `RoomsFragment`, then waits until at least `position + 1` rows
     * are laid out. This throws if that fragment is absent.
     */
    private View roomRow(PropertyDetailsActivity screen, int position) {
        RecyclerView list = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomsFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView rooms = list;
        TestSupport.waitFor(() -> rooms.getChildCount() > position);
        return rooms.getChildAt(position);
    }

    /**
     * Builds and fully starts any activity from the given intent.
     */
    private static <T extends AppCompatActivity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap; idling lets ButterKnife's click debouncing take the next tap again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for an adapter with more than one entry, since tests select positions 1 and 2.
     */
    private static Spinner waitForTypes(AddRoomActivity form) {
        Spinner type = form.findViewById(R.id.spnTypeOfRoom);
        TestSupport.waitFor(() -> type.getAdapter() != null && type.getAdapter().getCount() > 1);
        return type;
    }

    /**
     * Taps the positive button of the most recent alert dialog.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the property's rooms straight from the server using the default time zone's id. An
     * `IOException` becomes an `AssertionError`, so callers, including `waitFor` lambdas, need no
     * checked exception.
     */
    private List<RoomListItems> rooms() {
        try {
            return api.getRoomLists(auth, TimeZone.getDefault().getID(), property.getPsId()).execute().body().getRooms();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first room whose name matches exactly, or null when none does.
     */
    private RoomListItems room(String name) {
        for (RoomListItems room : rooms()) {
            if (name.equals(room.getRmName())) {
                return room;
            }
        }
        return null;
    }
}
