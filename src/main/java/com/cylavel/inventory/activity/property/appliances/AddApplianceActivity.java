/*
 * Shows a form that creates an appliance in a room of a property, or edits an existing appliance
 * when one is passed in the launching intent. At start it fetches the brand, category, condition
 * and type lists from the server, fills each of the four spinners with a prompt row followed by
 * every list entry, and in edit mode selects the appliance's current values. The user can attach a
 * photo and, for a new item, a receipt, warranty and owner manual, picked from the gallery or
 * taken with the camera once the permissions are granted; one selection flag at a time decides
 * which path field a result fills. On proceed the inputs are validated and the item is added or
 * edited. After the server accepts it, each chosen file goes up in its own multipart request, the
 * result is set, and the screen closes without waiting for those uploads.
 */
package com.cylavel.inventory.activity.property.appliances;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.fragment.DatePickerFragment;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.ApplianceDetailsItem;
import com.cylavel.inventory.model.ItemBrand;
import com.cylavel.inventory.model.ItemCategory;
import com.cylavel.inventory.model.ItemCondition;
import com.cylavel.inventory.model.ItemInput;
import com.cylavel.inventory.model.ItemType;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.CameraFileFactory;
import com.cylavel.inventory.util.FileUtils;
import com.cylavel.inventory.util.Logger;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Form screen for adding or editing an appliance. It implements DateSelectedListener so that the
 * shared date picker can hand the chosen date to onDateSelected, which writes it into the purchase
 * or warranty field.
 */
public class AddApplianceActivity extends BaseActivity implements DatePickerFragment.DateSelectedListener {

