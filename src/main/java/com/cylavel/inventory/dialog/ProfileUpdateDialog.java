/*
 * The constructor pre-fills the fields from the given User, wires the button and shows the dialog.
 * A click validates, then sends the trimmed values with the user's id. On success it rebuilds the
 * stored USER_INFO JSON from the User plus the new values, and calls back into the context. That
 * context must be a ProfileActivity, or the cast in onResponse throws ClassCastException. Errors
 * keep the dialog open.
 */
package com.cylavel.inventory.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Toast;

import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.ProfileActivity;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.model.User;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.util.PhoneFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Edits the user's name, email, phone and company and sends them with updateProfile; shown as
 * soon as it is built. On success the stored USER_INFO is updated and ProfileActivity, its
 * context, shows it again.
 */
public class ProfileUpdateDialog extends AppCompatDialog {

    /**
     * Kept only for the ProfileActivity callback after a successful update.
     */
    private final Context context;
    /**
     * Provides the pre-fill values, the id sent with the update and the base object for the saved
     * JSON; it is not changed itself.
     */
    private final User user;
    private final Retrofit retrofit;
    private final PreferenceHelper prefs;
    private final AppCompatEditText edtFirstName;
    private final AppCompatEditText edtLastName;
    private final AppCompatEditText edtEmail;
    private final AppCompatEditText edtPhone;
    private final AppCompatEditText edtCompanyName;

    public ProfileUpdateDialog(Context context, String title, User user, Retrofit retrofit, PreferenceHelper prefs) {
        super(context);
        this.context = context;
        this.user = user;
        this.retrofit = retrofit;
        this.prefs = prefs;
        setContentView(R.layout.dialog_profile_update);
        ((AppCompatTextView) findViewById(R.id.txtDialogTitle)).setText(title);

        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        edtEmail = findViewById(R.id.edtEmail);
        edtPhone = findViewById(R.id.edtPhone);
        edtCompanyName = findViewById(R.id.edtCompanyName);
        // Values are shown as stored, untrimmed; trimming happens only when sending.
        edtFirstName.setText(user.getUFirstName());
        edtLastName.setText(user.getULastName());
        edtEmail.setText(user.getUEmail());
        edtPhone.setText(user.getUPhoneNumber());
        edtCompanyName.setText(user.getuCompanyName());

        AppCompatButton btnUpdateProfile = findViewById(R.id.btnUpdateProfile);
        btnUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    updateProfile();
                }
            }
        });
        show();
    }

    /**
     * First and last name must be non-blank after trimming, and the email must pass
     * PhoneFormatter.isValidEmail. Phone and company are not checked and may be sent empty.
     */
    private boolean validateInput() {
        if (edtFirstName.getText().toString().trim().isEmpty()) {
            showToast(getContext().getString(R.string.profile_please_enter_first_name));
            return false;
        } else if (edtLastName.getText().toString().trim().isEmpty()) {
            showToast(getContext().getString(R.string.profile_please_enter_last_name));
            return false;
        } else if (!PhoneFormatter.isValidEmail(edtEmail.getText().toString().trim())) {
            showToast(getContext().getString(R.string.enter_valid_email_address));
            return false;
        }
        return true;
    }

    private void updateProfile() {
        // Captured once as finals, so the saved copy matches what was sent even if the fields
        // change while the request is in flight.
        final String firstName = edtFirstName.getText().toString().trim();
        final String lastName = edtLastName.getText().toString().trim();
        final String email = edtEmail.getText().toString().trim();
        final String phone = edtPhone.getText().toString().trim();
        final String companyName = edtCompanyName.getText().toString().trim();
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        // The service takes email before the names, and company before phone.
        Call<Token> call = inventoryService.updateProfile(prefs.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(), user.getUId(), email, firstName, lastName, companyName, phone);
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (response.isSuccessful() && response.body() != null) {
                    showToast(response.body().getMessage());
                    // User has no setter for the company name, so the stored JSON is updated key
                    // by key.
                    JsonObject json = new Gson().toJsonTree(user).getAsJsonObject();
                    // Keys must match User's serialized field names; a wrong key would add a new
                    // property and leave the old value in place.
                    json.addProperty("uFirstName", firstName);
                    json.addProperty("uLastName", lastName);
                    json.addProperty("uEmail", email);
                    json.addProperty("uPhoneNumber", phone);
                    json.addProperty("uCompanyName", companyName);
                    // Written before loadUserInfo is called, so the refresh follows the save.
                    prefs.edit().putString("USER_INFO", json.toString()).apply();
                    ((ProfileActivity) context).loadUserInfo();
                    // Dismissed only after the save and the refresh; the error branches leave the
                    // dialog open.
                    dismiss();
                } else if (response.errorBody() != null) {
                    // A 2xx reply with no body has a null errorBody and falls through to the
                    // generic message.
                    showToast(ApiErrorParser.parseError(response, retrofit).message());
                } else {
                    showToast(getContext().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                // Logs only the message; the stored USER_INFO is left unchanged.
                Logger.info(t.getMessage());
                showToast(getContext().getString(R.string.something_went_wrong));
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
