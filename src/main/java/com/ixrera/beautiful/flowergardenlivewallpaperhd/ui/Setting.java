/*
 * Settings screen backed by PrefsUtil: it shows the fall-animation switch and the speed label,
 * opens a single-choice speed dialog, and offers a background chooser. A gallery pick returns as
 * request 1 and leads to ImageCropActivity under request 876. Results for 678 and 876 each post a
 * SettingRefreshRunnable, and permission request 123 either reopens the gallery or shows the
 * settings dialog.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import app.common.ImageIds;
import app.handlers.BaseActivity;
import app.handlers.FallAnimCheckListener;
import app.handlers.SettingImagePickListener;
import app.handlers.SettingRefreshRunnable;
import app.handlers.SettingSpeedDialogListener;
import app.prefs.PrefsUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

/**
 * Wallpaper settings: falling animation, fall speed and background. Opened from MainActivity
 * (extra "MainActivity") or as the wallpaper's settings activity.
 */
public class Setting extends BaseActivity implements View.OnClickListener {
    // MainActivity shows the interstitial itself when this screen returns.
    public boolean skipInterstitial;
    /**
     * Index into speedLabels, read from key_fall_speed with 1 as the default when nothing is
     * stored.
     */
    public int selectedSpeed;
    public TextView speedText;
    /**
     * Loaded from R.array.speed_labels; every stored speed index must be below its length, or the
     * label lookup throws ArrayIndexOutOfBoundsException.
     */
    public String[] speedLabels;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        loadInterstitialAd();
        // False when the intent carries no such extra.
        this.skipInterstitial = getIntent().getBooleanExtra("MainActivity", false);
        this.speedLabels = getResources().getStringArray(R.array.speed_labels);
        this.selectedSpeed = PrefsUtil.getInt(this, "key_fall_speed", 1);
        this.speedText = findViewById(R.id.speed_text);
        // The stored index picks the label; the default 1 shows speedLabels[1].
        this.speedText.setText(this.speedLabels[this.selectedSpeed]);
        CompoundButton fallAnim = findViewById(R.id.fall_anim);
        fallAnim.setChecked(PrefsUtil.getBoolean(this, "key_fall_anim", Boolean.TRUE));
        fallAnim.setOnCheckedChangeListener(new FallAnimCheckListener(this));
        findViewById(R.id.fall_speed).setOnClickListener(this);
        findViewById(R.id.background).setOnClickListener(this);
    }

    public void onClick(View view) {
        // Only fall_speed and background use this listener, so any other id is treated as the
        // background tap.
        if (view.getId() == R.id.fall_speed) {
            // Index 0 is the fastest, 1 the default and 2 the slowest, as the wallpaper reads it.
            this.selectedSpeed = PrefsUtil.getInt(this, "key_fall_speed", 1);
            // The three dialog listeners share one class and differ by action code: 2 for a row
            // tap, 1 for OK, 0 for Cancel.
            new AlertDialog.Builder(this)
                    .setTitle("Fall Speed")
                    .setSingleChoiceItems(this.speedLabels, this.selectedSpeed, new SettingSpeedDialogListener(this, 2))
                    .setPositiveButton("OK", new SettingSpeedDialogListener(this, 1))
                    .setNegativeButton("Cancel", new SettingSpeedDialogListener(this, 0))
                    .show();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_chooser, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Choose Background From...").setView(dialogView).create();
        ImageView deviceOption = dialogView.findViewById(R.id.from_device);
        ImageView galleryOption = dialogView.findViewById(R.id.from_gallery);
        // Each option gets the dialog and a source code, 0 for the device and 1 for the gallery.
        deviceOption.setOnClickListener(new SettingImagePickListener(this, dialog, 0));
        galleryOption.setOnClickListener(new SettingImagePickListener(this, dialog, 1));
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the gallery pick; a canceled pick or null data matches none of the branches
        // and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Kept in static state because ImageCropActivity is started without extras.
            ImageIds.selectedImageUri = data.getData();
            startActivityForResult(new Intent(this, ImageCropActivity.class), 876);
        } else if (requestCode == 678) {
            // runOnUiThread runs the action at once here, since onActivityResult is already on the
            // UI thread.
            runOnUiThread(new SettingRefreshRunnable(this, 0));
        } else if (requestCode == 876) {
            runOnUiThread(new SettingRefreshRunnable(this, 1));
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read; the permission is checked again instead.
        if (requestCode == 123) {
            if (!hasStoragePermissions(this)) {
                showPermissionSettingsDialog();
            } else {
                // Same PICK intent and request code 1 that onActivityResult handles.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        }
    }
}
