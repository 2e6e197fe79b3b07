/*
 * Request button of BaseActivity's permission dialog: it asks for every permission in the
 * activity's permissions array with request code 123, and the answer arrives in the activity's
 * onRequestPermissionsResult.
 */
package app.handlers;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final int requestCode;
    public PermissionRequestListener(BaseActivity activity) {
        this.activity = activity;
        this.requestCode = 123;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this.activity, this.activity.permissions, this.requestCode);
    }
}
