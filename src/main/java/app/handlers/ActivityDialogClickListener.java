package app.handlers;

import android.view.View;

// Click handler for BaseActivity's dialog
public final class ActivityDialogClickListener implements View.OnClickListener {

    // 0 = close cancel, 1 = mistake cancel, 2 = appstore link
    private final int action;

    private final BaseActivity activity;

    public ActivityDialogClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.dialog must be set before these buttons can be clicked, because every branch
        // dismisses it.
        switch (action) {
            case 0: {
                // close yes
                activity.dialog.dismiss();
                activity.finish();
                break;
            }
            case 1: {
                // close no (mistake)
                activity.dialog.dismiss();
                break;
            }
            default: {
                // open app in market
                activity.openAppStore(activity.getPackageName());
                activity.dialog.dismiss();
                break;
            }
        }
    }
}
