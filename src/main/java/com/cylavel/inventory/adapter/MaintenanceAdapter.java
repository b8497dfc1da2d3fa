/*
 * Lists MaintenanceListItems in the adapter_property row layout. Each row shows a bold title from
 * getWoSName, the item name, a COST label with the amount, and an image. Rows get no click
 * handling, so binding only sets text and image. The image URL here is a single value, and it is
 * loaded as is.
 */
package com.cylavel.inventory.adapter;

import android.content.Context;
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
import com.cylavel.inventory.model.MaintenanceListItems;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.util.PhoneFormatter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MaintenanceAdapter extends RecyclerView.Adapter {

    private List<MaintenanceListItems> items;
    private Context context;

    public MaintenanceAdapter(List<MaintenanceListItems> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reuses the property row layout, and viewType is ignored.
     */
    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_property, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        final MaintenanceListItems item = items.get(position);
        try {
            holder.txtPropertyAddress.setText("Item Name: " + item.getaName());
            holder.txtPropertyName.setText(item.getWoSName());
            // The layout's unit field carries the label, while txtUnitCount carries the amount
            // below.
            holder.txtUnit.setText("COST");
            // The cost is cut to an int before formatting, so any cents are dropped, and a null
            // cost clears the text left by the row's earlier item.
            if (item.getWoCost() != null)
                holder.txtUnitCount.setText("$" + PhoneFormatter.format(item.getWoCost().intValue()));
            else
                holder.txtUnitCount.setText("");
            // Unlike the other adapters, the URL is loaded without placeholder, error image or
            // fit; only a null value falls back to the static no-image drawable.
            if (item.getImageUrl() != null) {
                Picasso.get().load(item.getImageUrl()).tag(context).into(holder.imgProperty);
            } else {
                holder.imgProperty.setImageResource(R.drawable.no_image_206);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a recycled row can keep text or an image from
            // the item it showed before.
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
        @BindView(R.id.txtUnit)
        AppCompatTextView txtUnit;
        @BindView(R.id.linearParent)
        LinearLayoutCompat linearParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Bold is applied once per created holder, so it persists when the row is rebound.
            txtPropertyName.setTypeface(txtPropertyName.getTypeface(), Typeface.BOLD);
            txtUnitCount.setTypeface(txtUnitCount.getTypeface(), Typeface.BOLD);
        }

    }

}
