/*
 * Lists the rooms of one property in a RecyclerView. Each row shows the room's name, its item
 * count, a size-and-type line and its first image, and a tap opens the room's detail screen with
 * both the room and the owning property as extras. The property is held only to pass on in that
 * tap, and rows are read from the given list by position. Bold styling is fixed once per
 * ViewHolder, while everything else is set again on each bind; an exception during binding is
 * logged and leaves the row as far as it got.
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
import com.cylavel.inventory.activity.property.rooms.RoomDetailsActivity;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.RoomListItems;
import com.cylavel.inventory.util.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.ViewHolder> {
    private List<RoomListItems> items;
    private PropertyListItems property;
    private Context context;

    public RoomsAdapter(List<RoomListItems> items, Context context, PropertyListItems property) {
        // items.size() is read here, so a null list fails at construction rather than at first
        // layout.
        Logger.info("RoomsAdapter" + items.size());
        this.items = items;
        this.property = property;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_property, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RoomListItems item = items.get(position);
        try {
            // Without a room type name the text is only the area, e.g. 120.4 gives "120 Sq Feet";
            // with one it becomes "120 Sq Feet | Kitchen".
            // A room without a square-feet value shows only its type name, if any.
            if (item.getRmSquareFeet() == null) {
                holder.txtPropertyAddress.setText(item.getRtName() == null ? "" : item.getRtName());
            } else if (item.getRtName() == null) {
                // Math.round rounds half up, so 120.5 shows as 121 Sq Feet.
                holder.txtPropertyAddress.setText(Math.round(item.getRmSquareFeet().doubleValue()) + " Sq Feet");
            } else
                holder.txtPropertyAddress.setText(Math.round(item.getRmSquareFeet().doubleValue()) + " Sq Feet | " + item.getRtName());
            holder.txtPropertyName.setText(item.getRmName());
            // Prefixing an empty string makes a text value; passing the number alone would pick
            // setText(int), which takes it as a string resource id.
            holder.txtUnitCount.setText("" + item.getItemCount());
            holder.txtUnit.setText("ITEMS");

            // Only the first image URL is shown; with none a fixed placeholder is used. A null
            // list gets the same placeholder.
            if (item.getImageUrl() != null && item.getImageUrl().size() > 0) {
                // fit() waits until the image view is measured and scales to it. tag(context)
                // groups the request so it can be paused or cancelled by that context. The grey
                // icon shows both while loading and on failure.
                Picasso.get().load(item.getImageUrl().get(0)).fit().tag(context).centerCrop().placeholder(R.drawable.ic_image_grey_400_36dp).error(R.drawable.ic_image_grey_400_36dp).into(holder.imgProperty);
            } else
                holder.imgProperty.setImageResource(R.drawable.no_image_206);
            holder.linearParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, RoomDetailsActivity.class).putExtra("EXTRA_ROOM_ITEM", item).putExtra("EXTRA_PROPERTY_ITEM", property));
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
            e.printStackTrace();
        }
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
            // Typefaces are set here, once per holder, because onBindViewHolder never changes
            // them.
            txtPropertyName.setTypeface(txtPropertyName.getTypeface(), Typeface.BOLD);
            txtUnitCount.setTypeface(txtUnitCount.getTypeface(), Typeface.BOLD);
        }
    }
}
