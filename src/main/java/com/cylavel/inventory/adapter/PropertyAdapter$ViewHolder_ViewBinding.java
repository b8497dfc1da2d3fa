/*
 * Connects PropertyAdapter.ViewHolder to the five views of its row and later releases them. The
 * constructor finds each view by id and writes it into the matching holder field. unbind drops the
 * holder from this object before nulling those fields, which makes it usable once per binding.
 */
package com.cylavel.inventory.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class PropertyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PropertyAdapter.ViewHolder holder;

    public PropertyAdapter$ViewHolder_ViewBinding(PropertyAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Throws an error quoting the field name if the row lacks this id or the view is of
        // another class.
        holder.imgProperty = Utils.findRequiredViewAsType(view, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
        holder.txtUnitCount = Utils.findRequiredViewAsType(view, R.id.txtUnitCount, "field 'txtUnitCount'", AppCompatTextView.class);
        holder.txtPropertyName = Utils.findRequiredViewAsType(view, R.id.txtPropertyName, "field 'txtPropertyName'", AppCompatTextView.class);
        holder.txtPropertyAddress = Utils.findRequiredViewAsType(view, R.id.txtPropertyAddress, "field 'txtPropertyAddress'", AppCompatTextView.class);
        holder.linearParent = Utils.findRequiredViewAsType(view, R.id.linearParent, "field 'linearParent'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        PropertyAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            // Once cleared, any further unbind call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.imgProperty = null;
        holder.txtUnitCount = null;
        holder.txtPropertyName = null;
        holder.txtPropertyAddress = null;
        holder.linearParent = null;
    }
}
