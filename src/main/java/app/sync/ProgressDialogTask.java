/*
 * Worker thread that downloads the promotion response over HTTP while a progress dialog is shown,
 * and stores the body in the shared preferences file. start must be called on the UI thread
 * because it shows the dialog before the thread begins. run hands the dismiss back to the UI
 * thread from its finally block, so the dialog always closes, even when the fetch throws.
 */
package app.sync;

import android.app.Activity;
import android.app.ProgressDialog;

import app.common.ImageIds;
import app.prefs.PrefsUtil;

import com.ixrera.beautiful.flowergardenlivewallpaperhd.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the promotion response from R.string.sync_url while a progress dialog shows. A good
 * response is stored with the time of the sync; a failed fetch stores nothing. Either way
 * ImageIds.backgroundTask is cleared at the end.
 */
public final class ProgressDialogTask extends Thread {
    public final Activity activity;
    public final ProgressDialog progressDialog;

    public ProgressDialogTask(Activity activity) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage("Loading...");
    }

    @Override
    public synchronized void start() {
        // Shown before super.start, so the dialog is up before run can reach its dismiss.
        this.progressDialog.show();
        super.start();
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.sync_url)).openConnection();
            // Any status other than 200 stores nothing and leaves the earlier cached response in
            // place.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter matches only at the start of input, so next returns the
                    // whole body as one token. An empty body makes next throw
                    // NoSuchElementException, which is not an IOException, but the finally block
                    // still runs.
                    String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    // Same file and key that PrefsUtil.getCachedResponse reads. The body and
                    // prev_sync_time go into one apply, so they change together.
                    activity.getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit()
                            .putString(PrefsUtil.KEY_RESPONSE, body)
                            .putLong("prev_sync_time", System.currentTimeMillis())
                            .apply();
                }
            }
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleared before the dismiss is posted, so a new sync can begin while the old dialog
            // is still closing.
            ImageIds.backgroundTask = null;
            // Dialogs must be touched on the UI thread, and run executes on this worker thread.
            activity.runOnUiThread(progressDialog::dismiss);
        }
    }
}
