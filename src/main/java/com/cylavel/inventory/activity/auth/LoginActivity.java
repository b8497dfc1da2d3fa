package com.cylavel.inventory.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.BaseActivity;
import com.cylavel.inventory.activity.HomeActivity;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.model.UserProfile;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.google.gson.Gson;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The sign-in screen, and the launcher: a stored token opens home at once. A sign-in stores the
 * token as "token_type access_token" under AUTH_TOKEN and the user as JSON under USER_INFO.
 */
public class LoginActivity extends BaseActivity {

    Retrofit retrofit;
    PreferenceHelper preferences;

    private EditText edtEmail;
    private EditText edtPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InventoryApp) getApplication()).getAppComponent().inject(this);

        if (!preferences.getString("AUTH_TOKEN", "").isEmpty()) {
            openHome();
            return;
        }

        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString();
        if (email.isEmpty()) {
            showToast(getString(R.string.please_enter_email));
            return;
        }
        if (password.isEmpty()) {
            showToast(getString(R.string.please_enter_password));
            return;
        }

        showProgress();
        final InventoryApi.InventoryService service = retrofit.create(InventoryApi.InventoryService.class);
        service.requestToken(getString(R.string.client_id), getString(R.string.client_secret), email, password, "", "password")
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String auth = response.body().getTokenType() + " " + response.body().getAccessToken();
                            preferences.edit().putString("AUTH_TOKEN", auth).apply();
                            loadUserProfile(service, auth);
                        } else {
                            hideProgress();
                            showToast(ApiErrorParser.parseError(response, retrofit).message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        hideProgress();
                        Logger.info(t.getMessage());
                        showToast(getString(R.string.something_went_wrong));
                    }
                });
    }

    private void loadUserProfile(InventoryApi.InventoryService service, String auth) {
        service.getUserProfile(auth, TimeZone.getDefault().getID(), "", "", "android", "")
                .enqueue(new Callback<UserProfile>() {
                    @Override
                    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                        hideProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            preferences.edit().putString("USER_INFO", new Gson().toJson(response.body().getUser())).apply();
                            openHome();
                        } else {
                            showToast(ApiErrorParser.parseError(response, retrofit).message());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfile> call, Throwable t) {
                        hideProgress();
                        Logger.info(t.getMessage());
                        showToast(getString(R.string.something_went_wrong));
                    }
                });
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
