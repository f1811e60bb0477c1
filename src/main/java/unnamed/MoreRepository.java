/*
 * Loads all More records, newest first, and delivers the list or the exception text through a
 * LiveData. The LiveData is filled once, when the query callback runs.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.More;

import java.util.List;

public class MoreRepository {

    /**
     * 查询版本更新记录，新的在前。
     */
    public MutableLiveData<Result<Object>> fetchMore() {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<More> query = new BmobQuery<>();
        // The leading minus sorts by creation time in descending order, so the latest record comes
        // first.
        query.order("-createdAt");
        query.findObjects(new FindListener<More>() {
            @Override
            public void done(List<More> list, BmobException e) {
                if (e == null) {
                    // The list is stored as the single data element, so observers read it from
                    // data[0].
                    result.setValue(Result.success(list));
                } else {
                    result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });
        return result;
    }
}
