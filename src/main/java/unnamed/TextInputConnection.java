/*
 * Input connection wrapper that records the most recent composing text, committed text or typed
 * key character in a static field, logs it, and then forwards each call unchanged to the wrapped
 * connection.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class TextInputConnection extends InputConnectionWrapper {
    /**
     * These fields are static, so every instance shares them and the last instance to receive
     * input overwrites the value.
     */
    public static String lastText;
    public static boolean active;

    public TextInputConnection(InputConnection inputConnection, boolean mutable) {
        super(inputConnection, mutable);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        lastText = text.toString();

        Logger.verbose(StringResources.decode(""),
                StringResources.decode("") + text.toString());

        return super.setComposingText(text, newCursorPosition);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        lastText = text.toString();

        Logger.verbose(StringResources.decode(""),
                StringResources.decode("") + text.toString());
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            Logger.info(StringResources.decode(""), StringResources.decode(""));

            // getUnicodeChar returns 0 for keys with no printable character, such as delete, which
            // stores the single character U+0000.
            lastText = String.valueOf((char) event.getUnicodeChar());

            Logger.debug(StringResources.decode(""), StringResources.decode("") + lastText);
        }

        // This runs for key-up events too, where lastText still holds the value set earlier.
        Logger.debug(StringResources.decode(""), StringResources.decode("") + lastText);

        return super.sendKeyEvent(event);
    }
}
