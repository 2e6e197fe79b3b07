/*
 * Shows bundled images in a Gallery with a banner ad and an apply button. onCreate inflates the
 * layout and posts the banner setup to the ad container. It then copies the first ten ids from
 * ImageIds.imageResIds into imageList for ImageListAdapter. Apply clicks go to ActionClickListener
 * with code 0, and selection changes go to GalleryItemSelectedListener.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import app.common.ImageIds;
import app.handlers.ActionClickListener;
import app.handlers.AdBannerSetupRunnable;
import app.handlers.BaseActivity;
import app.handlers.GalleryItemSelectedListener;
import app.ui.ImageListAdapter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Gallery;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {
    public Gallery gallery;
    public Button applyButton;
    public ArrayList imageList;
    public int selectedPosition = 0;


    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
    }

    public final void onResume() {
        super.onResume();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        this.adContainer = findViewById(R.id.adcontainer);
        // post runs the banner setup in a later pass of the UI thread, not inside onCreate.
        this.adContainer.post(new AdBannerSetupRunnable(this, 1));
        this.gallery = findViewById(R.id.gallery);
        this.applyButton = findViewById(R.id.apply_button);
        this.imageList = new ArrayList();
        Integer[] imageResIds = ImageIds.imageResIds;
        // The loop reads exactly ten ids, so imageResIds needs at least ten entries; any entries
        // beyond ten are left out.
        for (int i = 0; i < 10; i++) {
            Integer num = imageResIds[i];
            this.imageList.add(num);
        }
        this.gallery.setAdapter(new ImageListAdapter(this, this.imageList));
        this.applyButton.setOnClickListener(new ActionClickListener(this, 0));
        this.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
    }
}
