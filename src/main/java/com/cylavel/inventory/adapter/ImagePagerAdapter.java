/*
 * Serves a pager of photos from a list of image URL strings. The page count is the list size, and
 * each page is a new PhotoViewFragment whose arguments hold that page's URL and its index.
 */
package com.cylavel.inventory.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cylavel.inventory.fragment.PhotoViewFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> imageUrls = new ArrayList<>();

    public ImagePagerAdapter(FragmentManager fm, List<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoViewFragment mFragment = new PhotoViewFragment();
        Bundle mBundle = new Bundle();
        // The pager asks only for positions below getCount, so get stays within the list.
        mBundle.putString("EXTRA_IMAGE_URL", imageUrls.get(position));
        mBundle.putInt("EXTRA_POSITION", position);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
