/*
 * Lets the user attach a document to a property, either by uploading a new file from a picker or
 * the camera, or by reusing an existing document found through a name search, along with a
 * document type, a room, an optional appliance and a privacy choice. onCreate reads the property
 * from the launching intent and requests its rooms and the document types; picking a room then
 * loads that room's appliances. onActivityResult turns picker, camera and crop results into
 * selectedFilePath. The proceed button runs validateInput and then uploadDocument, which builds
 * the request from the spinners, the path and docChosenFromList, and on success posts an event,
 * sets the result and finishes.
 */
package com.cylavel.inventory.activity.property.documents;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.BaseActivity;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.DocumentSearch;
import com.cylavel.inventory.model.DocumentSearchItems;
import com.cylavel.inventory.model.DocumentTypeListItems;
import com.cylavel.inventory.model.EventMessage;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.ReportAplsListItems;
import com.cylavel.inventory.model.ReportPropertyList;
import com.cylavel.inventory.model.ReportRoomListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.CameraFileFactory;
import com.cylavel.inventory.util.FileUtils;
import com.cylavel.inventory.util.Logger;
import com.yalantis.ucrop.UCrop;

import id.zelory.compressor.Compressor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Spinner choices are read back by position: rooms, appliances and documentTypes each get a
 * placeholder at index 0 before their labels are built, so position 0 means nothing chosen and any
 * other position indexes the matching list directly.
 */
