/*
 * Receives the callbacks of a Bmob batch file upload and, once the whole batch is in, builds a
 * SoundCode record and saves it. The constructor keeps the paths, author, text fields and the
 * LiveData the caller watches, but does not store the uploader argument. An upload error posts an
 * error result with Bmob's message. A finished batch hands the save to a SaveDoneListener, which
 * posts the final result to the same LiveData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.httpservice.model.SoundCode;

import java.io.File;
import java.util.List;

public class SoundUploadListener implements UploadBatchListener {
    public final String [] paths ;
    public final MyUser author ;
    public final String name;
    public final String content;
    public final String codePath;
    public final String type;
    public final MutableLiveData liveData;

    public SoundUploadListener(SoundUploader uploader, String[] paths, MyUser myUser, String name, String content, String codePath, String type, MutableLiveData mutableLiveData) {
        this.paths = paths;
        this.author = myUser;
        this.name = name;
        this.content = content;
        this.codePath = codePath;
        this.type = type;
        this.liveData = mutableLiveData;
    }

    @Override
    public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
    }

    @Override
    public void onError(int code, String message) {
        this.liveData.setValue(Result.error(Decryptor.decode(""), new String[]{message}));
    }

    @Override
    public void onSuccess(List<BmobFile> files, List<String> urls) {
        // Proceeds only when the URL count equals the number of paths, so with six paths a call
        // carrying fewer than six URLs does nothing.
        if (urls.size() == this.paths.length) {
            SoundCode soundCode = new SoundCode();
            soundCode.setAuthor(this.author);
            soundCode.setCheck(false);
            // Files are read by index in the order SoundUploader built the paths: 0 is the code
            // file, 1 the icon and 2 to 5 the four images.
            soundCode.setFile(files.get(0));
            soundCode.setSound_Code_Name(this.name);
            soundCode.setSound_Code_Content(this.content);
            soundCode.setSound_Code_Size(FileSizeUtil.getPathSize(this.codePath));
            soundCode.setSound_Code_Size_Str(FileSizeUtil.formatSizeInUnit(new File(this.codePath).length(), 3));
            soundCode.setSound_Code_Type(this.type + Decryptor.decode(""));
            soundCode.setSound_Code_Icon(files.get(1));
            soundCode.setSound_Code_Image1(files.get(2));
            soundCode.setSound_Code_Image2(files.get(3));
            soundCode.setSound_Code_Image3(files.get(4));
            soundCode.setSound_Code_Image4(files.get(5));
            soundCode.save(new SaveDoneListener(this));
        }
    }
}
