/*
 * Follows the splash screen through consent to the activity it starts next, then builds that
 * activity too, so the start sequence can be watched on the console.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: opens the activity that the manifest names as launcher, as Android
 * would, lets the main looper run and prints each screen that shows. Run it with
 * mvn test -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity is found through the manifest's MAIN/LAUNCHER filter, limited to this
        // package, so no class is named in the code.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen: " + screen.getSimpleName() + " (privacy view)");
        // Accepting consent starts the loading that leads on to the next screen.
        activity.findViewById(R.id.accept_button).performClick();
        System.out.println("Privacy accepted: loading view "
                + (activity.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE ? "shows" : "hidden"));
        Intent next = null;
        // Polls up to 150 times at 100 ms, about 15 s of real time, running queued main-looper
        // tasks each round, because the work before the next screen finishes off the main thread.
        // The loop stops at the first started intent.
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The recorded intent is only a request, so the next activity is built from its component
        // class and given the same intent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
    }
}
