/*
 * Intercepts URLs of one scheme, splits each into namespace, action, numeric port, callback id and
 * arguments, and dispatches them to the UrlHandler registered for that namespace. handleUrl
 * returns true only after it has dispatched. Otherwise it returns false. dispatch URL-decodes
 * every argument in place before calling the handler. When no handler is registered for the
 * namespace, it cancels the callback.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsUrlInterceptor extends JsBridge {

    @Override
    public void dispatch(String nsp, String action, List<String> data, Callback callback) {
        Logger.verbose(StringResources.decode(""),
                StringResources.decode("") + nsp + StringResources.decode("") + action);
        // Decoding replaces elements in place, so data must be a mutable list. An element whose
        // decoding throws keeps its raw value.
        int dataSize = data.size();
        for (int i = 0; i < dataSize; i++) {
            try {
                data.set(i, URLDecoder.decode(data.get(i), StringResources.decode("")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        UrlHandler handler = handlers.get(nsp);
        if (handler != null) {
            Logger.debug(StringResources.decode(""), StringResources.decode(""));
            handler.call(action, data, callback);
        } else {
            Logger.debug(StringResources.decode(""), StringResources.decode(""));
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        Logger.verbose(StringResources.decode(""), StringResources.decode("") + url);
        if (url == null) {
            return false;
        }
        if (!Uri.parse(url).getScheme().equals(StringResources.decode(""))) {
            return false;
        }
        // A suffix is added before splitting, and the final piece is later left out of the
        // arguments.
        String[] array = (url + StringResources.decode("")).split(StringResources.decode(""));
        List<String> items = new ArrayList<>(Arrays.asList(array));
        // At least seven pieces are required: positions 2 to 5 carry namespace, action, port and
        // callback id. With exactly seven pieces, subList(6, 6) gives an empty argument list.
        if (items.size() < 7) {
            return false;
        }
        String jsPackage = items.get(2);
        String jsFunction = items.get(3);
        String jsParam = items.get(4);
        String jsCallback = items.get(5);
        Logger.verbose(StringResources.decode(""),
                StringResources.decode("") + jsPackage + StringResources.decode("") + jsFunction
                        + StringResources.decode("") + jsParam);
        if (TextUtils.isEmpty(jsPackage) || TextUtils.isEmpty(jsFunction) || TextUtils.isEmpty(jsParam)) {
            return false;
        }
        long port;
        try {
            // The port must parse as a long. For example, "12" gives 12, while any non-numeric
            // text rejects the whole URL.
            port = Long.parseLong(jsParam);
        } catch (Exception e) {
            return false;
        }
        JsCallback callback = new JsCallback(view, port, url, jsCallback);
        // subList is a view of items, so the in-place decoding in dispatch writes back into items.
        dispatch(jsPackage, jsFunction, items.subList(6, items.size() - 1), callback);
        return true;
    }
}
