/*
 * Connects AddRoomActivity's annotated fields to views found under the given root, and routes
 * clicks on the proceed button and the main image to onViewClicked. The constructor looks up each
 * view by id and throws if one is missing or of the wrong type. unbind clears the fields and both
 * click listeners, and it may run only once.
 */
package com.cylavel.inventory.activity.property.rooms;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private AddRoomActivity target;

  /**
   * Kept so that unbind can detach the click listeners later.
   */
  private View btnProceedView;
  private View imgPropertyView;

  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", AppCompatButton.class);
    btnProceedView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on Proceed is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgProperty, "field 'imgProperty' and method 'onViewClicked'");
    target.imgProperty = Utils.castView(view, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    imgPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.linearMultiImage = Utils.findRequiredViewAsType(source, R.id.linearMultiImage, "field 'linearMultiImage'", LinearLayout.class);
    target.edtRoom = Utils.findRequiredViewAsType(source, R.id.edtRoom, "field 'edtRoom'", AppCompatEditText.class);
    target.spnTypeOfRoom = Utils.findRequiredViewAsType(source, R.id.spnTypeOfRoom, "field 'spnTypeOfRoom'", AppCompatSpinner.class);
    target.edtSquareFeet = Utils.findRequiredViewAsType(source, R.id.edtSquareFeet, "field 'edtSquareFeet'", AppCompatEditText.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    AddRoomActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnProceed = null;
    target.imgProperty = null;
    target.progressBar = null;
    target.linearMultiImage = null;
    target.edtRoom = null;
    target.spnTypeOfRoom = null;
    target.edtSquareFeet = null;
    target.edtNotes = null;

    // The listeners hold the target activity, so removing them keeps the views from referencing
    // it.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    imgPropertyView.setOnClickListener(null);
    imgPropertyView = null;
  }
}
