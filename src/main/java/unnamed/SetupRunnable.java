/*
 * Runs on a background thread: loads the native library from the directories that WebAuthLogin's
 * static block picks for the device ABI, calls JniInterface.a(), then posts a ShowDialogRunnable
 * to the activity's UI thread if the weakly held activity is still alive.
 */
package unnamed;

import android.app.Activity;

import com.tencent.open.web.security.JniInterface;

public class SetupRunnable implements Runnable {
    public final WebAuthLogin webAuthLogin;
    public final String url;
    public final AuthListener callback;

    public SetupRunnable(WebAuthLogin webAuthLogin, String url, AuthListener callback) {
        this.webAuthLogin = webAuthLogin;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtils.loadLibrary(WebAuthLogin.sdkDir, WebAuthLogin.sdkDirFull, 3);

        JniInterface.a();

        Activity activity;

        // If login never stored an activity, this returns silently, so no dialog appears and the
        // listener gets no result.
        if (webAuthLogin.activityRef == null) {
            return;
        }

        activity = webAuthLogin.activityRef.get();

        if (activity != null) {
            activity.runOnUiThread(new ShowDialogRunnable(this, activity));
        }
    }
}
