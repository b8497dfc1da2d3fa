/*
 * Runs a two-step form that adds a new property or edits an existing one. The first step collects
 * the name and address, the second collects type, size, lot, rooms, year, cost and description,
 * and the label of btnProceed records which step is showing. Address fields are filled in one of
 * two ways. Places autocomplete predictions are resolved by place id and then by a details
 * request. Otherwise, fused location updates are sent to GetAddressIntentService, whose reply
 * AddressResultReceiver caches in currentAddress and lastZipCode. Property types load first; in
 * edit mode the property details are fetched after them and populateFields fills the form. Up to
 * five images are kept in imagePaths: local ones are uploaded after a save or update, and remote
 * URLs are deleted on the server.
 */
package com.cylavel.inventory.activity.property;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.BaseActivity;
import com.cylavel.inventory.adapter.PlacesAutocompleteAdapter;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.ImagePickerEngine;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.AddressComponent;
import com.cylavel.inventory.model.AddressResultSet;
import com.cylavel.inventory.model.CurrentAddress;
import com.cylavel.inventory.model.PropertyList;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.PropertyTypeList;
import com.cylavel.inventory.model.PropertyTypeListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.model.Zillow;
import com.cylavel.inventory.services.GetAddressIntentService;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.KeyboardUtils;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.view.CurrencyFormatUS;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import id.zelory.compressor.Compressor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The activity registers itself with the Places GoogleApiClient as both connection listener and
 * failure listener, so that the autocomplete adapter only gets a client while the connection is
 * up.
 */
