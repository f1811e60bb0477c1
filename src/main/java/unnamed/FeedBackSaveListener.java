/*
 * Last step of feedback with an attachment: when the record save ends, it posts success or the
 * error text into the creating FeedBackUploadListener's LiveData. The returned object id s is
 * ignored.
 */
package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class FeedBackSaveListener extends SaveListener<String> {

    public final FeedBackUploadListener uploadListener;

    public FeedBackSaveListener(FeedBackUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void done(String s, BmobException e) {
        if (e == null) {
            uploadListener.liveData.setValue(Result.success(ENCRYPT.decode("")));
        } else {
            uploadListener.liveData.setValue(Result.error(ENCRYPT.decode(""),
                    e.toString()));
        }
    }
}
