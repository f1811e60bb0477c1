/*
 * Downloads the file whose URL comes in the calling activity's intent and reports through one
 * LiveData: progress values as text, then the saved file's path or an error. If no user is logged
 * in, it returns an unauthorized result at once and starts no download. The file is written to the
 * activity's external files directory.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;

import java.io.File;

public class SourceCodeDetailsRepository {

    // 下载源码文件: 进度, 完成 (文件路径), 失败, 未登录
    public MutableLiveData<Result<String>> downloadSourceCode(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        if (!BmobUser.isLogin()) {
            result.setValue(Result.unauthorized(Decryptor.decode("")));
            return result;
        }
        String url = activity.getIntent().getStringExtra(Decryptor.decode(""));
        // The URL's last path segment names the file, so a URL ending in /a/b.zip is saved as
        // b.zip, and two URLs with the same last segment write to the same file.
        File file = new File(activity.getExternalFilesDir(Decryptor.decode("")), Uri.parse(url).getLastPathSegment());
        ServiceLocator.getInstance().getService().download(url, file, new DownloadCallback() {
            @Override
            public void progress(int progress) {
                result.setValue(Result.progress(String.valueOf(progress)));
            }

            @Override
            public void success(File path) {
                result.setValue(Result.success(path.getPath()));
            }

            @Override
            public void failed(Throwable throwable) {
                result.setValue(Result.error(Decryptor.decode(""), throwable.toString()));
            }
        });
        return result;
    }
}
