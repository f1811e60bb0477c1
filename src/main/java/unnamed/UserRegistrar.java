/*
 * Validates sign-up input, builds a new user with default field values, and signs it up through
 * the Bmob SDK. Validation failures are set on the returned LiveData at once. The sign-up outcome
 * is set later, when the listener fires, so observers must not expect a value right after register
 * returns.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.gardanex.codenote.httpservice.model.MyUser;

public class UserRegistrar {
    public MutableLiveData<Result<String>> register(String username, String password, String email) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        // The arguments must be non-null. An empty field is rejected before the length check.
        if (username.isEmpty() || password.isEmpty() || email.isEmpty()) {
            result.setValue(Result.error(StringResources.getString(""), new String[]{StringResources.getString("")}));
        } else if (password.length() < 6) {
            result.setValue(Result.error(StringResources.getString(""), new String[]{StringResources.getString("")}));
        } else {
            MyUser user = new MyUser();
            user.setEmail(email);
            user.setUsername(username);
            user.setPassword(password);
            // New accounts start with every boolean flag false and fixed string defaults for the
            // download and expiration fields.
            user.setDownload_ll(StringResources.getString(""));
            user.setLoginQQ(false);
            user.setFengHao(false);
            user.setVipStatus(false);
            user.setVipExpirationTime(StringResources.getString(""));
            // LiveData.setValue must be called on the main thread, so done relies on signUp
            // delivering its callback there.
            user.signUp(new SaveListener<MyUser>() {
                @Override
                public void done(MyUser myUser, BmobException e) {
                    // A null exception means success. Four specific error codes each get their own
                    // message, and any other failure reports the exception text.
                    if (e == null) {
                        // 注册成功
                        result.setValue(Result.success(new String[]{StringResources.getString("")}));
                    } else if (e.getErrorCode() == 9016) {
                        result.setValue(Result.error(StringResources.getString(""), new String[]{StringResources.getString("")}));
                    } else if (e.getErrorCode() == 202) {
                        result.setValue(Result.error(StringResources.getString(""), new String[]{StringResources.getString("")}));
                    } else if (e.getErrorCode() == 203) {
                        result.setValue(Result.error(StringResources.getString(""), new String[]{StringResources.getString("")}));
                    } else if (e.getErrorCode() == 301) {
                        result.setValue(Result.error(StringResources.getString(""), new String[]{StringResources.getString("")}));
                    } else {
                        // 其他错误
                        result.setValue(Result.error(StringResources.getString(""), new String[]{e.toString()}));
                        // The current session is logged out only in the catch-all failure case.
                        BmobUser.logOut();
                    }
                }
            });
        }

        return result;
    }
}
