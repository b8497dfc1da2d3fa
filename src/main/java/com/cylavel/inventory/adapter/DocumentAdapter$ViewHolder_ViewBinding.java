/*
 * Fills the three view fields of DocumentAdapter.ViewHolder from an inflated row and later clears
 * them. The constructor looks each view up by id and writes it into the holder, and unbind drops
 * its own reference before nulling those fields, so each binding can be released only once.
 */
package com.cylavel.inventory.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylavel.inventory.R;

public class DocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DocumentAdapter.ViewHolder holder;

    public DocumentAdapter$ViewHolder_ViewBinding(DocumentAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws an error that quotes the field name if the id is missing from the row
        // or the view has another class.
        holder.txtDocumentName = Utils.findRequiredViewAsType(view, R.id.txtDocumentName, "field 'txtDocumentName'", AppCompatTextView.class);
        holder.txtDocumentType = Utils.findRequiredViewAsType(view, R.id.txtDocumentType, "field 'txtDocumentType'", AppCompatTextView.class);
        holder.parentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        DocumentAdapter.ViewHolder holder = this.holder;
        // A second unbind finds the reference already null and throws instead of clearing
        // anything.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.txtDocumentName = null;
        holder.txtDocumentType = null;
        holder.parentLayout = null;
    }
}
