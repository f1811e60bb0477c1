/*
 * Starts uploading a sound code's file, icon and four images, and returns LiveData that later
 * receives the outcome. With a logged-in Bmob user, the six paths go to a batch upload whose
 * listener saves the record. Otherwise a failure result is set at once.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.gardanex.codenote.httpservice.model.MyUser;

public class SoundUploader {
    public MutableLiveData<Result<String>> uploadSoundCode(String iconPath, String image1Path, String image2Path, String image3Path, String image4Path, String name, String content, String codePath, String type) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        if (BmobUser.isLogin()) {
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            // SoundUploadListener reads the uploaded files by these positions, so this order must
            // not change.
            String[] paths = {codePath, iconPath, image1Path, image2Path, image3Path, image4Path};
            BmobFile.uploadBatch(paths, new SoundUploadListener(this, paths, myUser, name, content, codePath, type, mutableLiveData));
        } else {
            mutableLiveData.setValue(Result.failure(new String[]{Decryptor.decode("")}));
        }
        return mutableLiveData;
    }
}
