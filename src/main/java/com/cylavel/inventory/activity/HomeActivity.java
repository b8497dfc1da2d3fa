package com.cylavel.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.property.AddPropertyActivity;
import com.cylavel.inventory.adapter.MainPagerAdapter;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.view.NavigationMenuHandler;

/**
 * The home screen: the properties and reports pages under tabs, the drawer, and the button that
 * adds a property.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    PreferenceHelper preferences;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InventoryApp) getApplication()).getAppComponent().inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.my_properties));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home button shows a menu icon because it toggles the drawer.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

        new NavigationMenuHandler(this, navView, preferences, drawerLayout);

        viewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), 2));
        tabs.setupWithViewPager(viewpager);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, AddPropertyActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home opens the drawer if it is closed and closes it if it is open.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
