/*
 * Fills the six view fields of MaintenanceAdapter.ViewHolder from an inflated row and clears them
 * on unbind. The constructor resolves every id against the row and assigns it directly to the
 * holder. unbind first detaches the holder from this object and then nulls each field, so only the
 * first call does any work.
 */
package com.cylavel.inventory.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class MaintenanceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MaintenanceAdapter.ViewHolder holder;

    public MaintenanceAdapter$ViewHolder_ViewBinding(MaintenanceAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup fails with an error naming the quoted field when the id is absent or the
        // view is not of the requested class.
        holder.imgProperty = Utils.findRequiredViewAsType(view, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
        holder.txtUnitCount = Utils.findRequiredViewAsType(view, R.id.txtUnitCount, "field 'txtUnitCount'", AppCompatTextView.class);
        holder.txtPropertyName = Utils.findRequiredViewAsType(view, R.id.txtPropertyName, "field 'txtPropertyName'", AppCompatTextView.class);
        holder.txtPropertyAddress = Utils.findRequiredViewAsType(view, R.id.txtPropertyAddress, "field 'txtPropertyAddress'", AppCompatTextView.class);
        holder.txtUnit = Utils.findRequiredViewAsType(view, R.id.txtUnit, "field 'txtUnit'", AppCompatTextView.class);
        holder.linearParent = Utils.findRequiredViewAsType(view, R.id.linearParent, "field 'linearParent'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        MaintenanceAdapter.ViewHolder holder = this.holder;
        // A repeated unbind finds no holder and throws rather than silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.imgProperty = null;
        holder.txtUnitCount = null;
        holder.txtPropertyName = null;
        holder.txtPropertyAddress = null;
        holder.txtUnit = null;
        holder.linearParent = null;
    }
}
