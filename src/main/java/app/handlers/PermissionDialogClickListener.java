/*
 * Button handler for MainActivity's picture-source dialog. Code 0 picks an image from storage when
 * permission is held and asks for the permission otherwise. Any other code opens GalleryActivity
 * for a result, and the dialog is dismissed in every branch.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.GalleryActivity;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MainActivity;

// Gallery DialogClickListener
// 0=pick image, 1=launch GalleryActivity
public final class PermissionDialogClickListener implements View.OnClickListener {
    private final int action;
    private final Dialog dialog;
    private final MainActivity activity;

    public PermissionDialogClickListener(MainActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                MainActivity activity = this.activity;
                // On SDK 33 and later hasStoragePermissions() returns true, so pickImage() runs
                // without a permission request.
                if (!activity.hasStoragePermissions(activity)) {
                    this.activity.showPermissionDialog();
                } else {
                    this.activity.pickImage();
                }
                this.dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
                // The result returns to MainActivity tagged with request code 786.
                this.activity.startActivityForResult(new Intent(this.activity, GalleryActivity.class), 786);
                break;
            }
        }
    }
}
