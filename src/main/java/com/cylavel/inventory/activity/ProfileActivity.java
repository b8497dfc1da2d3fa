/*
 * Profile screen for the signed-in user: loadUserInfo reads the user as JSON from shared
 * preferences and fills the name, email, company, phone and photo views, while text links open
 * change-password and edit-profile dialogs. Tapping the photo starts a chain that shares the
 * fields pendingCamera, selectedFilePath and user. startImagePick checks permissions and either
 * launches the camera or gallery directly or requests permissions, after which
 * onRequestPermissionsResult resumes with the remembered choice. onActivityResult compresses the
 * returned image and passes it to uploadProfileImage, which sends it as a multipart request and,
 * on success, shows the new photo and writes the updated user back to preferences.
 */
package com.cylavel.inventory.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.dialog.ChangePasswordDialog;
import com.cylavel.inventory.dialog.ProfileUpdateDialog;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.model.User;
import com.cylavel.inventory.util.CameraFileFactory;
import com.cylavel.inventory.util.FileUtils;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.util.PhoneFormatter;
import com.cylavel.inventory.util.ScreenUtils;
import com.cylavel.inventory.view.NavigationMenuHandler;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity {

    private static final String TAG = "ProfileActivity";
    /**
     * Injected in onCreate before the listeners are set up; both are handed on to the password and
     * profile dialogs.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceHelper prefs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appToolBar)
    LinearLayout appToolBar;
    @BindView(R.id.fabCreateWorkOrder)
    FloatingActionButton fabCreateWorkOrder;
    @BindView(R.id.imgUserDetails)
    AppCompatImageView imgUserDetails;
    @BindView(R.id.txtUserName)
    AppCompatTextView txtUserName;
    @BindView(R.id.txtUserEmail)
    AppCompatTextView txtUserEmail;
    @BindView(R.id.txtUserPhone)
    AppCompatTextView txtUserPhone;
    @BindView(R.id.txtCompanyName)
    AppCompatTextView txtCompanyName;
    @BindView(R.id.txtChangePassword)
    AppCompatTextView txtChangePassword;
    @BindView(R.id.txtEditProfile)
    AppCompatTextView txtEditProfile;
    @BindView(R.id.txtSavedCards)
    AppCompatTextView txtSavedCards;
    @BindView(R.id.recyclerMaintenance)
    RecyclerView recyclerMaintenance;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Loaded from preferences in loadUserInfo, updated after a successful upload and passed to
     * ProfileUpdateDialog.
     */
    private User user;
    /**
     * Remembers whether the user chose the camera, so the pick can resume with the same source
     * after the permission request returns.
     */
    private boolean pendingCamera = false;
    /**
     * Requested together with code 100; onRequestPermissionsResult reads the grant results by
     * index in this same order.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * When true, setupViews resizes the list and underlines two links, and the saved-cards link
     * stops toggling the list.
     */
    private boolean readOnly = false;
    /**
     * Absolute path of the file the camera writes into, kept from openCamera until
     * onActivityResult reads it for request code 1.
     */
    private String selectedFilePath = "";
    File cameraFile = null;

    /**
     * Upload Profile Image
     */
    private void uploadProfileImage(File file) {
        showProgress();
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        // The image goes as a form part named profileImage with its file name, the user id as a
        // plain-text part, and the stored auth token, or an empty string if none is saved. The
        // call runs asynchronously and both callbacks hide the progress indicator first.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("profileImage", file.getName(), requestFile);
        RequestBody userId = RequestBody.create(
                MediaType.parse("text/plain"), String.valueOf(user.getUId()));
        //Token
        String token = prefs.getString("AUTH_TOKEN", "");
        Call<Token> call = inventoryService.updateProfilePicture(token, body, userId);
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a response carrying a non-empty image URL updates the photo, shows
                        // the server message and changes the stored user.
                        if (!response.body().getProfileImage().isEmpty()) {
                            Picasso.get().load(response.body().getProfileImage())
                                    .error(R.drawable.ic_account_circle_black_24dp)
                                    .placeholder(R.drawable.ic_account_circle_black_24dp)
                                    .fit()
                                    .centerCrop()
                                    .tag(this)
                                    .into(imgUserDetails);
                            showToast(response.body().getMessage());
                            user.setProfileImage(response.body().getProfileImage());
                            // Persisting the user as USER_INFO means the next loadUserInfo shows
                            // the new photo.
                            prefs.edit()
                                    .putString("USER_INFO", new Gson().toJson(user))
                                    .apply();

                        }

                    }
                } else {
                    // A non-2xx HTTP status lands here; network or parsing failures go to
                    // onFailure instead.
                    showToast("Image Upload failed");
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

    /**
     * mode true means camera, false means gallery. Below Android 6.0 permissions are granted at
     * install, so the chosen source opens at once. From 6.0 on it opens only if all three
     * permissions are held; otherwise they are requested with code 100 and the pick continues in
     * onRequestPermissionsResult.
     */
    private void startImagePick(boolean mode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mode) {
                openCamera();
            } else {
                openGallery();
            }
        } else {
            boolean hasPermissions = hasCameraPermissions();

            if (hasPermissions) {
                if (mode) {
                    openCamera();
                } else {
                    openGallery();
                }
            } else {
                // check if we need to display explanation
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                ActivityCompat.requestPermissions(this, permissions, 100);
            }
        }
    }

    /**
     * Method : setupViews
     * Description : Method to Initialize views.
     */
    private void setupViews() {

        // In read-only mode the list is made half the screen width tall, for example 540 px on a
        // 1080 px wide screen. The two links are underlined by adding the underline flag to their
        // existing paint flags.
        if(readOnly){
            recyclerMaintenance.getLayoutParams().height = ScreenUtils.getScreenWidth(this) / 2;
            txtChangePassword.setPaintFlags(txtChangePassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtEditProfile.setPaintFlags(txtEditProfile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        loadUserInfo();

    }

    private void openCamera() {

        // Nothing happens when no installed app can capture images, since resolveActivity then
        // returns null.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The path is recorded before launch because onActivityResult reads the photo from
                // this file, not from the returned intent.
                photoFile = CameraFileFactory.createImageFile(this);
                selectedFilePath = photoFile.getAbsolutePath();
                Logger.info("mSelectedFilePath : " + selectedFilePath);
                // The camera app gets a content URI from FileProvider; the authority string must
                // match a declared provider or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.cylavel.inventory.fileprovider", photoFile);
                Logger.info("photofile URI : " + photoURI);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 routes the result to the camera branch of onActivityResult.
                startActivityForResult(intent, 1);
            } catch (IOException ex) {
                showToast(getString(R.string.something_went_wrong));
            }
        }
    }

    private void openGallery() {
        Intent pickImageFromStorage;
        pickImageFromStorage = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        //Only For New KitKat or Latter Version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Android 4.4 and later the picker is narrowed from any image type to JPEG and PNG.
            String[] mimeTypes = {"image/jpeg", "image/png"};
            pickImageFromStorage.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        // Request code 2 selects the gallery branch of onActivityResult.
        startActivityForResult(Intent.createChooser(pickImageFromStorage, "Select Picture"),
                2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    /**
     * Checks the camera and storage permissions.
     */
    private boolean hasCameraPermissions() {
        // Returns true only when camera, write-storage and read-storage are all granted; a single
        // missing permission makes startImagePick request all three again.
        int permissionCheck0 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return (permissionCheck0 == PackageManager.PERMISSION_GRANTED) &&
                (permissionCheck1 == PackageManager.PERMISSION_GRANTED) &&
                (permissionCheck2 == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // file stays null only on paths that return early, so uploadProfileImage is always reached
        // with a file from one of the two branches.
        File file = null;
        switch (requestCode) {
            case 2:
                // Called when the user returns from the Gallery Intent activity.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();

                    if (uri != null) {
                        // The content URI is turned into a file path so the image can be
                        // compressed and sent; if compression throws or yields nothing, the
                        // uncompressed original is uploaded.
                        File original = new File(FileUtils.getPathFromUri(this, uri));
                        try {
                            file = new Compressor(this).compressToFile(original);
                        } catch (Exception e) {
                            e.printStackTrace();
                            file = null;
                        }
                        if (file == null) {
                            file = original;
                        }
                    } else {
                        showToast("Cannot retrieve selected image");
                        return;
                    }
                } else {
                    // Cancelled picks upload nothing.
                    return;
                }
                break;
            case 1:
                // Called when the user returns from the Camera Intent activity.
                if (resultCode == RESULT_OK && selectedFilePath != null) {
                    // The photo is read from the path recorded in openCamera; as with the gallery,
                    // the uncompressed file is used if compression fails.
                    file = new File(selectedFilePath);
                    // Compress image using Compressor library.
                    File compressed;
                    try {
                        compressed = new Compressor(this).compressToFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        compressed = null;
                    }
                    if (compressed != null) {
                        file = compressed;
                    }
                } else {
                    return;
                }
                break;
            // Any other request code is ignored.
            default:
                return;
        }
        uploadProfileImage(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must precede the dialogs opened by the listeners below, which take retrofit
        // and prefs, and the navigation menu handler, which also takes prefs.
        super.onCreate(savedInstanceState);
        ((InventoryApp) getApplication()).getAppComponent()
                .inject(this);
        ButterKnife.bind(this);

        // setupViews needs the views bound on the line above, and loadUserInfo inside it sets user
        // before any listener can use it.
        setupViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_my_profile));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home button shows a menu icon, and onOptionsItemSelected treats it as a drawer
        // toggle rather than back navigation.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

        if (navView != null) {
            new NavigationMenuHandler(this, navView, prefs, drawerLayout);
        }

        // Outside read-only mode each tap flips the list between visible and gone and shows the
        // floating button.
        txtSavedCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!readOnly){
                    if (recyclerMaintenance.getVisibility() == View.VISIBLE) {
                        recyclerMaintenance.setVisibility(View.GONE);
                    } else {
                        recyclerMaintenance.setVisibility(View.VISIBLE);
                    }
                    fabCreateWorkOrder.show();
                }

            }
        });
        txtChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangePasswordDialog(ProfileActivity.this
                        , retrofit
                        , prefs);


            }
        });
        txtEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ProfileUpdateDialog(ProfileActivity.this,
                        "Update Profile", user, retrofit, prefs);
            }
        });
        fabCreateWorkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imgUserDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved in pendingCamera before startImagePick, so that if
                // permissions must be requested, onRequestPermissionsResult opens the same source.
                new AlertDialog.Builder(ProfileActivity.this).
                        setTitle(getString(R.string.upload_image)).
                        setPositiveButton(R.string.camera, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                pendingCamera = true;
                                //opening camera to capture new image
                                startImagePick(true);
                            }
                        }).
                        setNegativeButton(R.string.gallery, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                pendingCamera = false;
                                startImagePick(false);
                            }
                        }).
                        show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Returning true consumes the event, so the superclass never sees the home press.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only code 100, sent from startImagePick, is handled; the three results are checked in
        // the order of the permissions field.
        switch (requestCode) {
            case 100:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // Permissions granted, continue with the chosen image source.
                    if (pendingCamera) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                } else {
                    // Tell the user why the permissions are needed; the next tap asks again.
                    showSnackbar(parentLayout, getString(R.string.error_msg_grant_camera_permission)
                            , getString(R.string.ok));
                }
                break;
        }
    }

    /**
     * Method to load user information
     */
    public void loadUserInfo() {
        // User data is read from the preference file hsp_inventory_v4 under USER_INFO and parsed
        // with Gson into a User.
        SharedPreferences sharedPref = new PreferenceHelper(this, getSharedPreferences("hsp_inventory_v4",MODE_PRIVATE));
        user = new Gson().fromJson(sharedPref.getString("USER_INFO", ""), User.class);
        txtUserName.setText(user.getUFirstName() + " " + user.getULastName());
        txtUserEmail.setText(user.getUEmail());
        txtCompanyName.setText(user.getuCompanyName());
        // Numbers already containing a dash are shown as stored; others go through PhoneFormatter,
        // so 555-0100 stays unchanged while a plain digit string is reformatted.
        txtUserPhone.setText((user.getUPhoneNumber().contains("-")? user.getUPhoneNumber(): PhoneFormatter.format(user.getUPhoneNumber())));
        {
            // All three bolded views take txtUserName's typeface as their base, so email and phone
            // adopt its font family.
            txtUserName.setTypeface(txtUserName.getTypeface(), Typeface.BOLD);
            txtUserEmail.setTypeface(txtUserName.getTypeface(), Typeface.BOLD);
            txtUserPhone.setTypeface(txtUserName.getTypeface(), Typeface.BOLD);

        }

        // An empty image URL shows the grey image icon; otherwise Picasso loads the URL with the
        // account icon as placeholder and on error.
        if (user.getProfileImage().isEmpty()) {
            imgUserDetails.setImageResource(R.drawable.ic_image_grey_400_36dp);
        } else {
            Picasso.get().load(user.getProfileImage())
                    .error(R.drawable.ic_account_circle_black_24dp)
                    .placeholder(R.drawable.ic_account_circle_black_24dp)
                    .into(imgUserDetails);
        }
    }
}
