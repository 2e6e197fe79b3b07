/*
 * Application subclass whose only addition is a static foreground flag shared by all screens.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import android.app.Application;

public class SupportApplication extends Application {
    // Set while one of the app's screens is resumed; BaseActivity keeps it.
    public static boolean isInForeground;
}
