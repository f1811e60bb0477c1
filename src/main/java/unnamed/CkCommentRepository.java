/*
 * Loads one page of comments, or counts all comments, that belong to a code fragment. The
 * fragment's object id comes from the calling activity's intent extras. Each method returns a new
 * MutableLiveData right away and fills it later, in the query callback, with one Result. Observers
 * must therefore wait for a value and should not read the LiveData straight after the call.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.Comment;

import java.util.List;
import java.util.Objects;

public class CkCommentRepository {
    public MutableLiveData<Result<Object>> getCommentPage(Activity activity, int skip, int limit) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        // The activity must have been started with extras, or requireNonNull throws before any
        // query is made.
        final String id = Objects.requireNonNull(activity.getIntent().getExtras()).getString(Decryptor.decode(""));
        BmobQuery<Comment> query = new BmobQuery<>();
        CodeFragment codeFragment = new CodeFragment();
        // A bare CodeFragment that carries only the object id is enough to build the pointer the
        // query filters on.
        codeFragment.setObjectId(id);
        query.addWhereEqualTo(Decryptor.decode(""), new BmobPointer(codeFragment));
        // include asks the query to return the pointed-to object's fields along with each comment,
        // not only its pointer.
        query.include(Decryptor.decode(""));
        // skip is a page index with a fixed page size of 10. For example, skip = 3 skips 30 rows
        // and returns rows 31 to 40.
        query.setSkip(10 * skip);
        query.setLimit(10);
        query.findObjects(new FindListener<Comment>() {
            @Override
            public void done(List<Comment> list, BmobException e) {
                if (e == null) {
                    // The whole list becomes the first element of the Result's data array.
                    result.setValue(Result.success(list));
                } else {
                    // Error code 9016 gets its own fixed message. Every other error passes the
                    // exception text along instead.
                    if (e.getErrorCode() == 9016) {
                        result.setValue(Result.error(Decryptor.decode(""), Decryptor.decode("")));
                    } else {
                        result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                    }
                }
            }
        });
        return result;
    }

    public MutableLiveData<Result<Object>> countComments(Activity activity) {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<Comment> query = new BmobQuery<>();
        // This reads the same intent extra as getCommentPage, so the count and the pages cover the
        // same fragment.
        final String id = Objects.requireNonNull(activity.getIntent().getExtras()).getString(Decryptor.decode(""));
        CodeFragment codeFragment = new CodeFragment();
        codeFragment.setObjectId(id);
        query.addWhereEqualTo(Decryptor.decode(""), new BmobPointer(codeFragment));
        // The count is run on the server, and only the number comes back, not the rows.
        query.count(Comment.class, new CountListener() {
            @Override
            public void done(Integer integer, BmobException e) {
                if (e == null) {
                    // A successful count is delivered as an Integer, boxed as the single data
                    // element.
                    result.setValue(Result.success(integer));
                } else {
                    result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });
        return result;
    }
}
