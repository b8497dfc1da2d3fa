/*
 * Shows a property's work orders in a grid of two columns, or three when the isTablet resource is
 * true, fetched through InventoryService with the stored auth token, the device time zone ID, a
 * fixed 0 and the property's ID. onCreateView reads the property from the arguments, and the
 * fetched list stays in a field so that a recreated view redraws it without a request, even when
 * it is empty. Pull-to-refresh reloads after a 500 ms delay posted to a Handler. The progress bar
 * shows only for loads that did not come from the refresh spinner, and each response clears
 * whichever indicator is on.
 */
package com.cylavel.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.adapter.MaintenanceAdapter;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.Maintenance;
import com.cylavel.inventory.model.MaintenanceListItems;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.view.GridRecyclerView;
import com.cylavel.inventory.view.SpacingItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class MaintenanceFragment extends Fragment {

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.txtNoDataFound)
    AppCompatTextView txtNoDataFound;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView releases it, after which the
     * bound views are null.
     */
    Unbinder unbinder;

    /**
     * Injected in onAttach; supplies the token stored under AUTH_TOKEN, or an empty string when
     * none is stored.
     */
    @Inject
    PreferenceHelper prefs;

    /**
     * Null until the first successful response; kept across view recreation because it lives on
     * the fragment.
     */
    private List<MaintenanceListItems> maintenanceList = null;
    private PropertyListItems propertyItem = null;

    public MaintenanceFragment() {
    }

    /**
     * Called once per new view, so each RecyclerView gets one spacing decoration.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);

        // The isTablet resource decides the column count: three when true, two otherwise.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        Logger.info("isTablet" + isTablet);

        RecyclerView.LayoutManager layoutManager;
        if (isTablet)
            layoutManager = new GridLayoutManager(getActivity(), 3);
        else
            layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // getDimension gives pixels as a float, truncated by the cast.
        int spacing = (int) getResources().getDimension(R.dimen.grid_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down));
    }

    private void showMaintenance(List<MaintenanceListItems> maintenanceItems) {
        if (maintenanceItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            // A new adapter is made on every call and the fall-down animation replays each time.
            MaintenanceAdapter adapter = new MaintenanceAdapter(maintenanceItems, getActivity());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        } else {
            // An empty list shows the no-data text.
            txtNoDataFound.setText("No Workorders found");
            recyclerView.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Injected in onAttach together with prefs; builds the service and is handed to ApiErrorParser
     * to decode error bodies.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Every call starts a new request and none is cancelled, so overlapping loads each redraw the
     * grid when they return.
     */
    private void loadMaintenance() {
        Logger.info("getMaintenanceList..");
        // When refreshContent triggers this, the spinner is already on, so the progress bar stays
        // hidden.
        if (!swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);
        InventoryService inventoryAPI = retrofit.create(InventoryService.class);
        inventoryAPI.getWorkOrders(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), 0, propertyItem.getPsId()).enqueue(new Callback<Maintenance>() {
            @Override
            public void onResponse(Call<Maintenance> call, Response<Maintenance> response) {
                try {
                    // Turns off the indicator this load turned on.
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    else
                        progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The new list replaces the cache that onCreateView reuses.
                            maintenanceList = response.body().getLists();
                            showMaintenance(maintenanceList);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response with an error body shows the decoded APIError
                        // message; without one nothing is shown.
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions above, including from views cleared by onDestroyView, are logged
                    // and dropped.
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Maintenance> call, Throwable t) {
                if (getView() == null) return;
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                else
                    progressBar.setVisibility(View.GONE);
                // A network failure keeps the current grid and is only logged.
                Logger.info(t.getMessage());
                t.printStackTrace();
            }
        });
    }

    /**
     * The no-argument Handler binds to the current thread's looper; onRefresh is called on the
     * main thread, so the delayed runnable runs there too and may touch views.
     */
    private void refreshContent() {
        // reload the list after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                Logger.info("refreshContent..");
                loadMaintenance();
                // The spinner is still on from the gesture when loadMaintenance checks it, so the
                // progress bar is skipped, and the response turns the spinner off.
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_property, container, false);
        // Read on every view creation and before the first load, which needs getPsId.
        propertyItem = getArguments().getParcelable("EXTRA_PROPERTY_ITEM");
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView(recyclerView);
        // Any non-null cache is shown, including an empty one, so "No Workorders found" is redrawn
        // without asking the server again.
        if (maintenanceList != null)
            showMaintenance(maintenanceList);
        else
            loadMaintenance();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.info("Swipe Refresh layout..");
                refreshContent();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // Injection here runs before onCreateView, where prefs and retrofit are first used.
        super.onAttach(context);
        // inject dependencies through the application component
        ((InventoryApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Responses that arrive after this reach null views and end in the catch block; a failure
        // and the delayed refresh find no view and return.
        unbinder.unbind();
    }
}
