package com.cylavel.inventory.activity.property.appliances;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class AddApplianceActivity_ViewBinding implements Unbinder {
  private AddApplianceActivity target;

  private View imgPropertyView;

  private View edtPurchaseDateView;

  private View btnUploadReceiptView;

  private View edtWarrantDateView;

  private View btnUploadWarrantyView;

  private View btnUploadOwnerManualView;

  private View btnProceedView;

  private View txtMoreView;

  public AddApplianceActivity_ViewBinding(final AddApplianceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spnItemType = Utils.findRequiredViewAsType(source, R.id.spnItemType, "field 'spnItemType'", AppCompatSpinner.class);
    target.edtItemName = Utils.findRequiredViewAsType(source, R.id.edtItemName, "field 'edtItemName'", AppCompatEditText.class);
    target.spnCategory = Utils.findRequiredViewAsType(source, R.id.spnCategory, "field 'spnCategory'", AppCompatSpinner.class);
    target.spnCondition = Utils.findRequiredViewAsType(source, R.id.spnCondition, "field 'spnCondition'", AppCompatSpinner.class);
    target.spnManufacturer = Utils.findRequiredViewAsType(source, R.id.spnManufacturer, "field 'spnManufacturer'", AppCompatSpinner.class);
    target.edtOtherBrand = Utils.findRequiredViewAsType(source, R.id.edtOtherBrand, "field 'edtOtherBrand'", AppCompatEditText.class);
    target.inputOtherBrand = Utils.findRequiredViewAsType(source, R.id.inputOtherBrand, "field 'inputOtherBrand'", TextInputLayout.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edtQuantity, "field 'edtQuantity'", AppCompatEditText.class);
    target.edtUnitVal = Utils.findRequiredViewAsType(source, R.id.edtUnitVal, "field 'edtUnitVal'", AppCompatEditText.class);
    target.edtTotalValue = Utils.findRequiredViewAsType(source, R.id.edtTotalValue, "field 'edtTotalValue'", AppCompatEditText.class);
    target.edtSize = Utils.findRequiredViewAsType(source, R.id.edtSize, "field 'edtSize'", AppCompatEditText.class);
    target.edtModelNumber = Utils.findRequiredViewAsType(source, R.id.edtModelNumber, "field 'edtModelNumber'", AppCompatEditText.class);
    target.edtSerialNumber = Utils.findRequiredViewAsType(source, R.id.edtSerialNumber, "field 'edtSerialNumber'", AppCompatEditText.class);
    target.edtPurchaseFrom = Utils.findRequiredViewAsType(source, R.id.edtPurchaseFrom, "field 'edtPurchaseFrom'", AppCompatEditText.class);
    target.edtPurchaseLocation = Utils.findRequiredViewAsType(source, R.id.edtPurchaseLocation, "field 'edtPurchaseLocation'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.edtPurchaseDate, "field 'edtPurchaseDate' and method 'onViewClicked'");
    target.edtPurchaseDate = Utils.castView(view, R.id.edtPurchaseDate, "field 'edtPurchaseDate'", AppCompatEditText.class);
    edtPurchaseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUploadReceipt, "field 'btnUploadReceipt' and method 'onViewClicked'");
    target.btnUploadReceipt = Utils.castView(view, R.id.btnUploadReceipt, "field 'btnUploadReceipt'", AppCompatButton.class);
    btnUploadReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtWarrantDate, "field 'edtWarrantDate' and method 'onViewClicked'");
    target.edtWarrantDate = Utils.castView(view, R.id.edtWarrantDate, "field 'edtWarrantDate'", AppCompatEditText.class);
    edtWarrantDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spnWarranty = Utils.findRequiredViewAsType(source, R.id.spnWarranty, "field 'spnWarranty'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnUploadWarranty, "field 'btnUploadWarranty' and method 'onViewClicked'");
    target.btnUploadWarranty = Utils.castView(view, R.id.btnUploadWarranty, "field 'btnUploadWarranty'", AppCompatButton.class);
    btnUploadWarrantyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", AppCompatEditText.class);
    target.radioBtnPrivate = Utils.findRequiredViewAsType(source, R.id.radioBtnPrivate, "field 'radioBtnPrivate'", RadioButton.class);
    target.radioBtnPublic = Utils.findRequiredViewAsType(source, R.id.radioBtnPublic, "field 'radioBtnPublic'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.imgProperty, "field 'imgProperty' and method 'onViewClicked'");
    target.imgProperty = Utils.castView(view, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    imgPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearMultiImage = Utils.findRequiredViewAsType(source, R.id.linearMultiImage, "field 'linearMultiImage'", LinearLayout.class);
    target.txtReceipt = Utils.findRequiredViewAsType(source, R.id.txtReceipt, "field 'txtReceipt'", AppCompatTextView.class);
    target.txtWarranty = Utils.findRequiredViewAsType(source, R.id.txtWarranty, "field 'txtWarranty'", AppCompatTextView.class);
    target.txtOwnerManual = Utils.findRequiredViewAsType(source, R.id.txtOwnerManual, "field 'txtOwnerManual'", AppCompatTextView.class);
    target.linearDocument = Utils.findRequiredViewAsType(source, R.id.linearDocument, "field 'linearDocument'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", AppCompatButton.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.txtMore, "field 'txtMore' and method 'onViewClicked'");
    target.txtMore = Utils.castView(view, R.id.txtMore, "field 'txtMore'", AppCompatTextView.class);
    txtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPrivacySettings = Utils.findRequiredViewAsType(source, R.id.txtPrivacySettings, "field 'txtPrivacySettings'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnUploadOwnerManual, "field 'btnUploadOwnerManual' and method 'onViewClicked'");
    target.btnUploadOwnerManual = Utils.castView(view, R.id.btnUploadOwnerManual, "field 'btnUploadOwnerManual'", AppCompatButton.class);
    btnUploadOwnerManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddApplianceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spnItemType = null;
    target.edtItemName = null;
    target.spnCategory = null;
    target.spnCondition = null;
    target.spnManufacturer = null;
    target.edtOtherBrand = null;
    target.inputOtherBrand = null;
    target.edtQuantity = null;
    target.edtUnitVal = null;
    target.edtTotalValue = null;
    target.edtSize = null;
    target.edtModelNumber = null;
    target.edtSerialNumber = null;
    target.edtPurchaseFrom = null;
    target.edtPurchaseLocation = null;
    target.edtPurchaseDate = null;
    target.btnUploadReceipt = null;
    target.edtWarrantDate = null;
    target.spnWarranty = null;
    target.btnUploadWarranty = null;
    target.edtNotes = null;
    target.radioBtnPrivate = null;
    target.radioBtnPublic = null;
    target.radioGroup = null;
    target.imgProperty = null;
    target.linearMultiImage = null;
    target.txtReceipt = null;
    target.txtWarranty = null;
    target.txtOwnerManual = null;
    target.linearDocument = null;
    target.btnProceed = null;
    target.moreLayout = null;
    target.txtMore = null;
    target.txtPrivacySettings = null;
    target.btnUploadOwnerManual = null;
    target.progressBar = null;

    imgPropertyView.setOnClickListener(null);
    imgPropertyView = null;
    edtPurchaseDateView.setOnClickListener(null);
    edtPurchaseDateView = null;
    btnUploadReceiptView.setOnClickListener(null);
    btnUploadReceiptView = null;
    edtWarrantDateView.setOnClickListener(null);
    edtWarrantDateView = null;
    btnUploadWarrantyView.setOnClickListener(null);
    btnUploadWarrantyView = null;
    btnUploadOwnerManualView.setOnClickListener(null);
    btnUploadOwnerManualView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
  }
}
