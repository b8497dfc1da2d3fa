/*
 * Full-screen image viewer: onCreate inflates the layout, binds the zoomable image, toolbar and
 * progress bar, then reads an image URL and a title from the launching intent. The title goes to
 * the action bar. A URL starting with http is loaded by Picasso into the zoomable view, scaled to
 * fit inside it, and the progress bar is hidden once loading succeeds or fails. The toolbar's up
 * arrow closes the screen.
 */
package com.cylavel.inventory.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.cylavel.inventory.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows an image full screen.
 */
public class ImageZoomActivity extends AppCompatActivity {

    @BindView(R.id.picture_Img)
    PhotoView pictureImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        url = getIntent().getStringExtra("EXTRA_IMAGE_URL");
        title = getIntent().getStringExtra("EXTRA_TITLE_NAME");
        // A missing title extra falls back to a fixed app name.
        actionBar.setTitle(title != null ? title : "Property Manager");
        if (!url.isEmpty()) {
            // Only URLs beginning with http are loaded; for any other non-empty value nothing is
            // drawn and the progress bar keeps the state the layout gave it.
            if(url.startsWith("http")){
                Picasso.get().load(url).
                        placeholder(R.drawable.ic_image_grey_400_36dp)
                        .error(R.drawable.ic_image_grey_400_36dp)
                        .fit()
                        .tag(this)
                        .centerInside()
                        .into(pictureImg, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow only finishes this activity; the item is still passed on to the
            // superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
