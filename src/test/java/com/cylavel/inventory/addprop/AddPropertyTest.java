package com.cylavel.inventory.addprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.property.AddPropertyActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.services.GetAddressIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding and editing a property through AddPropertyActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddPropertyTest.HostGeocoder.class)
public class AddPropertyTest {

    /** The host's geocoder: the address it finds for any location. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return address == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
        }
    }

    private Application app;
    private String auth;
    private AddPropertyActivity screen;

    @Before
    public void signIn() {
        auth = TestSupport.signIn();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(AddPropertyActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> spinner(R.id.spnTypeOfProperty).getAdapter() != null);
    }

    private void openNew() {
        open(new Intent(app, AddPropertyActivity.class));
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private Spinner spinner(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return field(id).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    private void fillPrimary(String name, String street, String city, String state, String zip) {
        field(R.id.edtPropertyName).setText(name);
        field(R.id.edtAddressLineOne).setText(street);
        field(R.id.edtCity).setText(city);
        field(R.id.edtState).setText(state);
        field(R.id.edtZipCode).setText(zip);
    }

    /** The second step with the first property type, one bedroom and one bathroom. */
    private void fillSecondary(String squareFeet, String lotSize, String yearBuilt) {
        spinner(R.id.spnTypeOfProperty).setSelection(1);
        field(R.id.edtTotalSquareFeet).setText(squareFeet);
        field(R.id.edtTotalLotSize).setText(lotSize);
        field(R.id.edtYearBuilt).setText(yearBuilt);
        click(R.id.btnBedRoomPlus);
        click(R.id.btnBathroomPlus);
    }

    /** Proceed, then wait for the second step (and the Zillow lookup) to settle. */
    private void proceed() {
        ShadowToast.reset();
        click(R.id.btnProceed);
        TestSupport.waitFor(() -> !isShowing(ShadowDialog.getLatestDialog()));
    }

