/*
 * Binds ReportsFragment's view fields to the views with matching ids in a layout, and sends clicks
 * on the report button to the fragment's onViewClicked. The constructor does every lookup up
 * front, so a missing id or a view of the wrong type fails there instead of at first use. unbind
 * may run only once: it nulls every field the constructor set and detaches the click listener,
 * leaving the fragment with no references into the old view tree.
 */
package com.cylavel.inventory.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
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

public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ReportsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view object it was set on.
   */
  private View reportButtonView;

  public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
    this.target = target;

    target.txtSelecteProperty = Utils.findRequiredViewAsType(source, R.id.txtSelecteProperty, "field 'txtSelecteProperty'", AppCompatTextView.class);
    target.txtSelectRooms = Utils.findRequiredViewAsType(source, R.id.txtSelectRooms, "field 'txtSelectRooms'", AppCompatTextView.class);
    target.txtSelectItems = Utils.findRequiredViewAsType(source, R.id.txtSelectItems, "field 'txtSelectItems'", AppCompatTextView.class);
    View view;
    // Fetched as a plain View first, so that one instance both receives the listener and is cast
    // for the btnReport field.
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btnReport, "field 'btnReport'", AppCompatButton.class);
    reportButtonView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Field and id names differ here: spnPropertyName is bound to the view with id
    // spnTypeOfProperty.
    target.spnPropertyName = Utils.findRequiredViewAsType(source, R.id.spnTypeOfProperty, "field 'spnPropertyName'", AppCompatSpinner.class);
    target.layoutRooms = Utils.findRequiredViewAsType(source, R.id.layoutRooms, "field 'layoutRooms'", FlowLayout.class);
    target.txtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txtNoDataFound, "field 'txtNoDataFound'", AppCompatTextView.class);
    target.reportTypeGroup = Utils.findRequiredViewAsType(source, R.id.reportTypeGroup, "field 'reportTypeGroup'", RadioGroup.class);
    target.radioBtnCustomized = Utils.findRequiredViewAsType(source, R.id.radioBtnCustomized, "field 'radioBtnCustomized'", AppCompatRadioButton.class);
    target.radioBtnFullReport = Utils.findRequiredViewAsType(source, R.id.radioBtnFullReport, "field 'radioBtnFullReport'", AppCompatRadioButton.class);
    target.txtSelectReportType = Utils.findRequiredViewAsType(source, R.id.txtSelectReportType, "field 'txtSelectReportType'", AppCompatTextView.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layoutItems, "field 'layoutItems'", FlowLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportsFragment target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelecteProperty = null;
    target.txtSelectRooms = null;
    target.txtSelectItems = null;
    target.btnReport = null;
    target.spnPropertyName = null;
    target.layoutRooms = null;
    target.txtNoDataFound = null;
    target.reportTypeGroup = null;
    target.radioBtnCustomized = null;
    target.radioBtnFullReport = null;
    target.txtSelectReportType = null;
    target.layoutItems = null;
    target.progressBar = null;
    target.parentLayout = null;

    // The listener's anonymous class captures target, so removing it stops the old button view
    // from keeping the fragment reachable.
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
  }
}
