/*
 * Final callback of the save path taken when the backup lookup found no records. It writes success
 * or the exception text into the LiveData held by the FindBackupCodeListener that created it.
 */
package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class SaveFirstListener extends SaveListener<String> {
    private final FindBackupCodeListener findBackupCodeListener;

    public SaveFirstListener(FindBackupCodeListener findBackupCodeListener) {
        this.findBackupCodeListener = findBackupCodeListener;
    }

    @Override
    public void done(String objectId, BmobException e) {
        if (e == null) {
            findBackupCodeListener.result.setValue(Result.success(Decryptor.decode("")));
        } else {
            findBackupCodeListener.result.setValue(Result.error(Decryptor.decode(""), e.toString()));
        }
    }
}
