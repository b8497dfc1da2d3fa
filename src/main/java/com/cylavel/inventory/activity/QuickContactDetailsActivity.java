package com.cylavel.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.api.InventoryApi.InventoryService;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.QuickContactsListItem;
import com.cylavel.inventory.util.PhoneFormatter;

import java.util.TimeZone;

import retrofit2.Retrofit;

/**
 * One quick contact, given as EXTRA_CONTACT_DETAILS by QuickContactAdapter: its fields, with
 * "Edit" (AddContactActivity) and "Delete" in the menu.
 */
public class QuickContactDetailsActivity extends BaseActivity {

    Retrofit retrofit;
    PreferenceHelper preferences;

    private QuickContactsListItem contactDetails;
    private LinearLayoutCompat linearContactDetails;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_contact_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InventoryApp) getApplication()).getAppComponent().inject(this);
        contactDetails = getIntent().getParcelableExtra("EXTRA_CONTACT_DETAILS");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(contactDetails.getCccName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        linearContactDetails = findViewById(R.id.linearContactDetails);
        addRow(R.string.contact_label_contact_type, contactDetails.getCccContactType());
        addRow(R.string.contact_label_type_of_service, contactDetails.getCccServiceType());
        addRow(R.string.contact_label_property, contactDetails.getPs1Name());
        addRow(R.string.contact_label_company_name, contactDetails.getCccCompanyName());
        addRow(R.string.contact_label_business_phone, PhoneFormatter.formatPhone(contactDetails.getCccPhone1()));
        addRow(R.string.contact_label_home_phone, PhoneFormatter.formatPhone(contactDetails.getCccPhone2()));
        addRow(R.string.contact_label_fax_number, contactDetails.getCccFax());
        addRow(R.string.contact_label_business_email, contactDetails.getCccEmail1());
        addRow(R.string.contact_label_email_address, contactDetails.getCccEmail2());
        addRow(R.string.contact_label_website, contactDetails.getCccWebsite());
        addRow(R.string.contact_label_address, join(contactDetails.getCccAddress1(), contactDetails.getCccAddress2(),
                contactDetails.getCccCity(), contactDetails.getCccState(), contactDetails.getCccZipcode(),
                contactDetails.getCccCountry()));
        addRow(R.string.contact_label_account_number, contactDetails.getCccAccountNo());
        addRow(R.string.contact_label_pin_number, contactDetails.getCccOther());
        addRow(R.string.contact_label_notes, contactDetails.getCccNotes());
    }

    /**
     * Adds a "label: value" line for a value that is not empty.
     */
    private void addRow(int label, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        AppCompatTextView row = new AppCompatTextView(this);
        row.setText(getString(label) + ": " + value);
        row.setPadding(0, 8, 0, 8);
        linearContactDetails.addView(row);
    }

    private String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                builder.append(builder.length() > 0 ? ", " : "").append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quick_contact_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_edit_contact:
                startActivity(new Intent(this, AddContactActivity.class).putExtra("EXTRA_CONTACT_DETAILS", contactDetails));
                return true;
            case R.id.action_delete_contact:
                // After the delete the list opens anew, clearing the task as AddContactActivity does
                // after an edit.
                confirmDelete(retrofit.create(InventoryService.class).deleteCareContact(preferences.getString("AUTH_TOKEN", ""),
                        TimeZone.getDefault().getID(), contactDetails.getCccId()), retrofit, new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(QuickContactDetailsActivity.this, QuickContactActivity.class).putExtra("EXTRA_CONTACT_EDITED", true));
                        finishAffinity();
                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
