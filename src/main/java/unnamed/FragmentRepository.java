/*
 * Starts posting a code fragment. If a user is logged in, it fetches that user's record from the
 * server by object id and hands it to CheckUserListener, which fills the returned LiveData later.
 * When no user is logged in, nothing ever sets a value on the returned LiveData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.httpservice.model.MyUser;

public class FragmentRepository {

    public MutableLiveData<Result<String>> postFragment(String title, String content, String plate) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        if (BmobUser.isLogin()){
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            BmobQuery<MyUser> query = new BmobQuery<>();
            query.getObject(user.getObjectId(), new CheckUserListener(this, result, title, user, content, plate));
        }
        return result;
    }
}
