/*
 * Drives the quick-contact screens under Robolectric against the data TestSupport serves, with a
 * user signed in before each test. Helpers open the contact list and wait until it shows rows or
 * its empty message. They read each laid-out row as "name / info", open the seeded contact's
 * details by tapping the first row, and open the add/edit form once its property spinner has
 * loaded. Tests chain screens by taking the intent one activity started and building the next
 * activity from it. They then check rows, toasts, prefilled fields and extras, and
 * `formChecksShowTheirMessageAndSendNothing` also confirms that a refused form leaves the server's
 * contact count unchanged.
 */
package com.cylavel.inventory.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.AddContactActivity;
import com.cylavel.inventory.activity.QuickContactActivity;
import com.cylavel.inventory.activity.QuickContactDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickContactsTest {

    /**
     * Name line of the only seeded contact's row, as service then contact type; row checks append
     * " / " and the info text to it.
     */
    private static final String SEEDED_ROW = "Plumbing | Service Provider";

    @Before
    public void setUp() {
        // Runs before every test, so each screen is built in a signed-in state.
        TestSupport.signIn();
    }

    /** Opens the list as the drawer does (or with the intent given) and waits for it to load. */
    private QuickContactActivity openList(Intent intent) {
        // A null intent falls back to a plain intent for the list. Tests that come from another
        // screen pass the intent that screen started, so the list sees its extras. `setup()` takes
        // the activity through create, start and resume.
        QuickContactActivity list = Robolectric.buildActivity(QuickContactActivity.class,
                intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), QuickContactActivity.class)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerContacts);
        // Rows arrive asynchronously, so this waits for either a laid-out row or the visible
        // empty-state text. It therefore also returns for an empty list, which the delete test
        // relies on.
        TestSupport.waitFor(() -> recycler.getChildCount() > 0 || list.findViewById(R.id.txtNoContacts).isShown());
        return list;
    }

    /**
     * Reads only laid-out children, so rows scrolled off screen would be missing. Each entry is
     * the name text, " / ", then the info text.
     */
    private static List<String> rows(QuickContactActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerContacts);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(((TextView) recycler.getChildAt(i).findViewById(R.id.txtContactName)).getText() + " / "
                    + ((TextView) recycler.getChildAt(i).findViewById(R.id.txtContactInfo)).getText());
        }
        return rows;
    }

    /**
     * Assumes the seeded contact is the first row. Clicking it starts the details screen, whose
     * intent is taken from the shadow and used to build that activity.
     */
    private QuickContactDetailsActivity openSeededContact() {
        QuickContactActivity list = openList(null);
        ((RecyclerView) list.findViewById(R.id.recyclerContacts)).getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(QuickContactDetailsActivity.class, next).setup().get();
    }

    private static AddContactActivity openForm(Intent intent) {
        AddContactActivity form = Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
        // Tests pick property position 1, so the form counts as ready only once the spinner holds
        // more than one entry.
        TestSupport.waitFor(() -> ((Spinner) form.findViewById(R.id.spn_properties)).getCount() > 1);
        return form;
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The `waitFor` condition is already true, so this returns after one pass of `waitFor` rather
     * than waiting for the save. Tests that need the save to end wait on `isFinishing` themselves.
     */
    private static void send(Activity form) {
        form.findViewById(R.id.btn_proceed).performClick();
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void listsTheContacts() {
        QuickContactActivity list = openList(null);
        // The seeded data holds exactly one contact.
        assertEquals(1, rows(list).size());
        assertEquals(SEEDED_ROW + " / Rivera Plumbing (512) 555-0188", rows(list).get(0));
        assertFalse(list.findViewById(R.id.txtNoContacts).isShown());
    }

    @Test
    public void viewsAContact() {
        QuickContactDetailsActivity details = openSeededContact();
        // The details screen titles itself with the contact's name.
        assertEquals("Sam Rivera", details.getSupportActionBar().getTitle());
        ViewGroup fields = details.findViewById(R.id.linearContactDetails);
        List<String> lines = new ArrayList<>();
        // Each child of the details layout is one "Label: value" text line; the checks below only
        // need the lines to be present, in any order.
        for (int i = 0; i < fields.getChildCount(); i++) {
            lines.add(((TextView) fields.getChildAt(i)).getText().toString());
        }
        // The message prints every line, so a failure shows what was shown instead.
        assertTrue(lines.toString(), lines.contains("Company: Rivera Plumbing"));
        assertTrue(lines.contains("Business phone: (512) 555-0188"));
        assertTrue(lines.contains("Address: 45 Oak Lane, Austin, TX, 78704, USA"));
        assertTrue(lines.contains("Notes: Available on weekdays"));
    }

    @Test
    public void addsAContact() {
        QuickContactActivity list = openList(null);
        // The add action starts the form for a result; the request is kept so the form's result
        // can be handed back to the list below.
        shadowOf(list).clickMenuItem(R.id.action_add_contact);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        AddContactActivity form = openForm(asked.intent);
        ((Spinner) form.findViewById(R.id.spn_type_of_contacts)).setSelection(3);
        ((Spinner) form.findViewById(R.id.spn_properties)).setSelection(1);
        // The two spinner selections above set the contact type (position 3 shows as "Electrician"
        // in the expected row) and the first loaded property.
        type(form, R.id.edt_name, "Ella Watts");
        type(form, R.id.edt_company_name, "Watts Electric");
        type(form, R.id.edt_type_of_service, "Wiring");
        // Ten bare digits come back in the row formatted with the area code in parentheses, then
        // three digits, a dash and four digits.
        type(form, R.id.edt_business_phone, "5125550199");
        type(form, R.id.edt_business_email, "ella@watts.example");
        send(form);
        TestSupport.waitFor(form::isFinishing);
        assertEquals("Contact added successfully", ShadowToast.getTextOfLatestToast());

        // Robolectric does not return the form's result to the list by itself. It is delivered by
        // hand with the form's result code and intent, after which the list reloads to two rows.
        shadowOf(list).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestSupport.waitFor(() -> rows(list).size() == 2);
        assertTrue(rows(list).contains("Wiring | Electrician / Watts Electric (512) 555-0199"));
    }

    @Test
    public void editsAContact() {
        QuickContactDetailsActivity details = openSeededContact();
        // From details, the edit action starts the form with a plain `startActivity`, prefilled
        // with the contact's fields.
        shadowOf(details).clickMenuItem(R.id.action_edit_contact);
        AddContactActivity form = openForm(shadowOf(details).getNextStartedActivity());
        assertEquals("Sam Rivera", ((EditText) form.findViewById(R.id.edt_name)).getText().toString());
        type(form, R.id.edt_type_of_service, "Drains");
        send(form);
        TestSupport.waitFor(form::isFinishing);
        assertEquals("Contact updated successfully", ShadowToast.getTextOfLatestToast());

        // After an update, the form starts the list with `EXTRA_CONTACT_EDITED` set. A list opened
        // from that intent shows the new type of service in the single row.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("EXTRA_CONTACT_EDITED", false));
        assertEquals(Collections.singletonList("Drains | Service Provider / Rivera Plumbing (512) 555-0188"), rows(openList(next)));
    }

    @Test
    public void editsAContactSavedWithNoState() {
        // Drops `cccState` from the first served contact before any screen loads. The form must
        // then leave the state spinner at position 0 and still fill the address, city and notes
        // fields.
        TestSupport.serverData().getAsJsonArray("contacts").get(0).getAsJsonObject().remove("cccState");
        QuickContactDetailsActivity details = openSeededContact();
        shadowOf(details).clickMenuItem(R.id.action_edit_contact);
        AddContactActivity form = openForm(shadowOf(details).getNextStartedActivity());
        assertEquals(0, ((Spinner) form.findViewById(R.id.spn_state)).getSelectedItemPosition());
        assertEquals("45 Oak Lane", ((EditText) form.findViewById(R.id.edt_address_one)).getText().toString());
        assertEquals("Austin", ((EditText) form.findViewById(R.id.edt_city)).getText().toString());
        assertEquals("Available on weekdays", ((EditText) form.findViewById(R.id.edt_notes)).getText().toString());
    }

    @Test
    public void deletesAContact() {
        QuickContactDetailsActivity details = openSeededContact();
        // Delete asks for confirmation first; the dialog's positive button confirms it.
        shadowOf(details).clickMenuItem(R.id.action_delete_contact);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(details::isFinishing);
        assertEquals("Contact Sam Rivera deleted successfully", ShadowToast.getTextOfLatestToast());

        // After the delete, details starts the list. Opened from that intent, the list has no rows
        // and shows its empty message.
        QuickContactActivity list = openList(shadowOf(details).getNextStartedActivity());
        assertTrue(rows(list).isEmpty());
        assertTrue(list.findViewById(R.id.txtNoContacts).isShown());
    }

    @Test
    public void formChecksShowTheirMessageAndSendNothing() {
        // A bare intent with no contact extras opens the form in add mode.
        AddContactActivity form = openForm(new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class));
        type(form, R.id.edt_type_of_service, "Wiring");
        type(form, R.id.edt_business_phone, "5125550199");
        ((Spinner) form.findViewById(R.id.spn_properties)).setSelection(1);
        // Service, phone and property are filled but the contact type is not, so the type check
        // fires first.
        send(form);
        assertEquals(form.getString(R.string.please_select_contact_type), ShadowToast.getTextOfLatestToast());

        ((Spinner) form.findViewById(R.id.spn_type_of_contacts)).setSelection(3);
        // With the type now chosen, the malformed email is the next check to refuse.
        type(form, R.id.edt_email_address, "ella-at-watts");
        send(form);
        assertEquals(form.getString(R.string.enter_valid_email_address), ShadowToast.getTextOfLatestToast());
        // A refused form stays open, and the server still has only the seeded contact.
        assertFalse(form.isFinishing());
        assertEquals(1, rows(openList(null)).size());
    }
}
