/*
 * Fetches and counts the current user's BackupCode records from the Bmob backend. Each method
 * returns a fresh MutableLiveData at once, and the asynchronous Bmob listener fills it in later.
 * Both methods filter on the given type and on the logged-in MyUser. The list query also sorts,
 * includes a related object and pages in fixed blocks of ten. Callers observe the returned
 * LiveData instead of reading a value, and success or failure arrives as a Result.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.BackupCode;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.util.List;

public class BackupCodeRepository {

    /**
     * cursor is a zero-based page index: cursor 2 skips 20 records and takes the next 10. When no
     * user is logged in, no query is sent and the returned LiveData never receives a value.
     */
    public MutableLiveData<Result<Object>> queryBackupCodes(String type, int cursor) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        if (BmobUser.isLogin()) {
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            BmobQuery<BackupCode> query = new BmobQuery<>();
            query.addWhereEqualTo(StringDecoder.get(""), type);
            query.addWhereEqualTo(StringDecoder.get(""), user);
            query.order(StringDecoder.get(""));
            query.include(StringDecoder.get(""));
            query.setSkip(cursor * 10);
            query.setLimit(10);
            query.findObjects(new FindListener<BackupCode>() {
                @Override
                public void done(List<BackupCode> list, BmobException e) {
                    if (e == null) {
                        result.setValue(Result.success(list));
                    } else {
                        result.setValue(Result.failure(StringDecoder.get(""), e.toString()));
                    }
                }
            });
        }
        return result;
    }

    public MutableLiveData<Result<Object>> countBackupCodes(String type) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<BackupCode> query = new BmobQuery<>();
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        query.addWhereEqualTo(StringDecoder.get(""), type);
        query.addWhereEqualTo(StringDecoder.get(""), user);
        // The count uses the same type and user filters as the list query but no paging, so it
        // reports the total across all pages.
        query.count(BackupCode.class, new CountListener() {
            @Override
            public void done(Integer integer, BmobException e) {
                if (e == null) {
                    result.setValue(Result.success(integer));
                } else {
                    result.setValue(Result.failure(StringDecoder.get(""), e.toString()));
                }
            }
        });
        return result;
    }
}
