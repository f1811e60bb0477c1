package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.httpservice.model.MyUser;

public class FragmentRepository {

    public MutableLiveData<Result<String>> postFragment(String Title, String Content, String PlateName) {
        MutableLiveData<Result<String>> checkSimilarResult = new MutableLiveData<>();
        if (BmobUser.isLogin()){
            MyUser object = BmobUser.getCurrentUser(MyUser.class);
            BmobQuery<MyUser> query = new BmobQuery<>();
            String objectId = object.getObjectId();
            query.getObject(objectId, new CheckUserListener(this, checkSimilarResult, Title, object, Content, PlateName));
        }
        return checkSimilarResult;
    }
}
