/*
 * Counts the current user's comments, and loads them ten at a time. Each method returns a new
 * LiveData at once and fills it in the query callback. Both methods filter on the user from
 * BmobUser.getCurrentUser. The paged query also sorts the comments, includes a pointed-to object
 * and paginates. When nobody is logged in, getCommentPage never sets a value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.Comment;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.util.List;

public class MyCommentRepository {

    /**
     * 查询当前用户的评论数量。
     */
    public MutableLiveData<Result<Object>> countCurrentUserComments() {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<Comment> bmobQuery = new BmobQuery();
        // If no user is logged in, this is null, and the count runs with a null filter value.
        // Callers should check the login state first.
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        bmobQuery.addWhereEqualTo(Decryptor.decode(""), user);
        bmobQuery.count(Comment.class, new CountListener() {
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

    public MutableLiveData<Result<Object>> getCommentPage(int page) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        // With no logged-in user, the query is skipped and the returned LiveData never receives a
        // value. Observers must not wait on it for an error.
        if (BmobUser.isLogin()) {
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            BmobQuery<Comment> query = new BmobQuery<>();
            // 查询条件：当前用户
            query.addWhereEqualTo(Decryptor.decode(""), user);
            // 排序
            query.order(Decryptor.decode(""));
            // 额外配置：级联查询
            query.include(Decryptor.decode(""));
            // 额外配置：跳过数目
            query.setSkip(page * 10);
            // 额外配置：限定条目
            query.setLimit(10);
            // 执行查询方法
            query.findObjects(new FindListener<Comment>() {
                @Override
                public void done(List<Comment> list, BmobException e) {
                    if (e == null) {
                        result.setValue(Result.success(list));
                    } else {
                        // Error code 9016 gets a fixed message pair. Other errors carry the
                        // exception text.
                        if (e.getErrorCode() == 9016) {
                            result.setValue(Result.error(Decryptor.decode(""), Decryptor.decode("")));
                        } else {
                            result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                        }
                    }
                }
            });
        }
        return result;
    }
}
