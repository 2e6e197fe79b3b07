/*
 * Handles button clicks for three screens, picked by the action code given at construction. Code 0
 * stores the gallery position chosen in GalleryActivity. Code 1 writes the cropped image from
 * ImageCropActivity to internal storage. Any other code accepts the privacy notice on
 * MySplashScreen and starts the splash wait. Each branch casts the shared target to its own screen
 * type, so the code and the target must match. The key_choose_bg flag set by the first two
 * branches records whether the saved cropped file or the gallery position is the current choice.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.GalleryActivity;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.ImageCropActivity;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MySplashScreen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.prefs.PrefsUtil;

// Click listeners for the gallery, crop and splash screens
// 0=store gallery selection, 1=save cropped image, other=accept privacy policy
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; if the target's type does not match the branch, onClick throws a
     * ClassCastException.
     */
    private final int action;
    private final BaseActivity target;

    public ActionClickListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: { // GalleryActivity: remember the selected image
                GalleryActivity activity = (GalleryActivity) this.target;
                int sp = activity.selectedPosition;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                SharedPreferences prefs = activity.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key_img_pos", sp);
                editor.apply();
                // false marks the gallery position, not the cropped file, as the current choice.
                PrefsUtil.putBoolean(activity, "key_choose_bg", false);
                activity.finish();
                break;
            }
            case 1: { // ImageCropActivity save
                ImageCropActivity activity = (ImageCropActivity) this.target;
                Bitmap croppedImageBP = activity.cropView.getCroppedImage();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                croppedImageBP.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File pathFile;
                try {
                    pathFile = new File(activity.getFilesDir(), activity.getResources().getString(R.string.IMG_DIR));
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                    // The file name is fixed, so each save replaces the previous cropped image.
                    File myImage = new File(pathFile, "image.jpg");
                    try (FileOutputStream fo = new FileOutputStream(myImage)) {
                        fo.write(bytes.toByteArray());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The image was not saved: the flag stays as it was and the screen stays open.
                    return;
                }
                // true marks the saved file as the current choice; this line runs only when the
                // write did not throw.
                PrefsUtil.putBoolean(activity, "key_choose_bg", true);
                activity.finish();
                break;
            }
            default: { // MySplashScreen privacy accept
                MySplashScreen activity = (MySplashScreen) this.target;
                SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Privacy_Preference", true);
                // commit() writes synchronously, so the accepted flag is on disk before the
                // layouts switch and the background task starts.
                editor.commit();
                activity.privacyLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                // Given the splash screen, the task waits five seconds and then moves the splash
                // on.
                AdUrlLoadTask as = new AdUrlLoadTask(activity);
                as.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            }
        }
    }
}
