package com.cylavel.inventory.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cylavel.inventory.R;
import com.cylavel.inventory.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * Swipes through the images given under "EXTRA_IMAGE_ARRAY", starting at "EXTRA_POSITION".
 */
public class ImageSwipeActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_swipe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("EXTRA_IMAGE_ARRAY");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        viewPager.setCurrentItem(getIntent().getIntExtra("EXTRA_POSITION", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
