/*
 * Saves each change of the Setting screen's fall animation switch at once under key_fall_anim
 * through PrefsUtil; no other state is touched.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.Setting;

import app.prefs.PrefsUtil;

// Setting Fall CheckedChangeListener
public final class FallAnimCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Setting activity;

    public FallAnimCheckListener(Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtil.putBoolean(this.activity, "key_fall_anim", isChecked);
    }
}