    /**
     * Checked all together by hasRequiredPermissions and requested in a single call with request
     * code 1, so the picker opens only when all three are granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Each picker click in onViewClicked sets exactly one of these four flags and clears the
     * others. Gallery and camera results then go only to the path field whose flag is set, and
     * photoSelected also limits the gallery to images.
     */
    private boolean receiptSelected = false;
    private boolean warrantySelected = false;
    private boolean ownerManualSelected = false;
    private boolean photoSelected = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spnItemType)
    AppCompatSpinner spnItemType;
    @BindView(R.id.edtItemName)
    AppCompatEditText edtItemName;
    @BindView(R.id.spnCategory)
    AppCompatSpinner spnCategory;
    @BindView(R.id.spnCondition)
    AppCompatSpinner spnCondition;
    @BindView(R.id.spnManufacturer)
    AppCompatSpinner spnManufacturer;
    @BindView(R.id.edtOtherBrand)
    AppCompatEditText edtOtherBrand;
    @BindView(R.id.inputOtherBrand)
    TextInputLayout inputOtherBrand;
    @BindView(R.id.edtQuantity)
    AppCompatEditText edtQuantity;
    @BindView(R.id.edtUnitVal)
    AppCompatEditText edtUnitVal;
    @BindView(R.id.edtTotalValue)
    AppCompatEditText edtTotalValue;
    @BindView(R.id.edtSize)
    AppCompatEditText edtSize;
    @BindView(R.id.edtModelNumber)
    AppCompatEditText edtModelNumber;
    @BindView(R.id.edtSerialNumber)
    AppCompatEditText edtSerialNumber;
    @BindView(R.id.edtPurchaseFrom)
    AppCompatEditText edtPurchaseFrom;
    @BindView(R.id.edtPurchaseLocation)
    AppCompatEditText edtPurchaseLocation;
    @BindView(R.id.edtPurchaseDate)
    AppCompatEditText edtPurchaseDate;
    @BindView(R.id.btnUploadReceipt)
    AppCompatButton btnUploadReceipt;
    @BindView(R.id.edtWarrantDate)
    AppCompatEditText edtWarrantDate;
    @BindView(R.id.spnWarranty)
    AppCompatSpinner spnWarranty;
    @BindView(R.id.btnUploadWarranty)
    AppCompatButton btnUploadWarranty;
    @BindView(R.id.edtNotes)
    AppCompatEditText edtNotes;
    @BindView(R.id.radioBtnPrivate)
    RadioButton radioBtnPrivate;
    @BindView(R.id.radioBtnPublic)
    RadioButton radioBtnPublic;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.imgProperty)
    AppCompatImageView imgProperty;
    @BindView(R.id.linearMultiImage)
    LinearLayout linearMultiImage;
    @BindView(R.id.txtReceipt)
    AppCompatTextView txtReceipt;
    @BindView(R.id.txtWarranty)
    AppCompatTextView txtWarranty;
    @BindView(R.id.txtOwnerManual)
    AppCompatTextView txtOwnerManual;
    @BindView(R.id.linearDocument)
    LinearLayout linearDocument;
    @BindView(R.id.btnProceed)
    AppCompatButton btnProceed;
    @BindView(R.id.moreLayout)
    LinearLayoutCompat moreLayout;
    @BindView(R.id.txtMore)
    AppCompatTextView txtMore;
    @BindView(R.id.txtPrivacySettings)
    AppCompatTextView txtPrivacySettings;
    @BindView(R.id.btnUploadOwnerManual)
    AppCompatButton btnUploadOwnerManual;
    /**
     * Injected in onCreate. It supplies the AUTH_TOKEN value sent with every request, or an empty
     * string when none is stored.
     */
    @Inject
    PreferenceHelper prefs;
    /**
     * Injected in onCreate. Each request method creates the InventoryService from it, and
     * ApiErrorParser uses it to read error bodies.
     */
    @Inject
    Retrofit retrofit;
    /**
     * Set just before the date picker opens, so onDateSelected knows which of the two date fields
     * the chosen date belongs to.
     */
    private boolean isPurchaseDate;
    /**
     * Read from the launching intent. Its id is sent with every add, edit and document upload, so
     * a submit needs it to be present.
     */
    private RoomListItems room;
    /**
     * Read from the launching intent. Like room, its id is part of every add, edit and document
     * upload.
     */
    private PropertyListItems property;
    /**
     * Non-null only when the intent carries EXTRA_APPLIANCE_ITEM. That puts the screen in edit
     * mode: populateForm fills the form and proceed calls updateAppliance instead of addAppliance.
     */
    private ApplianceDetailsItem appliance;
    /**
     * Absolute file paths of the chosen attachments. An empty string means nothing was chosen, and
     * after a successful add or edit only the non-empty paths are uploaded.
     */
    private String receiptPath = "";
    private String warrantyPath = "";
    private String ownerManualPath = "";
    private String photoPath = "";
    /** The selected field's path before a camera capture, put back if the capture is cancelled. */
    private String pathBeforeCapture = "";
    /**
     * Select lists from the server, null until loadItemInput succeeds. Spinner position p maps to
     * list index p - 1 because position 0 holds the prompt. For example, the third row, position
     * 2, reads get(1).
     */
    private ItemInput itemInput;
    /**
     * Formats the computed total with thousands grouping and at most two decimals. For example,
     * 1250.5 × 2 = 2501 shows as "2,501" and 2.5 × 3 shows as "7.5". The commas are stripped again
     * before sending.
     */
    private DecimalFormat decimalFormat;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Uploads the item photo for the given appliance id. The image is compressed first, and if
     * compression throws an IOException the original file is sent instead. A failed upload is
     * reported with a message.
     */
    private void uploadItemImage(int applianceId, String fileToUpload) {
        // Holds the compressed copy, or the original file when compression throws.
        File file;

        try {
            File oldFile = new File(fileToUpload);
            file = new Compressor(this).compressToFile(oldFile);
        } catch (IOException e) {
            // fall back to the original file if compression fails
            file = new File(fileToUpload);
        }

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        // The body is whichever file survived the compression step.
        RequestBody fileUri = RequestBody.create(MediaType.parse("image/*"), file);

        // The appliance id is sent as a plain-text part next to the image.
        RequestBody itemId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(applianceId));

        // The part's file name is taken from the original path, not from the compressed copy, so
        // the server gets the name of the file that was picked.
        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("rmItImage", new File(fileToUpload).getName(), fileUri);

        // The stored auth token goes first. The call is only enqueued, so this method returns at
        // once.
        Call<Token> apiCall = service.addItemImage(prefs.getString("AUTH_TOKEN", ""), imageFilePart, itemId);

        // Not awaited: a failed photo upload is reported with a message, even after finish().
        apiCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (!response.isSuccessful()) {
                    showToast("Image Upload failed");
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                showToast("Image Upload failed");
            }
        });
    }

    /**
     * Uploads the owner manual of a newly created appliance as a multipart request carrying the
     * property, room and appliance ids plus the privacy key chosen in addAppliance. It reads
     * property and room set from the launching intent, and a failed upload is reported with a
     * message.
     */
    private void uploadOwnerManual(int applianceId, String fileToUpload, String privacySetting) {

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        RequestBody fileUri = RequestBody.create(MediaType.parse("image/*"), new File(fileToUpload));
        RequestBody psId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(property.getPsId()));
        RequestBody rmID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(room.getRmId()));
        RequestBody aID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(applianceId));
        // privacySetting is "1" for private, "2" for public, or empty when neither radio button is
        // checked, as built in addAppliance.
        RequestBody privacySetID = RequestBody.create(MediaType.parse("text/plain"), privacySetting);


        // The manual travels in the "mualName" part. The three document uploads differ mainly in
        // this part name and in the service method they call.
        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("mualName", new File(fileToUpload).getName(), fileUri);

        Call<Token> apiCall = service.addManual(prefs.getString("AUTH_TOKEN", ""), imageFilePart, psId, rmID, aID, privacySetID);

        // Only failures are reported. Success is silent because addAppliance finishes the screen
        // right after enqueueing this call.
        apiCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (!response.isSuccessful()) {
                    showToast("Document Upload failed");
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                showToast("Document Upload failed");
            }
        });
    }

    /**
     * Uploads the receipt file for a newly created appliance. It needs both property and room to
     * be set from the launching intent. A failed upload is reported with a message.
     */
    private void uploadReceipt(int applianceId, String fileToUpload) {

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        RequestBody fileUri = RequestBody.create(MediaType.parse("image/*"), new File(fileToUpload));
        RequestBody psId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(property.getPsId()));
        RequestBody rmID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(room.getRmId()));
        RequestBody aID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(applianceId));


        // The receipt travels in the "rcptName" part, together with the same property, room and
        // appliance id parts as the warranty upload.
        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("rcptName", new File(fileToUpload).getName(), fileUri);

        Call<Token> apiCall = service.addReceipt(prefs.getString("AUTH_TOKEN", ""), imageFilePart, psId, rmID, aID);

        apiCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (!response.isSuccessful()) {
                    showToast("Document Upload failed");
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                showToast("Document Upload failed");
            }
        });
    }

    /**
     * Uploads the warranty document for a newly created appliance. It needs both property and room
     * to be set from the launching intent. A failed upload is reported with a message.
     */
    private void uploadWarranty(int applianceId, String fileToUpload) {

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        RequestBody fileUri = RequestBody.create(MediaType.parse("image/*"), new File(fileToUpload));
        RequestBody psId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(property.getPsId()));
        RequestBody rmID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(room.getRmId()));
        RequestBody aID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(applianceId));


        // The warranty document travels in the "warrName" part.
        MultipartBody.Part imageFilePart = MultipartBody.Part.createFormData("warrName", new File(fileToUpload).getName(), fileUri);

        Call<Token> apiCall = service.addWarranty(prefs.getString("AUTH_TOKEN", ""), imageFilePart, psId, rmID, aID);

        apiCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (!response.isSuccessful()) {
                    showToast("Document Upload failed");
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                showToast("Document Upload failed");
            }
        });
    }

    /**
     * Asks for the permissions only on API 23 and above, and only when at least one is missing.
     * The answer comes back in onRequestPermissionsResult with request code 1, which opens the
     * dialog once all are granted. Below API 23 the permissions are granted at install time, so
     * the dialog opens at once.
     */
    private void requestPermissionsThenPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasRequiredPermissions()) {
            //request for permissions
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            showImageSourceDialog();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing only that one
     * message. For example, an empty name together with an empty quantity reports only the name.
     * Returns true only when every check passes, which addAppliance and updateAppliance rely on to
     * avoid a position - 1 of -1.
     */
    private boolean validateInputs() {
        // Stays -1 only when every check passes, and in that case it is never passed to getString.
        int resId = -1;
        boolean areValid = true;

        if (edtItemName.getText().length() == 0) {
            resId = R.string.enter_item_name;
            areValid = false;

        } else if (edtQuantity.getText().length() == 0) {
            resId = R.string.enter_quantity;
            areValid = false;

        } else if (edtUnitVal.getText().length() == 0) {
            resId = R.string.enter_unit_value;
            areValid = false;

        } else if (edtTotalValue.getText().length() == 0) {
            resId = R.string.enter_total_value;
            areValid = false;

        } else if (spnManufacturer.getSelectedItemPosition() <= 0) {
            resId = R.string.select_manufacturer_brand;
            areValid = false;

        } else if (spnManufacturer.getSelectedItemPosition() > 0 && itemInput.getItemBrand().get(spnManufacturer.getSelectedItemPosition() - 1).getAbnId() == 0
                && edtOtherBrand.getText().length() == 0) {

            resId = R.string.enter_brand_name;
            areValid = false;

        } else if (spnCategory.getSelectedItemPosition() == 0) {
            resId = R.string.select_category;
            areValid = false;

        } else if (spnCondition.getSelectedItemPosition() == 0) {
            resId = R.string.select_condition;
            areValid = false;

        } else if (spnItemType.getSelectedItemPosition() == 0) {
            resId = R.string.select_item_type;
            areValid = false;
        }

        // Only the first failing field's message is shown.
        if (!areValid) {
            showToast(getString(resId));
        }
        return areValid;
    }

    /**
     * Sends the edited item with the appliance, property and room ids and the ids behind each
     * spinner choice. Money values lose their grouping commas, so "2,501.5" becomes "2501.5". The
     * warranty period is sent as the selected spinner text, or as an empty string when row 0 is
     * selected. populateForm hides the document section in edit mode, and only the photo is
     * uploaded after an edit.
     */
    private void updateAppliance() {
        // The progress indicator is hidden again on every outcome of the callback below.
        showProgress();

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        Call<Token> apiCall = service.editItem(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(),
                appliance.getaId(), property.getPsId(), room.getRmId(), itemInput.getItemType().get(spnItemType.getSelectedItemPosition() - 1).getAtyId(),
                itemInput.getCategory().get(spnCategory.getSelectedItemPosition() - 1).getAcyId(),
                itemInput.getItemCondition().get(spnCondition.getSelectedItemPosition() - 1).getAcnId(),
                itemInput.getItemBrand().get(spnManufacturer.getSelectedItemPosition() - 1).getAbnId(),
                edtItemName.getText().toString(), edtModelNumber.getText().toString(), edtSerialNumber.getText().toString(),
                edtSize.getText().toString(), edtQuantity.getText().toString(), edtUnitVal.getText().toString().replace(",", ""),
                edtTotalValue.getText().toString().replace(",", ""), edtPurchaseFrom.getText().toString(), edtPurchaseLocation.getText().toString(),
                edtPurchaseDate.getText().toString(), edtWarrantDate.getText().toString(),
                spnWarranty.getSelectedItemPosition() == 0 ? "" : spnWarranty.getSelectedItem().toString(),
                edtNotes.getText().toString(), edtOtherBrand.getText().toString());

        // A success with a body uploads the photo, shows the server's message, sets the result and
        // finishes. A success without a body shows the parsed error body when there is one. A
        // non-success status shows the generic message.
        apiCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        if (!photoPath.isEmpty()) {
                            // The existing appliance id is reused, since an edit keeps the same
                            // id.
                            uploadItemImage(appliance.getaId(), photoPath);
                        }

                        showToast(response.body().getMessage());
                        // Sends back the launching intent with a flag added, so the caller can
                        // tell an edit from an add by which extra is present.
                        Intent intent = getIntent();
                        intent.putExtra("EXTRA_IS_APPLIANCE_EDITED", true);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            showToast(error.message());
                        }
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
     * Creates the item from the same fields as an edit, without an appliance id. Every "/" in the
     * purchase date is removed before sending, while the warranty date is sent as typed. Like
     * updateAppliance, it depends on validateInputs having passed so that no spinner sits on its
     * prompt row.
     */
    private void addAppliance() {
        showProgress();

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        Call<Token> apiCall = service.addItem(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID(),
                property.getPsId(), room.getRmId(),
                itemInput.getItemType().get(spnItemType.getSelectedItemPosition() - 1).getAtyId(),
                itemInput.getCategory().get(spnCategory.getSelectedItemPosition() - 1).getAcyId(),
                itemInput.getItemCondition().get(spnCondition.getSelectedItemPosition() - 1).getAcnId(),
                itemInput.getItemBrand().get(spnManufacturer.getSelectedItemPosition() - 1).getAbnId(),
                edtItemName.getText().toString(), edtModelNumber.getText().toString(), edtSerialNumber.getText().toString(),
                edtSize.getText().toString(), edtQuantity.getText().toString(), edtUnitVal.getText().toString().replace(",", ""),
                edtTotalValue.getText().toString().replace(",", ""), edtPurchaseFrom.getText().toString(),
                edtPurchaseLocation.getText().toString(), edtPurchaseDate.getText().toString().replace("/", ""), edtWarrantDate.getText().toString(),
                spnWarranty.getSelectedItemPosition() == 0 ? "" : spnWarranty.getSelectedItem().toString(),
                edtNotes.getText().toString(), edtOtherBrand.getText().toString());

        // The new appliance id is known only from this response. That is why every attachment
        // upload starts here and not before the add.
        apiCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Each upload is enqueued on its own and none is awaited, so they can
                        // finish in any order and after finish() below.
                        if (!photoPath.isEmpty()) {
                            uploadItemImage(response.body().getaId(), photoPath);
                        }

                        if (!receiptPath.isEmpty()) {
                            uploadReceipt(response.body().getaId(), receiptPath);
                        }

                        if (!warrantyPath.isEmpty()) {
                            uploadWarranty(response.body().getaId(), warrantyPath);
                        }

                        if (!ownerManualPath.isEmpty()) {
                            // Maps the checked radio button to the privacy key the manual upload
                            // expects. The key stays empty when neither button is checked.
                            String key = "";
                            switch (radioGroup.getCheckedRadioButtonId()) {
                                case R.id.radioBtnPrivate:
                                    key = "1";
                                    break;
                                case R.id.radioBtnPublic:
                                    key = "2";
                                    break;
                            }
                            uploadOwnerManual(response.body().getaId(), ownerManualPath, key);
                        }

                        showToast(response.body().getMessage());
                        // Returns the launching intent with EXTRA_IS_APPLIANCE_ADDED set, so the
                        // caller can refresh its list.
                        Intent intent = getIntent();
                        intent.putExtra("EXTRA_IS_APPLIANCE_ADDED", true);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            showToast(error.message());
                        }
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
     * Fetches the four select lists and builds each spinner's adapter as a prompt string followed
     * by every entry's name, so row i + 1 shows entry i. In edit mode it then calls populateForm,
     * which selects rows by position and so has to run after the adapters exist. On a non-success
     * response with an error body the parsed message is shown and the spinners keep no adapter.
     */
    private void loadItemInput() {
        showProgress();

        InventoryApi.InventoryService service =
                retrofit.create(InventoryApi.InventoryService.class);

        Call<ItemInput> apiCall = service.getItemSelectLists(prefs.getString("AUTH_TOKEN", ""), TimeZone.getDefault().getID());

        apiCall.enqueue(new Callback<ItemInput>() {
            @Override
            public void onResponse(Call<ItemInput> call, Response<ItemInput> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Stored before any adapter is set, so the brand spinner listener can
                        // index into it as soon as a real row is selected.
                        itemInput = response.body();
                        List<ItemBrand> itemBrands = itemInput.getItemBrand();
                        List<ItemCategory> itemCategories = itemInput.getCategory();
                        List<ItemCondition> itemConditions = itemInput.getItemCondition();
                        List<ItemType> itemTypes = itemInput.getItemType();

                        // A synthetic "Other" brand with id 0 is appended as the last row. It is
                        // added to the list held by itemInput itself, so position - 1 still
                        // indexes the same brand in the listener, validateInputs and the requests.
                        ItemBrand other = new ItemBrand();
                        other.setAbnId(0);
                        other.setAbnName("Other");
                        itemBrands.add(other);

                        //populate brand adapter
                        if (itemBrands != null) {
                            ArrayList<String> stringList = new ArrayList<>();
                            // The prompt fills row 0. Every spinner listener greys that row, and
                            // validateInputs rejects it.
                            stringList.add(getString(R.string.select_manufacturer_brand));
                            for (ItemBrand brand : itemBrands) {
                                stringList.add(brand.getAbnName());
                            }

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddApplianceActivity.this, android.R.layout.simple_spinner_dropdown_item, stringList);
                            spnManufacturer.setAdapter(arrayAdapter);
                        }

                        //populate category adapter
                        if (itemCategories != null) {
                            ArrayList<String> stringList = new ArrayList<>();
                            stringList.add(getString(R.string.select_category));
                            for (ItemCategory category : itemCategories) {
                                stringList.add(category.getAcyName());
                            }

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddApplianceActivity.this, android.R.layout.simple_spinner_dropdown_item, stringList);
                            spnCategory.setAdapter(arrayAdapter);
                        }

                        //populate condition adapter
                        if (itemConditions != null) {
                            ArrayList<String> stringList = new ArrayList<>();
                            stringList.add(getString(R.string.select_condition));
                            for (ItemCondition condition : itemConditions) {
                                stringList.add(condition.getAcnName());
                            }

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddApplianceActivity.this, android.R.layout.simple_spinner_dropdown_item, stringList);
                            spnCondition.setAdapter(arrayAdapter);
                        }

                        //populate itemtype adapter
                        if (itemTypes != null) {
                            ArrayList<String> stringList = new ArrayList<>();
                            stringList.add(getString(R.string.select_item_type));
                            for (ItemType type : itemTypes) {
                                stringList.add(type.getAtyName());
                            }

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddApplianceActivity.this, android.R.layout.simple_spinner_dropdown_item, stringList);
                            spnItemType.setAdapter(arrayAdapter);
                        }

                        // Runs only in edit mode, after all four adapters are in place.
                        if (appliance != null) {
                            populateForm();
                        }

                    }

                } else if (response.errorBody() != null) {
                    APIError error = ApiErrorParser.parseError(response, retrofit);
                    showToast(error.message());
                }
            }

            @Override
            public void onFailure(Call<ItemInput> call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.something_went_wrong));
            }
        });

    }

    /**
     * For each spinner it looks for the first entry whose id equals the appliance's and selects
     * row i + 1. When nothing matches, the spinner stays on its prompt and validateInputs will ask
     * for it. Text fields are filled directly, with numbers turned into text by concatenation with
     * "". The title switches to the edit title.
     */
    private void populateForm() {
        getSupportActionBar().setTitle(getString(R.string.edit_item));

        //populate the item type
        for (int i = 0, n = itemInput.getItemType().size(); i < n; i++) {
            if (appliance.getAtyId().equals(itemInput.getItemType().get(i).getAtyId())) {
                spnItemType.setSelection(i + 1);
                break;
            }
        }

        //populate the category
        for (int i = 0, n = itemInput.getCategory().size(); i < n; i++) {
            if (appliance.getAcyId().equals(itemInput.getCategory().get(i).getAcyId())) {
                spnCategory.setSelection(i + 1);
                break;
            }
        }

        //populate the condition
        for (int i = 0, n = itemInput.getItemCondition().size(); i < n; i++) {
            if (appliance.getaAcnId().equals(itemInput.getItemCondition().get(i).getAcnId())) {
                spnCondition.setSelection(i + 1);
                break;
            }
        }

        //populate the manufacturer
        for (int i = 0, n = itemInput.getItemBrand().size(); i < n; i++) {
            if (appliance.getAbnId().equals(itemInput.getItemBrand().get(i).getAbnId())) {
                spnManufacturer.setSelection(i + 1);
                break;
            }
        }

        // The brand name is always copied here, but the field only shows when the brand listener
        // sees id 0.
        edtOtherBrand.setText(appliance.getAbnName());

        edtItemName.setText(appliance.getaName());
        // These three are shown as plain numbers without the grouping used by the total watcher.
        // Editing quantity or unit value afterwards recomputes the total.
        edtUnitVal.setText(appliance.getaUnitVal() + "");
        edtQuantity.setText(appliance.getaQuantity() + "");
        edtTotalValue.setText(appliance.getaTotalVal() + "");
        edtSize.setText(appliance.getaSize());
        edtModelNumber.setText(appliance.getaModel());
        edtSerialNumber.setText(appliance.getaSerialNo());
        edtPurchaseFrom.setText(appliance.getaPurchFrom());
        edtPurchaseLocation.setText(appliance.getaPurchLoc());
        if (appliance.getaPurchDate() != null) {
            // Dashes from the server become slashes for display.
            edtPurchaseDate.setText(appliance.getaPurchDate().replace("-", "/"));
        }

        if (appliance.getaWarrPeriod() != null && !appliance.getaWarrPeriod().isEmpty()) {
            // Strips "Years", then "Year", then spaces, and uses what is left as the row index.
            // For example, "3 Years" gives "3" and position 3. "Years" has to be removed before
            // "Year", or an "s" would be left over. Any other remaining text makes Integer.valueOf
            // throw NumberFormatException.
            spnWarranty.setSelection(Integer.valueOf(appliance.getaWarrPeriod().replace("Years", "").replace("Year", "").replace(" ", "")));

        }

        if (appliance.getaWarrDate() != null) {
            edtWarrantDate.setText(appliance.getaWarrDate().replace("-", "/"));
        }
        edtNotes.setText(appliance.getaNotes());

        // The receipt, warranty and manual section is hidden while editing.
        linearDocument.setVisibility(View.GONE);

        // Only the first image URL is shown, cropped to fill the image view, with the grey icon
        // used while loading and on error.
        if (appliance.getImageUrl() != null && !appliance.getImageUrl().isEmpty()) {
            Picasso.get()
                    .load(appliance.getImageUrl().get(0))
                    .fit()
                    .tag(this)
                    .centerCrop()
                    .placeholder(R.drawable.ic_image_grey_400_36dp)
                    .error(R.drawable.ic_image_grey_400_36dp)
                    .into(imgProperty);
        }

    }

    /**
     * Offers the gallery or the camera for whichever field's flag is set. "Cancel" matches neither
     * branch, so it only closes the dialog.
     */
    private void showImageSourceDialog() {
        final CharSequence[] options = {"Gallery", "Take Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Image/File");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                dialog.cancel();

                if (options[item].equals("Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                    // The photo field accepts images only, while the document fields accept any
                    // file type.
                    intent.setType(photoSelected ? "image/*" : "*/*");

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // When no app can handle the request, nothing happens and no message is shown.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // Request code 9 marks a gallery result in onActivityResult.
                        startActivityForResult(intent, 9);
                    }


                } else if (options[item].equals("Take Photo")) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without a camera app the click does nothing.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    try {
                                        File photoFile = CameraFileFactory.createImageFile(AddApplianceActivity.this);
                                        // Saves the selected field's current path, chosen by the
                                        // first set flag in the same order as the assignments
                                        // below, so that a cancelled capture can put it back.
                                        pathBeforeCapture = receiptSelected ? receiptPath : warrantySelected ? warrantyPath
                                                : ownerManualSelected ? ownerManualPath : photoPath;

                                        // The path is assigned before the camera starts because
                                        // the camera writes into photoFile and returns no path.
                                        // The code-16 branch of onActivityResult then only
                                        // displays what is already stored here.
                                        if (receiptSelected) {
                                            receiptPath = photoFile.getAbsolutePath();
                                        }
                                        if (warrantySelected) {
                                            warrantyPath = photoFile.getAbsolutePath();
                                        }
                                        if (ownerManualSelected) {
                                            ownerManualPath = photoFile.getAbsolutePath();
                                        }
                                        if (photoSelected) {
                                            photoPath = photoFile.getAbsolutePath();
                                        }

                                        // The authority has to match a FileProvider declared by
                                        // the app. The content Uri lets the camera app write into
                                        // this app's file.
                                        Uri photoURI = FileProvider.getUriForFile(AddApplianceActivity.this, "com.cylavel.inventory.fileprovider", photoFile);
                                        Logger.info("photofile URI : " + photoURI);

                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        // Request code 16 marks a camera result in
                                        // onActivityResult.
                                        startActivityForResult(intent, 16);

                                    } catch (IOException e) {
                                        // Reached when the image file cannot be created. The
                                        // camera is not started and no path has been changed yet.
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
        builder.create().show();
    }

    @Override
    public void onDateSelected(String date) {
        // Routes the picked date by the flag set in onViewClicked. The date text is used exactly
        // as the picker supplies it.
        if (isPurchaseDate) {
            edtPurchaseDate.setText(date);
        } else {
            edtWarrantDate.setText(date);
        }
    }

    /**
     * Float.parseFloat also accepts forms such as "1e3" and surrounding whitespace, but it rejects
     * grouping commas. For example, "1,000" returns false, so the total is cleared.
     */
    private static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True only when the permission is granted right now.
     */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected int getLayoutResId() {
        // The layout of this screen, supplied through BaseActivity's getLayoutResId.
        // ButterKnife.bind in onCreate needs its views to exist.
        return R.layout.activity_add_appliance;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. A cancelled pick changes nothing, so the earlier path stays.
        if (requestCode == 9) {

            if (resultCode == RESULT_OK) {
                try {
                    // Null data or a Uri that FileUtils cannot turn into a path throws into the
                    // catch below, which shows "Unable to Retrieve File".
                    Uri uri = data.getData();
                    Logger.info("selectedFileUri: " + uri);
                    if (receiptSelected) {
                        receiptPath = FileUtils.getPathFromUri(this, uri);

                        // Shows only the file name after the last "/". For example,
                        // "/storage/docs/receipt.pdf" shows "receipt.pdf", and a path with no "/"
                        // shows whole because lastIndexOf gives -1.
                        txtReceipt.setText(receiptPath.substring(receiptPath.lastIndexOf("/") + 1));
                        txtReceipt.setVisibility(View.VISIBLE);
                    }
                    if (warrantySelected) {
                        warrantyPath = FileUtils.getPathFromUri(this, uri);

                        txtWarranty.setText(warrantyPath.substring(warrantyPath.lastIndexOf("/") + 1));
                        txtWarranty.setVisibility(View.VISIBLE);
                    }
                    if (ownerManualSelected) {
                        ownerManualPath = FileUtils.getPathFromUri(this, uri);

                        txtOwnerManual.setText(ownerManualPath.substring(ownerManualPath.lastIndexOf("/") + 1));
                        txtOwnerManual.setVisibility(View.VISIBLE);
                    }
                    if (photoSelected) {
                        // The path is stored for the upload after submit, and the image view shows
                        // a preview of it.
                        photoPath = FileUtils.getPathFromUri(this, uri);
                        Picasso.get()
                                .load(new File(photoPath))
                                .placeholder(R.drawable.ic_image_grey_400_36dp)
                                .error(R.drawable.ic_image_grey_400_36dp)
                                .fit().tag(this)
                                .into(imgProperty);
                    }

                } catch (Exception e) {
                    Logger.info("Parent uri: " + e.getMessage());
                    Toast.makeText(this, "Unable to Retrieve File", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 16) {

            // On success the paths were already set before the camera started, so this branch only
            // shows the name or the preview.
            if (resultCode == RESULT_OK) {

                if (receiptPath != null || warrantyPath != null || ownerManualPath != null) {
                    if (receiptSelected) {
                        txtReceipt.setText(receiptPath.substring(receiptPath.lastIndexOf("/") + 1));
                        txtReceipt.setVisibility(View.VISIBLE);
                    }
                    if (warrantySelected) {
                        txtWarranty.setText(warrantyPath.substring(warrantyPath.lastIndexOf("/") + 1));
                        txtWarranty.setVisibility(View.VISIBLE);
                    }
                    if (ownerManualSelected) {
                        txtOwnerManual.setText(ownerManualPath.substring(ownerManualPath.lastIndexOf("/") + 1));
                        txtOwnerManual.setVisibility(View.VISIBLE);
                    }
                    if (photoSelected) {
                        Picasso.get()
                                .load(new File(photoPath))
                                .placeholder(R.drawable.ic_image_grey_400_36dp)
                                .error(R.drawable.ic_image_grey_400_36dp)
                                .fit().tag(this)
                                .into(imgProperty);
                    }
                }
            } else {
                // The capture was cancelled: the pre-created file stays empty, so the path
                // chosen before it is kept.
                if (receiptSelected) {
                    receiptPath = pathBeforeCapture;
                }
                if (warrantySelected) {
                    warrantyPath = pathBeforeCapture;
                }
                if (ownerManualSelected) {
                    ownerManualPath = pathBeforeCapture;
                }
                if (photoSelected) {
                    photoPath = pathBeforeCapture;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first so the field references are valid. Injection follows, because
        // prefs and retrofit are needed by loadItemInput below.
        ButterKnife.bind(this);
        ((InventoryApp) getApplicationContext()).getAppComponent().inject(this);
        // Created before the text watchers are added, since both watchers format with it.
        decimalFormat = new DecimalFormat("#,###.##");

        // The presence of this extra alone decides edit mode.
        if (getIntent().hasExtra("EXTRA_APPLIANCE_ITEM")) {
            appliance = getIntent().getParcelableExtra("EXTRA_APPLIANCE_ITEM");
        }

        if (getIntent().hasExtra("EXTRA_ROOM_ITEM")) {
            room = getIntent().getParcelableExtra("EXTRA_ROOM_ITEM");
        }

        if (getIntent().hasExtra("EXTRA_PROPERTY_ITEM")) {
            property = getIntent().getParcelableExtra("EXTRA_PROPERTY_ITEM");
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Starts with the add title. populateForm replaces it once the lists arrive in edit
            // mode.
            getSupportActionBar().setTitle(getString(R.string.add_item));
        }

        txtMore.setTypeface(txtMore.getTypeface(), Typeface.BOLD);

        // Started after the extras are read, so the callback sees appliance and can call
        // populateForm.
        loadItemInput();

        // Recomputes the total from both fields on every change to the unit value.
        edtUnitVal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantity, value;
                quantity = edtQuantity.getText().toString();
                value = edtUnitVal.getText().toString();

                if (isNumber(value) && isNumber(quantity)) {
                    // Text that is not a number, such as "." alone, clears the total.
                    float result = Float.parseFloat(value) * Float.parseFloat(quantity);
                    // For example, a unit of 1234.567 and quantity 1 shows "1,234.57".
                    edtTotalValue.setText("" + decimalFormat.format(result));
                } else {
                    edtTotalValue.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the unit-value watcher, so the total follows whichever field changes. The total
        // field itself is not watched, so a later change to either field overwrites a typed total.
        edtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantity, value;
                quantity = edtQuantity.getText().toString();
                value = edtUnitVal.getText().toString();

                if (isNumber(value) && isNumber(quantity)) {
                    float result = Float.parseFloat(value) * Float.parseFloat(quantity);
                    edtTotalValue.setText("" + decimalFormat.format(result));
                } else {
                    edtTotalValue.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //condition spinner listener
        spnCondition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Greys the prompt row. A real choice keeps the adapter's default text color.
                if (position == 0) {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(AddApplianceActivity.this, R.color.colorMaterialGray400));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //category spinner listener
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(AddApplianceActivity.this, R.color.colorMaterialGray400));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //manufacturer/brand spinner listener
        spnManufacturer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Greys the prompt row, and leaves the other-brand field as it is.
                if (position == 0) {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(AddApplianceActivity.this, R.color.colorMaterialGray400));
                } else {
                    // itemInput is set here, because a row above 0 exists only after loadItemInput
                    // has assigned it and built the adapter. Id 0, the appended "Other", shows the
                    // typed brand field.
                    if (itemInput.getItemBrand().get(position - 1).getAbnId() == 0) {
                        inputOtherBrand.setVisibility(View.VISIBLE);
                    } else {
                        inputOtherBrand.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //itemtype spinner listener
        spnItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(AddApplianceActivity.this, R.color.colorMaterialGray400));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Warranty period choices come from the numbers array. Row 0 is sent as an empty period,
        // and populateForm selects a row by the number parsed from the stored period.
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.numbers));
        spnWarranty.setAdapter(arrayAdapter);

        spnWarranty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(AddApplianceActivity.this, R.color.colorMaterialGray400));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button. The superclass result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-checks all three permissions instead of reading grantResults, so a partial grant
        // counts as a denial and the dialog does not open.
        if (requestCode == 1) {
            if (hasRequiredPermissions()) {
                showImageSourceDialog();
            } else {
                showToast("Permission not granted");
            }
        }
    }

    /**
     * One handler for the picture, the date fields, the three upload buttons, proceed and the
     * show-more toggle. Each picker button sets its own flag and clears the other three before
     * asking for permissions.
     */
    @OnClick({R.id.imgProperty, R.id.edtPurchaseDate, R.id.btnUploadReceipt, R.id.edtWarrantDate, R.id.btnUploadWarranty, R.id.btnUploadOwnerManual, R.id.btnProceed, R.id.txtMore})
    public void onViewClicked(View view) {
        DatePickerFragment fragment;
        switch (view.getId()) {
            case R.id.imgProperty:
                receiptSelected = false;
                warrantySelected = false;
                ownerManualSelected = false;
                photoSelected = true;

                requestPermissionsThenPick();
                break;
            case R.id.edtPurchaseDate:
                // Marks the purchase field as the target before the shared date picker opens under
                // the tag "datePicker".
                isPurchaseDate = true;
                fragment = new DatePickerFragment();
                fragment.show(getSupportFragmentManager(), "datePicker");
                break;
            case R.id.btnUploadReceipt:
                receiptSelected = true;
                warrantySelected = false;
                ownerManualSelected = false;
                photoSelected = false;

                requestPermissionsThenPick();
                break;
            case R.id.edtWarrantDate:
                // The same picker fragment and tag are reused. Only this flag sends the result to
                // the warranty date instead.
                isPurchaseDate = false;
                fragment = new DatePickerFragment();
                fragment.show(getSupportFragmentManager(), "datePicker");
                break;
            case R.id.btnUploadWarranty:
                receiptSelected = false;
                warrantySelected = true;
                ownerManualSelected = false;
                photoSelected = false;

                requestPermissionsThenPick();
                break;
            case R.id.btnUploadOwnerManual:
                receiptSelected = false;
                warrantySelected = false;
                ownerManualSelected = true;
                photoSelected = false;

                requestPermissionsThenPick();
                break;
            case R.id.btnProceed:
                // Nothing is sent unless validation passes. Edit or add is chosen by whether an
                // appliance came in the intent.
                if (validateInputs()) {
                    if (appliance == null) {
                        addAppliance();
                    } else {
                        updateAppliance();
                    }
                }
                break;

            case R.id.txtMore:
                // Toggles the extra fields and swaps the label between show more and show less.
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    moreLayout.setVisibility(View.GONE);
                    txtMore.setText(getString(R.string.show_more));
                } else {
                    moreLayout.setVisibility(View.VISIBLE);
                    txtMore.setText(getString(R.string.show_less_info));
                }
                break;
        }
    }

    /**
     * All three permissions are required, so missing any one of them triggers the request in
     * requestPermissionsThenPick.
     */
    public boolean hasRequiredPermissions() {
        return hasPermission(Manifest.permission.CAMERA) &&
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