    private static boolean isShowing(android.app.Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private PropertyListItems property(int psId) {
        try {
            return TestSupport.api().getPropertyDetail(auth, TimeZone.getDefault().getID(), psId).execute().body().getList().get(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private int propertyCount() throws Exception {
        return TestSupport.api().getPropertyLists(auth).execute().body().getList().size();
    }

    private String toast() {
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** An image file as the gallery gives it back. */
    private Intent pickedImage() throws Exception {
        File file = new File(app.getCacheDir(), "picked.png");
        try (InputStream in = app.getResources().openRawResource(R.drawable.no_image_206);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The address the host's geocoder finds, and a location fix where it is. */
    private Location marketStreet() {
        Address address = new Address(Locale.US);
        address.setFeatureName("1 Market St");
        address.setLocality("San Francisco");
        address.setAdminArea("CA");
        address.setPostalCode("94105");
        address.setLatitude(37.7941);
        address.setLongitude(-122.3951);
        HostGeocoder.address = address;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(37.7941);
        location.setLongitude(-122.3951);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Points the screen's later requests at a port where nothing listens, as when the network drops. */
    private void goOffline() throws Exception {
        Field retrofit = AddPropertyActivity.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(screen, TestSupport.offline(TestSupport::retrofit));
    }

    @Test
    public void addsAPropertyInTwoStepsWithAnImageAndOpensIt() throws Exception {
        openNew();
        click(R.id.imgProperty);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, pickedImage());

        fillPrimary("Lake House", "7 Lake Road", "Tahoe City", "CA", "96145");
        proceed();
        assertEquals(View.GONE, screen.findViewById(R.id.viewPrimaryInfo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewSecondaryInfo).getVisibility());

        spinner(R.id.spnTypeOfProperty).setSelection(1);
        field(R.id.edtTotalSquareFeet).setText("1800");
        field(R.id.edtTotalLotSize).setText("6000");
        field(R.id.edtYearBuilt).setText("1995");
        field(R.id.edtCost).setText("420000");
        click(R.id.btnBedRoomPlus);
        click(R.id.btnBedRoomPlus);
        click(R.id.btnBedRoomPlus);
        click(R.id.btnBedRoomMinus);
        click(R.id.btnBathroomPlus);
        click(R.id.btnBathroomPlus);
        click(R.id.btnBathroomPlus);
        click(R.id.btnBathrooMinus);
        assertEquals("2", text(R.id.edtBedroom));
        assertEquals("1.0", text(R.id.edtBathroom));
        click(R.id.btnProceed);

        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PropertyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        int psId = opened.getIntExtra("EXTRA_PROPERTY_ID", 0);
        TestSupport.waitFor(() -> property(psId).getImageUrl().size() == 1);
        PropertyListItems added = property(psId);
        assertEquals("Lake House", added.getPsName());
        assertEquals("7 Lake Road", added.getPsAddress1());
        assertEquals("96145", added.getPsZipCode());
        assertEquals(1800, added.getPsSquareFeet().intValue());
        assertEquals(1995, added.getPsYearBuilt().intValue());
        assertEquals(420000, added.getPsValue().intValue());
    }

    @Test
    public void choosingASuggestionFillsTheAddress() {
        openNew();
        AutoCompleteTextView street = screen.findViewById(R.id.edtAddressLineOne);
        street.requestFocus();
        street.setText("250 Market");
        TestSupport.waitFor(() -> street.getAdapter().getCount() > 0);
        assertEquals("250 Market Street, San Francisco, CA, USA", street.getAdapter().getItem(0).toString());
        street.showDropDown();
        ListView suggestions = shadowOf(app).getLatestListPopupWindow().getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        TestSupport.waitFor(() -> !text(R.id.edtZipCode).isEmpty());
        assertEquals("250 Market Street", text(R.id.edtAddressLineOne));
        assertEquals("San Francisco", text(R.id.edtCity));
        assertEquals("CA", text(R.id.edtState));
        assertEquals("94105", text(R.id.edtZipCode));
    }

    @Test
    public void locationButtonFillsTheAddressFromTheCurrentLocation() {
        Location location = marketStreet();
        openNew();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TestSupport.waitFor(() -> true);

        click(R.id.imageCurrentAddress);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GetAddressIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GetAddressIntentService.class, started).create().handleIntent();
        TestSupport.waitFor(() -> true);
        // The found address is kept; the button's next press fills the fields from it.
        click(R.id.imageCurrentAddress);

        assertEquals("1 Market St", text(R.id.edtAddressLineOne));
        assertEquals("San Francisco", text(R.id.edtCity));
        assertEquals("CA", text(R.id.edtState));
        assertEquals("94105", text(R.id.edtZipCode));
    }

    @Test
    public void locationButtonBeforeAnyFixWaitsForOne() {
        Location location = marketStreet();
        openNew();
        ShadowToast.reset();
        click(R.id.imageCurrentAddress);
        Robolectric.buildIntentService(GetAddressIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        TestSupport.waitFor(() -> true);
        assertEquals(screen.getString(R.string.msg_location_not_found_retrying), toast());
        // Without a fix the lookup is not started again at once, but when the fix arrives.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildIntentService(GetAddressIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedService());
        click(R.id.imageCurrentAddress);
        assertEquals("94105", text(R.id.edtZipCode));
    }

    @Test
    public void deniedLocationIsAskedForAgainOnlyFromTheAddressButton() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<AddPropertyActivity> controller =
                Robolectric.buildActivity(AddPropertyActivity.class, new Intent(app, AddPropertyActivity.class)).setup();
        screen = controller.get();
        TestSupport.waitFor(() -> spinner(R.id.spnTypeOfProperty).getAdapter() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        screen.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The closed dialog resumes the screen, which does not ask again.
        controller.pause().resume();
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());

        click(R.id.imageCurrentAddress);
        assertNotSame(asked, shadowOf(screen).getLastRequestedPermission());
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aFailedImageUploadIsShown() throws Exception {
        openNew();
        click(R.id.imgProperty);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, pickedImage());
        fillPrimary("Pine Cabin", "3 Pine Road", "Truckee", "CA", "96161");
        proceed();
        fillSecondary("900", "4000", "1980");
        ShadowToast.reset();
        screen.findViewById(R.id.btnProceed).performClick();
        goOffline();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Image Upload failed"));
    }

    @Test
    public void proceedPrefillsTheDetailsFromZillow() {
        openNew();
        fillPrimary("Market Condo", "250 Market Street", "San Francisco", "CA", "94105");
        proceed();
        assertEquals("1100", text(R.id.edtTotalSquareFeet));
        assertEquals("1250000", text(R.id.edtCost));
        assertEquals("2006", text(R.id.edtYearBuilt));
        assertEquals("2400", text(R.id.edtTotalLotSize));
        assertEquals("Condo", spinner(R.id.spnTypeOfProperty).getSelectedItem());
    }

    @Test
    public void editsAPropertyAndDeletesARemoteImage() throws Exception {
        PropertyListItems seeded = TestSupport.api().getPropertyLists(auth).execute().body().getList().get(0);
        int images = seeded.getImageUrl().size();
        open(new Intent(app, AddPropertyActivity.class).putExtra("EXTRA_PROPERTY_ITEM", seeded));
        TestSupport.waitFor(() -> !text(R.id.edtPropertyName).isEmpty());
        assertEquals(seeded.getPsName(), text(R.id.edtPropertyName));
        assertEquals(seeded.getPsAddress1(), text(R.id.edtAddressLineOne));
        assertEquals(seeded.getPsZipCode(), text(R.id.edtZipCode));
        assertEquals(String.valueOf(seeded.getPsSquareFeet()), text(R.id.edtTotalSquareFeet));
        assertEquals(seeded.getPtName(), spinner(R.id.spnTypeOfProperty).getSelectedItem());

        LinearLayout thumbnails = screen.findViewById(R.id.linearMultiImage);
        thumbnails.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> property(seeded.getPsId()).getImageUrl().size() == images - 1);

        field(R.id.edtPropertyName).setText("Renamed House");
        proceed();
        field(R.id.edtYearBuilt).setText("2001");
        click(R.id.btnProceed);
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PropertyDetailsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PropertyListItems edited = property(seeded.getPsId());
        assertEquals("Renamed House", edited.getPsName());
        assertEquals(2001, edited.getPsYearBuilt().intValue());
    }

    @Test
    public void checksShowTheirMessages() throws Exception {
        int before = propertyCount();
        openNew();
        fillPrimary("Small Lot", "9 Hill Road", "Reno", "NV", "8950");
        proceed();
        assertEquals(screen.getString(R.string.please_enter_valid_zip_code), toast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewPrimaryInfo).getVisibility());

        field(R.id.edtZipCode).setText("89501");
        proceed();
        fillSecondary("3000", "2000", "1990");
        ShadowToast.reset();
        click(R.id.btnProceed);
        assertEquals(screen.getString(R.string.square_feet_should_be_less_than_lot_size), toast());
        assertEquals(before, propertyCount());
    }
}