public class AddPropertyActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    @BindView(R.id.imageCurrentAddress)
    AppCompatImageView imageCurrentAddress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.edtPropertyName)
    AppCompatEditText edtPropertyName;
    @BindView(R.id.edtAddressLineOne)
    AutoCompleteTextView edtAddressLineOne;
    @BindView(R.id.edtAddressLineTwo)
    AppCompatEditText edtAddressLineTwo;
    @BindView(R.id.edtZipCode)
    AppCompatEditText edtZipCode;
    @BindView(R.id.imgProperty)
    AppCompatImageView imgProperty;
    @BindView(R.id.edtDescription)
    AppCompatEditText edtDescription;
    @BindView(R.id.btnProceed)
    AppCompatButton btnProceed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPrimaryInfo)
    View viewPrimaryInfo;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.viewSecondaryInfo)
    View viewSecondaryInfo;
    @BindView(R.id.spnTypeOfProperty)
    AppCompatSpinner spnTypeOfProperty;
    @BindView(R.id.edtNumberOfUnits)
    AppCompatEditText edtNumberOfUnits;
    @BindView(R.id.spnUnitNamingStyle)
    AppCompatSpinner spnUnitNamingStyle;
    @BindView(R.id.edtTotalSquareFeet)
    AppCompatEditText edtTotalSquareFeet;
    @BindView(R.id.edtTotalLotSize)
    AppCompatEditText edtTotalLotSize;
    @BindView(R.id.edtCity)
    AppCompatEditText edtCity;
    @BindView(R.id.edtState)
    AppCompatEditText edtState;
    @BindView(R.id.edtCost)
    CurrencyFormatUS edtCost;
    @BindView(R.id.linearMultiImage)
    LinearLayout linearMultiImage;
    @BindView(R.id.linearAddProperty)
    LinearLayout linearAddProperty;
    @BindView(R.id.edtBedroom)
    AppCompatEditText edtBedroom;
    @BindView(R.id.edtBathroom)
    AppCompatEditText edtBathroom;
    @BindView(R.id.btnBedRoomPlus)
    AppCompatImageButton btnBedRoomPlus;
    @BindView(R.id.btnBedRoomMinus)
    AppCompatImageButton btnBedRoomMinus;
    @BindView(R.id.btnBathroomPlus)
    AppCompatImageButton btnBathroomPlus;
    @BindView(R.id.btnBathrooMinus)
    AppCompatImageButton btnBathrooMinus;
    @BindView(R.id.edtYearBuilt)
    AppCompatEditText edtYearBuilt;
    @BindView(R.id.relativeBedroom)
    RelativeLayout relativeBedroom;
    @BindView(R.id.relativeBathroom)
    RelativeLayout relativeBathroom;
    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceHelper preferences;
    /**
     * The three runtime permissions the image picker needs. They are filled in by the static block
     * near the end of the class and are requested together under request code 1.
     */
    private static final String[] requiredPermissions;
    private ActionBar actionBar;
    /**
     * Passed to Matisse forResult and matched in onActivityResult, so that only the picker's
     * result is read as image paths.
     */
    private int imageRequestCode = 2;
    /**
     * Kept as strings and sent as-is to addProperty and editProperty. They stay "0.0" until either
     * a Places selection or a device address result overwrites them, and the later of the two
     * wins.
     */
    private String latitude = "0.0";
    private String longitude = "0.0";

    private LocationCallback locationCallback;
    private Location currentLocation;
    private AddressResultReceiver addressResultReceiver;
    private FusedLocationProviderClient locationClient;
    /**
     * Holds only the paths from the latest picker result. They are copied into imagePaths, and the
     * list is cleared before each new pick.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Every image shown in the form, mixing local file paths and http(s) URLs. An entry's index is
     * its position in the thumbnail strip and also the view id used for deletion. The count is
     * kept at five or fewer by onViewClicked and openImagePicker.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Written into imagePaths by removeImageRemote when its action is anything other than
     * "delete".
     */
    private String updatedImagePath = "";
    /**
     * Zip code of the last device address found. A non-empty value makes the address button fill
     * fields from the cached currentAddress instead of starting a new lookup.
     */
    private String lastZipCode = "";
    /**
     * Set once the user has pressed the address button. The receiver shows its "retrying" toast
     * only after this, so lookups started by the button are the only ones that notify.
     */
    private boolean locationRequested = false;
    private boolean retryNotified = false;
    /**
     * Set when the address service replies with code 0. The next location update clears it and
     * runs the lookup again.
     */
    private boolean addressRetryPending = false;
    /**
     * Set from the location permission result. While true, startLocationUpdates returns without
     * asking; the address button clears it to ask once more.
     */
    private boolean locationPermissionDenied = false;
    /**
     * Last address decoded from the device location. It stays null until the service replies with
     * code 2.
     */
    private CurrentAddress currentAddress = null;
    /**
     * Set from the EXTRA_IS_REGISTER intent extra. When true, the up arrow is hidden and back on
     * the first step does nothing, so the user cannot leave the form that way.
     */
    private boolean registering = false;

    private GoogleApiClient googleApiClient;
    /**
     * Server property types, null until loadPropertyTypes succeeds. Spinner position p maps to
     * propertyTypes.get(p - 1) because propertyTypeNames has a placeholder at index 0.
     */
    private List<PropertyTypeListItems> propertyTypes;
    /**
     * Spinner labels: the placeholder "Select Type of Property" at index 0, then one name per
     * entry of propertyTypes in the same order.
     */
    ArrayList<String> propertyTypeNames;
    private PlacesAutocompleteAdapter placesAdapter;
    /**
     * Non-null means edit mode. It starts as the parcelable extra and is later replaced by the
     * server copy from fetchPropertyDetails.
     */
    private PropertyListItems property;


    private static final LatLngBounds latLngBounds = new LatLngBounds(
            new LatLng(37.39816, -122.180831), new LatLng(37.43061, -121.97209));


    /**
     * When the user picks a dropdown prediction, the place details are requested by id from the
     * Places GeoDataApi, and the result is handled asynchronously by placeDetailsCallback.
     */
    private AdapterView.OnItemClickListener placeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The position i indexes the adapter's current predictions, which the adapter fills
            // while the user types.
            final PlacesAutocompleteAdapter.PlacePrediction item = placesAdapter.getItem(i);
            final String placeId = String.valueOf(item.placeId);
            Logger.info("Selected: " + item.description);
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(googleApiClient, placeId);
            placeResult.setResultCallback(placeDetailsCallback);
            Logger.info("Fetching details for ID: " + item.placeId);
        }
    };

    /**
     * Handles place details. On a failed status it shows the status in a toast and stops. On
     * success it stores the first place's coordinates and starts the address-component request
     * that fills the text fields.
     */
    private ResultCallback<PlaceBuffer> placeDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                showToast("Place query did not complete. Error: " +
                        places.getStatus().toString());
                // The PlaceBuffer is released on both the failure path and the success path, once
                // its data has been read.
                places.release();
                return;
            }
            // Selecting the first object buffer.
            final Place place = places.get(0);
            // The double coordinates become strings, so a latitude of 37.5 is stored as "37.5" in
            // the form that saveNewProperty and updateProperty send.
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);
            // Only the place id string is handed on, so the buffer can be released right after
            // this call while the request is still in flight.
            fetchAddressFromPlaceId(place.getId());
            places.release();

        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_property;
    }


    /**
     * The order here matters: views are bound, and retrofit and preferences are injected, before
     * loadPropertyTypes runs, because that call uses the injected retrofit and its callback writes
     * to bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before any @BindView field is touched, and the injection that
        // follows fills the @Inject retrofit and preferences fields.
        ButterKnife.bind(this);
        ((InventoryApp) getApplicationContext()).getAppComponent().inject(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.add_new_property));
        }
        // The presence of this extra switches the whole screen into edit mode, which changes
        // validation, the submit call and which fields are shown.
        if (getIntent().hasExtra("EXTRA_PROPERTY_ITEM")) {
            property = getIntent().getParcelableExtra("EXTRA_PROPERTY_ITEM");
        }

        if (getIntent().hasExtra("EXTRA_IS_REGISTER")) {
            registering = getIntent().getBooleanExtra("EXTRA_IS_REGISTER", false);
        }
        // Registration flow hides the up arrow. Together with onBackPressed, this keeps the user
        // on the form until a property is saved.
        if (registering) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Starts the startup chain: types load first, and in edit mode fetchPropertyDetails runs
        // only after the type names exist, so populateFields can match the spinner by name.
        loadPropertyTypes();

        // Options for the unit naming style come from a fixed string array resource. In edit mode,
        // populateFields hides this spinner.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.unit_naming_sytle));
        spnUnitNamingStyle.setAdapter(arrayAdapter);

        spnUnitNamingStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Location updates are started in onResume and removed in onPause. This client and the
        // callback below must exist before the first onResume.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Handler() binds to the looper of the thread that creates it, here the main thread, so
        // onReceiveResult can update views directly.
        addressResultReceiver = new AddressResultReceiver(new Handler());
        // Stores each new fix for startAddressService. If a previous lookup answered "no location
        // yet", this callback also starts the lookup again.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of each batch is kept, and it replaces any earlier fix.
                currentLocation =
                        locationResult.getLocations()
                                .get(0);
                // A lookup that found no location yet runs again with this one.
                if (addressRetryPending) {
                    addressRetryPending = false;
                    startAddressService();
                }
            }
        };
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // with client id 0. Connection failures are reported to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .build();
        // Predictions are requested only after at least two characters are typed.
        edtAddressLineOne.setThreshold(2);
        edtAddressLineOne.setOnItemClickListener(placeClickListener);

        // Restricts autocomplete predictions to the US, in line with the five-character zip check
        // in validatePrimaryInfo.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setCountry("US").build();
        // The adapter starts with no client; onConnected supplies it and onConnectionSuspended
        // takes it away again.
        placesAdapter = new PlacesAutocompleteAdapter(this, android.R.layout.simple_list_item_1,
                null, autocompleteFilter);
        edtAddressLineOne.setAdapter(placesAdapter);
    }


    /**
     * Requests the Places details JSON for the chosen place as plain text and parses it with Gson
     * into AddressResultSet. It then walks the address components and fills line one, city, zip
     * and state on the main thread in the Retrofit callback.
     */
    private void fetchAddressFromPlaceId(String placeId) {
        try {
            InventoryService request = retrofit.create(InventoryService.class);
            // The details URL carries the place id and the API key taken from string resources.
            String gpApiAutocompleteComplete = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + placeId + "&key=" + getString(R.string.autocomplete_api_key);
            request.getAutoSuggest(gpApiAutocompleteComplete);
            request.fetchText(gpApiAutocompleteComplete).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                AddressResultSet resultSet = gson.fromJson(response.body(), AddressResultSet.class);
                                List<AddressComponent> addressComponents = resultSet.getResult().getAddressComponents();
                                // Builds address line one from the street number followed by the
                                // route. For components "12" and then "Main St", the text becomes
                                // "12 Main St". The field is set only when the route component is
                                // reached, so the text depends on the street number coming first
                                // in the list.
                                StringBuilder stringBuilder = new StringBuilder("");
                                // address_line_one
                                for (int i = 0; i < resultSet.getResult().getAddressComponents().size(); i++) {
                                    // Each component is matched only by the first entry of its
                                    // types list.
                                    if (addressComponents.get(i).getTypes().get(0).equals("street_number")) {
                                        stringBuilder.append(addressComponents.get(i).getLongName());
                                        edtAddressLineOne.dismissDropDown();
                                    }
                                    if (addressComponents.get(i).getTypes().get(0).equals("route")) {
                                        stringBuilder.append(" ");
                                        stringBuilder.append(addressComponents.get(i).getLongName());
                                        edtAddressLineOne.setText(stringBuilder.toString());
                                        edtAddressLineOne.setSelection(edtAddressLineOne.getText().length());
                                    }// city
                                    if (addressComponents.get(i).getTypes().get(0).equals("locality")) {
                                        edtCity.setText(addressComponents.get(i).getLongName());
                                    }
                                    // zip code
                                    if (addressComponents.get(i).getTypes().get(0).equals("postal_code")) {
                                        edtZipCode.setText(addressComponents.get(i).getLongName());
                                    }
                                    // state
                                    if (addressComponents.get(i).getTypes().get(0).equals("administrative_area_level_1") || addressComponents.get(i).getTypes().get(0).equals("postal_town")) {
                                        edtState.setText(addressComponents.get(i).getShortName());
                                    }
                                }
                                // Closes the suggestion list and hides the keyboard once the
                                // fields are filled, so the user sees the completed address.
                                edtAddressLineOne.dismissDropDown();
                                KeyboardUtils.hideKeyboard(AddPropertyActivity.this);
                            }
                        } else {
                            showToast(getString(R.string.something_went_wrong));
                            Logger.info("else block : " + response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.something_went_wrong));
                    }
                }

                // A network failure is only logged and the fields are left untouched.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Logger.info("Failure : " + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Without the fine-location permission, this asks for it under request code 2, which
     * onRequestPermissionsResult handles. With the permission, it subscribes locationCallback to
     * high-accuracy updates every 2 seconds, and no more often than every 1 second.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Once denied, only the address button asks again, not each onResume.
            if (locationPermissionDenied) {
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            LocationRequest req = new LocationRequest();
            req.setInterval(2000L);
            req.setFastestInterval(1000L);
            req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Each call from onResume re-subscribes the same callback, and onPause removes it.
            locationClient.requestLocationUpdates(req, locationCallback, null);
        }
    }

    /**
     * Hands the latest fix and the receiver to GetAddressIntentService, which replies through
     * AddressResultReceiver with code 0, 1 or 2. currentLocation may still be null if no update
     * has arrived yet.
     */
    private void startAddressService() {
        // Without a Geocoder backend the service is not started at all, and the user gets a
        // snackbar instead.
        if (!Geocoder.isPresent()) {
            showSnackbar(parentLayout, getString(R.string.msg_location_not_found), getString(R.string.ok));
            return;
        }
        Intent intent = new Intent(this, GetAddressIntentService.class);
        intent.putExtra("add_receiver", addressResultReceiver);
        intent.putExtra("add_location", currentLocation);
        startService(intent);
    }

    /**
     * Receives the reply from GetAddressIntentService on the main-thread handler created in
     * onCreate. Code 0 arms the retry, code 1 reports failure, and code 2 caches the decoded
     * address for the address button.
     */
    private class AddressResultReceiver extends ResultReceiver {
        AddressResultReceiver(Handler handler) {
            super(handler);
        }


        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Result 0 (no location yet) runs the lookup again when the next location update
            // arrives, in locationCallback. The retry toast appears only once per button press,
            // because retryNotified is reset only when the address button starts a fresh lookup.
            if (resultCode
                    == 0) {
                if (locationRequested) {
                    if (!retryNotified) {
                        showToast(getString(R.string.msg_location_not_found_retrying));
                    }
                    retryNotified = true;
                }
                // The retry is armed even when the user has not pressed the button, and
                // locationCallback consumes it on the next fix.
                addressRetryPending = true;
            }
            if (resultCode
                    == 1) {
                // Code 1 shows a toast only; no retry is armed and no cached address is changed.
                showToast(getString(R.string.unable_to_get_address));
            }
            if (resultCode
                    == 2) {
                //An address was found.
                Logger.info("Address", "Address Found " + resultData.getString("complete_address"));
                // Each value is read from the bundle under the key that the address service uses.
                String zipCode = resultData.getString("address_zip_code");
                String state = resultData.getString("address_admin_area");
                String addressLineOne = resultData.getString("address_feature_name");
                String city = resultData.getString("address_locality");
                String subCity = resultData.getString("address_sub_admin_area");
                String country = resultData.getString("address_country");
                String addressLineTwo = resultData.getString("address_line_two");


                double lat = resultData.getDouble("latitude");
                double _long = resultData.getDouble("longitude");
                currentAddress = new CurrentAddress();
                currentAddress.setAddressLineOne(addressLineOne);
                currentAddress.setZipCode(zipCode);
                currentAddress.setState(state);
                // An empty locality falls back to the sub-admin area, so for example a county name
                // can fill the city field.
                currentAddress.setCity(city.isEmpty() ? subCity : city);
                currentAddress.setCountry(country);
                currentAddress.setAddressLineTwo(addressLineTwo);
                // Device coordinates overwrite any coordinates stored earlier from a Places
                // selection.
                latitude = String.valueOf(lat);
                longitude = String.valueOf(_long);
                currentAddress.setLatitude(lat);
                currentAddress.setLongitude(_long);
                // Caching the zip is what makes the next press of the address button fill the
                // fields from currentAddress instead of starting another lookup.
                lastZipCode = zipCode;
            }
        }
    }

    /**
     * True only when all three picker permissions are granted; requiredPermissions lists the same
     * three.
     */
    public boolean hasAllPermissions() {
        return hasPermission(Manifest.permission.CAMERA)
                && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Single click handler for the image area, the proceed or submit button, the current-address
     * icon and the bedroom and bathroom steppers, dispatched by view id.
     */
    @OnClick({R.id.imgProperty,
            R.id.btnProceed,
            R.id.imageCurrentAddress,
            R.id.btnBedRoomPlus,
            R.id.btnBedRoomMinus,
            R.id.btnBathroomPlus,
            R.id.btnBathrooMinus
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgProperty:
                selectedPaths.clear();
                // At five images the picker is not opened at all; below five, openImagePicker
                // limits the selection to the remaining slots.
                if (imagePaths.size() < 5) {
                    // Runtime permission checks apply only from Android M upward. After request
                    // code 1 is answered, onRequestPermissionsResult opens the picker if all three
                    // permissions were granted.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            && !hasAllPermissions()) {
                        ActivityCompat.requestPermissions(this, requiredPermissions, 1);
                    } else {
                        openImagePicker();
                    }
                } else {
                    showToast("You can upload maxmimum 5 property images");
                }

                break;
            // An empty field becomes "1"; otherwise the integer is incremented, so "3" becomes
            // "4".
            case R.id.btnBedRoomPlus:
                String bedRoomCount = edtBedroom.getText().toString();
                if (bedRoomCount.isEmpty()) {
                    edtBedroom.setText("1");
                } else {
                    int bedRoomCounts = Integer.parseInt(bedRoomCount) + 1;
                    edtBedroom.setText(String.valueOf(bedRoomCounts));
                }
                break;
            // An empty field becomes "0"; otherwise the count goes down by one and stops at 0.
            case R.id.btnBedRoomMinus:
                if (edtBedroom.getText().toString().isEmpty()) {
                    edtBedroom.setText("0");
                } else {
                    int bedRoomCounts = Integer.parseInt(edtBedroom.getText().toString());
                    if (bedRoomCounts > 0) {
                        bedRoomCounts -= 1;
                        edtBedroom.setText(String.valueOf(bedRoomCounts));
                    }
                }
                break;
            // Bathrooms step by 0.5 and are shown as doubles. An empty field becomes "0.5", and
            // "1.5" becomes "2.0" because String.valueOf(double) keeps the decimal.
            case R.id.btnBathroomPlus:
                String bathRoomCount = edtBathroom.getText().toString();
                double bathRoomCounts;
                if (bathRoomCount.isEmpty()) {
                    edtBathroom.setText("0.5");
                } else {
                    bathRoomCounts = Double.parseDouble(bathRoomCount) + 0.5;
                    edtBathroom.setText(String.valueOf(bathRoomCounts));
                }
                break;
            case R.id.btnBathrooMinus:
                double bathCounts;
                if (edtBathroom.getText().toString().isEmpty()) {
                    edtBathroom.setText("0");
                } else {
                    bathCounts = Double.parseDouble(edtBathroom.getText().toString());
                    // The count is lowered only while it is above zero, so "0.5" becomes "0.0" and
                    // further presses leave it there.
                    if (bathCounts > 0) {
                        bathCounts -= 0.5;
                        edtBathroom.setText(String.valueOf(bathCounts));
                    }
                }
                break;
            case R.id.btnProceed:
                // The button label records the current step. "Proceed" means the primary view is
                // showing; any other label means the secondary view with submit is showing.
                if (btnProceed.getText().toString().equals(getString(R.string.proceed))) {
                    if (validatePrimaryInfo()) {
                        // The lookup that prefills size, cost, year, lot and type runs only for
                        // new properties, so edit mode keeps the server values. It runs while the
                        // view switches to the second step.
                        if (property == null) {
                            fetchZillowDetails();
                        }
                        btnProceed.setText(getString(R.string.submit));
                        viewPrimaryInfo.setVisibility(View.GONE);
                        viewSecondaryInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The second step submits through addProperty for a new property or
                    // editProperty in edit mode, after validateSecondaryInfo passes.
                    if (validateSecondaryInfo()) {
                        if (property == null) {
                            saveNewProperty();
                        } else {
                            updateProperty();

                        }
                    }
                }

                break;
            case R.id.imageCurrentAddress:
                locationRequested = true;
                // Clears the denial flag and asks for location permission again, so a press on
                // this button can undo an earlier refusal.
                if (locationPermissionDenied) {
                    locationPermissionDenied = false;
                    startLocationUpdates();
                }
                // A cached zip means an address has already been decoded, so the fields are filled
                // from currentAddress without a new service call.
                if (lastZipCode != null && !(lastZipCode.length() <= 0)) {
                    edtZipCode.setText(lastZipCode);
                    // Places the cursor before the last character; for "12345" the selection index
                    // is 4.
                    edtZipCode.setSelection(lastZipCode.length() - 1);
                    if (currentAddress != null) {
                        edtAddressLineOne.setText(currentAddress.getAddressLineOne());
                        edtAddressLineTwo.setText(currentAddress.getAddressLineTwo());
                        edtCity.setText(currentAddress.getCity());
                        edtState.setText(currentAddress.getState());
                        edtZipCode.setText(currentAddress.getZipCode());
                    }
                } else {
                    // A fresh lookup resets retryNotified, so a "no location yet" reply to this
                    // press can show the retry toast once.
                    retryNotified = false;
                    startAddressService();
                }
                Logger.info("zipcode button clicked..");
                break;
        }
    }


    /**
     * position is the thumbnail's view id, which refreshImages set to its index in imagePaths.
     * Remote URLs are deleted on the server and removed from the list in that callback; local
     * paths are removed from the list at once.
     */
    public void confirmDeleteImage(final int position) {
        new AlertDialog.Builder(this).setMessage(getString(R.string.are_you_sure_you_want_to_delete))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete
                        if (imagePaths.get(position).contains("https://") || imagePaths.get(position).contains("http://")) {
                            removeImageRemote(position, "delete");
                        } else {
                            imagePaths.remove(position);
                        }

                        // This refresh runs before a remote delete has finished, so the remote
                        // image stays visible until removeImageRemote refreshes again on success.
                        refreshImages();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).show();
    }

    /**
     * Sends only the file name, which is the text after the last "/"; for ".../images/a1.jpg" that
     * is "a1.jpg". On success, action "delete" drops the entry at position, and any other action
     * replaces it with updatedImagePath. On an error response the server's message is shown.
     */
    private void removeImageRemote(int position, String action) {
        String name = imagePaths.get(position).substring(imagePaths.get(position).lastIndexOf("/") + 1);
        Logger.debug("name" + name);
        showProgress();
        InventoryService service = retrofit.create(InventoryService.class);
        // The auth token from preferences and the device time zone id go with the request, as they
        // do with the other service calls here.
        service.deletePropertyImage(preferences.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), name).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    showToast(response.body().getMessage());
                    if (action.equals("delete")) {
                        imagePaths.remove(position);
                    } else {
                        imagePaths.set(position, updatedImagePath);
                    }
                    refreshImages();
                } else {
                    APIError error = ApiErrorParser.parseError(response, retrofit);
                    showToast(error.message());
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * The size parameter is the image's index in imagePaths. Index 0 loads into the main
     * imgProperty and hides the strip. Every later index adds a 150 by 150 thumbnail to the strip
     * and shows the strip again, so with one image the strip stays hidden and with two it shows
     * one thumbnail.
     */
    private void addImageView(String Images, int size) {
        if (size == 0) {
            Logger.info(" if   || size :  " + size + " path " + Images);

            linearMultiImage.setVisibility(View.GONE);
            Logger.info("images  ||  " + Images);
            if (Images.contains("https://") || Images.contains("http://")) {
                // Picasso loads http(s) entries by URL and local entries by File. The tag groups
                // every request of this activity.
                Picasso.get().load(Images).tag(AddPropertyActivity.this).into(imgProperty);
            } else {
                Picasso.get().load(new File(Images)).tag(AddPropertyActivity.this).into(imgProperty);
            }


        } else {
            linearMultiImage.setVisibility(View.VISIBLE);
            final ImageView imageView = new ImageView(this);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view id is the list index that the click listener passes to confirmDeleteImage,
            // so ids stay correct only because refreshImages rebuilds the whole strip after each
            // change.
            imageView.setId(size);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.info("image getId" + imageView.getId());
                    confirmDeleteImage(imageView.getId());
                }
            });
            imageView.setLayoutParams(new ViewGroup.LayoutParams(150, 150));
            if (Images.contains("https://") || Images.contains("http://")) {
                Picasso.get().load(Images).tag(AddPropertyActivity.this).into(imageView);
            } else {
                try {
                    // Local thumbnails are compressed before display. If compression fails, a
                    // toast is shown and the empty ImageView is still added.
                    File compressedImgFile = new Compressor(this).compressToFile(new File(Images));
                    Picasso.get().load(compressedImgFile).tag(AddPropertyActivity.this).into(imageView);
                } catch (IOException e) {
                    showToast("Unable to parse the image file");
                    e.printStackTrace();
                }

            }
            linearMultiImage.addView(imageView);
        }
    }

    /**
     * Compresses the file and posts it as multipart part "propertyImage" together with the
     * property id as a text/plain body. If compression throws, the original file is sent instead.
     * Failures produce a toast only.
     */
    private void uploadImage(final int propertyId, String path) {
        File compressedImage;
        try {
            File propertyImg = new File(path);
            compressedImage = new Compressor(this)
                    .compressToFile(propertyImg);
        } catch (IOException e) {
            compressedImage = new File(path);
        }
        InventoryService uploadImageService = retrofit.create(InventoryService.class);
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), compressedImage);
        RequestBody psId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(propertyId));
        MultipartBody.Part part = MultipartBody.Part.createFormData("propertyImage", compressedImage.getName(), image);
        Call<Token> responseCall = uploadImageService.addPropertyImage(preferences.getString("AUTH_TOKEN", ""), part, psId);
        responseCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (!response.isSuccessful()) {
                    showToast("Image Upload failed");
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                t.printStackTrace();
                showToast("Image Upload failed");
            }
        });

    }

    /**
     * Starts one independent asynchronous upload per local entry. Entries containing "http", which
     * also covers "https", are already stored remotely and are skipped.
     */
    private void uploadAllImages(int psId) {
        int size = imagePaths.size();
        for (int i = 0; i < size; i++) {
            Logger.info("add property" + i + "Path" + imagePaths.get(i).toString());
            if (imagePaths.get(i).contains("https") || imagePaths.get(i).contains("http")) {
                // image is already on the remote server
            } else {
                uploadImage(psId, imagePaths.get(i));
            }
        }
    }

    /**
     * On the second step, back returns to the first step. On the first step it leaves the screen
     * unless registering, in which case back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (btnProceed.getText().toString().equals(getString(R.string.submit))) {
            viewSecondaryInfo.setVisibility(View.GONE);
            viewPrimaryInfo.setVisibility(View.VISIBLE);
            btnProceed.setText(getString(R.string.proceed));
        } else {
            if (!registering) {
                super.onBackPressed();
            }

        }
    }


    /**
     * The up arrow mirrors back: on the second step it returns to the first, and on the first it
     * finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (btnProceed.getText().toString().equals(getString(R.string.submit))) {
                viewSecondaryInfo.setVisibility(View.GONE);
                viewPrimaryInfo.setVisibility(View.VISIBLE);
                btnProceed.setText(getString(R.string.proceed));
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Appends every picked path to imagePaths and redraws. The picker's maxSelectable keeps the
     * total at five or fewer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            selectedPaths = Matisse.obtainPathResult(data);
            if (selectedPaths.size() > 0) {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    Logger.info("images +" + i + selectedPaths.get(0));
                    imagePaths.add(selectedPaths.get(i));
                }
            }
            refreshImages();
        }
    }

    /**
     * Fetches the full record by the passed property's id and replaces property with the first
     * item of the returned list before filling the form. This call ends the progress indicator
     * that loadPropertyTypes started.
     */
    private void fetchPropertyDetails() {
        try {
            InventoryService request = retrofit.create(InventoryService.class);
            Call<PropertyList> propertyCall = request.getPropertyDetail(preferences.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), property.getPsId().intValue());
            propertyCall.enqueue(new Callback<PropertyList>() {
                @Override
                public void onResponse(Call<PropertyList> call, Response<PropertyList> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        property = response.body().getList().get(0);
                        Logger.debug("propertyListItems" + property.getPsId());
                        if (property != null)
                            populateFields();

                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<PropertyList> call, Throwable t) {
                    t.printStackTrace();
                    hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Fills the form in edit mode. Bedroom and bathroom steppers and the unit naming spinner are
     * hidden, and validateSecondaryInfo skips them for existing properties. propertyTypeNames must
     * already exist, which the order in loadPropertyTypes ensures.
     */
    private void populateFields() {
        Logger.info("setInputData" + property.getPsName());
        relativeBedroom.setVisibility(View.GONE);
        relativeBathroom.setVisibility(View.GONE);
        // The stored name may contain HTML entities. From Android N the legacy mode flag is
        // passed, and older versions use the single-argument method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            edtPropertyName.setText(Html.fromHtml(property.getPsName(), Html.FROM_HTML_MODE_LEGACY).toString());
        } else {
            edtPropertyName.setText(Html.fromHtml(property.getPsName()).toString());
        }

        edtAddressLineOne.setText(property.getPsAddress1());
        edtAddressLineOne.dismissDropDown();
        edtAddressLineTwo.setText(property.getPsAddress2());
        edtCity.setText(property.getPsCity());
        edtState.setText(property.getPsStName());
        edtZipCode.setText(property.getPsZipCode() + "");
        // Lot size and square feet are shown only when positive, so zero values leave the fields
        // empty for validation to catch.
        if (property.getPsLotSize().intValue() > 0) {
            edtTotalLotSize.setText(property.getPsLotSize() + "");
        }
        if (property.getPsSquareFeet().intValue() > 0) {
            edtTotalSquareFeet.setText(property.getPsSquareFeet() + "");
        }
        if (property.getPsValue() != null && property.getPsValue().intValue() > 0) {
            // Groups digits by three for the currency field, so a value of 1250000 is shown as
            // "1,250,000".
            DecimalFormat myFormatter = new DecimalFormat("#,###,###,###");
            String output = myFormatter.format(property.getPsValue());
            edtCost.setText(output);
        }
        edtYearBuilt.setText(property.getPsYearBuilt() + "");
        edtDescription.setText(property.getPsDesc());
        // The spinner covers loading of the first image and hides on either Picasso success or
        // error, or at once when there are no images.
        progressBar.setVisibility(View.VISIBLE);
        if (property.getImageUrl().size() == 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            Picasso.get().load(property.getImageUrl().get(0)).tag(AddPropertyActivity.this).into(imgProperty, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        int size = propertyTypeNames.size();
        // Type names are matched case-insensitively. Because propertyTypeNames has its placeholder
        // at 0, index i is also the spinner position.
        for (int i = 0; i < size; i++) {
            if (property.getPtName().equalsIgnoreCase(propertyTypeNames.get(i).toString())) {
                spnTypeOfProperty.setSelection(i);
                break;
            }
        }
        spnUnitNamingStyle.setVisibility(View.GONE);
        actionBar.setTitle(getString(R.string.update_property));

        // Server image URLs are appended to imagePaths, so the first one also takes the main image
        // slot on refresh, and all of them count toward the five-image limit.
        int imageSize = property.getImageUrl().size();
        for (int i = 0; i < imageSize; i++) {
            imagePaths.add(property.getImageUrl().get(i).toString());
        }
        refreshImages();

    }

    /**
     * Loads the property types into the spinner behind a placeholder entry. In edit mode it then
     * chains to fetchPropertyDetails with the progress still showing; otherwise it hides progress.
     */
    private void loadPropertyTypes() {
        showProgress();
        InventoryService request = retrofit.create(InventoryService.class);
        Call<PropertyTypeList> calls = request.getPropertyTypeList(preferences.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID());
        calls.enqueue(new Callback<PropertyTypeList>() {
            @Override
            public void onResponse(Call<PropertyTypeList> call, Response<PropertyTypeList> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        propertyTypes = response.body().getPTList();
                        propertyTypeNames = new ArrayList<>();
                        // The placeholder at position 0 is what validateSecondaryInfo rejects and
                        // what the "- 1" offset in the submit calls skips.
                        propertyTypeNames.add("Select Type of Property");
                        // The spinner adapter is set only when at least one type came back, so an
                        // empty list leaves only the placeholder unused.
                        if (propertyTypes.size() > 0) {
                            for (PropertyTypeListItems typeItems : propertyTypes) {
                                propertyTypeNames.add(typeItems.getPtName());
                            }
                            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(AddPropertyActivity.this, android.R.layout.simple_spinner_dropdown_item, propertyTypeNames);
                            spnTypeOfProperty.setAdapter(typeAdapter);
                        }
                        if (property != null) {
                            fetchPropertyDetails();
                        } else {
                            hideProgress();
                        }
                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<PropertyTypeList> call, Throwable t) {
                hideProgress();
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds the lookup address from the form, fills size, cost, year, lot and type from the
     * response, and hides progress on every outcome. Any field it fills can still be edited before
     * submit.
     */
    private void fetchZillowDetails() {
        showProgress();
        String address = edtAddressLineOne.getText().toString() + " " + edtAddressLineTwo.getText().toString();
        // City, state and zip are joined without separators, so "Springfield", "IL" and "62701"
        // become "SpringfieldIL62701".
        String citystatezip = edtCity.getText().toString() + edtState.getText().toString() + edtZipCode.getText().toString();

        try {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
            builder.build();

            InventoryService request = this.retrofit.create(InventoryService.class);
            Call<Zillow> call = request.fetchZillowData("http://www.zillow.com/webservice/GetDeepSearchResults.htm?zws-id=YOUR_ZWS_ID&address=" + address + "&citystatezip=" + citystatezip);
            call.enqueue(new Callback<Zillow>() {
                public void onResponse(Call<Zillow> call, Response<Zillow> response) {
                    hideProgress();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            edtTotalSquareFeet.setText(String.valueOf(response.body().getFinishedSqFeet()));
                            edtCost.setText(String.valueOf(response.body().getAmount()));
                            edtYearBuilt.setText(String.valueOf(response.body().getYearBuilt()));
                            // The use code must equal a type name exactly, because indexOf is
                            // case-sensitive. A miss (-1) leaves the spinner unchanged.
                            int position = propertyTypeNames.indexOf(response.body().getUseCode());
                            if (position != -1) {
                                spnTypeOfProperty.setSelection(position);
                            }
                            edtTotalLotSize.setText(String.valueOf(response.body().getLotSize()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        APIError error = ApiErrorParser.parseError(response, retrofit);
                        showToast(error.message());
                    }
                }

                public void onFailure(Call<Zillow> call, Throwable t) {
                    t.printStackTrace();
                    hideProgress();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the thumbnail strip from imagePaths on every change, which keeps each thumbnail's
     * view id equal to its current list index.
     */
    private void refreshImages() {
        linearMultiImage.removeAllViews();
        int size = imagePaths.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                addImageView(imagePaths.get(i), i);
            }
        }
    }

    /**
     * Allows only the remaining slots: with 2 images already listed, requiredSize is 5 - 2 = 3.
     * Camera capture writes through the app's FileProvider authority.
     */
    private void openImagePicker() {
        int tempImageSize = 5;
        int imagesSize = imagePaths.size();
        int requiredSize = tempImageSize - imagesSize;


        Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Zhihu).countable(true).capture(true).captureStrategy(new CaptureStrategy(true, "com.cylavel.inventory.fileprovider")).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new ImagePickerEngine())
                .maxSelectable(requiredSize)
                .originalEnable(true).maxOriginalSize(10).forResult(imageRequestCode);
    }


    /**
     * Checks run in order and the first failure shows its message. The zip must be exactly five
     * characters, so "1234" and "12345-6789" both fail.
     */
    private boolean validatePrimaryInfo() {
        int messageId;
        if (edtPropertyName.getText().toString().isEmpty()) {
            messageId = (R.string.please_enter_property_name);
        } else if (edtAddressLineOne.getText().toString().isEmpty()) {
            messageId = (R.string.please_enter_address);
        } else if (edtCity.getText().toString().isEmpty()) {
            messageId = (R.string.please_enter_city);
        } else if (edtZipCode.getText().toString().isEmpty()) {
            messageId = (R.string.please_enter_zip_code);
        } else if (!(edtZipCode.getText().toString().length() == 5)) {
            messageId = (R.string.please_enter_valid_zip_code);
        } else {
            return true;
        }
        showToast(getString(messageId));
        return false;
    }

    /**
     * Checks the type, square feet, lot size and, for new properties only, bathrooms and bedrooms,
     * then compares the numbers. The first failure shows a toast and returns false.
     */
    private boolean validateSecondaryInfo() {
        String message;
        if (spnTypeOfProperty.getSelectedItemPosition() == 0) {
            message = "Select Type of Property";
        } else {
            int messageId;
            if (edtTotalSquareFeet.getText().toString().length() == 0) {
                messageId = (R.string.please_enter_square_feet);
            } else if (edtTotalLotSize.getText().toString().length() == 0) {
                messageId = (R.string.please_enter_lot_size);
            } else if (property == null && edtBathroom.getText().toString().length() == 0) {
                messageId = (R.string.please_enter_bathroon);
            } else if (property == null && edtBedroom.getText().toString().length() == 0) {
                messageId = (R.string.please_enter_bedroom);
            } else {
                // Commas from formatted input are removed before parsing, so "1,200" is read as
                // 1200.
                double squareFeet = edtTotalSquareFeet.getText().toString().isEmpty() ? 0.0
                        : Double.parseDouble(edtTotalSquareFeet.getText().toString().replace(",", ""));
                double lotSize = Double.parseDouble(edtTotalLotSize.getText().toString().replace(",", ""));
                if (Float.parseFloat(edtTotalLotSize.getText().toString().replace(",", "")) == 0.0f) {
                    messageId = (R.string.lot_size_should_not_be_zero);
                } else if (Float.parseFloat(edtTotalSquareFeet.getText().toString().replace(",", "")) == 0.0f) {
                    messageId = (R.string.square_feet_should_not_be_zero);
                } else if (lotSize < squareFeet) {
                    messageId = (R.string.square_feet_should_be_less_than_lot_size);
                } else {
                    // year must lie between 1800 and the current year
                    if (edtYearBuilt.getText().length() == 0
                            || Integer.parseInt(edtYearBuilt.getText().toString()) < 1800
                            || Calendar.getInstance().get(Calendar.YEAR) < Integer.parseInt(edtYearBuilt.getText().toString())) {
                        showToast(getString(R.string.please_enter_valid_year));
                        return false;
                    }
                    // units can't be reduced here when updating a property
                    if (property == null || edtNumberOfUnits.getText().length() <= 0
                            || Integer.parseInt(edtNumberOfUnits.getText().toString()) >= property.getRmCnt().intValue()) {
                        return true;
                    }
                    messageId = (R.string.please_pick_and_delete_the_required_units_individually);
                }
            }
            message = getString(messageId);
        }
        showToast(message);
        return false;
    }


    /**
     * Sends the form to addProperty. Bedroom and bathroom fields are parsed as int and double, and
     * validateSecondaryInfo has already made sure they are non-empty for new properties. The type
     * id comes from the spinner position minus one, and commas are stripped from the cost.
     */
    private void saveNewProperty() {
        showProgress();

        InventoryService request = retrofit.create(InventoryService.class);
        Call<Token> save_property = request.addProperty(preferences.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                edtAddressLineOne.getText().toString(),
                edtAddressLineTwo.getText().toString(),
                edtCity.getText().toString(),
                edtState.getText().toString(),
                edtZipCode.getText().toString(),
                Integer.parseInt(edtBedroom.getText().toString()),
                Double.parseDouble(edtBathroom.getText().toString()),
                latitude,
                longitude,
                edtPropertyName.getText().toString(),
                propertyTypes.get(spnTypeOfProperty.getSelectedItemPosition() - 1).getPtId(),//PT_ID
                "0",
                "0",
                edtTotalSquareFeet.getText().toString(),
                edtYearBuilt.getText().toString(),
                edtTotalLotSize.getText().toString(),//lot size
                edtCost.getText().toString().replace(",", ""),
                edtDescription.getText().toString());
        save_property.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showToast(response.body().getMessage());
                        // finishAffinity closes this task's activities before the details screen
                        // opens with the new id. The local images are then uploaded against that
                        // same id.
                        finishAffinity();
                        startActivity(new Intent(AddPropertyActivity.this, PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ID", response.body().getPsId())
                                .putExtra("EXTRA_PROPERTY_ADDED", true));
                        uploadAllImages(response.body().getPsId());
                    } else {
                        APIError error = ApiErrorParser.parseError(response, retrofit);
                        showToast(error.message());
                    }
                } else {
                    showToast(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                hideProgress();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as saveNewProperty, but through editProperty. It sends the existing property's
     * room count and id instead of bedrooms and bathrooms, and uploads only the local images added
     * in this session.
     */
    private void updateProperty() {
        showProgress();
        InventoryService request = retrofit.create(InventoryService.class);
        Call<Token> update_property = request.editProperty(preferences.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                edtAddressLineOne.getText().toString(),
                edtAddressLineTwo.getText().toString(),
                edtCity.getText().toString(),
                edtState.getText().toString(),
                edtZipCode.getText().toString(),
                latitude,
                longitude,
                edtPropertyName.getText().toString(),
                propertyTypes.get(spnTypeOfProperty.getSelectedItemPosition() - 1).getPtId(),//PT_ID
                "0",
                0,
                edtTotalSquareFeet.getText().toString(),
                edtYearBuilt.getText().toString(),
                edtTotalLotSize.getText().toString(),//lot size
                edtCost.getText().toString().replace(",", ""),
                edtDescription.getText().toString(),
                property.getRmCnt().intValue(),
                property.getPsId().intValue());
        update_property.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showToast(response.body().getMessage());
                        finishAffinity();
                        startActivity(new Intent(AddPropertyActivity.this, PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ID", property.getPsId())
                                .putExtra("EXTRA_PROPERTY_ADDED", true));
                        uploadAllImages(property.getPsId());
                    } else {
                        APIError error = ApiErrorParser.parseError(response, retrofit);
                        showToast(error.message());
                    }
                } else {
                    showToast(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                hideProgress();
                t.printStackTrace();
            }
        });
    }


    /**
     * Takes the client away from the adapter while the connection is suspended. onConnected gives
     * it back when the connection returns.
     */
    @Override
    public void onConnectionSuspended(int i) {
        placesAdapter.setGoogleApiClient(null);
        Log.e("Places API", "Google Places API connection suspended.");
    }

    @Override
    public void onConnected(Bundle bundle) {
        placesAdapter.setGoogleApiClient(googleApiClient);
        Logger.info("Places API", "Google Places API connected.");

    }

    /**
     * Logs the error code and shows it in a long toast. The form still works; only autocomplete is
     * affected.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.e("Places API", "Google Places API connection failed with error code: "
                + connectionResult.getErrorCode());

        Toast.makeText(this,
                "Google Places API connection failed with error code:" +
                        connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }

    /*NOTE: On from API 23 onwards we need to ask for
    permission( camera, and read storage and write storage) at runtime.
    */

    static {
        // Runs once when the class loads, so requiredPermissions is set before any click can
        // request it.
        requiredPermissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Restarts location updates each time the screen becomes visible, paired with the removal in
     * onPause, so fixes are collected only while the form is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (locationClient != null) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Request code 1 is the image permission request from onViewClicked. The location request
        // uses code 2; once it is denied, onResume stops asking and the address button asks again.
        if (requestCode == 2) {
            // The actual permission state is read again rather than grantResults, so a grant
            // clears the denial flag and a refusal sets it.
            locationPermissionDenied = !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (requestCode == 1) {
            // The picker opens only when all three permissions are granted after the dialog;
            // otherwise a toast is shown and nothing opens.
            if (hasAllPermissions()) {
                openImagePicker();
            } else {
                showToast("Permission not granted");
            }
        }
    }
}
