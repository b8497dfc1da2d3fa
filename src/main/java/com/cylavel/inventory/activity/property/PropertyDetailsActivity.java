package com.cylavel.inventory.activity.property;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.BaseActivity;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.activity.property.documents.AddDocumentActivity;
import com.cylavel.inventory.activity.property.rooms.AddRoomActivity;
import com.cylavel.inventory.adapter.PropertyPagerAdapter;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.PropertyList;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.util.ApiErrorParser;

import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One property: its rooms, documents, work orders and reports in four tabs. Opened with the
 * property under "EXTRA_PROPERTY_ITEM", or with only its id under "EXTRA_PROPERTY_ID", in which
 * case the property is loaded first.
 */
public class PropertyDetailsActivity extends BaseActivity {

    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceHelper prefs;

    private TabLayout tabs;
    private ViewPager viewPager;
    private FloatingActionButton fabAdd;
    private PropertyListItems property;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_property_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InventoryApp) getApplication()).getAppComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        fabAdd = findViewById(R.id.fabAdd);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // rooms and documents can be added, work orders and reports not
                if (position < 2) {
                    fabAdd.show();
                } else {
                    fabAdd.hide();
                }
            }
        });
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> screen = viewPager.getCurrentItem() == 0 ? AddRoomActivity.class : AddDocumentActivity.class;
                startActivity(new Intent(PropertyDetailsActivity.this, screen).putExtra("EXTRA_PROPERTY_ITEM", property));
            }
        });

        if (getIntent().hasExtra("EXTRA_PROPERTY_ITEM")) {
            showProperty(getIntent().getParcelableExtra("EXTRA_PROPERTY_ITEM"));
        } else {
            loadProperty(getIntent().getIntExtra("EXTRA_PROPERTY_ID", 0));
        }
    }

    private void showProperty(PropertyListItems property) {
        this.property = property;
        getSupportActionBar().setTitle(property.getPsName());
        viewPager.setAdapter(new PropertyPagerAdapter(getSupportFragmentManager(), 4, property));
        tabs.setupWithViewPager(viewPager);
    }

    private void loadProperty(int propertyId) {
        showProgress();
        retrofit.create(InventoryApi.InventoryService.class).getPropertyDetail(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), propertyId).enqueue(new Callback<PropertyList>() {
            @Override
            public void onResponse(Call<PropertyList> call, Response<PropertyList> response) {
                hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    showProperty(response.body().getList().get(0));
                } else {
                    showToast(ApiErrorParser.parseError(response, retrofit).message());
                }
            }

            @Override
            public void onFailure(Call<PropertyList> call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.something_went_wrong));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_property_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // the screens that open this one clear the task, so up goes home explicitly
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                return true;
            case R.id.action_edit_property:
                startActivity(new Intent(this, AddPropertyActivity.class).putExtra("EXTRA_PROPERTY_ITEM", property));
                return true;
            case R.id.action_delete_property:
                confirmDelete(retrofit.create(InventoryApi.InventoryService.class).deleteProperty(prefs.getString("AUTH_TOKEN", ""),
                        TimeZone.getDefault().getID(), property.getPsId()), retrofit, new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(PropertyDetailsActivity.this, HomeActivity.class));
                        finishAffinity();
                    }
                });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
