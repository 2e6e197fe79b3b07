/*
 * Dialog button handler for BaseActivity's permission dialogs, and every action first dismisses
 * the dialog. Code 0, the Go to Settings button, then opens this app's system details page, where
 * permissions can be granted; codes 1 and 2 only dismiss.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// BaseActivity dialog click listeners
// 0=open app settings
// 1=cancel app settings
// other=dismiss
public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    private final int action;
    private final BaseActivity context;

    public AppSettingsDialogListener(BaseActivity context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                dialog.dismiss();
                Context context = this.context;
                // The package: URI built from this app's own package name selects its details page
                // rather than a general settings screen.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
