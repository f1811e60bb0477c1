/*
 * Loads only the newest Notice by sorting on creation time in descending order and limiting the
 * result to one row. The LiveData gets a success holding that notice, a failure holding the
 * exception text, or nothing at all when no notice exists.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.Notice;

import java.util.List;

public class NoticeRepository {

    /**
     * 查询最新的一条公告；没有公告时不给结果。
     */
    public MutableLiveData<Result<Notice>> fetchNotices() {
        MutableLiveData<Result<Notice>> result = new MutableLiveData<>();
        BmobQuery<Notice> query = new BmobQuery<>();
        query.order("-createdAt");
        // A limit of 1 together with the descending order means list.get(0) is the most recent
        // notice.
        query.setLimit(1);
        query.findObjects(new FindListener<Notice>() {
            @Override
            public void done(List<Notice> list, BmobException e) {
                if (e != null) {
                    // This resolves to failure(String, T...) with no data, so the exception text
                    // becomes the message and the data array is empty.
                    result.setValue(Result.failure(e.toString()));
                } else if (!list.isEmpty()) {
                    result.setValue(Result.success(list.get(0)));
                }
            }
        });
        return result;
    }
}
