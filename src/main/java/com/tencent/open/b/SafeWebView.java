/*
 * A WebView that removes three named JavaScript interfaces when it is built. Once it is attached,
 * it uses reflection to look up a one-String-argument method by name on the class of its
 * WebSettings and invokes it three times. removeJavascriptInterface exists only from Honeycomb on,
 * so that step is skipped on older systems. Any reflective failure in onAttachedToWindow is caught
 * and logged as a warning.
 */
package com.tencent.open.b;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

import unnamed.Decryptor;
import unnamed.Logger;

public class SafeWebView extends WebView {
  
    public SafeWebView(Context context) {
        super(context);

        // Running this in the constructor removes the interfaces before any caller can load a
        // page.
        removeJavascriptInterfaces();
    }

    public void removeJavascriptInterfaces() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface(Decryptor.decode(""));
            removeJavascriptInterface(Decryptor.decode(""));
            removeJavascriptInterface(Decryptor.decode(""));
            Logger.info(Decryptor.decode(""), Decryptor.decode(""));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WebSettings webSettings = getSettings();
        if (webSettings == null) {
            return;
        }
        Class<?> settingsClass = webSettings.getClass();
        try {
            // getMethod finds only public methods and throws NoSuchMethodException when there is
            // none; the catch below handles that.
            Method method = settingsClass.getMethod(Decryptor.decode(""),
                    String.class);
            if (method != null) {
                method.invoke(this, Decryptor.decode(""));
                method.invoke(this, Decryptor.decode(""));
                method.invoke(this, Decryptor.decode(""));
                Logger.info(Decryptor.decode(""), Decryptor.decode(""));
            }
        } catch (Exception e) {
            Logger.warn(Decryptor.decode(""), Decryptor.decode("") + e.toString());
        }
    }

}
