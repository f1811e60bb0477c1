/*
 * Signs a user in with a username and password, and updates the signed-in user's name and QQ flag
 * after a third-party login. Both methods return a LiveData that starts empty. It receives one
 * Result later, from the library callback: success with a resource string, or failure with a
 * resource string plus the exception text.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.httpservice.model.MyUser;

public class LoginRepository {
    public MutableLiveData<Result<String>> login(String username, String password) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        // The user object exists only to carry the credentials into login, and no other field is
        // set on it.
        MyUser user = new MyUser();
        user.setUsername(username);
        user.setPassword(password);
        user.login(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
                if (e == null) {
                    result.setValue(Result.success(StringResources.getString("")));
                } else {
                    result.setValue(Result.failure(StringResources.getString(""), e.toString()));
                }
            }
        });
        return result;
    }

    /**
     * 第三方登录成功后，把昵称写到当前用户上并标记为QQ登录
     */
    public MutableLiveData<Result<String>> saveQQLogin(String nickName) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        // A user must already be logged in. Otherwise getCurrentUser gives null, and getObjectId
        // below throws before any update is sent.
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        // The update goes through a fresh object, so only the fields set here (username and
        // loginQQ) are sent for the existing object id.
        MyUser newUser = new MyUser();
        newUser.setUsername(nickName);
        newUser.setLoginQQ(true);
        newUser.update(myUser.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    result.setValue(Result.success(StringResources.getString("")));
                } else {
                    result.setValue(Result.failure(StringResources.getString(""), e.toString()));
                }
            }
        });
        return result;
    }
}
