/*
 * The constructor inflates the layout, binds the fields, wires the button and shows the dialog, so
 * constructing it is all a caller does. A click runs validateInput and, only if that passes,
 * enqueues updatePassword. On success the server's message is shown and the dialog closes. On any
 * error it stays open with the typed values, so the user can retry.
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
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Asks for the old, new and confirmed password and sends them with updatePassword; shown as soon
 * as it is built. The confirm check is done here, as the interface leaves it to the caller.
 */
public class ChangePasswordDialog extends AppCompatDialog {

    /**
     * Passed in by the caller rather than injected; used to create the service and to parse error
     * bodies.
     */
    private final Retrofit retrofit;
    private final PreferenceHelper prefs;
    private final AppCompatEditText edtOldPassword;
    private final AppCompatEditText edtNewPassword;
    private final AppCompatEditText edtConfirmPassword;

    public ChangePasswordDialog(Context context, Retrofit retrofit, PreferenceHelper prefs) {
        super(context);
        this.retrofit = retrofit;
        this.prefs = prefs;
        // Must come before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.dialog_change_password);
        ((AppCompatTextView) findViewById(R.id.txtDialogTitle)).setText(R.string.profile_change_password);

        edtOldPassword = findViewById(R.id.edtOldPassword);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        AppCompatButton btnUpdatePassword = findViewById(R.id.btnUpdatePassword);
        btnUpdatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    updatePassword();
                }
            }
        });
        show();
    }

    /**
     * Checks run in order, and the first failure shows its message and stops. Values are not
     * trimmed, so " " counts as entered and "abc" does not match "abc ".
     */
    private boolean validateInput() {
        if (edtOldPassword.getText().toString().isEmpty()) {
            showToast(getContext().getString(R.string.profile_please_enter_old_password));
            return false;
        } else if (edtNewPassword.getText().toString().isEmpty()) {
            showToast(getContext().getString(R.string.profile_please_enter_new_password));
            return false;
        } else if (edtConfirmPassword.getText().toString().isEmpty()) {
            showToast(getContext().getString(R.string.profile_please_confirm_password));
            return false;
        } else if (!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
            showToast(getContext().getString(R.string.profile_passwords_do_not_match));
            return false;
        }
        return true;
    }

    private void updatePassword() {
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        // All three values are sent, including the confirmation, with the stored token or an empty
        // string.
        Call<Token> call = inventoryService.updatePassword(prefs.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                edtOldPassword.getText().toString(),
                edtNewPassword.getText().toString(),
                edtConfirmPassword.getText().toString());
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Only this branch dismisses; the others keep the dialog open.
                if (response.isSuccessful() && response.body() != null) {
                    showToast(response.body().getMessage());
                    dismiss();
                } else if (response.errorBody() != null) {
                    showToast(ApiErrorParser.parseError(response, retrofit).message());
                } else {
                    showToast(getContext().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                // Only the throwable's message is logged, not the stack trace.
                Logger.info(t.getMessage());
                showToast(getContext().getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Uses the dialog's context, so it works whatever context type the caller passed in.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
