/*
 * Connects the fragment's view fields to the inflated layout by resource id and routes report
 * button clicks to onViewClicked. The constructor looks up each required view and casts it to the
 * field's type; unbind nulls those fields and detaches the click listener. unbind may run only
 * once per binding, since a second call throws.
 */
package com.cylavel.inventory.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;
import com.cylavel.inventory.view.FlowLayout;

/**
 * One instance serves one fragment view; the fragment stores it as its Unbinder and calls unbind
 * in onDestroyView.
 */
public class PropertyReportFragment_ViewBinding implements Unbinder {
  private PropertyReportFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnReportView;

  public PropertyReportFragment_ViewBinding(final PropertyReportFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btnReport, "field 'btnReport'", AppCompatButton.class);
    btnReportView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so quick double taps do not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtSelecteProperty = Utils.findRequiredViewAsType(source, R.id.txtSelecteProperty, "field 'txtSelecteProperty'", AppCompatTextView.class);
    target.spnTypeOfProperty = Utils.findRequiredViewAsType(source, R.id.spnTypeOfProperty, "field 'spnTypeOfProperty'", AppCompatSpinner.class);
    target.txtSelectReportType = Utils.findRequiredViewAsType(source, R.id.txtSelectReportType, "field 'txtSelectReportType'", AppCompatTextView.class);
    target.txtSelectRooms = Utils.findRequiredViewAsType(source, R.id.txtSelectRooms, "field 'txtSelectRooms'", AppCompatTextView.class);
    target.layoutRooms = Utils.findRequiredViewAsType(source, R.id.layoutRooms, "field 'layoutRooms'", FlowLayout.class);
    target.txtSelectItems = Utils.findRequiredViewAsType(source, R.id.txtSelectItems, "field 'txtSelectItems'", AppCompatTextView.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layoutItems, "field 'layoutItems'", FlowLayout.class);
    target.reportTypeGroup = Utils.findRequiredViewAsType(source, R.id.reportTypeGroup, "field 'reportTypeGroup'", RadioGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PropertyReportFragment target = this.target;
    // target is nulled on the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReport = null;
    target.txtSelecteProperty = null;
    target.spnTypeOfProperty = null;
    target.txtSelectReportType = null;
    target.txtSelectRooms = null;
    target.layoutRooms = null;
    target.txtSelectItems = null;
    target.layoutItems = null;
    target.reportTypeGroup = null;
    target.progressBar = null;
    target.parentLayout = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
