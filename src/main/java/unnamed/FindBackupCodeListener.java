/*
 * Receives the result of the backup lookup started by BackupCodeHelper, decides whether to store
 * the prepared BackupCode, and reports through the shared LiveData. Its fields are public so that
 * SaveFirstListener can write into the same result.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.BackupCode;

import java.util.List;

public class FindBackupCodeListener extends FindListener<BackupCode> {
    public final String title, content;
    public final MutableLiveData<Result<String>> result;
    public final BackupCode backupCode;

    public FindBackupCodeListener(BackupCodeHelper backupCodeHelper, String title, String content, MutableLiveData<Result<String>> result, BackupCode backupCode) {
        this.title = title;
        this.content = content;
        this.result = result;
        this.backupCode = backupCode;
    }

    @Override
    public void done(List<BackupCode> list, BmobException e) {
        if (e == null) {
            // A stored record with equal title and content counts as a duplicate and reports
            // success without saving. Otherwise the save goes through SaveDoneListener, or through
            // SaveFirstListener when no records matched.
            if (list.size() != 0) {
                for (BackupCode code : list) {
                    if (code.getTitle().equals(title) && code.getContent().equals(content)) {
                        result.setValue(Result.success(Decryptor.decode("")));
                        return;
                    }
                }
                backupCode.save(new SaveDoneListener(this));
            } else {
                backupCode.save(new SaveFirstListener(this));
            }
        } else {
            result.setValue(Result.error(Decryptor.decode(""), e.toString()));
        }
    }
}
