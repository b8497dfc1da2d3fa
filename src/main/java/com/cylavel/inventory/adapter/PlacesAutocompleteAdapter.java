/*
 * Places suggestions for the typed text, produced through the adapter's Filter. performFiltering
 * runs on the filter's worker thread and blocks in getPredictions until the Places request
 * answers. publishResults then runs on the UI thread and swaps in the new list. getCount and
 * getItem read that list, not ArrayAdapter's own storage. setGoogleApiClient must be called before
 * typing; until then every search gives no rows.
 */
package com.cylavel.inventory.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions for the typed text from the Places API; each row shows a prediction's
 * description.
 */
public class PlacesAutocompleteAdapter extends ArrayAdapter<PlacesAutocompleteAdapter.PlacePrediction> implements Filterable {

    /**
     * Replaced as a whole in publishResults and never changed in place.
     */
    private List<PlacePrediction> predictions = new ArrayList<>();
    private GoogleApiClient googleApiClient;
    /**
     * Both bounds and placeFilter go unchanged into every request.
     */
    private LatLngBounds bounds;
    private AutocompleteFilter placeFilter;

    public PlacesAutocompleteAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, resource);
        this.bounds = bounds;
        this.placeFilter = filter;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public PlacePrediction getItem(int position) {
        return predictions.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves count at 0, which publishResults treats as no results.
                if (constraint != null) {
                    List<PlacePrediction> found = getPredictions(constraint);
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero results the previous list stays in predictions; only
                // notifyDataSetInvalidated is called.
                if (results != null && results.count > 0) {
                    predictions = (List<PlacePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /** Runs on the filter's worker thread, so it waits for the answer. */
    private List<PlacePrediction> getPredictions(CharSequence constraint) {
        List<PlacePrediction> list = new ArrayList<>();
        if (googleApiClient == null) {
            return list;
        }
        PendingResult<AutocompletePredictionBuffer> pending = Places.GeoDataApi
                .getAutocompletePredictions(googleApiClient, constraint.toString(), bounds, placeFilter);
        // Blocks for at most 60 seconds; this is acceptable only because it runs off the UI
        // thread.
        AutocompletePredictionBuffer buffer = pending.await(60, TimeUnit.SECONDS);
        // A failed status gives an empty list, the same as no matches.
        if (buffer.getStatus().isSuccess()) {
            for (AutocompletePrediction prediction : buffer) {
                // Copies id and text out of the buffer so the rows stay valid after release; a
                // null style gives plain text.
                list.add(new PlacePrediction(prediction.getPlaceId(), prediction.getFullText(null)));
            }
        }
        // Releases the buffer on success and on failure once the data has been copied.
        buffer.release();
        return list;
    }

    public class PlacePrediction {

        public CharSequence placeId;
        public CharSequence description;

        PlacePrediction(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows this text in each row, and it is what the text field gets when a
            // row is picked.
            return description.toString();
        }
    }
}
