/*
 * Dialog base for web content: it creates a fresh JsBridge in onCreate and offers a
 * WebChromeClient that logs page console output and passes the message text to the subclass
 * through logMessage. The two console callbacks check the API level in opposite ways. The
 * ConsoleMessage form forwards only above ECLAIR_MR1, and the string form forwards only on
 * ECLAIR_MR1, which keeps one message from reaching logMessage through both paths.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public abstract class BaseWebDialog extends Dialog {

    /**
     * Stays null until onCreate runs, so callers must not use it before the dialog is created.
     */
    public JsBridge bridge;
    @SuppressLint("NewApi")
    public final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning false for a null message leaves it to the WebView's default handling.
            if (consoleMessage == null) {
                return false;
            }
            Logger.info(StringResources.decode(""),
                    StringResources.decode("") + consoleMessage.message()
                            + StringResources.decode("") + consoleMessage.lineNumber()
                            + StringResources.decode("") + consoleMessage.sourceId());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                logMessage(consoleMessage == null ? "" : consoleMessage
                        .message());
            }
            // Returning true marks the message as handled.
            return true;
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber,
                                     String sourceID) {
            Logger.info(StringResources.decode(""),
                    StringResources.decode("") + message + StringResources.decode("") + lineNumber
                            + StringResources.decode("") + sourceID);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ECLAIR_MR1) {
                logMessage(message);
            }
        }
    };

    /**
     * Receives only the message text, without line number or source id.
     */
    public abstract void logMessage(String log);

    public BaseWebDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bridge = new JsBridge();
    }

}
