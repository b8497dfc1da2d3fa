// Stand-in for Google Play services' com.google.android.gms.location.places.GeoDataApi. It asks
// the Places web service at the inventory.server setting (default https://maps.googleapis.com):
// /maps/api/place/autocomplete/json and /maps/api/place/details/json.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GeoDataApi {

    // Play services' CommonStatusCodes: SUCCESS and NETWORK_ERROR.
    private static final int SUCCESS = 0;
    private static final int NETWORK_ERROR = 7;

    GeoDataApi() {
    }

    /**
     * The bounds are ignored and only the filter's country is sent; Play services also biases
     * results toward the bounds.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(final GoogleApiClient client,
            final String query, LatLngBounds bounds, final AutocompleteFilter filter) {
        return new WebResult<AutocompletePredictionBuffer>() {
            @Override
            AutocompletePredictionBuffer load(int timeoutMillis) {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                try {
                    String country = filter != null && filter.country != null
                            ? "&components=country:" + filter.country.toLowerCase(Locale.US) : "";
                    JsonObject json = fetch(client, "/maps/api/place/autocomplete/json?input="
                            + URLEncoder.encode(query, "UTF-8") + country, timeoutMillis);
                    for (JsonElement element : json.getAsJsonArray("predictions")) {
                        JsonObject prediction = element.getAsJsonObject();
                        predictions.add(new AutocompletePrediction(prediction.get("place_id").getAsString(),
                                prediction.get("description").getAsString()));
                    }
                    return new AutocompletePredictionBuffer(new Status(SUCCESS, null), predictions);
                } catch (Exception e) {
                    // Any failure, a timeout or unexpected JSON included, gives NETWORK_ERROR here
                    // with the predictions read so far; Play services reports an await timeout as
                    // TIMEOUT.
                    return new AutocompletePredictionBuffer(new Status(NETWORK_ERROR, e.toString()), predictions);
                }
            }
        };
    }

    public PendingResult<PlaceBuffer> getPlaceById(final GoogleApiClient client, final String... placeIds) {
        return new WebResult<PlaceBuffer>() {
            @Override
            PlaceBuffer load(int timeoutMillis) {
                List<Place> places = new ArrayList<>();
                try {
                    for (String placeId : placeIds) {
                        // Each id is its own request with the full timeout, so await can block for
                        // a multiple of the given time; Play services bounds the whole wait.
                        JsonObject json = fetch(client, "/maps/api/place/details/json?placeid="
                                + URLEncoder.encode(placeId, "UTF-8"), timeoutMillis);
                        JsonObject location = json.getAsJsonObject("result").getAsJsonObject("geometry")
                                .getAsJsonObject("location");
                        places.add(new Place(placeId,
                                new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble())));
                    }
                    return new PlaceBuffer(new Status(SUCCESS, null), places);
                } catch (Exception e) {
                    return new PlaceBuffer(new Status(NETWORK_ERROR, e.toString()), places);
                }
            }
        };
    }

    private static JsonObject fetch(GoogleApiClient client, String pathAndQuery, int timeoutMillis) throws IOException {
        String server = System.getProperty("inventory.server", "https://maps.googleapis.com");
        URL url = new URL(server + pathAndQuery + "&key=" + apiKey(client.getContext()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** The key Play services reads: the manifest's com.google.android.geo.API_KEY meta-data. */
    private static String apiKey(Context context) throws IOException {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? "" : URLEncoder.encode(meta.getString("com.google.android.geo.API_KEY", ""), "UTF-8");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A result loaded over HTTP: in the caller's thread by await, in a new thread for a callback. */
    private abstract static class WebResult<R> extends PendingResult<R> {

        abstract R load(int timeoutMillis);

        @Override
        public R await(long time, TimeUnit units) {
            // There is no main-thread check here; Play services throws if await is called on the
            // main thread.
            return load((int) units.toMillis(time));
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                final R result = load(0);
                main.post(() -> callback.onResult(result));
            }).start();
        }
    }
}
