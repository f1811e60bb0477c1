/*
 * Fetches every Licensing record with one query and hands the list, or the exception text, to the
 * caller through a LiveData. The LiveData starts empty and gets exactly one Result when the query
 * finishes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.Licensing;

import java.util.List;

public class LicensingRepository {

    /**
     * 查询开源许可证列表。
     */
    public MutableLiveData<Result<Object>> fetchLicensing() {
        MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        // No filter, order or limit is set, so the query returns whatever set of rows the query
        // defaults to.
        new BmobQuery<Licensing>().findObjects(new FindListener<Licensing>() {
            @Override
            public void done(List<Licensing> list, BmobException e) {
                if (e == null) {
                    // On success, the whole list is wrapped as the Result's only data element.
                    result.setValue(Result.success(list));
                } else {
                    result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                }
            }
        });
        return result;
    }
}
