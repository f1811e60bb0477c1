/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * BmobUser keeps users in the in-memory "_User" table of BmobObject: sign up (a taken user
 * name gives error 202, a taken email 203), log in with user name and password (error 101
 * when they do not match), the current user of this process, password change (error 210 for
 * a wrong old password). QQ sign-in is a sign-in service that is not served: it answers with
 * an error.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.util.Map;

import org.json.JSONObject;

public class BmobUser extends BmobObject {

    /** objectId of the logged-in user, or null. */
    private static String current;

    private String username;
    private transient String password; // kept in the record, never read back into an object
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @SuppressWarnings("unchecked")
    public <T> void signUp(SaveListener<T> listener) {
        BmobException e = conflict(null);
        if (e == null) {
            insert().put("password", password);
            current = getObjectId();
        }
        post(() -> listener.done(e == null ? (T) this : null, e));
    }

    @SuppressWarnings("unchecked")
    public <T> void login(SaveListener<T> listener) {
        Map<String, Object> found = null;
        for (Map<String, Object> record : table(BmobUser.class).values()) {
            if (username != null && username.equals(record.get("username"))
                    && password != null && password.equals(record.get("password"))) {
                found = record;
            }
        }
        T user = found == null ? null : (T) read(getClass(), found, 0);
        if (found != null) {
            current = (String) found.get("objectId");
        }
        BmobException e = found == null ? new BmobException(101, "username or password incorrect.") : null;
        post(() -> listener.done(user, e));
    }

    public static void logOut() {
        current = null;
    }

    /**
     * The login is kept only in a static field, so it ends with the process. It also ends once the
     * user's record leaves the table. The SDK instead keeps the signed-in user on the device
     * across launches.
     */
    public static boolean isLogin() {
        return current != null && table(BmobUser.class).containsKey(current);
    }

    public static <T extends BmobUser> T getCurrentUser(Class<T> type) {
        return isLogin() ? read(type, table(BmobUser.class).get(current), 0) : null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BmobUser> void fetchUserInfo(FetchUserInfoListener<T> listener) {
        T user = getCurrentUser((Class<T>) typeArgument(listener, FetchUserInfoListener.class));
        BmobException e = user == null ? new BmobException(101, "no user is logged in.") : null;
        post(() -> listener.done(user, e));
    }

    public static void updateCurrentUserPassword(String oldPassword, String newPassword, UpdateListener listener) {
        Map<String, Object> record = isLogin() ? table(BmobUser.class).get(current) : null;
        BmobException e = record == null ? new BmobException(101, "no user is logged in.")
                : !oldPassword.equals(record.get("password")) ? new BmobException(210, "old password incorrect.")
                : null;
        if (e == null) {
            record.put("password", newPassword);
        }
        post(() -> listener.done(e));
    }

    public static void loginWithAuthData(BmobThirdUserAuth authInfo, LogInListener<JSONObject> listener) {
        post(() -> listener.done(null, new BmobException(9015, "third-party sign-in is not available.")));
    }

    @Override
    BmobException conflict(String objectId) {
        for (Map<String, Object> record : table(BmobUser.class).values()) {
            if (record.get("objectId").equals(objectId)) {
                continue;
            }
            if (username != null && username.equals(record.get("username"))) {
                return new BmobException(202, "username '" + username + "' already taken.");
            }
            if (email != null && email.equals(record.get("email"))) {
                return new BmobException(203, "email '" + email + "' already taken.");
            }
        }
        return null;
    }

    /** Sign-in data of another service (QQ). */
    public static class BmobThirdUserAuth {

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
        }
    }
}
