/*
 * Runnable that either draws the wallpaper's next frame or moves the splash screen on to
 * MainActivity, choosing by its action code.
 */
package app.handlers;

import app.wallpaper.WallpaperEngine;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.ui.MySplashScreen;

// 2=draw the wallpaper's next frame, other=leave the splash screen
public final class DrawOrProceedRunnable implements Runnable {
    private final int action;
    private final Object target;

    public DrawOrProceedRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        // Any action other than 2, including 0 and 1, casts the target to MySplashScreen; a target
        // of the wrong type throws ClassCastException when the runnable runs.
        switch (this.action) {
            case 2: {
                ((WallpaperEngine) this.target).drawFrame();
                break;
            }
            default: {
                ((MySplashScreen) this.target).proceed();
                break;
            }
        }
    }
}
