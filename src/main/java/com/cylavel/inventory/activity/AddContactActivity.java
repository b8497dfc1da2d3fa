/*
 * Runs the screen for creating a new contact or editing an existing one, then sends the form to
 * the inventory service. onCreate binds the views, runs the component inject call, reads an
 * optional contact from the intent, and calls setupSpinners, which fills the fixed spinners and
 * starts the asynchronous property download. When that download succeeds, the property spinner is
 * filled with a placeholder at position 0, and in edit mode the form is pre-filled. The proceed
 * button checks the network, then validateInput, then calls addContact or updateContact. All three
 * read the shared properties list through the spinner position minus one, so submitting relies on
 * the download having finished.
 */
package com.cylavel.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.QuickContactsListItem;
import com.cylavel.inventory.model.ReportPropertyList;
import com.cylavel.inventory.model.ReportPropertyListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.util.NetworkUtils;
import com.cylavel.inventory.util.PhoneFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddContactActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_proceed)
    AppCompatButton btnProceed;

    /**
     * Not bound by ButterKnife: both must be set by the inject call in onCreate before
     * setupSpinners runs, because loadProperties uses retrofit and preferences at once.
     */
    Retrofit retrofit;
    PreferenceHelper preferences;
    @BindView(R.id.spn_properties)
    AppCompatSpinner spnProperty;
    @BindView(R.id.spn_type_of_contacts)
    AppCompatSpinner spnTypeOfContacts;
    @BindView(R.id.spn_state)
    AppCompatSpinner spnState;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.edt_company_name)
    AppCompatEditText edtCompanyName;
    @BindView(R.id.edt_type_of_service)
    AppCompatEditText edtTypeOfService;
    @BindView(R.id.edt_address_one)
    AppCompatEditText edtAddressOne;
    @BindView(R.id.edt_address_two)
    AppCompatEditText edtAddressTwo;
    @BindView(R.id.edt_city)
    AppCompatEditText edtCity;
    @BindView(R.id.edt_zip_code)
    AppCompatEditText edtZipCode;
    @BindView(R.id.edt_country)
    AppCompatEditText edtCountry;
    @BindView(R.id.edt_business_phone)
    AppCompatEditText edtBusinessPhone;
    @BindView(R.id.edt_home_phone)
    AppCompatEditText edtHomePhone;
    @BindView(R.id.edt_fax_number)
    AppCompatEditText edtFaxNumber;
    @BindView(R.id.edt_business_email)
    AppCompatEditText edtBusinessEmail;
    @BindView(R.id.edt_email_address)
    AppCompatEditText edtEmailAddress;
    @BindView(R.id.edt_website)
    AppCompatEditText edtWebsite;
    @BindView(R.id.edt_account_number)
    AppCompatEditText edtAccountNumber;
    @BindView(R.id.edt_pin_number)
    AppCompatEditText edtPinNumber;
    @BindView(R.id.edt_notes)
    AppCompatEditText edtNotes;

    /**
     * Null until loadProperties succeeds; otherwise it holds the server's list in the order shown
     * by the property spinner after the placeholder, so spinner position p maps to
     * properties.get(p - 1).
     */
    private List<ReportPropertyListItems> properties;
    /**
     * Null means add mode and non-null means edit mode; this choice routes the proceed button and
     * decides whether the form is pre-filled once properties arrive.
     */
    private QuickContactsListItem contactDetails;

    /**
     * Sets up the adapters that need no network and ends by starting the property request, which
     * must come last because its callback reads contactDetails and the other spinners.
     */
    private void setupSpinners() {

        btnProceed.setTypeface(btnProceed.getTypeface(), Typeface.BOLD);
        // validateInput rejects position 0 of this array, so its first entry acts as the "nothing
        // chosen" entry.
        String[] typeOfContacts = getResources().getStringArray(R.array.type_of_contact);

        //Setup the type of contacts spinner :
        ArrayAdapter<String> typeOfContactsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeOfContacts);
        spnTypeOfContacts.setAdapter(typeOfContactsAdapter);

        //Setup the states spinner :
        String[] states = getResources().getStringArray(R.array.states);

        // Position 0 of the states list is sent as an empty string by addContact and updateContact
        // instead of its label.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, states);
        spnState.setAdapter(stateAdapter);

        loadProperties();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_contact;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views before any method below touches them.
        ButterKnife.bind(this);
        ((InventoryApp) getApplicationContext()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.add_new_contact));
        }

        //if user has to edit the already created contact :
        //get the contact details to be edited and pre populate the fields :

        if (getIntent().hasExtra("EXTRA_CONTACT_DETAILS")) {
            // Read before setupSpinners so that the asynchronous property callback already sees
            // edit mode when it decides whether to pre-fill.
            contactDetails = getIntent().getParcelableExtra("EXTRA_CONTACT_DETAILS");
        }

        setupSpinners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_proceed)
    public void onViewClicked() {
        // The order is network first, then form checks; only when both pass does contactDetails
        // choose between creating and editing.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (validateInput()) {
                if (contactDetails == null) {
                    addContact();
                } else {
                    updateContact();
                }
            }
        } else {
            showToast(getString(R.string.no_network_avail));
        }
    }

    //VALIDATE INPUTS :
    private boolean validateInput() {
        // The checks run in a fixed order and stop at the first failure with one toast, so the
        // user fixes one problem at a time; a position of 0 on either spinner means its
        // placeholder is still selected.
        if (spnTypeOfContacts.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.please_select_contact_type));
            return false;
        } else if (spnProperty.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.please_select_property));
            return false;
        } else if (edtTypeOfService.getText().toString().length() == 0) {
            showToast(getString(R.string.please_enter_service_category));
            return false;
        } else if (edtBusinessPhone.getText().toString().length() == 0) {
            showToast(getString(R.string.please_enter_phone_number));
            return false;
        } else if (spnProperty.getSelectedItem() != null) {
            // Each email field is optional: an empty field passes, and a filled one must pass
            // isValidEmail. Both fields must pass, so an empty business email together with an
            // email address rejected by isValidEmail still shows the invalid-email toast.
            if ((edtEmailAddress.getText().length() <= 0 || PhoneFormatter.isValidEmail(edtEmailAddress.getText().toString())) &&
                    (edtBusinessEmail.getText().length() <= 0 || PhoneFormatter.isValidEmail(edtBusinessEmail.getText().toString()))) {
                return true;
            }
            showToast(getString(R.string.enter_valid_email_address));
            return false;
        } else {
            showToast(getString(R.string.my_properties));
            return false;
        }
    }

    /**
     * Fetches the property list with the stored auth token (an empty string when none is stored),
     * fills the property spinner, and starts pre-filling in edit mode; progress is hidden on every
     * path.
     */
    private void loadProperties() {
        showProgress();
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        Call<ReportPropertyList> call = inventoryService.getReportPropertyLists(preferences.getString("AUTH_TOKEN", ""));
        call.enqueue(new Callback<ReportPropertyList>() {
            @Override
            public void onResponse(Call<ReportPropertyList> call, final Response<ReportPropertyList> response) {
                try {
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            properties = response.body().getProperties();
                            if (properties != null && properties.size() > 0) {
                                List<String> propertyItems = new ArrayList<>();

                                // The placeholder shifts every property down by one: three
                                // properties give four entries, and property i sits at position i
                                // + 1, which matches the "- 1" in addContact and updateContact.
                                propertyItems.add(0, "Select Property");
                                for (ReportPropertyListItems item :
                                        properties) {
                                    propertyItems.add(item.getPsName());
                                }

                                ArrayAdapter<String> propertiesAdapter = new ArrayAdapter<>(AddContactActivity.this,
                                        android.R.layout.simple_spinner_dropdown_item, propertyItems);
                                spnProperty.setAdapter(propertiesAdapter);
                                spnProperty.setVisibility(View.VISIBLE);

                                // Pre-filling waits until the adapter is set, because it selects
                                // property positions and reads the properties list.
                                if (contactDetails != null) {
                                    populateContactFields();
                                }
                            } else {
                                Toast.makeText(AddContactActivity.this, "No Properties Available", Toast.LENGTH_SHORT).show();
                            }
                            Logger.info("Get Properties List...." + response.body().getProperties());
                        } else {
                            Toast.makeText(AddContactActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A failed response shows toasts only when an error body exists: first the
                        // generic message, then the parsed server message.
                        if (response.errorBody() != null) {
                            showToast(getString(R.string.something_went_wrong));
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            Toast.makeText(AddContactActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown inside the callback ends here, so progress is hidden
                    // again and a generic toast is shown.
                    hideProgress();
                    showToast(getString(R.string.something_went_wrong));
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                // A transport failure only hides progress and logs it, with no toast; the property
                // spinner keeps no adapter, so validateInput then ends on its final branch.
                hideProgress();
                Logger.info(t.getMessage());
                t.printStackTrace();
            }
        });
    }

    /**
     * Text fields and state are only set for non-null values, but contact type and property id are
     * used unchecked and throw NullPointerException if null.
     */
    private void populateContactFields() {
        if (contactDetails.getCccName() != null)
            edtName.setText(contactDetails.getCccName());
        if (contactDetails.getCccCompanyName() != null)
            edtCompanyName.setText(contactDetails.getCccCompanyName());
        if (contactDetails.getCccServiceType() != null)
            edtTypeOfService.setText(contactDetails.getCccServiceType());
        // setting spinner text :

        //first set spinner as per the recd. contact type :
        for (int i = 0; i < getResources().getStringArray(R.array.type_of_contact).length; i++) {
            // Matching ignores case; if no entry matches, the spinner keeps its current selection.
            if (contactDetails.getCccContactType().equalsIgnoreCase(getResources().getStringArray(R.array.type_of_contact)[i])) {
                spnTypeOfContacts.setSelection(i);
                break;
            }
        }

        if (contactDetails.getCccState() != null)
        for (int i = 0; i < getResources().getStringArray(R.array.states).length; i++) {
            // The stored state is matched the same way, but only when it is not null.
            if (contactDetails.getCccState().equalsIgnoreCase(getResources().getStringArray(R.array.states)[i])) {
                spnState.setSelection(i);
                break;
            }
        }

        for (int i = 0; i < getResources().getStringArray(R.array.type_of_contact).length; i++) {
            if (contactDetails.getCccContactType().equalsIgnoreCase(getResources().getStringArray(R.array.type_of_contact)[i])) {
                spnTypeOfContacts.setSelection(i);
                break;
            }
        }

        // the property spinner starts with a "Select Property" entry
        for (int i = 0; i < properties.size(); i++) {
            if (contactDetails.getCccPsId().equals(properties.get(i).getPsId())) {
                // For example, a match at list index 2 selects spinner position 3.
                spnProperty.setSelection(1 + i);
                break;
            }
        }

        if (contactDetails.getCccAddress1() != null)
            edtAddressOne.setText(contactDetails.getCccAddress1());
        if (contactDetails.getCccAddress2() != null)
            edtAddressTwo.setText(contactDetails.getCccAddress2());
        if (contactDetails.getCccCity() != null)
            edtCity.setText(contactDetails.getCccCity());
        if (contactDetails.getCccState() != null && contactDetails.getCccZipcode() != null)
            edtZipCode.setText(contactDetails.getCccZipcode());
        if (contactDetails.getCccCountry() != null)
            edtCountry.setText(contactDetails.getCccCountry());
        if (contactDetails.getCccPhone1() != null)
            edtBusinessPhone.setText(contactDetails.getCccPhone1());
        if (contactDetails.getCccPhone2() != null)
            edtHomePhone.setText(contactDetails.getCccPhone2());
        if (contactDetails.getCccFax() != null)
            edtFaxNumber.setText(contactDetails.getCccFax());
        if (contactDetails.getCccEmail1() != null)
            edtBusinessEmail.setText(contactDetails.getCccEmail1());
        if (contactDetails.getCccEmail2() != null)
            edtEmailAddress.setText(contactDetails.getCccEmail2());
        if (contactDetails.getCccWebsite() != null)
            edtWebsite.setText(contactDetails.getCccWebsite());
        if (contactDetails.getCccAccountNo() != null)
            edtAccountNumber.setText(contactDetails.getCccAccountNo());
        if (contactDetails.getCccOther() != null)
            edtPinNumber.setText(contactDetails.getCccOther());
        if (contactDetails.getCccNotes() != null)
            edtNotes.setText(contactDetails.getCccNotes());
    }

    /**
     * Sends the edited form for the existing contact id together with the device time zone ID; the
     * property, state and spinner values are worked out first, as in addContact.
     */
    private void updateContact() {
        showProgress();
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        // Spinner position minus one undoes the placeholder offset, for example position 1 gives
        // properties.get(0); validateInput has already ruled out position 0.
        int pPsId = properties.get(spnProperty.getSelectedItemPosition() - 1).getPsId();
        String state = spnState.getSelectedItemPosition() == 0 ? "" : spnState.getSelectedItem().toString();
        // The arguments are positional and must stay in the order the service method declares
        // them, or fields will reach the server under the wrong names.
        Call<Token> call = inventoryService.editCareContact(
                preferences.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                contactDetails.getCccId(),
                pPsId,
                spnTypeOfContacts.getSelectedItem().toString(),
                edtFaxNumber.getText().toString(),
                edtCity.getText().toString(),
                edtBusinessPhone.getText().toString(),
                state,
                edtHomePhone.getText().toString(),
                edtZipCode.getText().toString(),
                edtCompanyName.getText().toString(),
                edtName.getText().toString(),
                edtBusinessEmail.getText().toString(),
                edtAccountNumber.getText().toString(),
                edtEmailAddress.getText().toString(),
                edtPinNumber.getText().toString(),
                edtTypeOfService.getText().toString(),
                edtAddressOne.getText().toString(),
                edtWebsite.getText().toString(),
                edtAddressTwo.getText().toString(),
                edtNotes.getText().toString()
        );
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                // The error body is parsed only when the response succeeded with no body; any
                // non-success status shows the generic message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showToast(response.body().getMessage());
                        // On success the contact list screen is opened with the edited flag, and
                        // finishAffinity closes this activity together with the same-affinity
                        // activities below it in the task, so the list is not reached by going
                        // back.
                        startActivity(new Intent(AddContactActivity.this, QuickContactActivity.class).putExtra("EXTRA_CONTACT_EDITED", true));
                        finishAffinity();
                    } else {
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            showToast(error.message());
                        } else {
                            showToast(getString(R.string.something_went_wrong));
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
     * Creates a contact from the form; it is the same call as updateContact without a contact id,
     * but it ends differently.
     */
    private void addContact() {
        showProgress();
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        int pPsId = properties.get(spnProperty.getSelectedItemPosition() - 1).getPsId();
        String state = spnState.getSelectedItemPosition() == 0 ? "" : spnState.getSelectedItem().toString();
        Call<Token> call = inventoryService.addCareContact(
                preferences.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                pPsId,
                spnTypeOfContacts.getSelectedItem().toString(),
                edtFaxNumber.getText().toString(),
                edtCity.getText().toString(),
                edtBusinessPhone.getText().toString(),
                state,
                edtHomePhone.getText().toString(),
                edtZipCode.getText().toString(),
                edtCompanyName.getText().toString(),
                edtName.getText().toString(),
                edtBusinessEmail.getText().toString(),
                edtAccountNumber.getText().toString(),
                edtEmailAddress.getText().toString(),
                edtPinNumber.getText().toString(),
                edtTypeOfService.getText().toString(),
                edtAddressOne.getText().toString(),
                edtWebsite.getText().toString(),
                edtAddressTwo.getText().toString(),
                edtNotes.getText().toString()
        );
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showToast(response.body().getMessage());
                        // Returns RESULT_OK with the launching intent to the caller and closes, so
                        // the caller decides how to refresh.
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    } else {
                        if (response.errorBody() != null) {
                            APIError error = ApiErrorParser.parseError(response, retrofit);
                            showToast(error.message());
                        } else {
                            showToast(getString(R.string.something_went_wrong));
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
}
