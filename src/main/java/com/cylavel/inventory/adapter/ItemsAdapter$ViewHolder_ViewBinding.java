/*
 * Fills the six view fields of ItemsAdapter.ViewHolder from an inflated row and clears them again.
 * The constructor resolves each id against the row and writes the result straight into the holder.
 * unbind takes the holder out of this object before nulling its fields, so the same binding cannot
 * be released twice.
 */
package com.cylavel.inventory.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class ItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemsAdapter.ViewHolder holder;

    public ItemsAdapter$ViewHolder_ViewBinding(ItemsAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // A missing id, or a view that is not the expected class, stops construction with an error
        // that quotes the field named in the string.
        holder.imgProperty = Utils.findRequiredViewAsType(view, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
        holder.txtUnitCount = Utils.findRequiredViewAsType(view, R.id.txtUnitCount, "field 'txtUnitCount'", AppCompatTextView.class);
        holder.txtPropertyName = Utils.findRequiredViewAsType(view, R.id.txtPropertyName, "field 'txtPropertyName'", AppCompatTextView.class);
        holder.txtPropertyAddress = Utils.findRequiredViewAsType(view, R.id.txtPropertyAddress, "field 'txtPropertyAddress'", AppCompatTextView.class);
        holder.linearParent = Utils.findRequiredViewAsType(view, R.id.linearParent, "field 'linearParent'", LinearLayoutCompat.class);
        holder.txtUnit = Utils.findRequiredViewAsType(view, R.id.txtUnit, "field 'txtUnit'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ItemsAdapter.ViewHolder holder = this.holder;
        // Guards against a second unbind, which would otherwise find nothing left to clear.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.imgProperty = null;
        holder.txtUnitCount = null;
        holder.txtPropertyName = null;
        holder.txtPropertyAddress = null;
        holder.linearParent = null;
        holder.txtUnit = null;
    }
}
