/*
 * Butter Knife binding for ImageZoomActivity: the constructor finds the toolbar, zoomable image
 * and progress bar in the root view and assigns them to the activity's fields, throwing if any id
 * is missing or has another type; unbind nulls the fields and rejects a second call.
 */
package com.cylavel.inventory.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.cylavel.inventory.R;

public class ImageZoomActivity_ViewBinding implements Unbinder {
    private ImageZoomActivity target;

    public ImageZoomActivity_ViewBinding(ImageZoomActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture_Img, "field 'pictureImg'", PhotoView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ImageZoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind throw.
        this.target = null;

        target.toolbar = null;
        target.pictureImg = null;
        target.progressBar = null;
    }
}
