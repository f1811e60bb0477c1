/*
 * Three intent-driven actions on a code fragment. like and unlike add or remove the current user
 * in the fragment's likes relation on the Bmob backend and fill their LiveData when the update
 * callback runs. exportCode writes the fragment's content to a file under the app's external files
 * directory and fills its LiveData before returning.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;

public class LikeAndExportActions {
    public MutableLiveData<Result<String>> unlike(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        // When nobody is logged in, no request is made and the login-required result is set
        // synchronously.
        if (BmobUser.isLogin()) {
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            Bundle extras = Objects.requireNonNull(activity.getIntent().getExtras());
            final String id = extras.getString(Decryptor.decode(""));
            // A fresh CodeFragment carrying only the object id and the relation change is updated,
            // so the stored fragment is never fetched first.
            CodeFragment codeFragment = new CodeFragment();
            codeFragment.setObjectId(id);
            BmobRelation bmobRelation = new BmobRelation();
            // Calling remove here, where like calls add, is the only difference between the two
            // methods.
            bmobRelation.remove(myUser);
            codeFragment.setLikes(bmobRelation);
            codeFragment.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        result.setValue(Result.success(Decryptor.decode("")));
                    } else {
                        result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                    }
                }
            });
        } else {
            result.setValue(Result.loginRequired(Decryptor.decode("")));
        }
        return result;
    }

    public MutableLiveData<Result<String>> like(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        if (BmobUser.isLogin()) {
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            Bundle extras = Objects.requireNonNull(activity.getIntent().getExtras());
            final String id = extras.getString(Decryptor.decode(""));
            CodeFragment codeFragment = new CodeFragment();
            codeFragment.setObjectId(id);
            BmobRelation bmobRelation = new BmobRelation();
            bmobRelation.add(myUser);
            codeFragment.setLikes(bmobRelation);
            codeFragment.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        result.setValue(Result.success(Decryptor.decode("")));
                    } else {
                        result.setValue(Result.error(Decryptor.decode(""), e.toString()));
                    }
                }
            });
        } else {
            result.setValue(Result.loginRequired(Decryptor.decode("")));
        }
        return result;
    }

    public MutableLiveData<Result<String>> exportCode(Activity activity) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        Bundle bundle = activity.getIntent().getExtras();
        // requireNonNull throws NullPointerException when the intent has no extras.
        String id = Objects.requireNonNull(bundle).getString(Decryptor.decode(""));
        String content = bundle.getString(Decryptor.decode(""));
        String title = bundle.getString(Decryptor.decode(""));
        String dirPath = activity.getExternalFilesDir(Decryptor.decode("")).getPath();
        // The file name is built from the title and id extras, so a title containing separators or
        // ".." can move the path; the check below covers that.
        File file = new File(dirPath + Decryptor.decode("") + title + Decryptor.decode("") + id);
        // A path resolving outside the export directory is rejected with an error carrying that
        // path, and nothing is written.
        if (!isInsideDirectory(new File(dirPath), file)) {
            result.setValue(Result.error(Decryptor.decode(""), file.getPath()));
            return result;
        }
        // An existing file is left as it is and reported as success, so exporting the same title
        // and id twice keeps the first content.
        if (!file.exists()) {
            try {
                file.createNewFile();
                // With append false the content replaces anything in the file, which was just
                // created empty.
                FileWriter fileWriter = new FileWriter(file, false);
                fileWriter.write(Objects.requireNonNull(content));
                fileWriter.close();
                result.setValue(Result.success(Decryptor.decode("") + file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
                result.setValue(Result.error(Decryptor.decode(""), e.toString()));
            }
        } else {
            result.setValue(Result.success(Decryptor.decode("") + file.getAbsolutePath()));
        }
        return result;
    }

    private static boolean isInsideDirectory(File base, File file) {
        try {
            // The trailing separator stops sibling prefixes from matching: with base /data/files,
            // the path /data/files2/a does not start with /data/files/. A path that cannot be
            // canonicalised counts as outside.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
