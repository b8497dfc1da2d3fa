/*
 * Reads the room and its property from the intent extras, fills the header views once in onCreate,
 * and fetches the room's items from the API on every onResume. A successful reply swaps the grid
 * and the empty-state text. The same room and property objects are passed unchanged to the
 * add-item, edit-room and item-adapter code. Injection runs first in onCreate, so retrofit and
 * prefs are set before the first onResume calls loadItems.
 */
package com.cylavel.inventory.activity.property.rooms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.BaseActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.activity.property.appliances.AddApplianceActivity;
import com.cylavel.inventory.adapter.ItemsAdapter;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.ItemListItems;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomItems;
import com.cylavel.inventory.model.RoomListItems;
import com.cylavel.inventory.util.ApiErrorParser;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One room of a property: its type, size, notes and first image, and its items, which are
 * reloaded each time the screen comes back to the front.
 */
public class RoomDetailsActivity extends BaseActivity {

    /**
     * Set by AppComponent.inject through RoomDetailsActivityInjector; used both to create the
     * service and to parse error bodies.
     */
    @Inject
    Retrofit retrofit;
    /**
     * Supplies AUTH_TOKEN for every request; an empty string is sent when none is stored.
     */
    @Inject
    PreferenceHelper prefs;

    /**
     * Shown only when the last successful load returned at least one item; txtNoItems is shown
     * otherwise.
     */
    private RecyclerView recyclerView;
    private AppCompatTextView txtNoItems;
    /**
     * Required extra: onCreate dereferences it at once, so an intent without EXTRA_ROOM_ITEM fails
     * with a NullPointerException.
     */
    private RoomListItems room;
    private PropertyListItems property;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_room_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InventoryApp) getApplication()).getAppComponent().inject(this);
        room = getIntent().getParcelableExtra("EXTRA_ROOM_ITEM");
        property = getIntent().getParcelableExtra("EXTRA_PROPERTY_ITEM");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(room.getRmName());

        ((AppCompatTextView) findViewById(R.id.txtRoomType)).setText(room.getRtName());
        ((AppCompatTextView) findViewById(R.id.txtRoomSquareFeet)).setText(room.getRmSquareFeet() == null ? "" : Math.round(room.getRmSquareFeet().doubleValue()) + " Sq Feet");
        ((AppCompatTextView) findViewById(R.id.txtRoomNotes)).setText(room.getRmDesc());
        AppCompatImageView imgRoom = findViewById(R.id.imgRoom);
        // Only the first URL is used; the grey placeholder shows while loading and if loading
        // fails, and no_image_206 shows when the list is null or empty.
        if (room.getImageUrl() != null && room.getImageUrl().size() > 0) {
            Picasso.get().load(room.getImageUrl().get(0)).placeholder(R.drawable.ic_image_grey_400_36dp).error(R.drawable.ic_image_grey_400_36dp).into(imgRoom);
        } else {
            imgRoom.setImageResource(R.drawable.no_image_206);
        }

        txtNoItems = findViewById(R.id.txtNoItems);
        recyclerView = findViewById(R.id.recyclerView);
        // Three columns when the isTablet resource is true, two otherwise.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getBoolean(R.bool.isTablet) ? 3 : 2));
        findViewById(R.id.btnAddItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RoomDetailsActivity.this, AddApplianceActivity.class).putExtra("EXTRA_ROOM_ITEM", room).putExtra("EXTRA_PROPERTY_ITEM", property));
            }
        });
    }

    /**
     * Reloading here picks up items added or changed on screens started from this one once they
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadItems();
    }

    /**
     * Shows progress before the call; both callbacks hide it, so it does not stay up on success,
     * error or failure.
     */
    private void loadItems() {
        showProgress();
        retrofit.create(InventoryApi.InventoryService.class).getItemLists(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), room.getRmId()).enqueue(new Callback<RoomItems>() {
            @Override
            public void onResponse(Call<RoomItems> call, Response<RoomItems> response) {
                hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    List<ItemListItems> items = response.body().getRoomItems();
                    // A null or empty list shows txtNoItems; otherwise a new adapter replaces the
                    // old one on each load.
                    if (items != null && items.size() > 0) {
                        recyclerView.setAdapter(new ItemsAdapter(items, RoomDetailsActivity.this, room, property));
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoItems.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        txtNoItems.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-2xx replies, and 2xx replies with no body, are turned into a message by
                    // ApiErrorParser.
                    showToast(ApiErrorParser.parseError(response, retrofit).message());
                }
            }

            @Override
            public void onFailure(Call<RoomItems> call, Throwable t) {
                hideProgress();
                // Network or conversion failures get a generic message and leave the views as they
                // were.
                showToast(getString(R.string.something_went_wrong));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_room_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_edit_room:
                // Edit reuses AddRoomActivity with the current room and property as extras.
                startActivity(new Intent(this, AddRoomActivity.class).putExtra("EXTRA_ROOM_ITEM", room).putExtra("EXTRA_PROPERTY_ITEM", property));
                return true;
            case R.id.action_delete_room:
                // The deleteRoom call is created here but not enqueued; confirmDelete gets it with
                // retrofit and the Runnable that reopens the property screen.
                confirmDelete(retrofit.create(InventoryApi.InventoryService.class).deleteRoom(prefs.getString("AUTH_TOKEN", ""),
                        TimeZone.getDefault().getID(), room.getRmId()), retrofit, new Runnable() {
                    @Override
                    public void run() {
                        // as after a room is saved, the property screen starts a fresh task
                        startActivity(new Intent(RoomDetailsActivity.this, PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ITEM", property));
                        // Closes this activity and the ones below it in the task that share its
                        // affinity, so Back cannot return to the deleted room.
                        finishAffinity();
                    }
                });
                return true;
        }
        // Any other menu item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
