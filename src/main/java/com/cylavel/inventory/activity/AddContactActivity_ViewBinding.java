package com.cylavel.inventory.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View btnProceedView;

  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", AppCompatButton.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.spnProperty = Utils.findRequiredViewAsType(source, R.id.spn_properties, "field 'spnProperty'", AppCompatSpinner.class);
    target.spnTypeOfContacts = Utils.findRequiredViewAsType(source, R.id.spn_type_of_contacts, "field 'spnTypeOfContacts'", AppCompatSpinner.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spn_state, "field 'spnState'", AppCompatSpinner.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", AppCompatEditText.class);
    target.edtTypeOfService = Utils.findRequiredViewAsType(source, R.id.edt_type_of_service, "field 'edtTypeOfService'", AppCompatEditText.class);
    target.edtAddressOne = Utils.findRequiredViewAsType(source, R.id.edt_address_one, "field 'edtAddressOne'", AppCompatEditText.class);
    target.edtAddressTwo = Utils.findRequiredViewAsType(source, R.id.edt_address_two, "field 'edtAddressTwo'", AppCompatEditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", AppCompatEditText.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edt_zip_code, "field 'edtZipCode'", AppCompatEditText.class);
    target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edt_country, "field 'edtCountry'", AppCompatEditText.class);
    target.edtBusinessPhone = Utils.findRequiredViewAsType(source, R.id.edt_business_phone, "field 'edtBusinessPhone'", AppCompatEditText.class);
    target.edtHomePhone = Utils.findRequiredViewAsType(source, R.id.edt_home_phone, "field 'edtHomePhone'", AppCompatEditText.class);
    target.edtFaxNumber = Utils.findRequiredViewAsType(source, R.id.edt_fax_number, "field 'edtFaxNumber'", AppCompatEditText.class);
    target.edtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.edt_business_email, "field 'edtBusinessEmail'", AppCompatEditText.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edt_email_address, "field 'edtEmailAddress'", AppCompatEditText.class);
    target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edt_website, "field 'edtWebsite'", AppCompatEditText.class);
    target.edtAccountNumber = Utils.findRequiredViewAsType(source, R.id.edt_account_number, "field 'edtAccountNumber'", AppCompatEditText.class);
    target.edtPinNumber = Utils.findRequiredViewAsType(source, R.id.edt_pin_number, "field 'edtPinNumber'", AppCompatEditText.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edt_notes, "field 'edtNotes'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnProceed = null;
    target.spnProperty = null;
    target.spnTypeOfContacts = null;
    target.spnState = null;
    target.edtName = null;
    target.edtCompanyName = null;
    target.edtTypeOfService = null;
    target.edtAddressOne = null;
    target.edtAddressTwo = null;
    target.edtCity = null;
    target.edtZipCode = null;
    target.edtCountry = null;
    target.edtBusinessPhone = null;
    target.edtHomePhone = null;
    target.edtFaxNumber = null;
    target.edtBusinessEmail = null;
    target.edtEmailAddress = null;
    target.edtWebsite = null;
    target.edtAccountNumber = null;
    target.edtPinNumber = null;
    target.edtNotes = null;

    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
  }
}
