/*
 * Live wallpaper service that answers each engine request with a new WallpaperEngine tied to this
 * service. MainActivity names this class when it opens the live wallpaper preview.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.engine;

import app.wallpaper.WallpaperEngine;

import android.service.wallpaper.WallpaperService;

public class MyCustomWallpaper extends WallpaperService {
    public void onCreate() {
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }
}
