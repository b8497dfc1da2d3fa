/*
 * Connects a quick-contact row's views to its ViewHolder fields. The constructor looks up four
 * views in the row by id and assigns them, and unbind clears those fields again, which is allowed
 * once per binding.
 */
package com.cylavel.inventory.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class QuickContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuickContactAdapter.ViewHolder target;

    public QuickContactAdapter$ViewHolder_ViewBinding(QuickContactAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
        // given type; the quoted text names the field in that error.
        target.imgUser = Utils.findRequiredViewAsType(source,
                R.id.imgUser, "field 'imgUser'", AppCompatImageView.class);
        target.txtContactName = Utils.findRequiredViewAsType(source,
                R.id.txtContactName, "field 'txtContactName'", AppCompatTextView.class);
        target.txtContactInfo = Utils.findRequiredViewAsType(source,
                R.id.txtContactInfo, "field 'txtContactInfo'", AppCompatTextView.class);
        target.linearParent = Utils.findRequiredViewAsType(source,
                R.id.linearParent, "field 'linearParent'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        QuickContactAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind hit the check above and throw.
        this.target = null;

        target.imgUser = null;
        target.txtContactName = null;
        target.txtContactInfo = null;
        target.linearParent = null;
    }
}
