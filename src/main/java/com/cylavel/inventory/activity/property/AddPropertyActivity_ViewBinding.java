/*
 * Looks up the views of the add-property screen and writes them into the fields of an
 * AddPropertyActivity, then sends clicks on seven of them to that activity's onViewClicked method.
 * The constructor finds each view by resource id inside the given source view and casts it to the
 * field's type. It keeps the clickable views in its own fields so that unbind can later detach
 * their listeners. unbind clears every target field and listener, and it works only once per
 * binding.
 */
package com.cylavel.inventory.activity.property;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;
import com.cylavel.inventory.view.CurrencyFormatUS;

public class AddPropertyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AddPropertyActivity target;

  /**
   * Holds the clickable view apart from target.imgProperty because unbind clears the target's
   * fields first and still needs this reference afterwards to remove the listener; the six other
   * View fields below serve the same purpose.
   */
  private View imgPropertyView;

  private View btnProceedView;

  private View btnBedRoomMinusView;

  private View btnBedRoomPlusView;

  private View btnBathrooMinusView;

  private View btnBathroomPlusView;

  private View imageCurrentAddressView;

  /**
   * Every lookup is required: if an id is missing from source, or the view is not of the expected
   * class, the ButterKnife Utils call throws, and the quoted description names the field in that
   * error, so construction stops at the first bad view.
   */
  public AddPropertyActivity_ViewBinding(final AddPropertyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, so this form is used for every field
    // that has no click handler.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtPropertyName = Utils.findRequiredViewAsType(source, R.id.edtPropertyName, "field 'edtPropertyName'", AppCompatEditText.class);
    target.edtAddressLineOne = Utils.findRequiredViewAsType(source, R.id.edtAddressLineOne, "field 'edtAddressLineOne'", AutoCompleteTextView.class);
    target.edtAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.edtAddressLineTwo, "field 'edtAddressLineTwo'", AppCompatEditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", AppCompatEditText.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", AppCompatEditText.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edtZipCode, "field 'edtZipCode'", AppCompatEditText.class);
    // Clickable views are found once as plain Views, so the same object can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imgProperty, "field 'imgProperty' and method 'onViewClicked'");
    target.imgProperty = Utils.castView(view, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    imgPropertyView = view;
    // The ButterKnife debouncing listener drops a further click that arrives while an earlier one
    // is still being handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method with the clicked view, so the activity must
        // tell the buttons apart from the p0 argument.
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.linearMultiImage = Utils.findRequiredViewAsType(source, R.id.linearMultiImage, "field 'linearMultiImage'", LinearLayout.class);
    target.spnTypeOfProperty = Utils.findRequiredViewAsType(source, R.id.spnTypeOfProperty, "field 'spnTypeOfProperty'", AppCompatSpinner.class);
    target.edtNumberOfUnits = Utils.findRequiredViewAsType(source, R.id.edtNumberOfUnits, "field 'edtNumberOfUnits'", AppCompatEditText.class);
    target.spnUnitNamingStyle = Utils.findRequiredViewAsType(source, R.id.spnUnitNamingStyle, "field 'spnUnitNamingStyle'", AppCompatSpinner.class);
    // The cost field is cast to the app's CurrencyFormatUS view, so the layout must declare that
    // class under this id or the cast fails.
    target.edtCost = Utils.findRequiredViewAsType(source, R.id.edtCost, "field 'edtCost'", CurrencyFormatUS.class);
    target.edtTotalLotSize = Utils.findRequiredViewAsType(source, R.id.edtTotalLotSize, "field 'edtTotalLotSize'", AppCompatEditText.class);
    target.edtTotalSquareFeet = Utils.findRequiredViewAsType(source, R.id.edtTotalSquareFeet, "field 'edtTotalSquareFeet'", AppCompatEditText.class);
    target.edtYearBuilt = Utils.findRequiredViewAsType(source, R.id.edtYearBuilt, "field 'edtYearBuilt'", AppCompatEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AppCompatEditText.class);
    target.linearAddProperty = Utils.findRequiredViewAsType(source, R.id.linearAddProperty, "field 'linearAddProperty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", AppCompatButton.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound as plain Views with no cast, so any view class in the layout is
    // accepted.
    target.viewPrimaryInfo = Utils.findRequiredView(source, R.id.viewPrimaryInfo, "field 'viewPrimaryInfo'");
    target.viewSecondaryInfo = Utils.findRequiredView(source, R.id.viewSecondaryInfo, "field 'viewSecondaryInfo'");
    target.edtBedroom = Utils.findRequiredViewAsType(source, R.id.edtBedroom, "field 'edtBedroom'", AppCompatEditText.class);
    target.edtBathroom = Utils.findRequiredViewAsType(source, R.id.edtBathroom, "field 'edtBathroom'", AppCompatEditText.class);
    // The bedroom and bathroom minus and plus buttons, bound below, all go through the same shared
    // handler as the image and proceed views.
    view = Utils.findRequiredView(source, R.id.btnBedRoomMinus, "field 'btnBedRoomMinus' and method 'onViewClicked'");
    target.btnBedRoomMinus = Utils.castView(view, R.id.btnBedRoomMinus, "field 'btnBedRoomMinus'", AppCompatImageButton.class);
    btnBedRoomMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBedRoomPlus, "field 'btnBedRoomPlus' and method 'onViewClicked'");
    target.btnBedRoomPlus = Utils.castView(view, R.id.btnBedRoomPlus, "field 'btnBedRoomPlus'", AppCompatImageButton.class);
    btnBedRoomPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field, id and description all use the spelling btnBathrooMinus, so it must match the
    // activity field and the layout id exactly.
    view = Utils.findRequiredView(source, R.id.btnBathrooMinus, "field 'btnBathrooMinus' and method 'onViewClicked'");
    target.btnBathrooMinus = Utils.castView(view, R.id.btnBathrooMinus, "field 'btnBathrooMinus'", AppCompatImageButton.class);
    btnBathrooMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBathroomPlus, "field 'btnBathroomPlus' and method 'onViewClicked'");
    target.btnBathroomPlus = Utils.castView(view, R.id.btnBathroomPlus, "field 'btnBathroomPlus'", AppCompatImageButton.class);
    btnBathroomPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeBedroom = Utils.findRequiredViewAsType(source, R.id.relativeBedroom, "field 'relativeBedroom'", RelativeLayout.class);
    target.relativeBathroom = Utils.findRequiredViewAsType(source, R.id.relativeBathroom, "field 'relativeBathroom'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageCurrentAddress, "field 'imageCurrentAddress' and method 'onViewClicked'");
    target.imageCurrentAddress = Utils.castView(view, R.id.imageCurrentAddress, "field 'imageCurrentAddress'", AppCompatImageView.class);
    imageCurrentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPropertyActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so a call made after this point sees the bindings
    // as already gone.
    this.target = null;

    target.toolbar = null;
    target.edtPropertyName = null;
    target.edtAddressLineOne = null;
    target.edtAddressLineTwo = null;
    target.edtCity = null;
    target.edtState = null;
    target.edtZipCode = null;
    target.imgProperty = null;
    target.progressBar = null;
    target.linearMultiImage = null;
    target.spnTypeOfProperty = null;
    target.edtNumberOfUnits = null;
    target.spnUnitNamingStyle = null;
    target.edtCost = null;
    target.edtTotalLotSize = null;
    target.edtTotalSquareFeet = null;
    target.edtYearBuilt = null;
    target.edtDescription = null;
    target.linearAddProperty = null;
    target.btnProceed = null;
    target.viewPrimaryInfo = null;
    target.viewSecondaryInfo = null;
    target.edtBedroom = null;
    target.edtBathroom = null;
    target.btnBedRoomMinus = null;
    target.btnBedRoomPlus = null;
    target.btnBathrooMinus = null;
    target.btnBathroomPlus = null;
    target.relativeBedroom = null;
    target.relativeBathroom = null;
    target.parentLayout = null;
    target.imageCurrentAddress = null;

    // Each listener is an anonymous class that captures target, so removing it from the view
    // breaks the view's reference to the activity; the stored View fields are then set to null as
    // well.
    imgPropertyView.setOnClickListener(null);
    imgPropertyView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    btnBedRoomMinusView.setOnClickListener(null);
    btnBedRoomMinusView = null;
    btnBedRoomPlusView.setOnClickListener(null);
    btnBedRoomPlusView = null;
    btnBathrooMinusView.setOnClickListener(null);
    btnBathrooMinusView = null;
    btnBathroomPlusView.setOnClickListener(null);
    btnBathroomPlusView = null;
    imageCurrentAddressView.setOnClickListener(null);
    imageCurrentAddressView = null;
  }
}
