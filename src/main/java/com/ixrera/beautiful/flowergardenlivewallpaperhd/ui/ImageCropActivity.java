/*
 * Crop screen that loads ImageIds.selectedImageUri into a CropImageView asynchronously. It sets up
 * the banner ad the same way as the gallery screen and sends crop button clicks to
 * ActionClickListener with code 1.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import app.common.ImageIds;
import app.handlers.ActionClickListener;
import app.handlers.AdBannerSetupRunnable;
import app.handlers.BaseActivity;

import android.os.Bundle;
import android.widget.Button;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageCropActivity extends BaseActivity {
    public CropImageView cropView;
    public Button cropButton;


    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        this.adContainer = findViewById(R.id.adcontainer);
        this.adContainer.post(new AdBannerSetupRunnable(this, 1));
        this.cropView = findViewById(R.id.crop_view);
        this.cropButton = findViewById(R.id.crop_button);
        // The URI comes from static state, so MainActivity must set it before starting this screen
        // with request code 876.
        this.cropView.setImageUriAsync(ImageIds.selectedImageUri);
        this.cropButton.setOnClickListener(new ActionClickListener(this, 1));
    }
}