public class AddDocumentActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnUploadDocument)
    AppCompatButton btnUploadDocument;
    @BindView(R.id.imgProperty)
    AppCompatImageView imgProperty;
    @BindView(R.id.btnProceed)
    AppCompatButton btnProceed;
    @BindView(R.id.spnRoom)
    AppCompatSpinner spnRoom;
    @BindView(R.id.spnApplns)
    AppCompatSpinner spnApplns;
    @BindView(R.id.spnDocumentType)
    AppCompatSpinner spnDocumentType;
    @BindView(R.id.edtDocumentType)
    AppCompatEditText edtDocumentType;
    @BindView(R.id.txtInputLayout)
    TextInputLayout txtInputLayout;
    @BindView(R.id.edtItemName)
    AutoCompleteTextView edtItemName;
    @BindView(R.id.txtUploadUrl)
    AppCompatTextView txtUploadUrl;
    @BindView(R.id.linearMultiImage)
    LinearLayout linearMultiImage;
    @BindView(R.id.radioBtnPrivacy)
    AppCompatRadioButton radioBtnPrivacy;
    @BindView(R.id.radioBtnPublic)
    AppCompatRadioButton radioBtnPublic;
    /**
     * Filled by the app component injection in onCreate, so no request may start before that call;
     * each request creates an InventoryService from it and sends the "AUTH_TOKEN" preference, or
     * an empty string when none is stored.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceHelper prefs;
    /**
     * Shown by each lookup request (rooms, appliances, document types, search) and hidden in both
     * of its callbacks; the upload itself uses showProgress and hideProgress instead.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Read from the "EXTRA_PROPERTY_ITEM" extra; its getPsId seeds the room lookup and is sent as
     * the property id on upload, so a launch without that extra throws in onCreate when loadRooms
     * is called.
     */
    private PropertyListItems propertyItem;
    /**
     * Null until loadRooms gets a non-empty list, after which index 0 holds the "Select Room"
     * placeholder with id -1.
     */
    private List<ReportRoomListItems> rooms;
    /**
     * Replaced by each room's appliance lookup and set to null when a room has none, which makes
     * uploadDocument send an empty appliance value.
     */
    private List<ReportAplsListItems> appliances;
    /**
     * Loaded once in onCreate; after loading, entries without a name have been removed and a
     * placeholder sits at index 0.
     */
    private List<DocumentTypeListItems> documentTypes;
    /**
     * Local path of the new file to upload, or null when none is chosen. It is set by a picker
     * result, switched to the empty photo file just before the camera starts, and replaced by the
     * crop output.
     */
    private String selectedFilePath = null;
    /**
     * Snapshot of selectedFilePath taken just before the camera starts, so that a cancelled
     * capture can put the earlier choice back.
     */
    private String pathBeforeCamera = null;

    /**
     * Requested together from the upload button with request code 1; hasAllPermissions checks the
     * same three.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * True once a search suggestion is clicked and set back to false by every new picker or camera
     * result. It lets validateInput skip the file check and makes uploadDocument choose
     * addDocument over addDocumentWithFile.
     */
    private boolean docChosenFromList = false;
    /**
     * Latest search results; the suggestion click handler indexes into this list.
     */
    private List<DocumentSearchItems> documents;
    /**
     * These two hold the file and name of the clicked existing document; uploadDocument empties
     * them when a new file is sent, so they only carry values in the from-list request.
     */
    private String oldFileName = "";
    private String oldDocName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_document;
    }


    /**
     * Request codes: 9 is the file picker, 16 the camera capture, and UCrop.REQUEST_CROP the crop
     * screen that is started after a capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {
                    // A new file drops any earlier pick from the search list; clearing the name
                    // field fires onTextChanged with empty text, which does not start a search.
                    docChosenFromList = false;
                    edtItemName.setText("");
                    try {
                        // The content URI is turned into a file path by FileUtils. If
                        // getPathFromUri returns null, the substring call throws, the catch shows
                        // the toast, and selectedFilePath is left null.
                        Uri selectedFileUri = data.getData();
                        Logger.info("selectedFileUri: " + selectedFileUri);
                        selectedFilePath = FileUtils.getPathFromUri(this, selectedFileUri);
                        Logger.info("mSelectedFilePath: " + selectedFilePath);
                        // Only the part after the last slash is shown, so "/a/b/report.pdf" is
                        // displayed as "report.pdf".
                        txtUploadUrl.setText(selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1));
                        txtUploadUrl.setVisibility(View.VISIBLE);
                        Logger.info("Parent uri: " + selectedFilePath);
                    } catch (Exception e) {
                        Logger.info("Parent uri: " + e.getMessage());
                        Toast.makeText(this, "Unable to Retrieve File",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case 16:
                // A cancelled capture puts back the file chosen before the camera opened.
                if (resultCode != RESULT_OK) selectedFilePath = pathBeforeCamera;
                // The camera writes into the file named at launch through EXTRA_OUTPUT, so
                // selectedFilePath already points at the photo and no intent data is read.
                if (resultCode == RESULT_OK && selectedFilePath != null) {

                    docChosenFromList = false;
                    edtItemName.setText("");


                    txtUploadUrl.setText(selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1));
                    txtUploadUrl.setVisibility(View.VISIBLE);
                    File file = new File(selectedFilePath);
                    File compressedFile = null;
                    try {
                        // A compression failure is only logged, and the uncompressed photo goes to
                        // the crop screen instead.
                        compressedFile = new Compressor(this).compressToFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (compressedFile != null) {
                        file = compressedFile;
                    }

                    if (Uri.fromFile(file) != null) {
                        // The crop output is a new cache file whose name ends in the current
                        // millisecond time, so one crop does not overwrite an earlier one.
                        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "Cache Directory" + System.currentTimeMillis()));
                        UCrop.of(Uri.fromFile(file), destinationUri)
                                .start(AddDocumentActivity.this);
                    } else {
                        showToast("Cannot retrieve selected image");
                    }
                }
                break;
            // resultCode is not checked here. When result data is present, selectedFilePath
            // becomes the cropped file's path; otherwise it keeps the uncropped photo path and a
            // toast is shown.
            case UCrop.REQUEST_CROP:
                try {
                    if (data != null) {
                        Uri uri = UCrop.getOutput(data);
                        selectedFilePath = uri.getPath();
                    } else {
                        showToast("Cannot retrieve selected image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Cannot retrieve selected image");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the listeners below are attached, and injection must finish
        // before loadRooms and loadDocumentTypes use retrofit and prefs.
        ButterKnife.bind(this);
        ((InventoryApp) getApplicationContext()).getAppComponent().inject(this);

        Intent intent = getIntent();
        propertyItem = intent.getParcelableExtra("EXTRA_PROPERTY_ITEM");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.add_document));
        }

        // Both lookups are in flight at once and share progressBar; whichever answers hides it.
        loadRooms(propertyItem.getPsId());
        loadDocumentTypes();

        spnRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the room placeholder: it hides and empties the appliance spinner.
                // Any other position indexes rooms directly to get the id for the appliance
                // lookup.
                if (position != 0) {
                    loadAppliances(String.valueOf(rooms.get(position).getRmId()));
                } else {
                    spnApplns.setVisibility(View.GONE);
                    spnApplns.setAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Others" is matched ignoring case. Going back to the placeholder leaves the
                // custom type field's visibility as it was.
                if (position != 0) {
                    if (spnDocumentType.getSelectedItem() != null) {
                        txtInputLayout.setVisibility(spnDocumentType.getSelectedItem().toString()
                                .equalsIgnoreCase("Others") ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edtItemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves non-empty text sends a new search, so typing "lea" one
                // letter at a time sends three requests.
                if (s.length() > 0) {
                    searchDocuments(edtItemName.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchDocuments(String docName) {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the auth token, the device's default time zone id and the typed text.
        retrofit.create(InventoryService.class).searchDocument(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(), docName)
                .enqueue(new Callback<DocumentSearch>() {
                    @Override
                    public void onResponse(Call<DocumentSearch> call, Response<DocumentSearch> response) {

                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    // A null or empty result leaves the previous suggestion
                                    // adapter and click listener in place.
                                    documents = response.body().getDocs();
                                    if (documents != null && documents.size() > 0) {
                                        List<String> documentNames = new ArrayList<>();
                                        for (DocumentSearchItems documentsItems : documents) {
                                            documentNames.add(documentsItems.getPdName());
                                        }
                                        ArrayAdapter adapter = new ArrayAdapter(AddDocumentActivity.this, R.layout.simple_text_view, documentNames);
                                        // Threshold 1 makes the dropdown appear after a single
                                        // typed character.
                                        edtItemName.setThreshold(1);
                                        edtItemName.setAdapter(adapter);
                                        edtItemName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The clicked position counts rows in the filtered
                                                // dropdown, so it is mapped back through the label.
                                                // For example, with names ["Lease", "Deed"] and "D"
                                                // typed, row 0 is "Deed", indexOf gives 1, and
                                                // documents.get(1) is used. With duplicate names,
                                                // the first match is used.
                                                position = documentNames.indexOf(parent.getItemAtPosition(position));
                                                edtItemName.dismissDropDown();
                                                docChosenFromList = true;
                                                oldFileName = documents.get(position).getPdFileName();
                                                oldDocName = documents.get(position).getPdName();
                                                Logger.info("OldFileName : " + oldFileName + " || " + oldDocName);
                                                // The label shows the existing document's stored
                                                // file name instead of a local path.
                                                txtUploadUrl.setText(documents.get(position).getPdFileName());
                                                txtUploadUrl.setVisibility(View.VISIBLE);
                                            }
                                        });

                                    }
                                } else {
                                    showToast(getString(R.string.something_went_wrong));
                                }
                            } else if (response.errorBody() != null) {
                                // An unsuccessful response with an error body is parsed into an
                                // APIError, and its message is shown.
                                APIError error = ApiErrorParser.parseError(response, retrofit);
                                showToast(error.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<DocumentSearch> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Logger.info(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    private void loadRooms(int propertyId) {
        progressBar.setVisibility(View.VISIBLE);
        retrofit.create(InventoryService.class).getReportRoomList(prefs.getString("AUTH_TOKEN", ""), propertyId)
                .enqueue(new Callback<ReportPropertyList>() {
                    @Override
                    public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {

                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    rooms = response.body().getRooms();
                                    if (rooms != null && rooms.size() > 0) {
                                        // Placeholder with id -1 at index 0; the labels are built
                                        // in the same order, so spinner position equals list
                                        // index.
                                        rooms.add(0,
                                                new ReportRoomListItems(-1, "Select Room"));
                                        List<String> roomNames = new ArrayList<>();
                                        for (ReportRoomListItems room : rooms) {
                                            roomNames.add(room.getRmName());
                                        }
                                        ArrayAdapter adapter = new ArrayAdapter(AddDocumentActivity.this, android.R.layout.simple_spinner_dropdown_item, roomNames);
                                        spnRoom.setAdapter(adapter);

                                    } else {
                                        // With no rooms, no adapter is set and rooms keeps the
                                        // null or empty list from the response.
                                        showToast("No Rooms Available for this Property");
                                    }
                                } else {
                                    showToast(getString(R.string.something_went_wrong));
                                }
                            } else if (response.errorBody() != null) {
                                APIError error = ApiErrorParser.parseError(response, retrofit);
                                showToast(error.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Logger.info(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    private void loadAppliances(String roomId) {
        progressBar.setVisibility(View.VISIBLE);
        retrofit.create(InventoryService.class).getReportItemList(prefs.getString("AUTH_TOKEN", ""), roomId)
                .enqueue(new Callback<ReportPropertyList>() {
                    @Override
                    public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {

                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    appliances = response.body().getItems();
                                    if (appliances != null && appliances.size() > 0) {
                                        // Same placeholder scheme as rooms, so uploadDocument can
                                        // index appliances by the spinner position.
                                        appliances.add(0,
                                                new ReportAplsListItems(-1, "Select Appliances"));
                                        List<String> applianceNames = new ArrayList<>();
                                        for (ReportAplsListItems appliance : appliances) {
                                            applianceNames.add(appliance.getaName());
                                        }
                                        ArrayAdapter adapter = new ArrayAdapter(AddDocumentActivity.this, android.R.layout.simple_spinner_dropdown_item, applianceNames);

                                        spnApplns.setAdapter(adapter);
                                        spnApplns.setVisibility(View.VISIBLE);
                                    } else {
                                        // Clearing the field keeps a previous room's list from
                                        // being used by uploadDocument.
                                        appliances = null;
                                        spnApplns.setVisibility(View.GONE);
                                        showToast("No Appliances Available for this Room");
                                    }
                                } else {
                                    showToast(getString(R.string.something_went_wrong));
                                }
                            } else if (response.errorBody() != null) {
                                APIError error = ApiErrorParser.parseError(response, retrofit);
                                showToast(error.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Logger.info(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 comes from onViewClicked. All three permissions are checked again instead
        // of reading grantResults, so any single denial shows the toast.
        switch (requestCode) {
            case 1: {
                if (hasAllPermissions()) {
                    showImageSourceDialog();
                } else {
                    showToast("Permission not granted");
                }
            }
            break;
        }
    }

    @OnClick({R.id.btnUploadDocument, R.id.btnProceed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnUploadDocument:
                // Below API 23, permissions are granted at install time, so the runtime check is
                // skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasAllPermissions()) {
                        ActivityCompat.requestPermissions(this, permissions, 1);
                        return;
                    }
                }
                showImageSourceDialog();
                break;
            case R.id.btnProceed:
                if (validateInput()) {
                    uploadDocument(selectedFilePath);
                }
                break;
        }
    }

    private void showImageSourceDialog() {
        // Choices are matched by label; "Cancel" matches neither branch, so it only dismisses the
        // dialog.
        final CharSequence[] items = {"Gallery", "Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Image/File");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialog.cancel();
                if (items[item].equals("Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
                    pickPhoto.setType("*/*");
                    pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (pickPhoto.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(pickPhoto, 9);
                    }

                } else if (items[item].equals("Take Photo")) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (takePicture.resolveActivity(getPackageManager()) != null) {
                                    File photoFile = null;
                                    try {
                                        photoFile = CameraFileFactory.createImageFile(AddDocumentActivity.this);

                                        // selectedFilePath now names the empty photo file so that
                                        // case 16 knows where the capture lands; the previous
                                        // value is kept for a cancelled capture.
                                        pathBeforeCamera = selectedFilePath;
                                        selectedFilePath = photoFile.getAbsolutePath();
                                        Logger.info("mSelectedFilePath : " + selectedFilePath);
                                        // The FileProvider content URI under the app's authority
                                        // is what the camera app gets to write into; the read
                                        // grant flag goes with it.
                                        Uri photoURI = FileProvider.getUriForFile(AddDocumentActivity.this, "com.cylavel.inventory.fileprovider", photoFile);
                                        Logger.info("photofile URI : " + photoURI);
                                        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                        startActivityForResult(takePicture, 16);
                                    } catch (IOException e) {
                                        showToast(getString(R.string.something_went_wrong));
                                    }
                                }
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks run in order and only the first failure is shown: document type, room, custom type
     * text when the "Others" field is visible, then a file unless an existing document was picked.
     * A position <= 0 also covers -1, which getSelectedItemPosition returns before the type
     * adapter is set.
     */
    private boolean validateInput() {
        String msg = "";
        if (spnDocumentType.getSelectedItemPosition() <= 0) {
            msg = "Please select Document Type";
        } else if (spnRoom.getSelectedItemPosition() == 0) {
            msg = "Please select Room";
        } else if (txtInputLayout.getVisibility() == View.VISIBLE && edtDocumentType.getText().toString().length() == 0) {
            msg = "Please enter Document Type.";
        } else if (!docChosenFromList && selectedFilePath == null) {
            msg = "Please add Document";
        } else {
            return true;
        }
        showToast(msg);
        return false;
    }

    /**
     * path is selectedFilePath. It is only read for a new file; when an existing document was
     * picked, no file part is built.
     */
    private void uploadDocument(String path) {
        showProgress();
        MultipartBody.Part body = null;
        if (!docChosenFromList) {
            // Emptied so that a new-file upload does not carry over a document clicked earlier.
            oldFileName = "";
            oldDocName = "";
            try {
                File file = new File(path);
                try {
                    // A NullPointerException from Compressor falls back to the uncompressed file;
                    // an IOException goes to the outer catch, which ends the upload.
                    file = new Compressor(this).compressToFile(file);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), file);
                // If the path cannot be read, the IOException is logged and shown, and nothing is
                // sent.
                body = MultipartBody.Part.createFormData("dFileName", file.getName(), requestFile);
            } catch (IOException e) {
                Logger.info("ioexception : " + e.getMessage());
                hideProgress();
                showToast("Unable to Retrieve File");
                return;
            }

        }
        String selectedAppliance;
        if (appliances != null && appliances.size() > 0) {
            // Appliance position 0 is the placeholder and sends an empty value; any other position
            // sends that appliance's id.
            selectedAppliance = spnApplns.getSelectedItemPosition() != 0 ? String.valueOf(appliances.get(spnApplns.getSelectedItemPosition()).getaId()) : "";
        } else {
            selectedAppliance = "";
        }

        Call<Token> tokenApiCall;
        InventoryService api = retrofit.create(InventoryService.class);
        // The document type position is used directly as an index into documentTypes. Entries with
        // a null name are removed before the spinner labels are built, so the spinner positions
        // match the list indexes.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(documentTypes.get(spnDocumentType.getSelectedItemPosition()).getDtyId()));
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), edtDocumentType.getText().toString());
        // Sends "0" when an existing document was picked and "1" for a new file.
        RequestBody fromList = RequestBody.create(MediaType.parse("text/plain"), docChosenFromList ? "0" : "1");
        RequestBody oldName = RequestBody.create(MediaType.parse("text/plain"), oldDocName);
        RequestBody oldFile = RequestBody.create(MediaType.parse("text/plain"), oldFileName);
        RequestBody propertyId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(propertyItem.getPsId()));
        // Sends "1" when radioBtnPrivacy is checked and "2" otherwise, including when
        // radioBtnPublic is checked.
        RequestBody privacy = RequestBody.create(MediaType.parse("text/plain"), radioBtnPrivacy.isChecked() ? "1" : "2");
        // The room id is looked up by spinner position; validateInput has already rejected
        // position 0.
        RequestBody room = RequestBody.create(MediaType.parse("text/plain"), rooms != null && rooms.size() > 0 ? String.valueOf(rooms.get(spnRoom.getSelectedItemPosition()).getRmId()) : "");
        RequestBody appliance = RequestBody.create(MediaType.parse("text/plain"), selectedAppliance);

        // An existing document picked from the search list is referenced by its old name instead of uploading a file
        if (docChosenFromList) {
            // A fixed "0" file flag, plus the old name and old file fields, replaces the multipart
            // part that addDocumentWithFile sends.
            RequestBody fileFlag = RequestBody.create(MediaType.parse("text/plain"), "0");
            tokenApiCall = api.addDocument(prefs.getString("AUTH_TOKEN", ""), fileFlag, fromList, type, name, oldName, propertyId, privacy, oldFile, room, appliance);
        } else {
            tokenApiCall = api.addDocumentWithFile(prefs.getString("AUTH_TOKEN", ""), body, fromList, type, name, propertyId, privacy, room, appliance);
        }
        tokenApiCall
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {
                        // The progress indicator is hidden on every response, before the result is
                        // examined.
                        hideProgress();
                        if (response.isSuccessful()) {
                            // Only a non-null body completes the flow: the server message is
                            // shown, DOCUMENT_ADDED is posted on EventBus, the launching intent is
                            // returned with EXTRA_IS_DOCUMENT_ADDED true as RESULT_OK, and the
                            // screen closes. A successful response with no body leaves the screen
                            // open.
                            if (response.body() != null) {
                                showToast(response.body().getMessage());
                                EventBus.getDefault().post(new EventMessage(-1, EventMessage.DOCUMENT_ADDED, true));
                                Intent intent = getIntent();
                                intent.putExtra("EXTRA_IS_DOCUMENT_ADDED", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            // Unlike the lookup calls, a failed upload response shows one fixed
                            // message and does not parse the error body.
                            showToast("Document Upload failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        hideProgress();
                        t.printStackTrace();
                        showToast(getString(R.string.something_went_wrong));
                    }
                });

    }

    private void loadDocumentTypes() {
        progressBar.setVisibility(View.VISIBLE);
        retrofit.create(InventoryService.class).getDocumentTypes(prefs.getString("AUTH_TOKEN", ""), -1)
                .enqueue(new Callback<ReportPropertyList>() {
                    @Override
                    public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {

                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    // The list from the response is kept and changed in place:
                                    // filtered, then given a placeholder.
                                    documentTypes = response.body().getDocumentTypes();
                                    if (documentTypes != null && documentTypes.size() > 0) {
                                        // A type without a name has no label, so it is dropped to
                                        // keep spinner positions equal to list indexes.
                                        for (Iterator<DocumentTypeListItems> it = documentTypes.iterator(); it.hasNext(); ) {
                                            if (it.next().getDtyName() == null) it.remove();
                                        }
                                        // The placeholder is inserted after filtering and sits at
                                        // index 0, which validateInput treats as no type chosen.
                                        documentTypes.add(0,
                                                new DocumentTypeListItems(-1, "Select Document Type"));
                                        List<String> documentTypeNames = new ArrayList<>();
                                        for (DocumentTypeListItems documentTypeListItems : documentTypes) {
                                            // Null names were removed above, so the label list
                                            // lines up with documentTypes. See the indexing in
                                            // uploadDocument.
                                            if (documentTypeListItems.getDtyName() != null) {
                                                documentTypeNames.add(documentTypeListItems.getDtyName());
                                            }
                                        }
                                        // The spinner labels come straight from the filtered list,
                                        // so selecting a label gives the same index in
                                        // documentTypes.
                                        ArrayAdapter adapter = new ArrayAdapter(AddDocumentActivity.this, android.R.layout.simple_spinner_dropdown_item, documentTypeNames);
                                        spnDocumentType.setAdapter(adapter);

                                    } else {
                                        showToast("No Rooms Available for this Property");
                                    }
                                } else {
                                    showToast(getString(R.string.something_went_wrong));
                                }
                            } else if (response.errorBody() != null) {
                                APIError error = ApiErrorParser.parseError(response, retrofit);
                                showToast(error.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Logger.info(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Wraps ContextCompat.checkSelfPermission for a single permission.
     */
    public boolean isPermissionGranted(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The && chain stops at the first permission that is missing; true only when all three are
     * granted.
     */
    public boolean hasAllPermissions() {
        return isPermissionGranted(Manifest.permission.CAMERA) &&
                isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
