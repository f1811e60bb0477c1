/*
 * Second step of an avatar change, run when the file upload ends. On failure it reports the error
 * into the shared LiveData. On success it updates the user record with the file and its URL, and
 * IconUpdateListener posts the final Result.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.gardanex.codenote.httpservice.model.MyUser;

public class AvatarUploadListener extends UploadFileListener {

    public final BmobFile file;
    public final MyUser user;
    public final MutableLiveData liveData;

    public AvatarUploadListener(AccountRepository accountRepository, BmobFile file, MyUser myUser,
                                MutableLiveData liveData) {
        this.file = file;
        this.user = myUser;
        this.liveData = liveData;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            final MyUser newUser = new MyUser();
            newUser.setIcon(file);
            newUser.setTxUrl(file.getFileUrl());
            // The file URL is read only after the upload has succeeded. IconUpdateListener reads
            // this listener's liveData to post the outcome.
            newUser.update(user.getObjectId(), new IconUpdateListener(this));
        } else {
            liveData.setValue(Result.error(ENCRYPT.decode(""),
                    e.toString()));
        }
    }
}
