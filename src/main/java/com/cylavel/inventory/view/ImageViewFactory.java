/*
 * Creates fixed-size thumbnail image views and starts loading an image into each one with Picasso.
 * Both overloads build the same 72×57 dp view, with a grey background and equal margin and
 * padding, and differ only in whether the source is a File or a string. Each view is returned at
 * once, while its image arrives asynchronously.
 */
package com.cylavel.inventory.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylavel.inventory.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageViewFactory {

    private Context context;
    private int margin;
    private float imageWidth;
    private float imageHeight;

    public ImageViewFactory(Context context) {
        this.context = context;
        // The small spacing dimension is read in pixels and used as the margin and padding.
        margin = (int) context.getResources().getDimension(R.dimen.spacing_small);
        // Converts dp to pixels for the current density; at density 2.0, 72 dp becomes 144 px. The
        // int casts later truncate any fraction.
        imageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72,
                context.getResources().getDisplayMetrics());
        imageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 57,
                context.getResources().getDisplayMetrics());
    }

    public AppCompatImageView loadImage(File imageFile) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, (int) imageHeight);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(layoutParams);
        // A freshly generated id keeps views made here from clashing with other view ids in the
        // same hierarchy.
        imageView.setId(View.generateViewId());
        imageView.setPadding(margin, margin, margin, margin);
        imageView.setBackgroundResource(R.drawable.rectangle_gray_filled);
        // Picasso's fit and centerInside below resize the bitmap to fit within the view's bounds.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The same grey icon is shown while loading and after a failed load; fit() defers the
        // request until the view has been measured.
        Picasso.get()
                .load(imageFile)
                .placeholder(R.drawable.ic_image_grey_400_36dp)
                .error(R.drawable.ic_image_grey_400_36dp)
                .fit()
                .centerInside()
                .tag(context)
                .into(imageView);

        return imageView;
    }

    /**
     * Same view as the File overload; Picasso accepts the string as a path or a URI.
     */
    public AppCompatImageView loadImage(String imageName) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imageWidth, (int) imageHeight);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(View.generateViewId());
        imageView.setPadding(margin, margin, margin, margin);
        imageView.setBackgroundResource(R.drawable.rectangle_gray_filled);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get()
                .load(imageName)
                .placeholder(R.drawable.ic_image_grey_400_36dp)
                .error(R.drawable.ic_image_grey_400_36dp)
                .fit()
                .centerInside()
                .tag(context)
                .into(imageView);

        return imageView;
    }
}
