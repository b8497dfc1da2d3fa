/*
 * Lists PropertyListItems in rows from the adapter_property layout. Each row shows the property's
 * name, a comma-joined address, the getRmCnt() value and the first image. A tap opens
 * PropertyDetailsActivity with the whole property object. Each ViewHolder binds its views once,
 * and bindProperty refills them and replaces the click listener on every bind.
 */
package com.cylavel.inventory.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.property.PropertyDetailsActivity;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.util.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PropertyAdapter extends RecyclerView.Adapter {

    private List<PropertyListItems> properties;
    private Context context;
    private CharSequence[] options = {"Edit Property", "Delete Property"};

    public PropertyAdapter(List<PropertyListItems> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_property, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindProperty((ViewHolder) viewHolder, position);
    }

    public void bindProperty(final ViewHolder holder, int position) {
        final PropertyListItems property = properties.get(position);
        try {
            String address;
            // A null or empty second address line is left out, so '12 Elm St', 'Apt 4',
            // 'Springfield', 'IL', '62701' gives '12 Elm St, Apt 4, Springfield, IL, 62701', and
            // without the second line '12 Elm St, Springfield, IL, 62701'.
            if (property.getPsAddress2() == null)
                address = property.getPsAddress1() + ", " + property.getPsCity() + ", " + property.getPsStName() + ", " + property.getPsZipCode();
            else if (property.getPsAddress2().isEmpty())
                address = property.getPsAddress1() + ", " + property.getPsCity() + ", " + property.getPsStName() + ", " + property.getPsZipCode();
            else
                address = property.getPsAddress1() + ", " + property.getPsAddress2() + ", " + property.getPsCity() + ", " + property.getPsStName() + ", " + property.getPsZipCode();
            holder.txtPropertyAddress.setText(address);
            holder.txtPropertyName.setText(property.getPsName());
            // Joining with an empty string turns the value into its text form, for example 3 into
            // "3", so setText always receives text.
            holder.txtUnitCount.setText(property.getRmCnt() + "");
            // Only the first URL is loaded; an empty list shows the static no-image drawable
            // instead.
            if (property.getImageUrl().size() > 0) {
                // fit() delays loading until the view has a size and centerCrop fills it. The grey
                // icon covers loading and failure, and tag(context) groups the request by that
                // context.
                Picasso.get().load(property.getImageUrl().get(0)).fit().tag(context).placeholder(R.drawable.ic_image_grey_400_36dp).error(R.drawable.ic_image_grey_400_36dp).centerCrop().into(holder.imgProperty);
            } else {
                holder.imgProperty.setImageResource(R.drawable.no_image_206);
            }

            holder.linearParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the property object travels as an extra; the detail screen gets no
                    // separate id.
                    context.startActivity(new Intent(context, PropertyDetailsActivity.class).putExtra("EXTRA_PROPERTY_ITEM", property));
                }
            });
        } catch (Exception e) {
            // Exceptions while binding are logged and swallowed, so the row can stay partly filled
            // or without its click listener.
            Logger.info(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgProperty)
        AppCompatImageView imgProperty;
        @BindView(R.id.txtUnitCount)
        AppCompatTextView txtUnitCount;
        @BindView(R.id.txtPropertyName)
        AppCompatTextView txtPropertyName;
        @BindView(R.id.txtPropertyAddress)
        AppCompatTextView txtPropertyAddress;
        @BindView(R.id.linearParent)
        LinearLayoutCompat linearParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Bold is set once per created holder rather than on every bind.
            txtPropertyName.setTypeface(txtPropertyName.getTypeface(), Typeface.BOLD);
            txtUnitCount.setTypeface(txtUnitCount.getTypeface(), Typeface.BOLD);
        }

    }

}
