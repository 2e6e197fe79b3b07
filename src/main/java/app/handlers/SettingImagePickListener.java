/*
 * Button handler for the Setting screen's picture-source dialog, matching the MainActivity one.
 * Code 0 opens the system image picker when storage permission is held and the permission dialog
 * otherwise; any other code opens GalleryActivity. Both branches dismiss the dialog.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.GalleryActivity;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.Setting;

// Setting Image Pick Listener
// 0=pick image, 1=launch GalleryActivity
public final class SettingImagePickListener implements View.OnClickListener {
    private final Setting activity;
    private final int action;
    private final Dialog dialog;

    public SettingImagePickListener(Setting activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                Setting setting = this.activity;
                if (!setting.hasStoragePermissions(setting)) {
                    this.activity.showPermissionDialog();
                } else {
                    // ACTION_PICK over external images; the chosen image returns to Setting with
                    // request code 1.
                    this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
                this.dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
                // Gallery results return to Setting with request code 678, distinct from the
                // picker's code 1.
                this.activity.startActivityForResult(new Intent(this.activity, GalleryActivity.class), 678);
                break;
            }
        }
    }
}
