/*
 * Account-editing calls for the logged-in Bmob user: change the email, upload an avatar, change
 * the password and rename. Each method makes a new MutableLiveData, returns it at once, and fills
 * it with one Result. That Result is set before returning when an input check or the login check
 * fails, and otherwise comes later from a Bmob callback. Input checks run before the login check,
 * so bad input is reported even when no one is logged in.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.httpservice.model.MyUser;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountRepository {
    /**
     * A null email throws NullPointerException at isEmpty. After that, an empty email, a malformed
     * email and a logged-out state each stop the method with their own Result.
     */
    public MutableLiveData<Result<String>> updateEmail(String email) {
        MutableLiveData<Result<String>> liveData = new MutableLiveData<>();

        if (email.isEmpty()) {
            liveData.setValue(Result.error(ENCRYPT.decode(""),
                    ENCRYPT.decode("")));
            return liveData;
        }
        // The pattern is applied with find(), so it can match anywhere inside the email unless the
        // pattern itself is anchored.
        String pattern = ENCRYPT.decode("");
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(email);
        if (!matcher.find()) {
            liveData.setValue(Result.error(ENCRYPT.decode(""),
                    ENCRYPT.decode("")));
            return liveData;
        }

        MyUser newUser = new MyUser();

        if (!BmobUser.isLogin()) {
            liveData.setValue(Result.unauthorized(ENCRYPT.decode("")));
            return liveData;
        }

        MyUser myUser = MyUser.getCurrentUser(MyUser.class);

        // Only the email is set on this new object, and the cached current user's objectId chooses
        // which record update() changes.
        newUser.setEmail(email);
        newUser.update(myUser.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    liveData.setValue(Result.success(ENCRYPT.decode("")));

                } else {
                    liveData.setValue(Result.error(ENCRYPT.decode(""),
                            e.toString()));
                }
            }
        });

        return liveData;
    }

    /**
     * Nothing checks that path names an existing file. Upload failures come back as Result.error
     * through AvatarUploadListener, and a successful upload starts a second request that stores
     * the avatar on the user.
     */
    public MutableLiveData<Result<String>> uploadAvatar(String path) {
        MutableLiveData<Result<String>> liveData = new MutableLiveData<>();

        if (BmobUser.isLogin()) {
            MyUser myUser = MyUser.getCurrentUser(MyUser.class);
            final BmobFile file = new BmobFile(new File(path));

            file.uploadblock(new AvatarUploadListener(this, file, myUser, liveData));
        } else {
            liveData.setValue(Result.unauthorized(ENCRYPT.decode("")));
        }
        return liveData;
    }

    public MutableLiveData<Result<String>> updatePassword(String newPassword, String oldPassword) {
        MutableLiveData<Result<String>> liveData = new MutableLiveData<>();

        // Both passwords must be at least 6 characters long. A 5-character old password such as
        // abc12 is rejected here without contacting the server.
        if (newPassword.length() < 6 || oldPassword.length() < 6) {
            liveData.setValue(Result.error(ENCRYPT.decode(""),
                    ENCRYPT.decode("")));

        } else if (BmobUser.isLogin()) {
            MyUser myUser = MyUser.getCurrentUser(MyUser.class);
            BmobUser.updateCurrentUserPassword(oldPassword, newPassword, new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        liveData.setValue(Result.success(ENCRYPT.decode("")));

                    } else {
                        // Error code 210 gets its own fixed message, while every other failure
                        // carries e.toString() as the detail.
                        if (e.getErrorCode() == 210) {
                            liveData.setValue(Result.error(ENCRYPT.decode(""),
                                    ENCRYPT.decode("")));
                        } else {
                            liveData.setValue(Result.error(ENCRYPT.decode(""),
                                    e.toString()));
                        }

                    }

                }
            });

        } else {
            liveData.setValue(Result.unauthorized(ENCRYPT.decode("")));
        }

        return liveData;
    }

    /**
     * Works like updateEmail without a format check: only an empty name is rejected before the
     * login check and the server update.
     */
    public MutableLiveData<Result<String>> updateUsername(String newUsername) {
        MutableLiveData<Result<String>> liveData = new MutableLiveData<>();

        if (newUsername.isEmpty()) {
            liveData.setValue(Result.error(ENCRYPT.decode(""),
                    ENCRYPT.decode("")));
            return liveData;
        }
        MyUser newUser = new MyUser();
        if (BmobUser.isLogin()) {
            MyUser myUser = MyUser.getCurrentUser(MyUser.class);
            newUser.setUsername(newUsername);
            newUser.update(myUser.getObjectId(), new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        liveData.setValue(Result.success(ENCRYPT.decode("")));

                    } else {
                        liveData.setValue(Result.error(ENCRYPT.decode(""),
                                e.toString()));
                    }
                }
            });

        } else {
            liveData.setValue(Result.unauthorized(ENCRYPT.decode("")));
        }

        return liveData;
    }
}
