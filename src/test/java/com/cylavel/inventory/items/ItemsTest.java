/*
 * Tests a room's items across the room screen, the add and edit form, the details screen and the
 * full-screen image. It compares what the UI shows with what the server returns through the same
 * InventoryService calls the app makes. setUp signs in, reads the first property and its first
 * room from the server, and opens RoomDetailsActivity with both as extras. It also grants camera
 * and storage permissions and registers a gallery component for ACTION_GET_CONTENT, so the
 * picker's Intent can resolve. Helpers open screens the way a tap would: they take the next
 * started Intent, build the activity from it and wait for its data. Uploads are checked on the
 * server after the form has closed.
 */
package com.cylavel.inventory.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.ImageZoomActivity;
import com.cylavel.inventory.activity.property.appliances.AddApplianceActivity;
import com.cylavel.inventory.activity.property.appliances.ApplianceDetailsActivity;
import com.cylavel.inventory.activity.property.rooms.RoomDetailsActivity;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.model.ApplianceDetailsItem;
import com.cylavel.inventory.model.DocumentListItems;
import com.cylavel.inventory.model.ItemListItems;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomListItems;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A room's items, from the room screen as RoomsAdapter opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    /**
     * The device's time-zone ID, passed to every list and detail call.
     */
    private static final String TZ = TimeZone.getDefault().getID();
    /**
     * Base64 text of the small PNG written to the cache directory whenever a picture is picked.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOomDCHJMQwqmFUw/DVAAAkvaQQwY643wAAAABJRU5ErkJggg==";

    private Application app;
    /**
     * Bearer token from signIn, passed to every direct server call.
     */
    private String auth;
    private InventoryService api;
    private PropertyListItems property;
    private RoomListItems room;
    /**
     * The controller is kept, not just the activity, so tests can pause and resume the room screen
     * to make it reload its list.
     */
    private ActivityController<RoomDetailsActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        auth = TestSupport.signIn();
        app = RuntimeEnvironment.getApplication();
        api = TestSupport.api();
        // Tests expect this property's first room to start with exactly one item, the Refrigerator
        // that viewItemDetails reads.
        property = api.getPropertyLists(auth).execute().body().getList().get(0);
        room = api.getRoomLists(auth, TZ, property.getPsId()).execute().body().getRooms().get(0);
        // The room and property go in under the same extra keys the edit test uses when it builds
        // the form directly.
        roomScreen = Robolectric.buildActivity(RoomDetailsActivity.class, new Intent(app, RoomDetailsActivity.class)
                .putExtra("EXTRA_ROOM_ITEM", room).putExtra("EXTRA_PROPERTY_ITEM", property)).setup();

        // a gallery app that answers the picker's ACTION_GET_CONTENT, and the permissions it asks for
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The component needs no real code, because Robolectric only records started activities;
        // it just has to resolve.
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }

    private RecyclerView roomList() {
        RecyclerView list = roomScreen.get().findViewById(R.id.recyclerView);
        // Waits for the room's item rows before handing the list back, so callers can read
        // children at once.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the room screen's first item and gives its details screen, loaded. */
    private ApplianceDetailsActivity openItem() {
        // The tap starts the details screen; that Intent is caught from the room screen and used
        // to build it.
        roomList().getChildAt(0).performClick();
        ApplianceDetailsActivity details = Robolectric.buildActivity(ApplianceDetailsActivity.class,
                shadowOf(roomScreen.get()).getNextStartedActivity()).setup().get();
        // The name field fills only when details arrive, which marks the screen as loaded.
        TestSupport.waitFor(() -> text(details, R.id.txtItemName).length() > 0);
        return details;
    }

    /** The room screen's "Add item", with the form's choices loaded. */
    private AddApplianceActivity openAddForm() {
        roomScreen.get().findViewById(R.id.btnAddItem).performClick();
        AddApplianceActivity add = Robolectric.buildActivity(AddApplianceActivity.class,
                shadowOf(roomScreen.get()).getNextStartedActivity()).setup().get();
        // The spinner counts more than one entry only once the form's choices have loaded.
        TestSupport.waitFor(() -> ((Spinner) add.findViewById(R.id.spnItemType)).getCount() > 1);
        return add;
    }

    /** Taps a view; ButterKnife's click debounce re-arms on the main looper, so it is idled after. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the button, chooses "Gallery" and answers the picker with a small PNG of that name. */
    private void pickFromGallery(Activity activity, int buttonId, String fileName) throws IOException {
        click(activity, buttonId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        File file = new File(app.getCacheDir(), fileName);
        // Writing the decoded bytes makes the returned Uri point to a real image file.
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        // The picker's own Intent is answered with RESULT_OK and a file Uri, the way a gallery app
        // returns a choice.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    private List<ItemListItems> serverItems() {
        try {
            // Reads the room's items straight from the server, bypassing the UI. An IOException is
            // rethrown as an AssertionError, so the helper can be called inside waitFor lambdas,
            // which cannot throw checked exceptions.
            return api.getItemLists(auth, TZ, room.getRmId()).execute().body().getRoomItems();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private boolean serverHasDocument(String name) {
        try {
            // Scans the property's documents for an exact name match and gives false when none
            // matches.
            for (DocumentListItems d : api.getDocuments(auth, TZ, property.getPsId()).execute().body().getDocumentList()) {
                if (name.equals(d.getdName())) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addItemWithPhotoAndReceipt() throws IOException {
        AddApplianceActivity add = openAddForm();
        type(add, R.id.edtItemName, "Dishwasher");
        type(add, R.id.edtQuantity, "2");
        type(add, R.id.edtUnitVal, "12.5");
        // The total is quantity times unit value, 2 × 12.5 = 25, shown without a decimal part.
        assertEquals("25", text(add, R.id.edtTotalValue));
        ((Spinner) add.findViewById(R.id.spnManufacturer)).setSelection(2);
        ((Spinner) add.findViewById(R.id.spnCategory)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spnCondition)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spnItemType)).setSelection(1);
        // The photo comes through the image view and the receipt through its own button; the
        // receipt's file name then shows in txtReceipt.
        pickFromGallery(add, R.id.imgProperty, "dishwasher.png");
        pickFromGallery(add, R.id.btnUploadReceipt, "receipt.png");
        assertEquals("receipt.png", text(add, R.id.txtReceipt));

        click(add, R.id.btnProceed);
        // The save request runs asynchronously, so the toast is read only after the form is
        // finishing.
        TestSupport.waitFor(add::isFinishing);
        assertEquals("Item added successfully", ShadowToast.getTextOfLatestToast());
        // the photo and receipt go up after the form closes
        TestSupport.waitFor(() -> serverItems().size() == 2 && serverItems().get(1).getImageUrl().size() == 1
                && serverHasDocument("Dishwasher Receipt"));
        // The new item is the second one after the existing item, and its photo URL keeps the
        // picked file name.
        assertTrue(serverItems().get(1).getImageUrl().get(0).endsWith("dishwasher.png"));

        // Pausing and resuming makes the room screen fetch its list again, which brings in the new
        // row.
        roomScreen.pause().resume();
        RecyclerView list = roomList();
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("Dishwasher", ((TextView) row.findViewById(R.id.txtPropertyName)).getText().toString());
        // The row joins type and quantity, and the price column shows the total, 2 × 12.5 = $25.
        assertEquals("Appliance | Qty :2", ((TextView) row.findViewById(R.id.txtPropertyAddress)).getText().toString());
        assertEquals("$25", ((TextView) row.findViewById(R.id.txtUnitCount)).getText().toString());
    }

    @Test
    public void formChecksSendNothing() {
        AddApplianceActivity add = openAddForm();
        // An empty form stops at the first check, the item name.
        click(add, R.id.btnProceed);
        assertEquals("Please enter the item name", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edtItemName, "Lamp");
        type(add, R.id.edtQuantity, "1");
        // "." does not parse as a number, so the total is left empty instead of computed.
        type(add, R.id.edtUnitVal, ".");
        assertEquals("", text(add, R.id.edtTotalValue));
        type(add, R.id.edtUnitVal, "40");
        click(add, R.id.btnProceed);
        // Name, quantity and value are now set, so the next failing check is the manufacturer,
        // because no spinner was chosen.
        assertEquals("Select Manufacturer / Brand", ShadowToast.getTextOfLatestToast());
        // Idling lets anything queued on the main looper run before the server is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        // The server still holds only the original item, so neither click sent anything.
        assertEquals(1, serverItems().size());
    }

    @Test
    public void addFormWhoseChoicesFailToLoadSendsNothing() {
        roomScreen.get().findViewById(R.id.btnAddItem).performClick();
        // The add Intent is captured while still online; only the form is then built with its
        // calls failing.
        Intent addIntent = shadowOf(roomScreen.get()).getNextStartedActivity();
        // the app's component is built again, its calls going to a port where nothing listens
        AddApplianceActivity add = TestSupport.offline(() -> {
            ((InventoryApp) app).onCreate();
            return Robolectric.buildActivity(AddApplianceActivity.class, addIntent).setup().get();
        });
        // The form reports that its choices failed to load with the something_went_wrong toast.
        String failed = add.getString(R.string.something_went_wrong);
        TestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.edtItemName, "Lamp");
        type(add, R.id.edtQuantity, "1");
        type(add, R.id.edtUnitVal, "40");
        click(add, R.id.btnProceed);
        // Without loaded choices no manufacturer can be chosen, so the save is blocked at that
        // check.
        assertEquals("Select Manufacturer / Brand", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, serverItems().size());
    }

    @Test
    public void cancelledCameraKeepsThePickedPhoto() throws IOException {
        // Registers a camera component so that ACTION_IMAGE_CAPTURE resolves, just as setUp does
        // for the gallery.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);

        AddApplianceActivity add = openAddForm();
        type(add, R.id.edtItemName, "Toaster");
        type(add, R.id.edtQuantity, "1");
        type(add, R.id.edtUnitVal, "30");
        ((Spinner) add.findViewById(R.id.spnManufacturer)).setSelection(2);
        ((Spinner) add.findViewById(R.id.spnCategory)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spnCondition)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spnItemType)).setSelection(1);
        pickFromGallery(add, R.id.imgProperty, "toaster.png");
        // then "Take Photo", and the camera is closed without a picture
        click(add, R.id.imgProperty);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 of the choice list starts an image capture, as the next assertion confirms.
        Intent capture = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // RESULT_CANCELED with no data is what closing the camera without a picture returns.
        shadowOf(add).receiveResult(capture, Activity.RESULT_CANCELED, null);

        click(add, R.id.btnProceed);
        TestSupport.waitFor(add::isFinishing);
        TestSupport.waitFor(() -> serverItems().size() == 2 && serverItems().get(1).getImageUrl().size() == 1);
        // The uploaded image still carries the gallery file's name, so the cancelled capture did
        // not replace the earlier pick.
        assertTrue(serverItems().get(1).getImageUrl().get(0).endsWith("toaster.png"));
    }

    @Test
    public void editItemWithoutPurchaseDateOrWarrantyPeriod() throws IOException {
        // Fetches the existing item's full details from the server to use as the edit form's
        // extra.
        ApplianceDetailsItem item = api.getItemDetail(auth, TZ, serverItems().get(0).getaId()).execute().body()
                .getRoomItems();
        // an item with no purchase date, saved with an empty warranty period
        JsonObject json = new Gson().toJsonTree(item).getAsJsonObject();
        // Editing Gson's JSON tree and deserializing it back gives an ApplianceDetailsItem with no
        // purchase date and an empty warranty period.
        json.remove("aPurchDate");
        json.addProperty("aWarrPeriod", "");
        AddApplianceActivity edit = Robolectric.buildActivity(AddApplianceActivity.class,
                new Intent(app, AddApplianceActivity.class)
                        .putExtra("EXTRA_APPLIANCE_ITEM", new Gson().fromJson(json, ApplianceDetailsItem.class))
                        .putExtra("EXTRA_ROOM_ITEM", room).putExtra("EXTRA_PROPERTY_ITEM", property)).setup().get();
        TestSupport.waitFor(() -> text(edit, R.id.edtItemName).length() > 0);
        assertEquals("", text(edit, R.id.edtPurchaseDate));
        // A missing date leaves the date field blank, and an empty warranty period selects
        // position 0 of the warranty spinner.
        assertEquals(0, ((Spinner) edit.findViewById(R.id.spnWarranty)).getSelectedItemPosition());

        // The save must still succeed with both values absent.
        click(edit, R.id.btnProceed);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("Item updated successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewItemDetails() {
        ApplianceDetailsActivity details = openItem();
        assertEquals("Refrigerator", text(details, R.id.txtItemName));
        assertEquals("Type: Appliance", text(details, R.id.txtItemType));
        assertEquals("Category: Kitchen", text(details, R.id.txtCategory));
        assertEquals("Condition: Good", text(details, R.id.txtCondition));
        assertEquals("Brand: Whirlpool", text(details, R.id.txtBrand));
        assertEquals("Model: WRF-2000", text(details, R.id.txtModel));
        assertEquals("Serial number: SN-448812", text(details, R.id.txtSerialNumber));
        assertEquals("Size: 25 cu ft", text(details, R.id.txtSize));
        assertEquals("Quantity: 1", text(details, R.id.txtQuantity));
        // Quantity is 1, so unit and total values match; amounts show a thousands separator, as in
        // $1,800.
        assertEquals("Unit value: $1,800", text(details, R.id.txtUnitValue));
        assertEquals("Total value: $1,800", text(details, R.id.txtTotalValue));
        assertEquals("Purchased from: Appliance Outlet", text(details, R.id.txtPurchasedFrom));
        assertEquals("Purchased where: Austin, TX", text(details, R.id.txtPurchaseLocation));
        // Dates are shown as month-day-year with dashes.
        assertEquals("Purchased when: 03-15-2021", text(details, R.id.txtPurchaseDate));
        assertEquals("Warranty date: 03-15-2024", text(details, R.id.txtWarrantyDate));
        assertEquals("Warranty period: 3 Years", text(details, R.id.txtWarrantyPeriod));
        assertEquals("Notes: Water filter changed every six months", text(details, R.id.txtNotes));
    }

    @Test
    public void editItem() {
        ApplianceDetailsActivity details = openItem();
        shadowOf(details).clickMenuItem(R.id.actionEditItem);
        // This Intent is kept so the form's result can be routed back to the details screen later.
        Intent editIntent = shadowOf(details).getNextStartedActivity();
        AddApplianceActivity edit = Robolectric.buildActivity(AddApplianceActivity.class, editIntent).setup().get();
        TestSupport.waitFor(() -> text(edit, R.id.edtItemName).length() > 0);
        assertEquals("Refrigerator", text(edit, R.id.edtItemName));
        // The form preselects the item's existing manufacturer, which sits at position 1 of the
        // spinner.
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spnManufacturer)).getSelectedItemPosition());

        type(edit, R.id.edtItemName, "Fridge");
        type(edit, R.id.edtQuantity, "2");
        ((Spinner) edit.findViewById(R.id.spnCondition)).setSelection(3);
        click(edit, R.id.btnProceed);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("Item updated successfully", ShadowToast.getTextOfLatestToast());

        ShadowActivity result = shadowOf(edit);
        // Feeds the form's result code and Intent back to the details screen, as the framework
        // would when the form finishes.
        shadowOf(details).receiveResult(editIntent, result.getResultCode(), result.getResultIntent());
        TestSupport.waitFor(() -> text(details, R.id.txtItemName).equals("Fridge"));
        assertEquals("Quantity: 2", text(details, R.id.txtQuantity));
        // The total follows the new quantity: 2 × $1,800 = $3,600.
        assertEquals("Total value: $3,600", text(details, R.id.txtTotalValue));
        // Condition position 3, chosen in the form, reads back as Fair.
        assertEquals("Condition: Fair", text(details, R.id.txtCondition));
    }

    @Test
    public void deleteItem() {
        ApplianceDetailsActivity details = openItem();
        // Delete first asks for confirmation; only the positive button, pressed next, sends the
        // request.
        shadowOf(details).clickMenuItem(R.id.actionDeleteItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(details::isFinishing);
        // The toast names the deleted item.
        assertEquals("Item Refrigerator deleted successfully", ShadowToast.getTextOfLatestToast());

        roomScreen.pause().resume();
        // After the reload the room shows its empty-state text, and the server list is empty too.
        TestSupport.waitFor(() -> roomScreen.get().findViewById(R.id.txtNoItems).getVisibility() == View.VISIBLE);
        assertTrue(serverItems().isEmpty());
    }

    @Test
    public void openItemImageFullScreen() {
        ApplianceDetailsActivity details = openItem();
        details.findViewById(R.id.imgAppliance).performClick();
        Intent zoomIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoomIntent.getComponent().getClassName());
        // The tap passes the item's image URL as an extra, ending with the upload path of its
        // picture.
        assertTrue(zoomIntent.getStringExtra("EXTRA_IMAGE_URL").endsWith("/uploads/refrigerator.png"));

        ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, zoomIntent).setup().get();
        // The zoom screen takes the item name as its title.
        assertEquals("Refrigerator", zoom.getSupportActionBar().getTitle());
        // Picasso hands finished loads over in batches 200 ms apart on the simulated clock
        TestSupport.waitFor(() -> {
            // Each pass moves the main looper's simulated clock forward 200 ms, so batched results
            // are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return zoom.findViewById(R.id.progressBar).getVisibility() == View.GONE;
        });
        // a loaded picture is a PicassoDrawable; the error image would be set as a plain one
        ImageView picture = zoom.findViewById(R.id.picture_Img);
        assertEquals("PicassoDrawable", picture.getDrawable().getClass().getSimpleName());
    }
}
