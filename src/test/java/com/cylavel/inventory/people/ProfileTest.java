/*
 * Tests the profile screen after signing in. It covers what the screen shows from the stored user,
 * the profile and password dialogs, the profile-picture upload and a denied camera permission. The
 * open helper taps a link, takes the latest dialog and fills its EditTexts from two parallel
 * arrays, view IDs and values, matched by index; send then taps the dialog's button. The USER_INFO
 * preference, parsed back into a User with Gson, is checked against the UI after each edit.
 * Validation tests call settle() so that any wrongly sent request has time to return before they
 * assert that the dialog is still showing and only two toasts appeared.
 */
package com.cylavel.inventory.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.ProfileActivity;
import com.cylavel.inventory.activity.auth.LoginActivity;
import com.cylavel.inventory.dialog.ChangePasswordDialog;
import com.cylavel.inventory.dialog.ProfileUpdateDialog;
import com.cylavel.inventory.model.User;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
public class ProfileTest {

    /**
     * Rebuilt by setUp for every test, after signIn has stored the user the screen reads.
     */
    private ProfileActivity profile;

    /** Signs in, then opens the profile as the drawer does. */
    @Before
    public void setUp() {
        TestSupport.signIn();
        profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
    }

    private String shown(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static User storedUser() {
        // Parses the USER_INFO preference on each call, so it always reflects the latest write.
        return new Gson().fromJson(TestSupport.prefs().getString("USER_INFO", ""), User.class);
    }

    /** Taps the given link and gives the dialog it opens, with its fields set to the values. */
    private Dialog open(int link, int[] fields, String... values) {
        profile.findViewById(link).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fields and values are paired by index, so values needs at least as many entries as
        // fields.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        return dialog;
    }

    private static void send(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Gives a request that should not have been sent time to come back. */
    private static void settle() {
        // 500 ms of wall-clock time, long enough for a request that should not have been sent to
        // come back.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * The order matches the values open() is given: old, new and confirm password.
     */
    private static final int[] PASSWORDS = {R.id.edtOldPassword, R.id.edtNewPassword, R.id.edtConfirmPassword};
    /**
     * The order matches the values open() is given: first name, last name, email.
     */
    private static final int[] PROFILE = {R.id.edtFirstName, R.id.edtLastName, R.id.edtEmail};

    @Test
    public void showsTheSignedInUser() {
        assertEquals(profile.getString(R.string.title_my_profile), profile.getSupportActionBar().getTitle());
        // The shown name joins first and last name with a space.
        assertEquals("Olivia Owens", shown(R.id.txtUserName));
        assertEquals(TestSupport.EMAIL, shown(R.id.txtUserEmail));
        assertEquals("512-555-0147", shown(R.id.txtUserPhone));
        assertEquals("Owens Property Group", shown(R.id.txtCompanyName));
    }

    @Test
    public void editsTheProfile() {
        Dialog dialog = open(R.id.txtEditProfile, PROFILE, "Liv", "Owens-Hart", "liv@example.com");
        assertTrue(dialog instanceof ProfileUpdateDialog);
        ((EditText) dialog.findViewById(R.id.edtCompanyName)).setText("Owens Holdings");
        // The dialog opened by the edit link is titled "Update Profile".
        assertEquals("Update Profile", ((TextView) dialog.findViewById(R.id.txtDialogTitle)).getText().toString());
        send(dialog, R.id.btnUpdateProfile);
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // Both the shown name and the shown email change to the new values once the update
        // succeeds.
        assertEquals("Liv Owens-Hart", shown(R.id.txtUserName));
        assertEquals("liv@example.com", shown(R.id.txtUserEmail));
        assertEquals("Liv", storedUser().getUFirstName());
        // The company name, set outside open(), is saved to the stored user and shown on the
        // screen.
        assertEquals("Owens Holdings", storedUser().getuCompanyName());
        assertEquals("Owens Holdings", shown(R.id.txtCompanyName));
    }

    @Test
    public void changesThePasswordAndTheNewOneSignsIn() {
        Dialog dialog = open(R.id.txtChangePassword, PASSWORDS, TestSupport.PASSWORD, "fresh-pass-1", "fresh-pass-1");
        assertTrue(dialog instanceof ChangePasswordDialog);
        send(dialog, R.id.btnUpdatePassword);
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // Clearing all preferences removes the token and user that signIn stored, so the sign-in
        // that follows starts fresh.
        TestSupport.prefs().edit().clear().apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(TestSupport.EMAIL);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("fresh-pass-1");
        login.findViewById(R.id.btnSignIn).performClick();
        TestSupport.waitFor(login::isFinishing);
        // A stored Bearer token shows that the server accepted the new password.
        assertTrue(TestSupport.prefs().getString("AUTH_TOKEN", "").startsWith("Bearer "));
    }

    @Test
    public void uploadsAPicturePickedFromTheGallery() throws IOException {
        // Granting these permissions up front means the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(profile.getCacheDir(), "me.png");
        // A 40×40 blue bitmap, compressed to PNG, gives a real image file to return as the picked
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // In the photo dialog that opens, the negative button, pressed next, leads to the chooser
        // this test answers.
        profile.findViewById(R.id.imgUserDetails).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> true);
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        // The chooser is answered with RESULT_OK and the file's Uri, as a gallery app would.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored user gets an image path only after the upload finishes.
        TestSupport.waitFor(() -> !storedUser().getProfileImage().isEmpty());
        assertEquals("Profile picture updated successfully", ShadowToast.getTextOfLatestToast());
        // The stored picture URL starts with the server address set in the inventory.server system
        // property.
        assertTrue(storedUser().getProfileImage().startsWith(System.getProperty("inventory.server")));
    }

    @Test
    public void passwordChecksShowTheirMessageAndSendNothing() {
        Dialog dialog = open(R.id.txtChangePassword, PASSWORDS, TestSupport.PASSWORD, "", "");
        send(dialog, R.id.btnUpdatePassword);
        // An empty new password fails the first check.
        assertEquals(profile.getString(R.string.profile_please_enter_new_password), ShadowToast.getTextOfLatestToast());

        dialog = open(R.id.txtChangePassword, PASSWORDS, TestSupport.PASSWORD, "fresh-pass-1", "fresh-pass-2");
        send(dialog, R.id.btnUpdatePassword);
        // New and confirm passwords that differ fail the match check.
        assertEquals(profile.getString(R.string.profile_passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(dialog.isShowing());
        // Exactly one toast per attempt shows that no request brought back a success or failure
        // message.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void profileChecksShowTheirMessageAndSendNothing() {
        Dialog dialog = open(R.id.txtEditProfile, PROFILE, "", "Owens", TestSupport.EMAIL);
        send(dialog, R.id.btnUpdateProfile);
        // An empty first name fails before the email is checked.
        assertEquals(profile.getString(R.string.profile_please_enter_first_name), ShadowToast.getTextOfLatestToast());

        dialog = open(R.id.txtEditProfile, PROFILE, "Olivia", "Owens", "olivia-at-example");
        send(dialog, R.id.btnUpdateProfile);
        // An address without "@" fails the email check.
        assertEquals(profile.getString(R.string.enter_valid_email_address), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(dialog.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        // The stored first name is unchanged, so neither attempt saved anything.
        assertEquals("Olivia", storedUser().getUFirstName());
    }

    @Test
    public void aDeniedPermissionShowsWhyAndIsNotAskedAgainAtOnce() {
        profile.findViewById(R.id.imgUserDetails).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> true);
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        // The app asks for its permissions with request code 100.
        assertEquals(100, asked.requestCode);
        int denied = PackageManager.PERMISSION_DENIED;
        // Reports every requested permission as denied, one result per name in the recorded
        // request.
        profile.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{denied, denied, denied});
        // The last request is the same object, so the denial did not trigger another permission
        // request.
        assertSame(asked, shadowOf(profile).getLastRequestedPermission());
        // The snackbar appears asynchronously, so the test waits for its text view before reading
        // the reason shown.
        TestSupport.waitFor(() -> profile.findViewById(R.id.snackbar_text) != null);
        assertEquals(profile.getString(R.string.error_msg_grant_camera_permission),
                ((TextView) profile.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
