/*
 * Lists ItemListItems in rows built from the adapter_property layout. Each row shows the item's
 * name, a type-and-quantity line, a formatted total value and the first image. All rows share the
 * room and property given to the constructor. A tap opens ApplianceDetailsActivity with the item's
 * id and those two objects. Views are bound once per created holder, and bindItem refills them
 * each time RecyclerView reuses one.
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
import com.cylavel.inventory.activity.property.appliances.ApplianceDetailsActivity;
import com.cylavel.inventory.model.ItemListItems;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomListItems;
import com.cylavel.inventory.util.Logger;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter {

    private List<ItemListItems> items;
    private Context context;
    /**
     * room and property are never shown in a row; they are only passed along as extras when a row
     * is tapped.
     */
    private RoomListItems room;
    private PropertyListItems property;
    private CharSequence[] options = {"Edit Property", "Delete Property"};
    private DecimalFormat valueFormat;

    public ItemsAdapter(List<ItemListItems> items, Context context, RoomListItems room, PropertyListItems property) {
        this.items = items;
        this.context = context;
        this.room = room;
        this.property = property;
        // Groups thousands and keeps at most two decimals without padding: 1234.5 shows as
        // 1,234.5, 1234567.891 as 1,234,567.89 and 0 as 0.
        valueFormat = new DecimalFormat("#,###.##");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * viewType is ignored because every row uses the same layout.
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
        final ItemListItems item = items.get(position);
        try {
            // Plain concatenation, so an item typed Sofa with quantity 2 reads 'Sofa | Qty :2'.
            holder.txtPropertyAddress.setText(item.getAtyName() + " | " + "Qty :" + item.getaQuantity());
            holder.txtPropertyName.setText(item.getaName());
            holder.txtUnitCount.setText("$" + valueFormat.format(item.getaTotalVal()));
            // The shared layout's unit field holds a fixed label here, while txtUnitCount above
            // holds the amount.
            holder.txtUnit.setText("ITEM VALUE");
            // getImageUrl() is expected to return a list; only its first entry is loaded, and an
            // empty or missing list gets the static placeholder.
            if (item.getImageUrl() != null && item.getImageUrl().size() > 0) {
                // fit() waits until the view is measured and centerCrop fills it. The grey icon
                // shows while loading and on failure. tag(context) groups the request so it can be
                // paused or cancelled for that context.
                Picasso.get().load(item.getImageUrl().get(0)).fit().tag(context).placeholder(R.drawable.ic_image_grey_400_36dp).error(R.drawable.ic_image_grey_400_36dp).centerCrop().into(holder.imgProperty);
            } else {
                holder.imgProperty.setImageResource(R.drawable.no_image_206);
            }

            holder.linearParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, ApplianceDetailsActivity.class).putExtra("EXTRA_APPLIANCE_ID", item.getaId()).putExtra("EXTRA_ROOM_ITEM", room).putExtra("EXTRA_PROPERTY_ITEM", property));
                }
            });
        } catch (Exception e) {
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
        @BindView(R.id.txtUnit)
        AppCompatTextView txtUnit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Bold is set once when the holder is made, not on each bind, so it stays through
            // recycling.
            txtPropertyName.setTypeface(txtPropertyName.getTypeface(), Typeface.BOLD);
            txtUnitCount.setTypeface(txtUnitCount.getTypeface(), Typeface.BOLD);
        }

    }

}
