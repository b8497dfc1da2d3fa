/*
 * Shows the documents of one property as a vertical list fetched through InventoryService, sending
 * the stored auth token, the device time zone ID and the property's ID. onCreate reads the
 * property from the arguments, and the fetched list is kept in a field so that a recreated view
 * redraws it without a request unless it is empty. Loads start when the view is created, on
 * pull-to-refresh and on EventBus messages; a delete message sends a delete request and reloads
 * after it succeeds. The progress bar and the refresh spinner act as one busy indicator: each load
 * shows the bar only when the spinner is not already running, and the response clears whichever
 * one is on.
 */
package com.cylavel.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cylavel.inventory.adapter.DocumentAdapter;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.DocumentListItems;
import com.cylavel.inventory.model.Documents;
import com.cylavel.inventory.model.EventMessage;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.view.GridRecyclerView;
import com.cylavel.inventory.view.SpacingItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView, so the five bound views exist only between those two calls.
     */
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
     * Holds the binding for the current view; calling its unbind a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * Injected in onAttach; the token under AUTH_TOKEN goes with every request, as an empty string
     * when none is stored.
     */
    @Inject
    PreferenceHelper prefs;

    /**
     * Builds the InventoryService proxy and is also passed to ApiErrorParser to decode error
     * bodies.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Lives on the fragment, not the view, so it survives onDestroyView and lets onCreateView
     * redraw without a new request.
     */
    private List<DocumentListItems> documentList = null;
    private PropertyListItems propertyItem = null;

    public DocumentFragment() {
    }

    /**
     * Called once for each newly inflated view, so each RecyclerView gets exactly one spacing
     * decoration; the layout animation set here plays only when showDocuments schedules it.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getDimension returns pixels as a float and the cast truncates, so 10.5 becomes 10.
        int spacing = (int) getResources().getDimension(R.dimen.grid_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down));
    }

    /**
     * Builds a fresh adapter on every call instead of updating the old one and replays the
     * fall-down animation each time; the list must not be null, since size() is called on it.
     */
    private void showDocuments(List<DocumentListItems> documentList) {
        if (documentList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            DocumentAdapter adapter = new DocumentAdapter(documentList, getActivity());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        } else {
            // Shown when the server returns an empty list; the text is fixed here rather than
            // taken from a string resource.
            txtNoDataFound.setText("No document found");
            recyclerView.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call starts its own request and none is cancelled, so a refresh and an event-triggered
     * reload that overlap each redraw the list when they return.
     */
    private void loadDocuments() {
        // During a pull-to-refresh the spinner is already visible, so the progress bar appears
        // only for the other triggers.
        if (!swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);
        InventoryService inventoryAPI = retrofit.create(InventoryService.class);
        // TimeZone.getDefault().getID() sends a region ID such as "America/New_York"; propertyItem
        // is set in onCreate, which runs before the first load.
        inventoryAPI.getDocuments(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), propertyItem.getPsId()).enqueue(new Callback<Documents>() {
            @Override
            public void onResponse(Call<Documents> call, Response<Documents> response) {
                try {
                    // Turns off the indicator this load turned on: the spinner if the user pulled,
                    // otherwise the progress bar.
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    else
                        progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A successful body replaces the cached list, so onCreateView later
                            // redraws this result.
                            documentList = response.body().getDocumentList();
                            showDocuments(documentList);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx status with an error body is decoded into an APIError and its
                        // message shown; without a body nothing is shown.
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown above, including from views cleared by onDestroyView,
                    // is logged and dropped.
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Documents> call, Throwable t) {
                if (getView() == null) return;
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                else
                    progressBar.setVisibility(View.GONE);
                // A network failure leaves the previous list on screen and is only logged, with no
                // message to the user.
                Logger.info(t.getMessage());
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the progress bar even during a refresh; on success it reloads the list so the deleted
     * row disappears.
     */
    private void deleteDocument(int docId) {
        progressBar.setVisibility(View.VISIBLE);
        InventoryService inventoryAPI = retrofit.create(InventoryService.class);
        inventoryAPI.deleteDocument(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), docId).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                try {
                    // Hidden unconditionally, because this request always showed the bar itself.
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // loadDocuments shows the progress bar again when no refresh is
                            // running, so the bar stays up until the reload finishes; the toast
                            // shows the message from the Token body.
                            loadDocuments();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                if (getView() == null) return;
                progressBar.setVisibility(View.GONE);
                Logger.info(t.getMessage());
                t.printStackTrace();
            }
        });
    }

    /**
     * Binding has to come first, because setupRecyclerView and the loads use the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_documents, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView(recyclerView);
        // An empty cached list counts as missing, so a property with no documents is fetched again
        // each time its view is recreated.
        if (documentList != null && documentList.size() > 0)
            showDocuments(documentList);
        else
            loadDocuments();

        // Pull-to-refresh loads straight away; the spinner started by the gesture is stopped in
        // the callbacks of loadDocuments.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDocuments();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // Injection here comes before onCreate and onCreateView, where prefs and retrofit are
        // first used.
        super.onAttach(context);
        // Registered on attach and unregistered in onDetach, so events are received only while the
        // fragment is attached.
        EventBus.getDefault().register(this);
        // inject dependencies through the application component
        ((InventoryApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the property handed in through the arguments, which must hold EXTRA_PROPERTY_ITEM
        // before the first load.
        propertyItem = getArguments().getParcelable("EXTRA_PROPERTY_ITEM");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // EventBus rejects a second register of the same subscriber, so this unregister must pair
        // with the registration in onAttach.
        EventBus.getDefault().unregister(this);
        Logger.info("Event Un Registered.");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; responses that arrive later reach null views and end in the
        // catch block; a failure finds no view and returns.
        unbinder.unbind();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where the views and the loads are touched;
     * message types other than the two checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage mEvent) {
        Logger.info("onMessage Event successfull." + mEvent.getmType());
        // type 1 deletes the given document, type 2 reloads the list
        if (mEvent.getmType() == EventMessage.DOCUMENT_DELETED)
            deleteDocument(mEvent.getmId());
        else if (mEvent.getmType() == EventMessage.DOCUMENT_ADDED)
            loadDocuments();
    }
}
