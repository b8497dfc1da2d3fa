/*
 * Drives the home screen's navigation drawer under Robolectric, with a user signed in before each
 * test. The pick helper opens the drawer through the toolbar's home button, fires one menu item on
 * the NavigationView and returns the next Intent the activity started. Tests use that Intent to
 * tell which screen an item leads to. One test walks four items and checks that only Home finishes
 * the current screen. The other confirms logout through its dialog, checks that the stored token
 * is emptied, and builds the sign-in screen from the Intent that logout started.
 */
package com.cylavel.inventory.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.CommonWebView;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.ProfileActivity;
import com.cylavel.inventory.activity.QuickContactActivity;
import com.cylavel.inventory.activity.auth.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Built fresh by setUp for each test, so the finishing state from one test never carries into
     * another.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Sign-in comes before the activity is built, so the home screen is created with a session
        // already stored.
        TestSupport.signIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the drawer with the toolbar's menu button and picks an item; gives the started screen. */
    private Intent pick(int itemId) {
        shadowOf(home).clickMenuItem(android.R.id.home);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Gives null when the item started nothing, as logout does before its dialog is confirmed.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Screens are compared by fully qualified class name, matching Class.getName() in the
        // assertions.
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        assertEquals(QuickContactActivity.class.getName(), screen(pick(R.id.navQuickContacts)));
        assertEquals(ProfileActivity.class.getName(), screen(pick(R.id.navMyProfile)));
        Intent privacy = pick(R.id.navPrivacyPolicy);
        assertEquals(CommonWebView.class.getName(), screen(privacy));
        assertTrue(privacy.hasExtra("isPrivacy"));
        // Quick contacts, profile and privacy policy each open over home without finishing it;
        // only re-selecting Home, checked next, finishes the current screen.
        assertFalse(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), screen(pick(R.id.navHome)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutReturnsToSignInWithTheTokenGone() {
        // Logout starts no activity by itself; it shows an AlertDialog, and only its positive
        // button, pressed next, signs out.
        assertNull(pick(R.id.navLogout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(home::isFinishing);
        // The empty default makes an absent key and a cleared token read the same, so either
        // passes.
        assertEquals("", TestSupport.prefs().getString("AUTH_TOKEN", ""));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), screen(next));

        // Building LoginActivity from the exact Intent home started checks that this Intent opens
        // a working sign-in screen with its button visible.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btnSignIn).isShown());
    }
}
