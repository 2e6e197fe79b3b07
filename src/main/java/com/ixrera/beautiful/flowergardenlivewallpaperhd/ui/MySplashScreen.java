/*
 * Launcher activity that shows a privacy view until consent is given, then a loading view while
 * AdUrlLoadTask runs; proceed opens MainActivity. On a later start, stored consent skips straight
 * to loading; otherwise the accept button's ActionClickListener carries on from the privacy view.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.ui;

import app.handlers.ActionClickListener;
import app.handlers.AdUrlLoadTask;
import app.handlers.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

/**
 * Launcher screen: asks for privacy consent once, then waits on the loading view until
 * AdUrlLoadTask calls proceed.
 */
public class MySplashScreen extends BaseActivity {
    public View privacyLayout;
    public View loadingLayout;

    /**
     * The consent flag lives in a preferences file named after the package, separate from
     * PrefsUtil's nagole_preferences.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.privacyLayout = findViewById(R.id.privacy_layout);
        this.loadingLayout = findViewById(R.id.loading_layout);
        findViewById(R.id.accept_button).setOnClickListener(new ActionClickListener(this, 2));
        // Consent given on an earlier start skips the privacy view.
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("Privacy_Preference", false)) {
            this.privacyLayout.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            // Runs on the shared thread pool rather than the default serial executor, so other
            // AsyncTasks cannot delay it.
            new AdUrlLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void proceed() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
}
