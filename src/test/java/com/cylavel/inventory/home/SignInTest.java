/*
 * Exercises the sign-in screen against the server that TestSupport.server() sets up before every
 * test. Each attempt enters an email and password, taps sign in, and then inspects toasts, the
 * next started activity and the shared preferences the app writes. A successful sign-in is
 * followed onto the home screen, where the first property row, a pull-to-refresh and the list's
 * item decoration count are checked. One test removes the properties fragment while a failing
 * reload is still pending, so the late failure meets a fragment with no view. The other tests show
 * that a refused sign-in and empty fields leave the user on the sign-in screen with no token
 * stored.
 */
package com.cylavel.inventory.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.auth.LoginActivity;
import com.cylavel.inventory.fragment.PropertiesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        // Runs before every test, including those that send nothing, so any sign-in request has a
        // server to reach.
        TestSupport.server();
    }

    /**
     * Builds a new LoginActivity on each call, so the second call in the empty-field test starts
     * from fresh fields.
     */
    private LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        return login;
    }

    @Test
    public void signInLandsOnHomeWithTheSeededProperty() {
        LoginActivity login = signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        // Sign-in completes asynchronously; the started Intent is read only once the login screen
        // is finishing.
        TestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The token is stored with a "Bearer " prefix followed by one run of non-blank characters;
        // for example "Bearer abc123" matches, while an empty token or one containing a space does
        // not.
        assertTrue(TestSupport.prefs().getString("AUTH_TOKEN", "").matches("Bearer \\S+"));
        // USER_INFO holds the signed-in user as text, checked here only for containing the email.
        assertTrue(TestSupport.prefs().getString("USER_INFO", "").contains(TestSupport.EMAIL));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Rows appear only after the property request returns, so the first child is read once the
        // list has one.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals("Maple Street House", ((TextView) list.getChildAt(0).findViewById(R.id.txtPropertyName)).getText().toString());
        assertEquals("ROOMS", ((TextView) list.getChildAt(0).findViewById(R.id.txtUnit)).getText().toString());
        TestSupport.pullToRefresh(list);
        // After a pull-to-refresh the list still carries exactly one item decoration, so the
        // reload does not stack a second divider.
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void aReloadThatFailsAfterTheListIsGoneIsDropped() {
        TestSupport.signIn();
        // The home screen's requests go where nothing listens, so they fail.
        HomeActivity home = TestSupport.offline(() -> Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Searches the home screen's fragments for the properties list; if more than one matched,
        // the last one would be used.
        Fragment properties = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PropertiesFragment) {
                properties = fragment;
            }
        }
        View view = properties.getView();
        // The first load fails offline; the test waits for it to hide the progress bar before
        // starting a reload.
        TestSupport.waitFor(() -> view.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        // A swipe starts a reload, and the list is closed before the reload fails.
        TestSupport.startRefresh(view.findViewById(R.id.swipeRefreshLayout));
        // commitNow removes the fragment synchronously, so its view is gone before the reload can
        // fail.
        home.getSupportFragmentManager().beginTransaction().remove(properties).commitNow();
        // One second of wall-clock time gives the failing reload a chance to come back after the
        // fragment is removed.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // The test passes if the late failure is handled without throwing and the removed fragment
        // still has no view.
        assertNull(properties.getView());
    }

    @Test
    public void refusedSignInShowsTheServersMessageAndStays() {
        LoginActivity login = signIn(TestSupport.EMAIL, "wrong-password");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's refusal text, not a string from the app's resources.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", TestSupport.prefs().getString("AUTH_TOKEN", ""));
    }

    @Test
    public void emptyFieldShowsAMessageAndSendsNothing() {
        LoginActivity login = signIn("", TestSupport.PASSWORD);
        // The empty-email check fires on the click itself, before any request, so the toast can be
        // read at once.
        assertEquals(login.getString(R.string.please_enter_email), ShadowToast.getTextOfLatestToast());
        login = signIn(TestSupport.EMAIL, "");
        assertEquals(login.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        // Neither attempt started a screen or stored a token, which shows that both checks stopped
        // before any sign-in was sent.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", TestSupport.prefs().getString("AUTH_TOKEN", ""));
    }
}
