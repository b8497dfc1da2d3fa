/*
 * Shows the rooms of one property, passed as a parcelable argument, in a grid with two columns on
 * phones and three on tablets. onCreateView binds the views and configures the grid, then either
 * redisplays rooms kept from an earlier view or calls loadRooms; pull-to-refresh calls loadRooms
 * again. loadRooms requests the list through Retrofit with the stored auth token and the device
 * time zone id. It hides whichever spinner was showing, keeps the result in rooms and passes it to
 * showRooms, which shows the grid or a no-data message. onAttach obtains the Retrofit client and
 * the preferences from the app component, and it runs before onCreateView.
 */
package com.cylavel.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.adapter.RoomsAdapter;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomList;
import com.cylavel.inventory.model.RoomListItems;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.view.GridRecyclerView;
import com.cylavel.inventory.view.SpacingItemDecoration;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RoomsFragment extends Fragment {
    @Inject  Retrofit apiClient;
    @Inject  PreferenceHelper prefs;

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.txtNoDataFound) AppCompatTextView txtNoDataFound;
    @BindView(R.id.parentLayout) RelativeLayout parentLayout;

    /**
     * Outlives onDestroyView while the fragment instance is kept, for example on the back stack,
     * so a recreated view reuses it without a network call; null until the first successful
     * response.
     */
    private List<RoomListItems> rooms;
    /**
     * Read from the arguments on every onCreateView; its getPsId() is the property id sent with
     * each room request, and it is also handed to RoomsAdapter.
     */
    private PropertyListItems property;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_property, container, false);
        // The arguments must contain a non-null EXTRA_PROPERTY_ITEM, because loadRooms below
        // dereferences it.
        property = getArguments().getParcelable("EXTRA_PROPERTY_ITEM");

        // Binding has to come before configureRecyclerView and loadRooms, since both use the bound
        // views.
        unbinder = ButterKnife.bind(this,rootView);
        configureRecyclerView(recyclerView);
       // An empty cached list falls through to a fresh load instead of showing the no-data
       // message.
       if (rooms != null && rooms.size() > 0)
            showRooms(rooms);
        else
            loadRooms(property.getPsId());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRooms(property.getPsId());
            }
        });

        return rootView;
    }

    private void configureRecyclerView(RecyclerView recyclerView){
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // Up to 20 off-screen item views are kept ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The column count follows a boolean resource, so the resource qualifiers decide between
        // three columns and two.
        boolean isTablet=getResources().getBoolean(R.bool.isTablet);
        RecyclerView.LayoutManager mLayoutManager;
        Logger.info("isTablet"+isTablet);
        if (isTablet){
            mLayoutManager = new GridLayoutManager(getActivity(), 3);
        }else {
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        // The dimension is read in pixels; the int cast drops any fraction.
        int spacingInPixels = (int) getResources().getDimension(R.dimen.grid_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
    }

    private void showRooms(List<RoomListItems> roomsList) {
        if (roomsList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            // Each call builds a new adapter with the list and the property instead of updating
            // the previous adapter.
            RoomsAdapter gridAdapter = new RoomsAdapter(roomsList, getActivity(),property);
            // The animation is reloaded and rescheduled on every display, so the fall-down effect
            // plays again after a refresh.
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
            recyclerView.setLayoutAnimation(controller);
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        } else {
            // An empty list hides the grid and shows this text in its place.
            txtNoDataFound.setText("No rooms found");
            recyclerView.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    private void loadRooms(int propertyId) {
        // the swipe spinner is already shown while refreshing
        if (!swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);

        // With no stored token, the request is sent with an empty string; the time zone is sent as
        // the device default id, such as "America/New_York".
        Call<RoomList> roomCall = apiClient.create(InventoryApi.InventoryService.class).getRoomLists(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), propertyId);

        // Retrofit on Android delivers these callbacks on the main thread, so the view updates
        // inside them are allowed.
        roomCall.enqueue(new Callback<RoomList>() {
            @Override
            public void onResponse(Call<RoomList> call, Response<RoomList> response) {
                try {
                    // Mirrors the choice made at the start of loadRooms: stop the swipe spinner if
                    // a refresh started this call, otherwise hide the progress bar.
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    else
                        progressBar.setVisibility(View.GONE);

                    // A 2xx response without a body shows a generic toast, and a non-2xx response
                    // shows the message parsed from its error body; in both cases the grid already
                    // on screen stays unchanged.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            rooms=response.body().getRooms();
                            showRooms(rooms);
                            Logger.info("response.body().getFutureBooking()" + response.body().getRooms().toString());
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.errorBody() != null) {
                        APIError error = ApiErrorParser.parseError(response, apiClient);
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    e. printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RoomList> call, Throwable t) {
                // Returns early once the view is gone, because onDestroyView's unbind has set the
                // bound view fields to null.
                if (getView() == null) return;
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                else
                    progressBar.setVisibility(View.GONE);
                // A network or conversion failure is only logged; the user sees the spinner
                // disappear and nothing more.
                Logger.info(t.getMessage());
                t. printStackTrace();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // After the superclass call, the app component fills apiClient and prefs; this runs before
        // onCreateView, so both are ready for the first loadRooms.
        super.onAttach(context);
        ((InventoryApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so a later onFailure finds getView() null and returns
        // before touching them.
        unbinder.unbind();
    }
}
