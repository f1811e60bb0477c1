/*
 * A SafeWebView that, while it has an input connection, replaces typed printable ASCII characters
 * with a star key event before the WebView handles them. onCreateInputConnection sets the static
 * hasInputConnection and wraps the connection in a TextInputConnection. dispatchKeyEvent and
 * onKeyDown apply the same filter: only key-down events that carry a Unicode character, are not
 * delete, back or enter, and arrive while DefaultEnabledConfig.enabled is true are masked. Because
 * hasInputConnection is static, the view that most recently created a connection decides for every
 * instance.
 */
package com.tencent.open.b;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import unnamed.DefaultEnabledConfig;
import unnamed.Decryptor;
import unnamed.Logger;
import unnamed.TextInputConnection;

public class SecureInputWebView extends SafeWebView {

    public SecureInputWebView(Context context) {
        super(context);
    }

    /**
     * Holds the most recent star event built by either key handler; each masked key replaces it.
     */
    public KeyEvent maskedKeyEvent;

    public static boolean hasInputConnection;


    public TextInputConnection inputConnection;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Logger.debug(Decryptor.decode(""),
                Decryptor.decode("") + hasInputConnection);
        if (!hasInputConnection) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Key-up and other actions pass through unchanged, so a masked key's up event keeps its
        // original key code.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(keyEvent);
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DEL: { // 67
                // A delete key-down sets the static TextInputConnection.flag before the WebView
                // handles it.
                TextInputConnection.flag=true;
                return super.dispatchKeyEvent(keyEvent);
            }
            case KeyEvent.KEYCODE_BACK: { // 4
                return super.dispatchKeyEvent(keyEvent);
            }
            case KeyEvent.KEYCODE_ENTER: { // 66
                return super.dispatchKeyEvent(keyEvent);
            }
        }

        if (keyEvent.getUnicodeChar() == 0) {
            return super.dispatchKeyEvent(keyEvent);
        }

        if (!DefaultEnabledConfig.enabled) {
            return super.dispatchKeyEvent(keyEvent);
        }

        int uChar = keyEvent.getUnicodeChar();
        // The ranges are '!' (33) to '_' (95) and 'a' (97) to '}' (125). For example 'A' (65) is
        // masked, while space (32), '`' (96), '~' (126) and non-ASCII characters such as 'é' (233)
        // pass through.
        if ((uChar >= '!' && uChar <= '_') || (uChar >= 'a' && uChar <= '}')) {
            // This constructor sets only the action and key code, so the star event carries no
            // meta state or repeat count.
            maskedKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);
            return super.dispatchKeyEvent(maskedKeyEvent);
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public void destroy() {
        try {
            // Any exception here is logged and destroy still reaches super.destroy().
            getSettings().setBuiltInZoomControls(true);
            Logger.info(Decryptor.decode(""),
                    Decryptor.decode(""));
        } catch (Exception e) {
            Logger.error(Decryptor.decode(""),
                    Decryptor.decode(""), e);
        }
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug(Decryptor.decode(""), Decryptor.decode("") + hasInputConnection);
        if (!hasInputConnection) {
            return super.onKeyDown(keyCode, event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DEL: { // 67
                TextInputConnection.flag=true;
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_BACK: { // 4
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_ENTER: { // 66
                return super.onKeyDown(keyCode, event);
            }
        }

        if (event.getUnicodeChar() == 0) {
            return super.onKeyDown(keyCode, event);
        }

        if (!DefaultEnabledConfig.enabled) {
            return super.onKeyDown(keyCode, event);
        }

        int uChar = event.getUnicodeChar();
        if ((uChar >= '!' && uChar <= '_') || (uChar >= 'a' && uChar <= '}')) {
            maskedKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);
            // The star key code and the star event are passed together, so the WebView sees a
            // consistent pair.
            return super.onKeyDown(maskedKeyEvent.getKeyCode(), maskedKeyEvent);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs){
        Logger.info(Decryptor.decode(""),
                Decryptor.decode("") + DefaultEnabledConfig.enabled);
        InputConnection originalConnection = super.onCreateInputConnection(outAttrs);

        Logger.verbose(Decryptor.decode(""),
                Decryptor.decode("") + originalConnection);

        // With no underlying connection the flag is cleared, so both key handlers stop masking.
        if (originalConnection == null) {
            hasInputConnection = false;
            return originalConnection;
        }
        hasInputConnection = true;
        // The returned wrapper is built around the result of a second super call, not around
        // originalConnection, and is kept in inputConnection.
        inputConnection = new TextInputConnection(super.onCreateInputConnection(outAttrs), false);
        return inputConnection;

    }

}
