/*
 * Displays one image in a zoomable PhotoView, loaded by Picasso from the URL given as the
 * "EXTRA_IMAGE_URL" argument.
 */
package com.cylavel.inventory.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.cylavel.inventory.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PhotoViewFragment extends Fragment {

    public PhotoView photoView;
    public String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with arguments, because getArguments() is dereferenced here
        // without a check.
        imageUrl = getArguments().getString("EXTRA_IMAGE_URL");
        View view = inflater.inflate(R.layout.fragment_imageview, container, false);
        photoView = view.findViewById(R.id.imageView);
        // One grey icon serves as both placeholder and error image; fit() scales to the view's
        // measured size, centerInside() keeps the whole image visible, and the activity tag groups
        // the requests.
        Picasso.get()
                .load(imageUrl).placeholder(R.drawable.ic_image_grey_400_36dp)
                .error(R.drawable.ic_image_grey_400_36dp).fit()
                .tag(getActivity())
                .centerInside()
                .into(photoView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        return view;
    }
}
