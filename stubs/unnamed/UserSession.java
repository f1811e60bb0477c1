/*
 * Stand-in for QQ's sign-in SDK: the profile of the signed-in QQ user. QQ's profile server is not
 * reachable here, so it answers from the session it is given: a profile with no fields while the
 * session holds a token, an error when it holds none.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class UserSession {
    public final SettingsStore settings;

    public UserSession(Context context, SettingsStore settings) {
        this.settings = settings;
    }

    public void setListener(AuthListener listener) {
        if (settings.getToken() == null) {
            listener.onError(new TextTriple(-1, "not signed in to QQ", null));
        } else {
            listener.onComplete(new JSONObject());
        }
    }
}
