/*
 * Shows a list of DocumentListItems in a RecyclerView, one row per document with its name and
 * type. onCreateViewHolder inflates adapter_document into a ViewHolder, and onBindViewHolder fills
 * the texts and sets two listeners on the row's parent layout. A long press asks for confirmation
 * and then posts a delete event on the default EventBus. A tap opens the document's URL in
 * ImageSwipeActivity or CommonWebView. The adapter only posts the event and never changes its own
 * list.
 */
package com.cylavel.inventory.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylavel.inventory.R;
import com.cylavel.inventory.activity.CommonWebView;
import com.cylavel.inventory.activity.ImageSwipeActivity;
import com.cylavel.inventory.model.DocumentListItems;
import com.cylavel.inventory.model.EventMessage;
import com.cylavel.inventory.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed in and read directly by getItemCount and bindDocument, so every position
     * RecyclerView binds must still exist in it.
     */
    private List<DocumentListItems> documents;
    private Context context;

    public DocumentAdapter(List<DocumentListItems> documents, Context context) {
        this.documents = documents;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; viewType is ignored, so
     * every row uses the same layout.
     */
    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindDocument((ViewHolder) viewHolder, position);
    }

    /**
     * Both listeners are replaced on every bind and capture this position's document, so a
     * recycled holder acts on the document it currently shows.
     */
    public void bindDocument(final ViewHolder holder, int position) {
        final DocumentListItems document = documents.get(position);
        // Any exception while filling the row is logged and swallowed, so the row can be left
        // partly set up rather than stopping the list.
        try {
            holder.txtDocumentName.setText(document.getdName());
            holder.txtDocumentType.setText(document.getDtyName());

            //delete document
            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.delete))
                            .setMessage(context.getString(R.string.are_you_sure_you_want_to_delete_this_document))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The document id is narrowed to an int for the event, and the
                                    // DOCUMENT_DELETED code marks what happened; the dialog closes
                                    // by itself after OK.
                                    EventBus.getDefault().post(new EventMessage(document.getdId().intValue(), EventMessage.DOCUMENT_DELETED, true));
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                    // Returning true consumes the long press, so the tap listener below does not
                    // also fire.
                    return true;
                }
            });

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imageUrl = document.getImageUrl();
                    //check whether the file is an image
                    if (imageUrl != null && imageUrl.length() > 0) {
                        // Matching is by case-sensitive substring, so 'a.png?size=2' opens the
                        // image viewer, while 'a.PNG' or 'report.pdf' go to the web view.
                        if (imageUrl.contains(".jpg") || imageUrl.contains(".jpeg") || imageUrl.contains(".png") || imageUrl.contains(".bmp") || imageUrl.contains(".webp") || imageUrl.contains(".gif")) {
                            // The viewer takes a list and a start index; a one-element list with
                            // index 0 shows just this image.
                            ArrayList<String> urlList = new ArrayList<String>();
                            urlList.add(imageUrl);
                            context.startActivity(new Intent(context, ImageSwipeActivity.class)
                                    .putStringArrayListExtra("EXTRA_IMAGE_ARRAY", urlList)
                                    .putExtra("EXTRA_POSITION", 0));
                        } else {
                            context.startActivity(new Intent(context, CommonWebView.class).putExtra("EXTRA_IMAGE_URL", imageUrl));
                        }
                    } else {
                        // A null or empty URL shows a short toast and opens nothing.
                        Toast.makeText(context, "Unable to view file", Toast.LENGTH_SHORT).show();
                    }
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

        @BindView(R.id.txtDocumentName)
        AppCompatTextView txtDocumentName;
        @BindView(R.id.txtDocumentType)
        AppCompatTextView txtDocumentType;
        @BindView(R.id.parentLayout)
        LinearLayoutCompat parentLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
