/*
 * Drives a property's Documents tab under Robolectric. Each test signs in, opens property 1's
 * details screen, pages to the second tab and waits for the document list to fill. It then works
 * the list or the add-document form the tab launches. Every activity starts through start, which
 * records its controller so closeScreens can tear each one down. Some tests change the server's
 * data through TestSupport.api() or TestSupport.serverData() first, so those changes must come
 * before openDocumentsTab. TestSupport.waitFor polls wherever the app's results arrive later.
 */
package com.cylavel.inventory.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.CommonWebView;
import com.cylavel.inventory.activity.ImageSwipeActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.activity.property.documents.AddDocumentActivity;
import com.cylavel.inventory.fragment.DocumentFragment;
import com.cylavel.inventory.fragment.PhotoViewFragment;
import com.cylavel.inventory.model.EventMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/** A property's Documents tab, through the property screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Controllers of every activity started by start, in start order; index 0 is always the
     * details screen, which the last test removes to close it early.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Value from TestSupport.signIn, passed to the direct API calls that seed or count documents.
     */
    private String auth;
    /**
     * Set by openDocumentsTab; rows, row and documents all read these, so openDocumentsTab must
     * run before them.
     */
    private PropertyDetailsActivity details;
    private RecyclerView list;

    @Before
    public void signIn() {
        // Runs before each test, so every screen loads as a signed-in user.
        auth = TestSupport.signIn();
    }

    private void openDocumentsTab() {
        // Property 1 starts with a single document, "Refrigerator Receipt", which
        // listsThePropertysDocuments checks.
        details = start(PropertyDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ID", 1));
        // The pager's adapter is set later, and switching tabs before it exists would have nothing
        // to switch.
        TestSupport.waitFor(() -> ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The fragment's view is built only once the pager shows its page, so documents() stays
        // null until then.
        TestSupport.waitFor(() -> documents() != null);
        list = documents().getView().findViewById(R.id.recyclerView);
        // Waits for at least one laid-out row, since most tests act on the existing document.
        TestSupport.waitFor(() -> rows().size() > 0);
    }

    @After
    public void closeScreens() {
        // the fragments leave the event bus only when detached
        for (ActivityController<?> screen : screens) {
            // Driving each screen to destroy detaches its fragments, so they leave the EventBus;
            // otherwise a later test's posts could reach screens from earlier tests.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views exist and
        // isShown can be true.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private Fragment documents() {
        // The list can include fragments for the other tabs; only a DocumentFragment whose view
        // exists counts.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof DocumentFragment && f.getView() != null) return f;
        }
        return null;
    }

    /** The rows shown, as "name / type". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // A hidden recycler, as when the empty-state text shows instead, yields an empty list;
        // only laid-out children are read.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txtDocumentName)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.txtDocumentType)).getText());
        }
        return rows;
    }

    /** The add button on the Documents tab opens the form for this property. */
    private AddDocumentActivity openForm() {
        details.findViewById(R.id.fabAdd).performClick();
        // Robolectric records the started intent without launching it, so the form is started here
        // from that intent.
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(AddDocumentActivity.class.getName(), intent.getComponent().getClassName());
        AddDocumentActivity form = start(AddDocumentActivity.class, intent);
        // Waits until both spinners' lists have loaded past one entry, since chooseAndSend selects
        // positions 4 and 1.
        TestSupport.waitFor(() -> spinner(form, R.id.spnDocumentType).getCount() > 1
                && spinner(form, R.id.spnRoom).getCount() > 1);
        return form;
    }

    private static RequestBody text(String value) {
        // Builds the plain-text multipart fields that addDocumentWithFile takes alongside the file
        // part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private static Spinner spinner(Activity activity, int id) {
        // The generic findViewById infers Spinner, so an id naming another view fails with a
        // ClassCastException.
        return activity.findViewById(id);
    }

    /** Picks type "Lease" and room "Kitchen", then sends the form and waits for the list to show it. */
    private void chooseAndSend(AddDocumentActivity form) {
        // Positions index the loaded lists; aTypeWithNoNameLeavesTheOthersTheirIds relies on
        // position 4 still naming "Lease".
        spinner(form, R.id.spnDocumentType).setSelection(4);
        spinner(form, R.id.spnRoom).setSelection(1);
        // Proceed is pressed only once spnApplns has appeared.
        TestSupport.waitFor(() -> form.findViewById(R.id.spnApplns).isShown());
        form.findViewById(R.id.btnProceed).performClick();
        // A successful send both finishes the form and reloads the list, which grows from one row
        // to two.
        TestSupport.waitFor(() -> form.isFinishing() && rows().size() == 2);
    }

    /**
     * Types into the form's name field, waits for the found names, lets the field filter them by
     * the typed text as it does on the next keystroke, and taps the suggestion at the given place.
     */
    private static void pickSuggestion(AddDocumentActivity form, String typed, int found, int shown, int position) {
        AutoCompleteTextView name = form.findViewById(R.id.edtItemName);
        name.setText(typed);
        // found is the count before filtering: the name search returns these matches first.
        TestSupport.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == found);
        ((Filterable) name.getAdapter()).getFilter().filter(typed, name);
        // shown is the count left after the field's own filter has run on the typed text.
        TestSupport.waitFor(() -> name.getAdapter().getCount() == shown);
        name.showDropDown();
        // The dropdown just opened is the latest list popup, and its list holds the suggestion
        // views.
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        TestSupport.waitFor(() -> suggestions.getChildCount() > position);
        // The position doubles as the item id in the click.
        suggestions.performItemClick(suggestions.getChildAt(position), position, position);
    }

    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Names are matched by prefix, so "lease" finds the row for a document uploaded as
            // lease.pdf.
            if (((TextView) row.findViewById(R.id.txtDocumentName)).getText().toString().startsWith(text)) {
                return row;
            }
        }
        // The failure message lists the rows that were shown.
        throw new AssertionError("no row " + text + " in " + rows());
    }

    @Test
    public void listsThePropertysDocuments() {
        openDocumentsTab();
        // List.toString gives the bracketed, comma-separated form compared here.
        assertEquals("[Refrigerator Receipt / Receipt]", rows().toString());
    }

    /** Grants the form's permissions and installs an app that handles the intent. */
    private static void offer(AddDocumentActivity form, Intent intent, String app) {
        // Granting these up front keeps permission checks from standing between the tap and the
        // started intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = app;
        handler.activityInfo.name = "Handler";
        // Registers the fake handler so the package manager resolves the intent to an app.
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    @Test
    public void addsADocumentPickedFromTheGallery() throws IOException {
        openDocumentsTab();
        AddDocumentActivity form = openForm();
        offer(form, new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), "files");

        form.findViewById(R.id.btnUploadDocument).performClick();
        // The chooser dialog's first item leads to the ACTION_GET_CONTENT picker; item 1 leads to
        // the camera, as aCancelledPhotoLeavesNoDocumentChosen uses.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // The form starts the picker for a result, so receiveResult below can route the reply back
        // to it.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File file = new File(form.getFilesDir(), "lease-2024.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4 lease".getBytes());
        }
        // a picker hands back a content Uri; the app's own file provider serves one here
        String authority = "com.cylavel.inventory.fileprovider";
        // Registering the provider lets the form query the content Uri, from which it reads the
        // display name "lease-2024.pdf".
        Robolectric.setupContentProvider(FileProvider.class);
        Uri picked = FileProvider.getUriForFile(form, authority, file);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("lease-2024.pdf", ((TextView) form.findViewById(R.id.txtUploadUrl)).getText().toString());

        chooseAndSend(form);
        assertEquals("Document added successfully", ShadowToast.getTextOfLatestToast());
        // The list shows the file name without its extension, after the existing row.
        assertEquals("lease-2024 / Lease", rows().get(1));
    }

    @Test
    public void addsADocumentChosenFromTheSearch() {
        openDocumentsTab();
        AddDocumentActivity form = openForm();
        AutoCompleteTextView name = form.findViewById(R.id.edtItemName);
        name.setText("refri");
        // "refri" matches only "Refrigerator Receipt" among the property's documents.
        TestSupport.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1);
        assertEquals("Refrigerator Receipt", name.getAdapter().getItem(0));
        name.showDropDown();
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        TestSupport.waitFor(() -> suggestions.getChildCount() == 1);
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        // Picking a suggestion fills the upload field with that document's stored file name.
        assertEquals("refrigerator-receipt.png", ((TextView) form.findViewById(R.id.txtUploadUrl)).getText().toString());

        chooseAndSend(form);
        // Reusing the file adds a second row with the same name but type Lease.
        assertEquals("[Refrigerator Receipt / Receipt, Refrigerator Receipt / Lease]", rows().toString());
    }

    @Test
    public void deletesADocumentByLongPress() {
        openDocumentsTab();
        // a finger held past the long-press time, then lifted: the dialog shows and no viewer starts
        View row = row("Refrigerator Receipt");
        // Both events share one down time; idling twice the long-press timeout lets the long-press
        // callback fire before the finger lifts.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press consumed the gesture, so the lift did not count as a click that opens a
        // viewer.
        assertNull(shadowOf(details).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView none = documents().getView().findViewById(R.id.txtNoDataFound);
        // Deleting the only document hides the list and shows the empty-state text.
        TestSupport.waitFor(none::isShown);
        assertEquals("No document found", none.getText().toString());
        assertEquals("Document Refrigerator Receipt deleted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensAnImageDocumentInTheSwipeScreen() {
        openDocumentsTab();
        row("Refrigerator Receipt").performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageSwipeActivity.class.getName(), intent.getComponent().getClassName());
        ImageSwipeActivity swipe = start(ImageSwipeActivity.class, intent);

        ViewPager pager = swipe.findViewById(R.id.viewPager);
        // One page, since only the image document is passed to the swipe screen.
        assertEquals(1, pager.getAdapter().getCount());
        PhotoViewFragment page = (PhotoViewFragment) swipe.getSupportFragmentManager().getFragments().get(0);
        // imageUrl and photoView are read straight from the fragment's fields.
        assertTrue(page.imageUrl.endsWith("/refrigerator-receipt.png"));
        assertTrue(page.photoView.isShown());
        // The home button finishes the swipe screen.
        shadowOf(swipe).clickMenuItem(android.R.id.home);
        assertTrue(swipe.isFinishing());
    }

    @Test
    public void opensAnotherDocumentInTheWebView() throws IOException {
        // Seeds a PDF document before the tab opens, so the list loads it with the receipt.
        TestSupport.api().addDocumentWithFile(auth, MultipartBody.Part.createFormData("dFileName", "lease.pdf",
                RequestBody.create(MediaType.parse("application/pdf"), "%PDF-1.4")), text("Lease"), text("4"), text(""),
                text("1"), text("1"), text("1"), text("")).execute();
        openDocumentsTab();
        row("lease").performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(CommonWebView.class.getName(), intent.getComponent().getClassName());
        CommonWebView web = start(CommonWebView.class, intent);
        // A PDF document opens in CommonWebView, which loads a URL ending in ".pdf".
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith(".pdf"));

        // With the isPrivacy extra, the same activity loads the privacy policy URL and title
        // instead.
        CommonWebView privacy = start(CommonWebView.class, new Intent(web, CommonWebView.class).putExtra("isPrivacy", "isPrivacy"));
        assertEquals(privacy.getString(R.string.privacy_policy_url),
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(privacy.getString(R.string.privacy_policy), privacy.getSupportActionBar().getTitle());
    }

    @Test
    public void noDocumentTypeShowsItsMessageAndSendsNothing() throws IOException {
        openDocumentsTab();
        AddDocumentActivity form = openForm();
        spinner(form, R.id.spnRoom).setSelection(1);
        form.findViewById(R.id.btnProceed).performClick();
        assertEquals("Please select Document Type", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The server still holds exactly one document, so nothing was uploaded.
        assertEquals(1, TestSupport.api().getDocuments(auth, "UTC", 1).execute().body().getDocumentList().size());
    }

    @Test
    public void aFilteredSuggestionPicksItsOwnDocument() throws IOException {
        // Seeds a second document so the search finds two names.
        TestSupport.api().addDocumentWithFile(auth, MultipartBody.Part.createFormData("dFileName", "fridge-manual.pdf",
                RequestBody.create(MediaType.parse("application/pdf"), "%PDF-1.4")), text("1"), text("3"), text(""),
                text("1"), text("1"), text("1"), text("")).execute();
        openDocumentsTab();
        AddDocumentActivity form = openForm();
        // both names hold "fri"; only "fridge-manual" starts a word with it
        pickSuggestion(form, "fri", 2, 1, 0);
        // The stored file name has a prefix added before "-fridge-manual.pdf", so only its end is
        // checked.
        assertTrue(((TextView) form.findViewById(R.id.txtUploadUrl)).getText().toString().endsWith("-fridge-manual.pdf"));
    }

    @Test
    public void aCancelledPhotoLeavesNoDocumentChosen() {
        openDocumentsTab();
        AddDocumentActivity form = openForm();
        offer(form, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");

        form.findViewById(R.id.btnUploadDocument).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A cancelled capture returns no data, and the form must keep no document chosen.
        shadowOf(form).receiveResult(capture, Activity.RESULT_CANCELED, null);

        spinner(form, R.id.spnDocumentType).setSelection(4);
        spinner(form, R.id.spnRoom).setSelection(1);
        TestSupport.waitFor(() -> form.findViewById(R.id.spnApplns).isShown());
        form.findViewById(R.id.btnProceed).performClick();
        // Type and room are set, so the missing document is the check that fails.
        assertEquals("Please add Document", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aTypeWithNoNameLeavesTheOthersTheirIds() {
        // The server answers from this JSON, and the tests rely on edits to it showing in later
        // responses.
        JsonObject data = TestSupport.serverData();
        JsonObject unnamed = new JsonObject();
        // A type with an id but no name, put first in the list.
        unnamed.addProperty("dtyId", 9);
        JsonArray types = new JsonArray();
        types.add(unnamed);
        types.addAll(data.getAsJsonArray("documentTypes"));
        data.add("documentTypes", types);
        openDocumentsTab();
        AddDocumentActivity form = openForm();
        // The nameless type takes no spinner slot, so position 4 still reads "Lease".
        assertEquals("Lease", spinner(form, R.id.spnDocumentType).getItemAtPosition(4));
        pickSuggestion(form, "refri", 1, 1, 0);

        chooseAndSend(form);
        assertEquals("[Refrigerator Receipt / Receipt, Refrigerator Receipt / Lease]", rows().toString());
    }

    @Test
    public void documentTypesThatFailedToLoadStopTheUpload() {
        JsonObject data = TestSupport.serverData();
        openDocumentsTab();
        details.findViewById(R.id.fabAdd).performClick();
        // The form's intent is taken before the types are removed, so the tab's own load is
        // unaffected.
        Intent intent = shadowOf(details).getNextStartedActivity();
        // the type list now ends in a server error
        data.remove("documentTypes");
        AddDocumentActivity form = start(AddDocumentActivity.class, intent);
        // Waits for the rooms to load and for the failed type load to show a toast.
        TestSupport.waitFor(() -> spinner(form, R.id.spnRoom).getCount() > 1 && ShadowToast.shownToastCount() > 0);
        // After the failed load the type spinner holds no entries at all.
        assertEquals(0, spinner(form, R.id.spnDocumentType).getCount());
        spinner(form, R.id.spnRoom).setSelection(1);
        pickSuggestion(form, "refri", 1, 1, 0);
        form.findViewById(R.id.btnProceed).performClick();
        // The name and room are set, so the empty type list alone blocks the send.
        assertEquals("Please select Document Type", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aLoadThatFailsAfterTheScreenClosesIsDropped() throws Exception {
        openDocumentsTab();
        Fragment fragment = documents();
        // A Retrofit whose calls fail, injected through reflection into the fragment's private
        // field so its next load uses it.
        Retrofit unreachable = TestSupport.offline(TestSupport::retrofit);
        Field retrofit = DocumentFragment.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(fragment, unreachable);
        // a reload, as after an upload, and the screen is left before it fails
        EventBus.getDefault().post(new EventMessage(-1, 2, true));
        // Removing the details controller closes the screen now and keeps closeScreens from
        // destroying it a second time.
        screens.remove(0).pause().stop().destroy();
        // The fragment's view is gone before the failing call returns.
        assertNull(fragment.getView());
        OkHttpClient client = (OkHttpClient) unreachable.callFactory();
        // The test passes only if the failed call finishes without its callback crashing on the
        // detached fragment.
        TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }
}
