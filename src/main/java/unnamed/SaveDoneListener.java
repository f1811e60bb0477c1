/*
 * Reports the outcome of a Bmob save into the LiveData of the listener it was built with. One
 * constructor ties it to a SoundUploadListener and the other to a FindBackupCodeListener, leaving
 * the other field null. When Bmob calls done, a null exception posts a success result, and any
 * exception posts an error result.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class SaveDoneListener extends SaveListener<String> {
    public final SoundUploadListener soundUploadListener;
    private final FindBackupCodeListener findBackupCodeListener;

    public SaveDoneListener(SoundUploadListener soundUploadListener) {
        this.soundUploadListener = soundUploadListener;
        this.findBackupCodeListener = null;
    }

    public SaveDoneListener(FindBackupCodeListener findBackupCodeListener) {
        this.soundUploadListener = null;
        this.findBackupCodeListener = findBackupCodeListener;
    }

    @Override
    public void done(String objectId, BmobException bmobException) {
        // The sound listener's LiveData is used when that listener is set, otherwise the
        // backup-code listener's result.
        MutableLiveData liveData = soundUploadListener != null ? soundUploadListener.liveData : findBackupCodeListener.result;
        if (bmobException == null) {
            liveData.setValue(Result.success(new String[]{Decryptor.decode("")}));
        } else {
            // The exception's text is passed as the one element of the error's string array.
            liveData.setValue(Result.error(Decryptor.decode(""), new String[]{bmobException.toString()}));
        }
    }
}
