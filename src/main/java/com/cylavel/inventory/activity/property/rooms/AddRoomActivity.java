/*
 * Shows a form that either creates a room under a property or edits an existing one, depending on
 * whether a room item arrived in the launching intent. onCreate reads the intent extras and calls
 * loadRoomTypes, whose response fills the room-type spinner and, when editing, prefills the fields
 * and the image list. imagePaths is the shared list of images: remote URLs from the existing room
 * plus local files chosen in the picker, and refreshImageViews redraws the preview and the
 * thumbnail strip from it. Proceed validates the form and sends addRoom or updateRoom; on success
 * only the local paths are uploaded against the room id before returning to the property details
 * screen.
 */
package com.cylavel.inventory.activity.property.rooms;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.BaseActivity;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.ImagePickerEngine;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomListItems;
import com.cylavel.inventory.model.RoomTypes;
import com.cylavel.inventory.model.RoomTypesItem;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.view.ImageViewFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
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
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class AddRoomActivity extends BaseActivity {

    /**
     * Requested together as one batch with request code 1; hasAllPermissions checks the three
     * entries by index, so it must change along with this array.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgProperty)
    AppCompatImageView imgProperty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.edtRoom)
    AppCompatEditText edtRoom;
    @BindView(R.id.spnTypeOfRoom)
    AppCompatSpinner spnTypeOfRoom;
    @BindView(R.id.edtSquareFeet)
    AppCompatEditText edtSquareFeet;
    @BindView(R.id.edtNotes)
    AppCompatEditText edtNotes;
    @BindView(R.id.btnProceed)
    AppCompatButton btnProceed;
    @BindView(R.id.linearMultiImage)
    LinearLayout linearMultiImage;

    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceHelper prefs;

    /**
     * Number of images the picker may still return, recomputed as 5 minus the current image count
     * each time the picker opens.
     */
    private int remainingSlots = 0;

    /**
     * Request code passed to the picker and matched in onActivityResult; it differs from the
     * permission request code 1.
     */
    private int requestCode = 2;
    /**
     * Paths returned by the latest picker result; cleared whenever the main image is tapped.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Non-null only when editing; it decides between addRoom and updateRoom and supplies the room
     * and property ids for the edit call.
     */
    private RoomListItems roomItem;
    private PropertyListItems propertyItem;
    /**
     * Room types in server order; spinner position p maps to entry p - 1 because position 0 holds
     * the placeholder prompt.
     */
    private List<RoomTypesItem> roomTypeList;
    /**
     * Every image shown for the room, in display order: index 0 is the main preview and the rest
     * go in the strip. Entries containing http are remote URLs and all others are local file
     * paths.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Each local path gets its own enqueued request, and the requests are not awaited here, so the
     * caller can move on right after this returns.
     */
    private void uploadPendingImages(int roomId) {
        int size = imagePaths.size();
        for (int i = 0; i < size; i++) {
            Logger.info("add property" + i + "Path" + imagePaths.get(i));
            // only local files still need uploading
            if (!imagePaths.get(i).contains("https") && !imagePaths.get(i).contains("http")) {
                uploadImage(roomId, imagePaths.get(i));

            }

        }
    }

    /**
     * Asks the server to delete the image named by the text after the last slash of the entry at
     * position; for example, a URL ending in /rooms/abc.jpg sends abc.jpg. The path is captured up
     * front, and the list entry is removed by value, the first equal string, only after a
     * successful response and only when action is delete.
     */
    private void deleteRemoteImage(int position, String action) {
        int lastSlash = imagePaths.get(position).lastIndexOf("/");
        String name = imagePaths.get(position).substring(lastSlash + 1);
        final String path = imagePaths.get(position);
        Logger.debug("name" + name);
        showProgress();
        retrofit.create(InventoryApi.InventoryService.class).deleteRoomImage(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), name).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (action.equals("delete")) {
                        imagePaths.remove(path);
                    }
                    refreshImageViews();
                } else {
                    APIError message = ApiErrorParser.parseError(response, retrofit);
                    showToast(message.message());
                }

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Renders one imagePaths entry: index 0 replaces the main preview and hides the strip, and any
     * other index appends a thumbnail to it. Because refreshImageViews calls this in index order,
     * the strip's final visibility comes from the last entry, so it shows only when there are two
     * or more images.
     */
    private void addImageView(String path, final int index) {
        Logger.info("coming" + index);
        // the first image goes into the main preview, the rest into the strip below
        if (index == 0) {
            Logger.info(" if   || size :  " + index + " path " + path);
            linearMultiImage.setVisibility(View.GONE);
            Logger.info("images  ||  " + path);
            RequestCreator picasso;
            // Remote URLs load directly; anything else is treated as a path on the device.
            if (path.contains("https://") || path.contains("http://")) {
                picasso = Picasso.get().load(path);
            } else {
                picasso = Picasso.get().load(new File(path));
            }
            picasso.tag(this).into(imgProperty);
        } else {
            linearMultiImage.setVisibility(View.VISIBLE);
            ImageViewFactory f = new ImageViewFactory(this);
            AppCompatImageView imageView = null;
            if (path.contains("https://") || path.contains("http://")) {
                imageView = f.loadImage(path);

            } else {
                imageView = f.loadImage(new File(path));
            }
            // Only strip thumbnails offer deletion; tapping the main preview opens the picker
            // instead.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(AddRoomActivity.this).setMessage(getString(R.string.are_you_sure_you_want_to_delete)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // index is fixed when the view was built. Remote images go through the
                            // server and leave the list only after its reply, while local ones are
                            // dropped at once.
                            if (imagePaths.get(index).contains("https://") || imagePaths.get(index).contains("http://")) {
                                deleteRemoteImage(index, "delete");
                            } else {
                                imagePaths.remove(index);
                            }
                            // Redraws immediately; for a remote delete the callback redraws again
                            // once the server replies.
                            refreshImageViews();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            linearMultiImage.addView(imageView);
        }


    }

    /**
     * Sends the image as the multipart part roomImage, with the room id as a separate text part.
     * The request carries the compressed copy when compression succeeds. A successful reply needs
     * no further action, and failures only show a toast.
     */
    private void uploadImage(int roomId, String imagePath) {
        showProgress();
        File file = null;
        try {
            File original = new File(imagePath);
            file = new Compressor(this).compressToFile(original);
        } catch (IOException e) {
            // fall back to the original file if compression fails
            file = new File(imagePath);
        }
        InventoryApi.InventoryService inventoryService = retrofit.create(InventoryApi.InventoryService.class);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody roomRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(roomId));
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("roomImage", file.getName(), fileRequestBody);
        inventoryService.addRoomImage(prefs.getString("AUTH_TOKEN", ""), imagePart, roomRequestBody).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                } else {
                    showToast("Image Upload failed");
                }

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                t.printStackTrace();
                showToast(getString(R.string.something_went_wrong));
            }
        });

    }

    /**
     * Builds the spinner list with a prompt at position 0 followed by each type name, so type
     * entry i sits at spinner position i + 1. The edit prefill runs here, after the adapter
     * exists, because selecting the room's type needs the spinner entries. If the server returns
     * no types, the spinner gets no adapter and no prefill happens.
     */
    private void loadRoomTypes() {
        showProgress();
        retrofit.create(InventoryApi.InventoryService.class).getRoomTypes(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID()).enqueue(new Callback<RoomTypes>() {
            @Override
            public void onResponse(Call<RoomTypes> call, Response<RoomTypes> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    RoomTypes roomTypes = response.body();
                    roomTypeList = roomTypes.getRoomTypes();
                    if (roomTypeList.size() > 0) {
                        ArrayList<String> roomType = new ArrayList<>();
                        roomType.add("Select room Type");
                        for (RoomTypesItem rooms : roomTypeList) {
                            roomType.add(rooms.getRtName());
                        }
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddRoomActivity.this, android.R.layout.simple_spinner_dropdown_item, roomType);
                        spnTypeOfRoom.setAdapter(arrayAdapter);
                        // editing an existing room: prefill the form
                        if (roomItem != null) {
                            getSupportActionBar().setTitle(getString(R.string.edit_room));
                            edtNotes.setText(roomItem.getRmDesc());
                            edtRoom.setText(roomItem.getRmName());
                            // A null square-feet value shows as an empty field, which
                            // validateInput then rejects until the user fills it in.
                            edtSquareFeet.setText(roomItem.getRmSquareFeet() == null ? "" : String.valueOf(roomItem.getRmSquareFeet()));
                            if (roomItem.getImageUrl() != null && roomItem.getImageUrl().size() > 0) {
                                Picasso.get().load(roomItem.getImageUrl().get(0)).tag(AddRoomActivity.this).into(imgProperty);
                            }
                            // Existing URLs are copied into imagePaths, so they count toward the
                            // 5-image limit and are skipped by uploadPendingImages.
                            int size = roomItem.getImageUrl() == null ? 0 : roomItem.getImageUrl().size();
                            for (int i = 0; i < size; i++) {
                                imagePaths.add(roomItem.getImageUrl().get(i).toString());
                            }

                            refreshImageViews();
                            // Matches by displayed name, and the loop does not stop at the first
                            // hit, so with duplicate names the last match is selected.
                            int typeCount = roomType.size();
                            for (int i = 0; i < typeCount; i++) {
                                if (roomType.get(i).equals(roomItem.getRtName())) {
                                    spnTypeOfRoom.setSelection(i);
                                }
                            }
                        }
                    }

                } else {
                    APIError message = ApiErrorParser.parseError(response, retrofit);
                    showToast(message.message());
                }

            }

            @Override
            public void onFailure(Call<RoomTypes> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Caps the selection at 5 minus the current images; for example, with 2 images already present
     * the user may pick 3. Camera capture is enabled and saves through the file provider authority
     * given here.
     */
    private void openImagePicker() {
        // at most 5 images per room in total
        remainingSlots = 5 - imagePaths.size();
        Matisse.from(this).choose(MimeType.ofImage())
                .theme(R.style.Matisse_Zhihu)
                .countable(true).capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.cylavel.inventory.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new ImagePickerEngine())
                .maxSelectable(remainingSlots)
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);
    }

    /**
     * Removes every thumbnail and re-adds each entry through addImageView, so the views always
     * mirror imagePaths after any add or delete.
     */
    private void refreshImageViews() {
        linearMultiImage.removeAllViews();

        int size = imagePaths.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                addImageView(imagePaths.get(i), i);
            }
        }


    }


    /**
     * Sends the edited fields with the room id and property id from roomItem, and the type id from
     * the spinner position minus 1; validateInput has ensured that position is at least 1. On
     * success it uploads new local images under the existing room id, then opens property details
     * with EXTRA_ROOM_DELETED set true and calls finishAffinity so this screen and those below it
     * in the task are closed.
     */
    private void updateRoom() {
        showProgress();
        retrofit.create(InventoryApi.InventoryService.class).editRoom(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), roomItem.getRmId(), roomItem.getRmPsId(), roomTypeList.get((spnTypeOfRoom.getSelectedItemPosition() - 1)).getRtId(), edtRoom.getText().toString(), edtSquareFeet.getText().toString(), edtNotes.getText().toString()).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Token token = response.body();
                        showToast(token.getMessage());
                        uploadPendingImages(roomItem.getRmId());
                        startActivity(new Intent(AddRoomActivity.this, PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ITEM", propertyItem).putExtra("EXTRA_ROOM_DELETED", true));
                        finishAffinity();
                    } else if (response.errorBody() != null) {
                        APIError message = ApiErrorParser.parseError(response, retrofit);
                        showToast(message.message());
                    }
                } else {
                    APIError message = ApiErrorParser.parseError(response, retrofit);
                    showToast(message.message());
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.something_went_wrong));
            }
        });

    }

    /**
     * Creates the room under propertyItem's psId, so this path needs EXTRA_PROPERTY_ITEM in the
     * intent. The new room's id comes from the response's rmId and is used to upload the picked
     * images. Unlike updateRoom, a non-success status shows a generic message instead of the
     * parsed server error.
     */
    private void addRoom() {
        showProgress();
        retrofit.create(InventoryApi.InventoryService.class).addRoom(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), propertyItem.getPsId(), roomTypeList.get((spnTypeOfRoom.getSelectedItemPosition() - 1)).getRtId(), edtRoom.getText().toString(), edtSquareFeet.getText().toString(), edtNotes.getText().toString()).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Token token = response.body();
                        showToast(token.getMessage());
                        uploadPendingImages(token.getRmId());
                        startActivity(new Intent(AddRoomActivity.this, PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ITEM", propertyItem));
                        finishAffinity();
                    } else if (response.errorBody() != null) {
                        APIError message = ApiErrorParser.parseError(response, retrofit);
                        showToast(message.message());
                    } else {
                        showToast(getString(R.string.something_went_wrong));
                    }
                } else {
                    showToast(getString(R.string.something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Checks the name, then the room type, then the square feet, and stops at the first missing
     * one with its own message; an empty name with no type shows only the name message. Spinner
     * position 0 (the prompt) and -1 (no adapter, so no selection) both fail the type check. Notes
     * are optional.
     */
    private boolean validateInput() {
        if (edtRoom.getText().length() == 0) {
            showToast(getString(R.string.enter_room_name));
            return false;
        } else if (spnTypeOfRoom.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.select_room_type));
            return false;
        } else if (edtSquareFeet.getText().length() == 0) {
            showToast(getString(R.string.please_enter_square_feet));
            return false;
        }
        return true;
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_room;
    }

    /**
     * Acts only on the picker's request code with RESULT_OK, so a cancelled pick changes nothing.
     * New paths are appended after the existing images and everything is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            selectedPaths = Matisse.obtainPathResult(data);
            if (selectedPaths.size() > 0) {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    Logger.info("images +" + i + selectedPaths.get(0));
                    imagePaths.add(selectedPaths.get(i));
                }
            }
            refreshImageViews();
        }
    }

    /**
     * Views must be bound and retrofit and prefs injected before loadRoomTypes uses them. The
     * extras are read before that call so its response handler can tell add from edit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        InventoryApp app = (InventoryApp) getApplicationContext();
        app.getAppComponent().inject(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.add_new_room));
        }

        if (getIntent().hasExtra("EXTRA_ROOM_ITEM")) {
            roomItem = getIntent().getParcelableExtra("EXTRA_ROOM_ITEM");
        }
        if (getIntent().hasExtra("EXTRA_PROPERTY_ITEM")) {
            propertyItem = getIntent().getParcelableExtra("EXTRA_PROPERTY_ITEM");
        }
        loadRoomTypes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Code 1 matches the request made when the main image is tapped; the grant is rechecked
     * directly instead of being read from grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (hasAllPermissions()) {
                openImagePicker();
            } else {
                showToast("Permission not granted");
            }
        }
    }

    /**
     * Tapping the main image opens the picker only while fewer than 5 images exist. From Android
     * 6.0 (M) on, missing permissions are requested first, and onRequestPermissionsResult opens
     * the picker once they are granted. Proceed adds a room when no room item was passed and edits
     * otherwise.
     */
    @OnClick({R.id.imgProperty, R.id.btnProceed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgProperty:
                selectedPaths.clear();
                if (imagePaths.size() < 5) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasAllPermissions()) {
                        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 1);
                    } else {
                        openImagePicker();
                    }

                } else {
                    showToast("You can upload maxmimum 5 property images");
                }

                break;
            case R.id.btnProceed:
                if (validateInput()) {
                    if (roomItem == null) {
                        addRoom();
                    } else {
                        updateRoom();
                    }

                }
                break;
        }
    }

    /**
     * True only when all three requested permissions are granted.
     */
    public boolean hasAllPermissions() {
        return isPermissionGranted(REQUIRED_PERMISSIONS[0]) && isPermissionGranted(REQUIRED_PERMISSIONS[1]) && isPermissionGranted(REQUIRED_PERMISSIONS[2]);
    }
}
