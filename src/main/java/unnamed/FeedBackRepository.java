/*
 * Submits user feedback to Bmob and reports one Result through the returned LiveData. It needs a
 * logged-in user and non-empty content and email. With a null filePath the FeedBack is saved
 * directly. With any other path the file is uploaded first, and FeedBackUploadListener, then
 * FeedBackSaveListener, finish the save. Logged-out users get an unauthorized Result and empty
 * fields get an error, both set before returning.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.gardanex.codenote.httpservice.model.FeedBack;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.io.File;

public class FeedBackRepository {
    public MutableLiveData<Result<String>> submitFeedback(String content, String email,
                                                          String filePath) {
        MutableLiveData<Result<String>> liveData = new MutableLiveData<>();

        if (BmobUser.isLogin()) {
            MyUser myUser = MyUser.getCurrentUser(MyUser.class);

            // Null content or email throws here instead of producing a Result. The login check
            // comes first, so logged-out callers never reach this line.
            if (!content.isEmpty() && !email.isEmpty()) {
                // Only null skips the attachment; an empty string is not null and still goes down
                // the upload path.
                if (filePath != null) {
                    final BmobFile file = new BmobFile(new File(filePath));

                    file.upload(new FeedBackUploadListener(this, file, content, email, myUser,
                            liveData));

                } else {
                    FeedBack feedBack = new FeedBack();
                    feedBack.setContent(content);
                    feedBack.setEmail(email);
                    feedBack.setUser(myUser);

                    feedBack.save(new SaveListener<String>() {
                        @Override
                        public void done(String s, BmobException e) {
                            if (e == null) {
                                liveData.setValue(Result.success(ENCRYPT.decode("")));
                            } else {
                                liveData.setValue(Result.error(ENCRYPT.decode(""),
                                        e.toString()));
                            }
                        }
                    });
                }
            } else {
                liveData.setValue(Result.error(ENCRYPT.decode(""),
                        ENCRYPT.decode("")));
            }
        } else {
            liveData.setValue(Result.unauthorized(ENCRYPT.decode("")));
        }
        return liveData;
    }
}
