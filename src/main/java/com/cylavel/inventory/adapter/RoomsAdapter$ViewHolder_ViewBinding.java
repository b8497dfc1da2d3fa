/*
 * Connects a room row's six views to the fields of RoomsAdapter's ViewHolder. The constructor
 * looks each one up in the row by id and assigns it, and unbind sets all six back to null, which
 * is allowed once per binding.
 */
package com.cylavel.inventory.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class RoomsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomsAdapter.ViewHolder target;

    public RoomsAdapter$ViewHolder_ViewBinding(RoomsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type; the
        // quoted string names the field in that error.
        target.imgProperty = Utils.findRequiredViewAsType(source,
                R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
        target.txtUnitCount = Utils.findRequiredViewAsType(source,
                R.id.txtUnitCount, "field 'txtUnitCount'", AppCompatTextView.class);
        target.txtPropertyName = Utils.findRequiredViewAsType(source,
                R.id.txtPropertyName, "field 'txtPropertyName'", AppCompatTextView.class);
        target.txtPropertyAddress = Utils.findRequiredViewAsType(source,
                R.id.txtPropertyAddress, "field 'txtPropertyAddress'", AppCompatTextView.class);
        target.linearParent = Utils.findRequiredViewAsType(source,
                R.id.linearParent, "field 'linearParent'", LinearLayoutCompat.class);
        target.txtUnit = Utils.findRequiredViewAsType(source,
                R.id.txtUnit, "field 'txtUnit'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RoomsAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, since the line below clears it before the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgProperty = null;
        target.txtUnitCount = null;
        target.txtPropertyName = null;
        target.txtPropertyAddress = null;
        target.linearParent = null;
        target.txtUnit = null;
    }
}
