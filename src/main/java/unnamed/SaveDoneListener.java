package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class SaveDoneListener extends SaveListener<String> {
    public final SoundUploadListener outer;

    public SaveDoneListener(SoundUploadListener listener) {
        this.outer = listener;
    }

    @Override
    public void done(String objectId, BmobException bmobException) {
        if (bmobException == null) {
            outer.liveData.setValue(Result.success(new String[]{Decryptor.decode("")}));
        } else {
            outer.liveData.setValue(Result.error(Decryptor.decode(""), new String[]{bmobException.toString()}));
        }
    }
}
