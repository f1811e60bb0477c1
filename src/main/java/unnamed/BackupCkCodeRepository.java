package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.httpservice.model.BackupCode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;

/**
 * 云端备份详情：读取传入的备份，恢复到本地，删除备份
 */
public class BackupCkCodeRepository {

    //备份的代码内容
    public MutableLiveData<Result<String>> getBackupContent(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = Objects.requireNonNull(activity.getIntent().getExtras());
        result.setValue(Result.success(bundle.getString(Decryptor.decode(""))));
        return result;
    }

    //备份的标题
    public MutableLiveData<Result<String>> getBackupTitle(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = Objects.requireNonNull(activity.getIntent().getExtras());
        result.setValue(Result.success(bundle.getString(Decryptor.decode(""))));
        return result;
    }

    //恢复到本地版块目录
    public MutableLiveData<Result<String>> restoreBackup(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = Objects.requireNonNull(activity.getIntent().getExtras());
        String title = bundle.getString(Decryptor.decode(""));
        String content = bundle.getString(Decryptor.decode(""));
        String plate = bundle.getString(Decryptor.decode(""));
        String dir = activity.getExternalFilesDir(Decryptor.decode("")).getPath();
        File file = new File(dir + Decryptor.decode("") + plate, title);
        file.getParentFile().mkdirs();
        try (FileWriter fw = new FileWriter(file, false)) {
            fw.write(content);
            result.setValue(Result.success(Decryptor.decode("")));
        } catch (IOException e) {
            result.setValue(Result.error(Decryptor.decode(""), e.toString()));
        }
        return result;
    }

    //删除云端备份
    public MutableLiveData<Result<String>> deleteBackup(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = Objects.requireNonNull(activity.getIntent().getExtras());
        BackupCode backupCode = new BackupCode();
        backupCode.setObjectId(bundle.getString(Decryptor.decode("")));
        backupCode.delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    result.setValue(Result.success(Decryptor.decode("")));
                } else {
                    result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });
        return result;
    }
}
