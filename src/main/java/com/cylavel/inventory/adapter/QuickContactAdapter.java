/*
 * Lists quick contacts in a RecyclerView, one row per item in the given list. Each row is inflated
 * from a layout and wired through a ViewHolder whose fields ButterKnife fills. Binding then writes
 * the contact's type and company-plus-phone text, colours rows alternately, and makes a tap open
 * the contact's detail screen with the item passed as an extra. Any exception while binding is
 * logged, and the row keeps whatever was already set.
 */
package com.cylavel.inventory.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.cylavel.inventory.activity.QuickContactDetailsActivity;
import com.cylavel.inventory.model.QuickContactsListItem;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.util.PhoneFormatter;

import java.util.List;

public class QuickContactAdapter extends RecyclerView.Adapter<QuickContactAdapter.ViewHolder> {
    private List<QuickContactsListItem> items;
    private Context context;

    public QuickContactAdapter(List<QuickContactsListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_quick_contacts, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final QuickContactsListItem item = items.get(position);
        try {
            // String concatenation turns a null part into the text null, e.g. a missing contact
            // type gives Plumbing | null.
            holder.txtContactName.setText(item.getCccServiceType() + " | " + item.getCccContactType());
            holder.txtContactInfo.setText(item.getCccCompanyName() + " " + PhoneFormatter.formatPhone(item.getCccPhone1()));
            // Even positions get gray and odd ones white, e.g. rows 0, 1 and 2 are gray, white and
            // gray. The listener is set anew on every bind because holders are reused for other
            // items.
            holder.linearParent.setBackgroundResource(position % 2 == 0 ? R.color.colorMaterialGray200 : R.color.colorWhite);
            holder.linearParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, QuickContactDetailsActivity.class).putExtra("EXTRA_CONTACT_DETAILS", item));
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgUser)
        AppCompatImageView imgUser;
        @BindView(R.id.txtContactName)
        AppCompatTextView txtContactName;
        @BindView(R.id.txtContactInfo)
        AppCompatTextView txtContactInfo;
        @BindView(R.id.linearParent)
        LinearLayoutCompat linearParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
