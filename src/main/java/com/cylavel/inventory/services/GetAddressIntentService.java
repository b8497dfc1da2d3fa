package com.cylavel.inventory.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.cylavel.inventory.util.Logger;

import java.util.List;
import java.util.Locale;

/**
 * Runs each request on IntentService's single worker thread and reports back only through the
 * ResultReceiver carried in the intent, with result code 0 for no location, 1 for no address and 2
 * for a found address.
 */
public class GetAddressIntentService extends IntentService {


    private ResultReceiver receiver;

    public GetAddressIntentService() {
        super("GetAddressIntentService");
    }


    /**
     * The error argument is not put in the bundle; receivers only ever see "error_msg", which
     * every caller here passes as an empty string.
     */
    private void sendError(int resultCode, String error, String errorMsg) {
        Bundle data = new Bundle();
        data.putString("error_msg", errorMsg);
        receiver.send(resultCode, data);
    }


    /**
     * Bundle keys must match what the receiver reads; any of the string values may be null when
     * the geocoder leaves that field unset.
     */
    private void sendAddress(int resultCode, String completeAddress, String featureName,
                             String addressLine1, String addressLine2, String thoroughfare,
                             String locality, String subAdminArea, String country, String adminArea,
                             String zip, double latitude, double longitude) {
        Bundle data = new Bundle();
        data.putString("complete_address", completeAddress);
        data.putString("address_feature_name", featureName);
        data.putString("address_line_one", addressLine1);
        data.putString("address_line_two", addressLine2);
        data.putString("address_thoroughfare", thoroughfare);
        data.putString("address_locality", locality);
        data.putString("address_sub_admin_area", subAdminArea);
        data.putString("address_country", country);
        data.putString("address_admin_area", adminArea);
        data.putString("address_zip_code", zip);
        data.putDouble("latitude", latitude);
        data.putDouble("longitude", longitude);

        receiver.send(resultCode, data);
    }


    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same IntentService, but it will not hold up anything else.
     * When all requests have been handled, the IntentService stops itself,
     * so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link android.content.Context#startService(Intent)}.
     *               This may be null if the service is being restarted after
     *               its process has gone away; see
     *               {@link android.app.Service#onStartCommand}
     *               for details.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        //get the receiver
        receiver = intent.getParcelableExtra("add_receiver");

        Logger.info("Service Started : " + receiver);

        // Without a receiver there is nowhere to send a result, so the request is dropped silently
        // instead of failing on send.
        if (receiver == null) {
            Logger.info("GetAddressIntentService", "No receiver, not processing the request further");
            return;
        }

        //get the location
        Location location = intent.getParcelableExtra("add_location");

        if (location == null) {
            sendError(0, "No location, can't go further without location", "");
            return;
        }

        //Geocoder
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Stays null when the lookup throws, which the check below treats the same as an empty
        // result and reports with code 1.
        List<Address> addresses = null;

        try {
            // Asks for at most one result, so only the first address is ever used.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1
            );
        } catch (Exception ioException) {
            Log.e("", "Error in getting address for the location");
        }


        //handle case where no address is found
        if (addresses == null || addresses.size() == 0) {
            sendError(1, "No address found for the location", "");
        } else {
            Address address = addresses.get(0);

            // Null lines become empty strings here so the summary does not start with "null"; the
            // separate fields sent below are still the raw, possibly null values.
            String addressLine1 = address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
            String addressLine2 = address.getAddressLine(1) == null ? "" : address.getAddressLine(1);

            StringBuilder completeAddress = new StringBuilder();
            completeAddress.append(addressLine1);
            completeAddress.append("\n");
            // The remaining getters are appended unchecked, so a missing field shows as the text
            // "null" in the summary.
            completeAddress.append(address.getThoroughfare());
            completeAddress.append("\n");
            completeAddress.append("Locality: ");
            completeAddress.append(address.getLocality());
            completeAddress.append("\n");
            completeAddress.append("County: ");
            completeAddress.append(address.getSubAdminArea());
            completeAddress.append("\n");
            completeAddress.append("State: ");
            completeAddress.append(address.getAdminArea());
            completeAddress.append("\n");
            completeAddress.append("Country: ");
            completeAddress.append(address.getCountryName());
            completeAddress.append("\n");
            completeAddress.append("Postal Code: ");
            completeAddress.append(address.getPostalCode());
            completeAddress.append("\n");

            //send the address back
            sendAddress(2, completeAddress.toString(), address.getFeatureName(),
                    address.getAddressLine(0), address.getAddressLine(1), address.getThoroughfare(),
                    address.getLocality(), address.getSubAdminArea(), address.getCountryName(),
                    address.getAdminArea(), address.getPostalCode(), address.getLatitude(),
                    address.getLongitude());


        }

    }


}
