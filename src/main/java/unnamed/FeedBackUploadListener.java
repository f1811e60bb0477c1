/*
 * Middle step of feedback with an attachment, holding the content, email, user, file and LiveData
 * from FeedBackRepository until the upload ends. On success it builds the FeedBack with the file
 * and its URL and saves it. It passes itself to FeedBackSaveListener, so the save result lands in
 * the same LiveData. On upload failure it reports the error directly, and no record is saved.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.gardanex.codenote.httpservice.model.FeedBack;
import com.gardanex.codenote.httpservice.model.MyUser;

public class FeedBackUploadListener extends UploadFileListener {

    public final BmobFile file;
    public final String content;
    public final String email;
    public final MyUser user;
    public final MutableLiveData liveData;

    public FeedBackUploadListener(FeedBackRepository feedBackRepository, BmobFile file, String content, String email, MyUser myUser, MutableLiveData liveData) {
        this.file = file;
        this.content = content;
        this.email = email;
        this.user = myUser;
        this.liveData = liveData;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            String url = file.getFileUrl();

            FeedBack feedBack = new FeedBack();
            feedBack.setContent(content);
            feedBack.setEmail(email);
            feedBack.setTpUrl(url);
            feedBack.setTp(file);
            feedBack.setUser(user);

            feedBack.save(new FeedBackSaveListener(this));

        } else {
            liveData.setValue(Result.error(ENCRYPT.decode(""),
                    e.toString()));
        }
    }
}
