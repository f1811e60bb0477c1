/*
 * Final step of an avatar change: when the user record update ends, it posts success or the error
 * text into the LiveData held by the AvatarUploadListener that started it.
 */
package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

public class IconUpdateListener extends UpdateListener {

    public final AvatarUploadListener avatarUploadListener;

    public IconUpdateListener(AvatarUploadListener avatarUploadListener) {
        this.avatarUploadListener = avatarUploadListener;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            avatarUploadListener.liveData.setValue(Result.success(ENCRYPT.decode("")));
        } else {
            avatarUploadListener.liveData.setValue(Result.error(ENCRYPT.decode(""),
                    e.toString()));
        }
    }
}
