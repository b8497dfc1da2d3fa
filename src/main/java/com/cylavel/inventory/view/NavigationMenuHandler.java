/*
 * Registers the click handling for a navigation drawer's menu. Selecting an item starts the
 * matching activity. Home and a confirmed logout also call finishAffinity, so the new screen
 * replaces the existing stack. Logout first asks for confirmation and only then clears all stored
 * preferences. After any selection the drawer is closed if it is open. The context must be an
 * Activity, since Home and logout cast it to one.
 */
package com.cylavel.inventory.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.CommonWebView;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.ProfileActivity;
import com.cylavel.inventory.activity.QuickContactActivity;
import com.cylavel.inventory.activity.auth.LoginActivity;
import com.cylavel.inventory.helper.PreferenceHelper;

public class NavigationMenuHandler {

    /**
     * The listener captures the constructor parameter, not this field.
     */
    private Context context;

    public NavigationMenuHandler(Context context, NavigationView navigationView, PreferenceHelper preferenceHelper, DrawerLayout drawerLayout) {
        this.context = context;

        // Setting the listener replaces any listener already on the view.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {


            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()) {
                    // finishAffinity closes the current activity and those below it in the task
                    // that share its affinity, so Home becomes the root.
                    case R.id.navHome:
                        context.startActivity(new Intent(context, HomeActivity.class));
                        ((Activity) context).finishAffinity();
                        break;
                    // Quick contacts, profile and privacy policy open on top of the current
                    // screen, which stays in the back stack.
                    case R.id.navQuickContacts:
                        context.startActivity(new Intent(context, QuickContactActivity.class));
                        break;
                    case R.id.navMyProfile:
                        context.startActivity(new Intent(context, ProfileActivity.class));
                        break;
                    case R.id.navPrivacyPolicy:
                        // The extra's key and value are the same string.
                        context.startActivity(new Intent(context, CommonWebView.class).putExtra("isPrivacy", "isPrivacy"));

                        break;
                    case R.id.navLogout:

                        // Nothing is cleared until the positive button is pressed; the dialog is
                        // shown and the handler continues at once.
                        new AlertDialog.Builder(context).setTitle(context.getString(R.string.log_out))
                                .setMessage(context.getString(R.string.are_you_sure_want_to_logout))
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clear the stored session and return to the login screen
                                        preferenceHelper.getEditor().clearAll().apply();
                                        // apply writes the cleared preferences asynchronously; the
                                        // login screen is then started and the old stack is
                                        // closed.
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                        ((Activity) context).finishAffinity();
                                    }
                                })

                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling only dismisses the dialog and leaves the
                                        // stored preferences untouched.
                                        dialog.cancel();

                                    }
                                })
                                .show();

                        // Unmatched item ids do nothing here but still close the drawer below.
                        break;
                }

                // A null drawerLayout is allowed; then there is no drawer to close.
                if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                // Returning false tells NavigationView not to show the item as selected.
                return false;
            }


        });
    }
}
