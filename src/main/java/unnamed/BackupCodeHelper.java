/*
 * Reads backup-code data from the launching activity's intent extras and either saves it to the
 * Bmob backend or returns single values. saveBackupCode returns its LiveData at once and fills it
 * later, after FindBackupCodeListener has looked at the lookup result and decided whether to save.
 * The two getters set their value before returning.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.httpservice.model.BackupCode;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.util.Objects;

public class BackupCodeHelper {

    public MutableLiveData<Result<String>> saveBackupCode(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = activity.getIntent().getExtras();
        // requireNonNull throws NullPointerException when the intent carries no extras, and the
        // next two reads use the same bundle.
        final String plate = Objects.requireNonNull(bundle).getString(Decryptor.decode(""));
        final String codeTitle = bundle.getString(Decryptor.decode(""));
        final String codeContent = bundle.getString(Decryptor.decode(""));
        // When nobody is logged in, no query runs and the result is set synchronously with a
        // login-required value.
        if (BmobUser.isLogin()) {
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            BackupCode backupCode = new BackupCode();
            backupCode.setAuthor(myUser);
            backupCode.setTitle(codeTitle);
            backupCode.setContent(codeContent);
            backupCode.setPlate(plate);
            BmobQuery<BackupCode> query = new BmobQuery<>();
            // The lookup matches records by the current user and the same title, so the listener
            // only compares content among this user's backups with that title.
            query.addWhereEqualTo(Decryptor.decode(""), myUser);
            query.addWhereEqualTo(Decryptor.decode(""), codeTitle);
            query.findObjects(new FindBackupCodeListener(this, codeTitle, codeContent, result, backupCode));
        } else {
            result.setValue(Result.loginRequired(Decryptor.decode("")));
        }
        return result;
    }

    public MutableLiveData<Result<String>> getCodeContent(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = Objects.requireNonNull(activity.getIntent().getExtras());
        result.setValue(Result.success(bundle.getString(Decryptor.decode(""))));
        return result;
    }

    public MutableLiveData<Result<String>> getCodeTitle(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = Objects.requireNonNull(activity.getIntent().getExtras());
        result.setValue(Result.success(bundle.getString(Decryptor.decode(""))));
        return result;
    }
}
