/*
 * Home screen with a background preview and three actions: choose a background, set the live
 * wallpaper, and open settings. onCreate loads the ads, wires the clicks and draws the preview.
 * When the device is online and the cached response is missing or a day old, it also starts a
 * background sync. A picked image comes from either the photo picker or the older pick intent, is
 * stored in ImageIds.selectedImageUri, and opens ImageCropActivity. On return, the preview is
 * redrawn and a refresh runs. Back shows a rate dialog when offline or without a cached response,
 * and otherwise an exit dialog listing cross-promoted apps.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import app.common.ImageIds;
import app.handlers.ActivityDialogClickListener;
import app.handlers.ActivityRefreshRunnable;
import app.handlers.BaseActivity;
import app.handlers.MainDialogClickListener;
import app.handlers.PermissionDialogClickListener;
import app.json.GsonHelper;
import app.options.LoadOptions;
import app.prefs.PrefsUtil;
import app.sync.ProgressDialogTask;
import app.ui.CrossAppClickListener;
import app.ui.CrossAppsAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.custom.ResponseModel;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.engine.MyCustomWallpaper;

import java.io.File;

public class MainActivity extends BaseActivity implements View.OnClickListener, CrossAppClickListener {
    /**
     * Used as code 0 for the dialog, permission and refresh helpers.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageView previewImage;
    public LinearLayout wallpaperLayout, settingsLayout;
    public RelativeLayout backgroundLayout;
    /**
     * Registered as a field initialiser so registration happens before the activity starts, as the
     * Activity Result API requires. The picker returns null when nothing is chosen, and that case
     * is ignored.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uri -> {
                        if (uri != null) {
                            ImageIds.selectedImageUri = uri;
                            Intent cropIntent = new Intent(MainActivity.this, ImageCropActivity.class);
                            // Request code 876 tells onActivityResult to redraw the preview after
                            // cropping.
                            startActivityForResult(cropIntent, 876);
                        }
                    }
            );

    public void onBackPressed() {
        // This first parse only decides which dialog to show; the exit path parses the cached
        // response again.
        ResponseModel response = (ResponseModel) new GsonHelper().fromJson(PrefsUtil.getCachedResponse(this));
        if (!ImageIds.hasInternet(this) || response == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Please Rate Us");
            alertDialog.setMessage("If you like our app, Kindly Rate Us");
            // Codes 1, 2 and 3 go with the Rate, Cancel and Exit buttons; the error dialog in
            // onClick uses code 0.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Rate US", new MainDialogClickListener(this, 1));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new MainDialogClickListener(this, 2));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Exit", new MainDialogClickListener(this, 3));
            alertDialog.show();
            return;
        }

        this.dialog = new Dialog(this, R.style.ExitDialog);
        this.dialog.setContentView(R.layout.app_exit_layout);
        RecyclerView recyclerView = this.dialog.findViewById(R.id.cross_apps);

        ResponseModel response2 = (ResponseModel) new GsonHelper().fromJson(PrefsUtil.getCachedResponse(this));

        // Without an app list, prev_sync_time is reset to 0, so the next onCreate finds the sync
        // due: 0 + 86400000 is below any current time. In that case items keeps whatever it held
        // before.
        if (response2 == null || response2.getCrossPromotion().getCrossApps() == null ||
                response2.getCrossPromotion().getCrossApps().size() == 0) {
            SharedPreferences.Editor editor = getSharedPreferences("nagole_preferences", MODE_PRIVATE).edit();
            editor.putLong("prev_sync_time", 0L);
            editor.apply();
        } else {
            this.items = response2.getCrossPromotion().getCrossApps();
        }

        // Cross-promoted apps are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new CrossAppsAdapter(this.items, this));
        Button exitButton = this.dialog.findViewById(R.id.exit_button);
        // The Exit, Cancel and Rate buttons map to ActivityDialogClickListener codes 0, 1 and 2.
        exitButton.setOnClickListener(new ActivityDialogClickListener(this, DEFAULT_INDEX));
        Button cancelButton = this.dialog.findViewById(R.id.cancel_button_exit);
        cancelButton.setOnClickListener(new ActivityDialogClickListener(this, 1));
        Button rateButton = this.dialog.findViewById(R.id.rate_button);
        rateButton.setOnClickListener(new ActivityDialogClickListener(this, 2));
        this.dialog.show();
    }

    @Override
    public final void onInterstitialDismissed() {
    }

    public void onClick(View view) {
        // First tries the live wallpaper change screen with this service's component. If starting
        // it throws, the same action is retried for a result, with a component built from the
        // package name. If no activity handles that, an error dialog is shown.
        if (view.getId() == R.id.set_wallpaper) {
            Intent intent = new Intent();
            try {
                Intent wallpaperIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                wallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        new ComponentName(this, MyCustomWallpaper.class));
                startActivity(wallpaperIntent);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    try {
                        intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                new ComponentName(getPackageName(), MyCustomWallpaper.class.getName()));
                        // onActivityResult does not act on request code 546, so the return from
                        // this screen is ignored.
                        startActivityForResult(intent, 546);
                        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                        alertDialog.setTitle("Something Wrong!");
                        alertDialog.setMessage("Unable to Open Live WallPaper Preview Screen,Please try to open manually or Please check LiveWallpaper feature is available in your device or not,thank you!");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new MainDialogClickListener(this, 0));
                        alertDialog.show();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            return;
        }

        if (view.getId() == R.id.settings) {
            // Settings opens with a MainActivity=true extra and request code 786; its return
            // redraws the preview.
            Intent intent3 = new Intent(this, Setting.class);
            intent3.putExtra("MainActivity", true);
            startActivityForResult(intent3, 786);
            return;
        }

        // In the background chooser, the device picker is option 0 and the bundled gallery is
        // option 1 for PermissionDialogClickListener.
        if (view.getId() == R.id.background_chooser) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose Background From...");

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_chooser, null);
            builder.setView(dialogView);

            AlertDialog dialog = builder.create();

            ImageView deviceOption = dialogView.findViewById(R.id.from_device);
            ImageView galleryOption = dialogView.findViewById(R.id.from_gallery);

            deviceOption.setOnClickListener(new PermissionDialogClickListener(this, dialog, DEFAULT_INDEX));
            galleryOption.setOnClickListener(new PermissionDialogClickListener(this, dialog, 1));
            dialog.show();
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadBannerAd();
        loadInterstitialAd();

        this.backgroundLayout = findViewById(R.id.background_chooser);
        wallpaperLayout = findViewById(R.id.set_wallpaper);
        settingsLayout = findViewById(R.id.settings);
        this.previewImage = findViewById(R.id.preview);

        this.backgroundLayout.setOnClickListener(this);
        wallpaperLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);

        // The sync check runs only with a network connection, but the preview is drawn either way.
        if (ImageIds.hasInternet(this)) {
            boolean hasResponse = PrefsUtil.getCachedResponse(this) != null;
            SharedPreferences prefs = getSharedPreferences("nagole_preferences", MODE_PRIVATE);
            // A missing key counts as 0, which makes the sync due. With prevSyncTime at 1,000,000
            // ms and now at 80,000,000 ms, 87,400,000 is still ahead, so no sync runs yet;
            // 86400000 ms is 24 hours.
            long prevSyncTime = prefs.contains("prev_sync_time") ? prefs.getLong("prev_sync_time", 0L) : 0L;
            boolean syncDue = prevSyncTime + 86400000L <= System.currentTimeMillis();

            // backgroundTask is static, so no second task starts from any instance of this
            // activity while it is non-null.
            if ((!hasResponse || syncDue) && ImageIds.backgroundTask == null) {
                ImageIds.backgroundTask = new ProgressDialogTask(this);
                ImageIds.backgroundTask.start();
            }
        }
        updateBackground();
    }

    /**
     * Loads the saved IMG_DIR/image.jpg from app files when key_choose_bg is true and the file
     * exists. Otherwise it loads the bundled image at key_img_pos, which defaults to index 0 and
     * must be within imageResIds.
     */
    public final void updateBackground() {
        RequestBuilder builder;
        boolean isChooseBg = PrefsUtil.getBoolean(this, "key_choose_bg", Boolean.FALSE);
        Integer[] imageResIds = ImageIds.imageResIds;
        DecodeFormat decodeFormat = DecodeFormat.DEFAULT;

        if (isChooseBg) {
            File imageFolder = new File(getFilesDir(), getResources().getString(R.string.IMG_DIR));
            if (!imageFolder.exists()) {
                // The folder is created on demand; if image.jpg is still absent, the bundled image
                // is used.
                imageFolder.mkdirs();
            }
            File savedImage = new File(imageFolder, "image.jpg");
            if (savedImage.exists()) {
                RequestManager requestManager = Glide.with(this);
                RequestBuilder fileBuilder = requestManager.load(savedImage);
                builder = fileBuilder.apply(LoadOptions.baseOptions())
                        .apply(LoadOptions.withFormat(decodeFormat));
            } else {
                builder = Glide.with(this)
                        .load(imageResIds[PrefsUtil.getInt(this, "key_img_pos", 0)]).apply(LoadOptions.baseOptions())
                        .apply(LoadOptions.withFormat(decodeFormat));
            }
        } else {
            builder = Glide.with(this)
                    .load(imageResIds[PrefsUtil.getInt(this, "key_img_pos", 0)]).apply(LoadOptions.baseOptions())
                    .apply(LoadOptions.withFormat(decodeFormat));
        }

        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into(this.previewImage);
    }


    /**
     * Request code 1 starts cropping. Codes 786 and 876 redraw the preview and queue
     * ActivityRefreshRunnable with code 0 or 1, whatever the resultCode is. Any other code, such
     * as 546, is ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from the pre-33 picker in pickImage. It leads to the same crop path
        // as the photo picker.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedUri = data.getData();
            ImageIds.selectedImageUri = selectedUri;
            Intent cropIntent = new Intent(this, ImageCropActivity.class);
            startActivityForResult(cropIntent, 876);
        } else {
            Runnable updateAction;
            if (requestCode == 786) {
                updateBackground();
                updateAction = new ActivityRefreshRunnable(this, DEFAULT_INDEX);
            } else if (requestCode == 876) {
                updateBackground();
                updateAction = new ActivityRefreshRunnable(this, 1);
            } else {
                return;
            }
            // This callback already runs on the main thread, so runOnUiThread runs the refresh at
            // once.
            runOnUiThread(updateAction);
        }
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
    }

    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission state is checked again through hasStoragePermissions rather than by reading
        // grantResults. Without permission the settings dialog opens; with it the picker opens.
        if (requestCode == 123) {
            if (!hasStoragePermissions(this)) {
                showPermissionSettingsDialog();
            } else {
                pickImage();
            }
        }
    }

    public final void onResume() {
        super.onResume();
    }

    public final void pickImage() {
        // On API 33 and above, the photo picker needs no storage permission and its result returns
        // through pickImageLauncher. Older versions use a pick intent with request code 1.
        if (Build.VERSION.SDK_INT >= 33) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            this.pickImageLauncher.launch(request);
        } else {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        }
    }
}
