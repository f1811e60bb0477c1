/*
 * Delivers activity results back to authorization listeners. A caller registers an AuthListener
 * with putCallback under the action name that AppUtils maps its request code to. onActivityResult
 * later takes that listener out with removeCallbackByCode, or uses the listener passed in when
 * none was stored. It then turns the result Intent's extras into onComplete, onError or onCancel
 * on that listener. handleIntentResult applies the same extra-driven decoding to an Intent that
 * arrives without a result code. The shared map is a synchronized wrapper, and compound steps on
 * it also lock it, so registration and removal can happen on different threads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityResultManager {
    /**
     * Shared instance handed out by getInstance, created on its first call.
     */
    public static ActivityResultManager instance;

    /**
     * Maps an action name from AppUtils.getActionName to the holder of its pending listener. It
     * holds one listener per action, so a second putCallback for the same action replaces the
     * first.
     */
    public Map<String, CallbackHolder> callbacks =
            Collections.synchronizedMap(new HashMap<String,CallbackHolder>());

    public ActivityResultManager(){
        if (callbacks == null){
            this.callbacks = Collections.synchronizedMap(new HashMap<String,CallbackHolder>());
        }
    }

    /**
     * Wraps the listener stored for one action in callbacks.
     */
    public class CallbackHolder {
        public AuthListener callback;

        public CallbackHolder(int request_code, AuthListener callback){
            this.callback = callback;
        }
    }

    /**
     * 获取ActivityResultManager单例
     *
     * @return ActivityResultManager单例
     */
    public static ActivityResultManager getInstance() {
        if (instance == null) {
            instance = new ActivityResultManager();
        }
        return instance;
    }

    /**
     * Used when no listener was registered for the request code. It logs a warning for three
     * specific request codes and returns the caller's listener unchanged, so onActivityResult can
     * carry on with it.
     */
    public final AuthListener reportResultCode(int request_code, AuthListener listener){
        if (request_code == 11101){
            Logger.warn(StringResources.getString(""),
                    StringResources.getString(""));
        } else if (request_code == 11105){
            Logger.warn(StringResources.getString(""),
                    StringResources.getString(""));
        } else if (request_code == 11106){
            Logger.warn(StringResources.getString(""),
                    StringResources.getString(""));
        }
        return listener;
    }

    /**
     * Takes the listener out of the map, so a registration is handed out at most once. Returns
     * null for a null action or when nothing is registered under it.
     */
    public AuthListener removeCallback(String action){
        if (null == action){
            Logger.warn(StringResources.getString(""),
                    StringResources.getString(""));
            return null;
        }
        CallbackHolder holder = null;
        // Get and remove run under one lock, so two threads cannot both receive the same holder.
        synchronized (callbacks) {
            holder = callbacks.get(action);
            callbacks.remove(action);
        }
        if (holder == null){
            return null;
        }
        return holder.callback;
    }

    /**
     * Translates the request code to its action name through AppUtils and removes the listener by
     * that name. A code with no action name is logged and yields null.
     */
    public AuthListener removeCallbackByCode(int request_code){
        String action = AppUtils.getActionName(request_code);
        if (null == action){
            Logger.warn(StringResources.getString(""),
                    StringResources.getString("") + request_code);
            return null;
        }
        return removeCallback(action);
    }

    /**
     * A null intent counts as a cancel. Otherwise the type extra selects one of two formats: a
     * code-based one, and an action/status one where the action extra picks cancel, error or
     * complete. A type matching neither format calls no listener method. The listener is called
     * without a null check, so it must be non-null.
     */
    public void handleIntentResult(Intent intent, AuthListener listener){
        Logger.debug(StringResources.getString(""), StringResources.getString(""));

        if (intent == null){
            listener.onCancel();
            return;
        }

        String type = intent.getStringExtra(StringResources.getString(""));
        if (StringResources.getString("").equals(type)){
            int code = intent.getIntExtra(StringResources.getString(""), 0);
            // A missing code extra reads as 0, so an intent that carries only a response is
            // treated as success.
            if (code == 0){
                // 说明是成功
                String responseStr = intent.getStringExtra(StringResources.getString(""));
                // Success without a response string still calls onComplete, with an empty
                // JSONObject.
                if (responseStr != null){
                    try {
                        listener.onComplete(SdkUtils.parseJson(responseStr));
                    } catch (JSONException e) {
                        // A response that fails to parse is reported as error -4 with the raw text
                        // as detail, instead of as success.
                        listener.onError(new TextTriple(-4, StringResources.getString(""), responseStr));
                        Logger.error(StringResources.getString(""),
                                StringResources.getString(""), e);
                    }
                } else {
                    Logger.info(StringResources.getString(""),
                            StringResources.getString(""));
                    listener.onComplete(new JSONObject());
                }
            } else {
                Logger.warn(StringResources.getString(""),
                        StringResources.getString("") + code);
                String errorMsg = intent.getStringExtra(StringResources.getString(""));
                String detail = intent.getStringExtra(StringResources.getString(""));
                // The nonzero code itself becomes the error code, alongside the message and detail
                // extras, either of which may be null.
                listener.onError(new TextTriple(code, errorMsg, detail));
            }
        } else if (StringResources.getString("").equals(type)){
            String action = intent.getStringExtra(StringResources.getString(""));
            String status = intent.getStringExtra(StringResources.getString(""));

            if (StringResources.getString("").equals(action)){
                listener.onCancel();
            } else if (StringResources.getString("").equals(action)){
                // Concatenating with "" turns a missing status into the text "null" rather than a
                // null detail.
                listener.onError(new TextTriple(-6, StringResources.getString(""), "" + status));
            } else if (StringResources.getString("").equals(action)){
                try {
                    // A null status is replaced by a fallback string before parsing. If parsing
                    // fails, the listener gets error -4 with the status text.
                    JSONObject obj = new JSONObject((status == null ? StringResources.getString("") : status));
                    listener.onComplete(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(new TextTriple(-4, StringResources.getString(""), "" + status));
                }
            }
        }
    }

    /**
     * Returns false only when no listener was registered for requestCode and none was passed in.
     * In every other case it consumes the result and returns true. A registered listener takes
     * precedence over the argument, and it is removed from the map even when a listener was
     * passed, so a later result with the same code finds nothing stored.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data,
                                    AuthListener listener){
        Logger.debug(StringResources.getString(""), StringResources.getString("") + requestCode
                +StringResources.getString("") + resultCode);
        AuthListener savedListener = this.removeCallbackByCode(requestCode);
        if (savedListener == null){
            if(listener == null){
                Logger.warn(StringResources.getString(""),
                        StringResources.getString(""));
                return false;
            } else {
                listener = reportResultCode(requestCode, listener);
            }
        } else {
            listener = savedListener;
        }

        // Any result code other than RESULT_OK, for example RESULT_CANCELED, becomes onCancel
        // without data being read.
        if (resultCode == Activity.RESULT_OK){
            // RESULT_OK with no data is reported as error -6, not as a cancel.
            if (data == null){
                listener.onError(new TextTriple(-6, StringResources.getString(""),
                        StringResources.getString("")));
                return true;
            }
            String type = data.getStringExtra(StringResources.getString(""));
            if (StringResources.getString("").equals(type)){
                int code = data.getIntExtra(StringResources.getString(""), 0);
                if (code == 0){
                    // 说明是成功
                    String responseStr = data.getStringExtra(StringResources.getString(""));
                    if (responseStr != null){
                        try {
                            listener.onComplete(SdkUtils.parseJson(responseStr));
                        } catch (JSONException e) {
                            listener.onError(new TextTriple(-4, StringResources.getString(""), responseStr));
                            Logger.error(StringResources.getString(""),
                                    StringResources.getString(""), e);
                        }
                    } else {
                        Logger.info(StringResources.getString(""),
                                StringResources.getString(""));
                        listener.onComplete(new JSONObject());
                    }
                } else {
                    Logger.warn(StringResources.getString(""),
                            StringResources.getString("") + code);
                    String errorMsg = data.getStringExtra(StringResources.getString(""));
                    String detail = data.getStringExtra(StringResources.getString(""));
                    listener.onError(new TextTriple(code, errorMsg, detail));
                }
            } else if (StringResources.getString("").equals(type) ||
                    StringResources.getString("").equals(type) ||
                    StringResources.getString("").equals(type) ||
                    StringResources.getString("").equals(type)) {
                // Four type values share this action/status decoding, while handleIntentResult
                // accepts only one of them.
                String action = data.getStringExtra(StringResources.getString(""));
                String status = data.getStringExtra(StringResources.getString(""));

                if (StringResources.getString("").equals(action)){
                    listener.onCancel();
                } else if (StringResources.getString("").equals(action)){
                    listener.onError(new TextTriple(-6, StringResources.getString(""), "" + status));
                } else if (StringResources.getString("").equals(action)){
                    try {
                        JSONObject obj = new JSONObject((status == null ? StringResources.getString("") : status));
                        listener.onComplete(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError(new TextTriple(-4, StringResources.getString(""), "" + status));
                    }
                }
            } else {
                // Any other type, including a missing one, falls back to code-based decoding.
                // Unlike the branch above, this path logs nothing.
                int code = data.getIntExtra(StringResources.getString(""), 0);
                if (code == 0){
                    // 说明是成功
                    String responseStr = data.getStringExtra(StringResources.getString(""));
                    if (responseStr != null){
                        try {
                            listener.onComplete(SdkUtils.parseJson(responseStr));
                        } catch (JSONException e) {
                            listener.onError(new TextTriple(-4, StringResources.getString(""), responseStr));
                        }
                    } else {
                        listener.onComplete(new JSONObject());
                    }
                } else {
                    String errorMsg = data.getStringExtra(StringResources.getString(""));
                    String detail = data.getStringExtra(StringResources.getString(""));
                    listener.onError(new TextTriple(code, errorMsg, detail));
                }
            }
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * Stores callback under the action name for request_code and returns the listener it
     * displaced. It returns null if nothing was displaced, or if the code has no action name, in
     * which case nothing is stored.
     */
    public Object putCallback(int request_code, AuthListener callback) {
        // 以请求码对应的action作为hashMap的key
        String action = AppUtils.getActionName(request_code);
        if (null == action){
            Logger.warn(StringResources.getString(""),
                    StringResources.getString("") + request_code);
            return null;
        }
        CallbackHolder holder = null;
        synchronized (callbacks) {
            // Map.put returns the previous holder for the action, which is how the displaced
            // listener is found.
            holder = callbacks.put(action, new CallbackHolder(request_code, callback));
        }
        if (holder == null){
            return null;
        }
        return holder.callback;
    }
}
