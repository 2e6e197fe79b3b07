/*
 * Button handler for MainActivity's dialogs, and every code dismisses the dialog first. Code 1
 * then opens this app's store page through openAppStore(). Codes 0 and 2 only dismiss, and any
 * other code then finishes the activity.
 */
package app.handlers;

import android.content.DialogInterface;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MainActivity;

// Main Activity DialogClickListener
// 0=close, 1=rate, 2=close, other=finish
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    private final int action;
    private final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                this.activity.openAppStore(this.activity.getPackageName());
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                this.activity.finish();
                break;
            }
        }
    }
}
