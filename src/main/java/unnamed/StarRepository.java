/*
 * Queries the code fragments whose likes relation holds the current user. It can fetch one page of
 * ten with each author loaded, or only the number of matches. Each call returns a new LiveData
 * that later receives a success or error Result.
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

public class StarRepository {

    /**
     * 查询当前用户点赞的代码，每页10条。
     */
    public MutableLiveData<Result<Object>> getStarredPage(int page) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        // When no user is logged in, the LiveData is returned without ever getting a value, so
        // observers see nothing rather than an error.
        if (BmobUser.isLogin()) {
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            BmobQuery<CodeFragment> query = new BmobQuery<>();
            query.addWhereEqualTo("likes", user);
            query.include("author");
            // Pages start at 0: page 2 skips 20 records and yields records 21 to 30.
            query.setSkip(page * 10);
            query.setLimit(10);
            query.findObjects(new FindListener<CodeFragment>() {
                @Override
                public void done(List<CodeFragment> list, BmobException e) {
                    if (e == null) {
                        result.setValue(Result.success(list));
                    } else if (e.getErrorCode() == 9016) {
                        result.setValue(Result.error(Decryptor.decode(""), Decryptor.decode("")));
                    } else {
                        result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                    }
                }
            });
        }
        return result;
    }

    /**
     * 查询当前用户点赞的代码数量。
     */
    public MutableLiveData<Result<Object>> countStarred() {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<CodeFragment> query = new BmobQuery<>();
        query.addWhereEqualTo("likes", BmobUser.getCurrentUser(MyUser.class));
        // Only the number of matching CodeFragment records is asked for, and done receives it as
        // an Integer.
        query.count(CodeFragment.class, new CountListener() {
            @Override
            public void done(Integer count, BmobException e) {
                if (e == null) {
                    result.setValue(Result.success(count));
                } else {
                    result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });
        return result;
    }
}
