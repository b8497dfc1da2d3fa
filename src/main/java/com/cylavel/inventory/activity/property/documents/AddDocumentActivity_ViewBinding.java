package com.cylavel.inventory.activity.property.documents;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class AddDocumentActivity_ViewBinding implements Unbinder {
  private AddDocumentActivity target;

  private View btnUploadDocumentView;

  private View btnProceedView;

  public AddDocumentActivity_ViewBinding(final AddDocumentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnUploadDocument, "field 'btnUploadDocument' and method 'onViewClicked'");
    target.btnUploadDocument = Utils.castView(view, R.id.btnUploadDocument, "field 'btnUploadDocument'", AppCompatButton.class);
    btnUploadDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", AppCompatButton.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spnRoom = Utils.findRequiredViewAsType(source, R.id.spnRoom, "field 'spnRoom'", AppCompatSpinner.class);
    target.spnApplns = Utils.findRequiredViewAsType(source, R.id.spnApplns, "field 'spnApplns'", AppCompatSpinner.class);
    target.spnDocumentType = Utils.findRequiredViewAsType(source, R.id.spnDocumentType, "field 'spnDocumentType'", AppCompatSpinner.class);
    target.edtDocumentType = Utils.findRequiredViewAsType(source, R.id.edtDocumentType, "field 'edtDocumentType'", AppCompatEditText.class);
    target.txtInputLayout = Utils.findRequiredViewAsType(source, R.id.txtInputLayout, "field 'txtInputLayout'", TextInputLayout.class);
    target.edtItemName = Utils.findRequiredViewAsType(source, R.id.edtItemName, "field 'edtItemName'", AutoCompleteTextView.class);
    target.txtUploadUrl = Utils.findRequiredViewAsType(source, R.id.txtUploadUrl, "field 'txtUploadUrl'", AppCompatTextView.class);
    target.linearMultiImage = Utils.findRequiredViewAsType(source, R.id.linearMultiImage, "field 'linearMultiImage'", LinearLayout.class);
    target.radioBtnPrivacy = Utils.findRequiredViewAsType(source, R.id.radioBtnPrivacy, "field 'radioBtnPrivacy'", AppCompatRadioButton.class);
    target.radioBtnPublic = Utils.findRequiredViewAsType(source, R.id.radioBtnPublic, "field 'radioBtnPublic'", AppCompatRadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnUploadDocument = null;
    target.imgProperty = null;
    target.btnProceed = null;
    target.spnRoom = null;
    target.spnApplns = null;
    target.spnDocumentType = null;
    target.edtDocumentType = null;
    target.txtInputLayout = null;
    target.edtItemName = null;
    target.txtUploadUrl = null;
    target.linearMultiImage = null;
    target.radioBtnPrivacy = null;
    target.radioBtnPublic = null;
    target.progressBar = null;

    btnUploadDocumentView.setOnClickListener(null);
    btnUploadDocumentView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
  }
}
