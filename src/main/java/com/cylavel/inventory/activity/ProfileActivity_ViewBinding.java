/*
 * Butter Knife binding for ProfileActivity: the constructor looks up sixteen views in the given
 * root by id and assigns each to the activity field of the same name, and unbind sets those fields
 * back to null. ProfileActivity's onCreate reads these fields right after binding, in setupViews,
 * loadUserInfo and its click listeners, so the constructor has to complete first; after unbind any
 * of them would be null.
 */
package com.cylavel.inventory.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * Assignments run in order, so a failing lookup leaves earlier fields set and later ones
     * untouched; each throws when its id is missing from the layout or the view is of a different
     * class, naming the field in the message.
     */
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.appToolBar, "field 'appToolBar'", LinearLayout.class);
        target.fabCreateWorkOrder = Utils.findRequiredViewAsType(source, R.id.fabCreateWorkOrder, "field 'fabCreateWorkOrder'", FloatingActionButton.class);
        target.imgUserDetails = Utils.findRequiredViewAsType(source, R.id.imgUserDetails, "field 'imgUserDetails'", AppCompatImageView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", AppCompatTextView.class);
        target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.txtUserEmail, "field 'txtUserEmail'", AppCompatTextView.class);
        target.txtUserPhone = Utils.findRequiredViewAsType(source, R.id.txtUserPhone, "field 'txtUserPhone'", AppCompatTextView.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", AppCompatTextView.class);
        target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txtChangePassword, "field 'txtChangePassword'", AppCompatTextView.class);
        target.txtEditProfile = Utils.findRequiredViewAsType(source, R.id.txtEditProfile, "field 'txtEditProfile'", AppCompatTextView.class);
        target.txtSavedCards = Utils.findRequiredViewAsType(source, R.id.txtSavedCards, "field 'txtSavedCards'", AppCompatTextView.class);
        // The declared types must agree with the layout: the RecyclerView here, for instance, is
        // what setupViews resizes and the saved-cards link toggles.
        target.recyclerMaintenance = Utils.findRequiredViewAsType(source, R.id.recyclerMaintenance, "field 'recyclerMaintenance'", RecyclerView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // Clearing target before the fields turns a second unbind into an IllegalStateException
        // instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound; none of the views themselves are
        // changed.
        target.toolbar = null;
        target.appToolBar = null;
        target.fabCreateWorkOrder = null;
        target.imgUserDetails = null;
        target.txtUserName = null;
        target.txtUserEmail = null;
        target.txtUserPhone = null;
        target.txtCompanyName = null;
        target.txtChangePassword = null;
        target.txtEditProfile = null;
        target.txtSavedCards = null;
        target.recyclerMaintenance = null;
        target.mainContent = null;
        target.parentLayout = null;
        target.navView = null;
        target.drawerLayout = null;
    }
}
