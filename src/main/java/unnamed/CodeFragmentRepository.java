/*
 * Runs paged and counting queries for CodeFragment records on the Bmob backend. Each method
 * returns a new MutableLiveData that is filled only when the asynchronous callback fires, so
 * callers must observe it rather than read it at once. Public queries filter by tag and by a
 * decoded flag set to true; the "my" queries filter by the current MyUser and a flag the caller
 * chooses. Failures become Result.error, and error code 9016 gets a fixed message pair instead of
 * the exception text.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.util.List;

public class CodeFragmentRepository {

    public MutableLiveData<Result<Object>> queryFragments(String tag, int page) {
        final MutableLiveData<Result<Object>> liveData = new MutableLiveData<>();
        BmobQuery<CodeFragment> query = new BmobQuery<>();
        query.addWhereEqualTo(Decryptor.decode(""), tag);
        query.addWhereEqualTo(Decryptor.decode(""), true);
        query.order(Decryptor.decode(""));
        query.include(Decryptor.decode(""));
        // Pages hold 10 rows: page 0 returns rows 0–9, and page 2 skips 20 and returns rows 20–29.
        query.setSkip(page * 10);
        query.setLimit(10);
        query.findObjects(new FindListener<CodeFragment>() {
            @Override
            public void done(List<CodeFragment> list, BmobException e) {
                if (e == null) {
                    // LiveData.setValue is only allowed on the main thread, so done() must be
                    // invoked there or this call throws.
                    liveData.setValue(Result.success(list));
                } else {
                    // Code 9016 gets its own fixed message pair; every other error carries the
                    // exception's text.
                    if (e.getErrorCode() == 9016) {
                        liveData.setValue(Result.error(Decryptor.decode(""), Decryptor.decode("")));
                    } else {
                        liveData.setValue(Result.error(Decryptor.decode(""), e.toString()));
                    }
                }
            }
        });

        return liveData;
    }

    public MutableLiveData<Result<Object>> queryMyFragments(boolean checked, int page) {
        final MutableLiveData<Result<Object>> liveData = new MutableLiveData<>();
        // With no logged-in user no query runs, and the returned LiveData never receives a value.
        if (BmobUser.isLogin()) {
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            BmobQuery<CodeFragment> query = new BmobQuery<>();
            query.addWhereEqualTo(Decryptor.decode(""), myUser);
            query.addWhereEqualTo(Decryptor.decode(""), checked);
            query.order(Decryptor.decode(""));
            query.include(Decryptor.decode(""));
            query.setSkip(page * 10);
            query.setLimit(10);
            query.findObjects(new FindListener<CodeFragment>() {
                @Override
                public void done(List<CodeFragment> list, BmobException e) {
                    if (e == null) {
                        liveData.setValue(Result.success(list));
                    } else {
                        if (e.getErrorCode() == 9016) {
                            liveData.setValue(Result.error(Decryptor.decode(""), Decryptor.decode("")));
                        } else {
                            liveData.setValue(Result.error(Decryptor.decode(""), e.toString()));
                        }
                    }
                }
            });
        }
        return liveData;
    }

    public MutableLiveData<Result<Object>> countFragments(String tag) {
        final MutableLiveData<Result<Object>> liveData = new MutableLiveData<>();
        BmobQuery<CodeFragment> query = new BmobQuery<>();
        query.addWhereEqualTo(Decryptor.decode(""), tag);
        query.addWhereEqualTo(Decryptor.decode(""), true);
        // The count covers all matching rows regardless of paging; with 10 rows per page, 25 rows
        // span three pages.
        query.count(CodeFragment.class, new CountListener() {
            @Override
            public void done(Integer integer, BmobException e) {
                if (e == null) {
                    liveData.setValue(Result.success(integer));
                } else {
                    // Count failures always carry the exception text, with no special case for
                    // 9016.
                    liveData.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });

        return liveData;
    }

    public MutableLiveData<Result<Object>> countMyFragments(boolean checked) {
        final MutableLiveData<Result<Object>> liveData = new MutableLiveData<>();
        BmobQuery<CodeFragment> query = new BmobQuery<>();
        // Reads the current user without the isLogin() check that queryMyFragments makes first.
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        query.addWhereEqualTo(Decryptor.decode(""), myUser);
        query.addWhereEqualTo(Decryptor.decode(""), checked);
        query.count(CodeFragment.class, new CountListener() {
            @Override
            public void done(Integer integer, BmobException e) {
                if (e == null) {
                    liveData.setValue(Result.success(integer));
                } else {
                    liveData.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });

        return liveData;
    }


}
