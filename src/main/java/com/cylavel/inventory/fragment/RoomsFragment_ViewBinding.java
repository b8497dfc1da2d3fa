/*
 * Finds RoomsFragment's five bound views by id in the given view tree and assigns them to its
 * fields; construction fails if any view is missing or of the wrong type. unbind sets the same
 * fields back to null and keeps no target afterwards, so a second call throws.
 */
package com.cylavel.inventory.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;
import com.cylavel.inventory.view.GridRecyclerView;

public class RoomsFragment_ViewBinding implements Unbinder {
  private RoomsFragment target;

  public RoomsFragment_ViewBinding(RoomsFragment target, View source) {
    this.target = target;

    // Requested as the custom GridRecyclerView type, so the layout must declare that class for
    // this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txtNoDataFound, "field 'txtNoDataFound'", AppCompatTextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.txtNoDataFound = null;
    target.parentLayout = null;
  }
}
