/*
 * Handles the Setting screen's fall speed dialog. The list code stores the tapped row index in
 * selectedSpeed. Code 1 saves that index as key_fall_speed in nagole_preferences and shows its
 * label, and code 0 does nothing.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.Setting;

// Setting Speed DialogClickListener
// 0=nothing
// 1=save speed selection
// other=remember the chosen speed index
public final class SettingSpeedDialogListener implements DialogInterface.OnClickListener {
    private final int action;
    private final Setting activity;

    public SettingSpeedDialogListener(Setting activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                break;
            case 1: {
                Setting s = this.activity;
                // selectedSpeed must be a valid index into speedLabels, or the label lookup below
                // throws.
                int i = s.selectedSpeed;
                SharedPreferences prefs = s.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key_fall_speed", i);
                editor.apply();
                s.speedText.setText(s.speedLabels[s.selectedSpeed]);
                break;
            }
            default: {
                // which is the row index of the tapped item; nothing is saved until code 1 runs.
                this.activity.selectedSpeed = which;
                break;
            }
        }
    }
}
