/*
 * Callback bound to a WebView and a script callback id that reports results back to the page by
 * building a JavaScript string and loading it into the WebView. onError packs a status code, the
 * port and the message into a JSON object and sends it through callJs. onCancel and onComplete
 * only log.
 */
package unnamed;

import android.webkit.WebView;

import com.tencent.open.webview.c;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallback extends JsBridge.Callback {
    /**
     * The id is written into the generated script twice, around the result text.
     */
    public String callbackId;

    public JsCallback(WebView webView, long port, String url, String callbackId) {
        super(webView, port, url);
        this.callbackId = callbackId;
    }

    public final void callJs(String result) {
        // If the WebView is no longer available, the result is dropped without any error.
        WebView webView = webViewRef.get();
        if (webView != null) {
            StringBuffer sb = new StringBuffer(StringResources.decode(""));
            sb.append(StringResources.decode(""));
            sb.append(callbackId).append(StringResources.decode(""))
                    .append(callbackId).append(StringResources.decode("")).append(result)
                    .append(StringResources.decode(""));
            String jsCode = sb.toString();
            Logger.verbose(StringResources.decode(""), StringResources.decode("") + jsCode);
            webView.loadUrl(jsCode);
        }
    }

    @Override
    public void onCancel() {
        Logger.debug(StringResources.decode(""), StringResources.decode(""));
    }

    @Override
    public void onError(String msg) {
        Logger.verbose(StringResources.decode(""), StringResources.decode("") + msg);
        JSONObject jsonObject = new JSONObject();
        // The status is -4 or 0, depending on the static flag c of class c.
        int ret = !c.c ? -4 : 0;

        try {
            jsonObject.put(StringResources.decode(""), ret);
            jsonObject.put(StringResources.decode(""), port);
            jsonObject.put(StringResources.decode(""), msg);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        callJs(jsonObject.toString());
    }

    @Override
    public void onComplete(Object result) {
        Logger.verbose(StringResources.decode(""), StringResources.decode("") + result);
    }
}
