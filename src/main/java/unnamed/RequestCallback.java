/*
 * Callback for a JSON HTTP request with one method per outcome: the parsed result, or a separate
 * hook for each failure such as no network, malformed URL, HTTP status, connect or socket timeout,
 * I/O, JSON or other exceptions.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface RequestCallback {

    void onNoNetwork(HttpHelper.NoNetworkException e);

    void onJsonResult(JSONObject result);

    void onIoError(IOException e);

    void onJsonError(JSONException e);

    void onMalformedUrl(MalformedURLException e);

    void onFailure(HttpHelper.HttpStatusException e);

    void onException(Exception e);

    void onConnectTimeout(ConnectTimeoutException e);

    void onTimeout(SocketTimeoutException e);
}
