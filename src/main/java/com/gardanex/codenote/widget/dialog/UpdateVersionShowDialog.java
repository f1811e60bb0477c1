package com.gardanex.codenote.widget.dialog;

import android.app.Activity;

import com.gardanex.codenote.R;
import com.gardanex.codenote.httpservice.model.DownloadBean;
import com.gardanex.codenote.widget.MToast;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.FileUtils;
import unnamed.ServiceLocator;

/**
 * Shows a new version's notes; on update, downloads its package, checks its digest and opens it.
 */
public class UpdateVersionShowDialog {

    public static void show(Activity activity, DownloadBean bean) {
        MyDialog dialog = new MyDialog(activity, R.style.Theme_AppCompat_Dialog_Alert, R.layout.my_dialog);
        dialog.setTitle(bean.getVersionName());
        dialog.setMessage(bean.getUpdateLog());
        dialog.setNegativeButton(activity.getString(android.R.string.cancel), dialog::dismiss);
        dialog.setPositiveButton(activity.getString(R.string.update), () -> {
            dialog.dismiss();
            File file = new File(activity.getExternalFilesDir(null), bean.getVersionName() + ".apk");
            ServiceLocator.getInstance().getService().download(bean.getUrl(), file, new DownloadCallback() {
                @Override
                public void progress(int progress) {
                }

                @Override
                public void success(File path) {
                    if (bean.getMd5().equals(FileUtils.computeDigest(path))) {
                        FileUtils.openFile(activity, path);
                    } else {
                        MToast.show(activity, activity.getString(R.string.update_damaged));
                    }
                }

                @Override
                public void failed(Throwable throwable) {
                    MToast.show(activity, throwable.toString());
                }
            });
        });
        dialog.show();
    }
}
