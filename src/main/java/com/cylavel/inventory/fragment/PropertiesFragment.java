/*
 * Shows a property list as a grid with pull-to-refresh. onCreateView binds the views and sets up
 * the grid, then either redisplays the list already held in properties or calls fetchProperties.
 * The refresh gesture also calls fetchProperties. That method sends the stored token through
 * Retrofit, and its callback hides whichever spinner was showing, stores and displays the returned
 * list, and may show a blocking update dialog. The retrofit and preferences fields are injected in
 * onAttach, which the fragment lifecycle runs before onCreateView, so every fetch finds them set.
 */
package com.cylavel.inventory.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.cylavel.inventory.adapter.PropertyAdapter;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.PropertyList;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.view.GridRecyclerView;
import com.cylavel.inventory.view.SpacingItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;


public class PropertiesFragment extends Fragment {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txtNoDataFound)
    AppCompatTextView txtNoDataFound;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;


    /**
     * Holds the list from the last successful response. The fragment instance keeps it after
     * onDestroyView, so a recreated view shows it again without a new request. It stays null until
     * a response body arrives.
     */
    private List<PropertyListItems> properties ;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView releases it.
     */
    Unbinder unbinder;

    /**
     * Both fields are filled by the injection in onAttach, and fetchProperties reads both.
     */
    Retrofit retrofit;
    PreferenceHelper preferences;

    /**
     * Runs once per onCreateView on a freshly inflated view, so the item decoration added here
     * does not pile up across view recreations.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        Logger.info("isTablet"+isTablet);
        GridLayoutManager mLayoutManager;
        // The isTablet resource picks the column count: three when true, two otherwise. For
        // example, six items fill two rows on a tablet and three rows on a phone.
        if(isTablet)
            mLayoutManager = new GridLayoutManager(getContext(), 3);
        else
            mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        // The spacing dimension comes back in pixels, which the decoration takes as they are.
        int space = (int)getResources().getDimension(R.dimen.grid_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(space));
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down));

    }

    /**
     * Builds a new adapter on each call instead of updating an existing one, and reloads the
     * fall-down animation so the items animate in every time. An empty list hides the grid and
     * shows the no-data text instead.
     */
    private void showProperties( List<PropertyListItems> properties){

        if(properties.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);

            PropertyAdapter propertyAdapter = new PropertyAdapter(properties, getContext());

            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            recyclerView.setLayoutAnimation(controller);
            recyclerView.setAdapter(propertyAdapter);
            propertyAdapter.notifyDataSetChanged();
            // Plays the layout animation on the next layout pass, which the new adapter triggers.
            recyclerView.scheduleLayoutAnimation();

        }else{
            recyclerView.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }

    }

    private void fetchProperties( ){

        // Only one indicator shows at a time. A pull gesture already displays the refresh spinner,
        // so the progress bar appears only for loads that did not start from a swipe.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The token is read on every fetch, so a token stored later applies to the next refresh.
        String token = preferences.getString("AUTH_TOKEN", "");
        Call<PropertyList> call = retrofit.create(InventoryApi.InventoryService.class).getPropertyLists(token);
        // The request runs asynchronously. Retrofit on Android delivers both callbacks on the main
        // thread, where the views are touched.
        call.enqueue(new Callback<PropertyList>() {

            @Override
            public void onResponse(Call<PropertyList> call, Response<PropertyList> response) {
                Toast toast;
                // Any exception thrown in the handler is printed and logged rather than
                // propagated, which ends the handler without user feedback.
                try {
                    // Clears the same indicator that fetchProperties chose to show.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }else{
                        progressBar.setVisibility(View.GONE);
                    }
                    if (response.isSuccessful()) {
                        PropertyList propertyList = response.body();
                        if(propertyList != null) {

                            // The list is stored before it is shown, so onCreateView can reuse it
                            // later.
                            properties = propertyList.getList();
                            showProperties(properties);

                            // Ask for an update when the server reports a newer forced version
                            if(propertyList.getAppVersion() != null && propertyList.getAppVersion() > 27){
                                // The dialog needs both a non-null version above the threshold and
                                // the force flag. For example, a version of 27, or a true version
                                // test with a false flag, shows nothing.
                                if(propertyList.getForceUpdate()) {
                                    // The dialog cannot be dismissed by back or an outside tap.
                                    // Pressing Update dismisses it, as AlertDialog buttons do, and
                                    // opens the market link with the package name appended. The
                                    // dialog shows again on the next fetch that meets the same
                                    // conditions.
                                    new AlertDialog.Builder(getContext())
                                            .setTitle("Update Available")
                                            .setMessage("Please update this app in PlayStore")
                                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    final String appPackageName = getContext().getPackageName();
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getResources().getString(R.string.app_market_link) + appPackageName)));
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(getContext(), "Google Play Services not found!!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                                }
                            }
                        }
                        else{
                            toast=  Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        // A failed status with no error body leaves the user without a message.
                        // Otherwise ApiErrorParser turns the body into an APIError using the same
                        // Retrofit instance.
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            toast = Toast.makeText(getContext(), error.message(), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PropertyList> call, Throwable t) {
                if (getView() == null) return;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }else{
                    progressBar.setVisibility(View.GONE);
                }

                // A network failure is only logged. Any list already displayed stays on screen.
                Logger.info(t.getMessage());
                t.printStackTrace();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_property, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupRecyclerView(recyclerView);
        // The list is non-null only after a successful response in an earlier view of this same
        // fragment instance.
        if (properties != null) {
            showProperties(properties);
        }
        else {
            fetchProperties();
        }

        // Set onRefreshListener of SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    // The swipe layout is already refreshing when this fires, so fetchProperties
                    // skips the progress bar.
                    @Override
                    public void onRefresh() {
                        fetchProperties();
                    }
                }
        );

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((InventoryApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The bound view fields become null after this, while a pending network callback may still
        // touch them and land in the catch block.
        // A failure that arrives then finds no view and returns.
        unbinder.unbind();
    }
}
