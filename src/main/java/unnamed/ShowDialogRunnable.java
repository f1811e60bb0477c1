/*
 * Runs on the UI thread after SetupRunnable posts it, and shows one of two login dialogs depending
 * on the static flag JniInterface.a. When the flag is set, an AuthDialog loads the prepared login
 * URL and reports to SetupRunnable's listener. Otherwise a FallbackAuthDialog is shown with a URL
 * from resolveUrl and no listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.open.web.security.JniInterface;

public class ShowDialogRunnable implements Runnable {
    public final SetupRunnable setupRunnable;
    public final Activity activity;

    public ShowDialogRunnable(SetupRunnable setupRunnable, Activity activity) {
        this.setupRunnable = setupRunnable;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (JniInterface.a) {
            AuthDialog dialog = new AuthDialog(activity,
                    Decryptor.decode(""), setupRunnable.url,
                    setupRunnable.callback, setupRunnable.webAuthLogin.tokenCache);
            // The dialog is built in either case but shown only while the activity is not
            // finishing; if it is skipped, nothing reaches the listener from here.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            Logger.warn(Decryptor.decode(""),
                    Decryptor.decode(""));
            // The listener argument is null, so the caller's listener gets no result through this
            // dialog.
            Dialog dialog = new FallbackAuthDialog(activity, "",
                    setupRunnable.webAuthLogin.resolveUrl(""), null, setupRunnable.webAuthLogin.tokenCache);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
}
