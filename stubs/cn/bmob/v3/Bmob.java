/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * Bmob.initialize starts the in-memory backend of this process: the tables of BmobObject
 * start empty and no user is logged in. Uploaded files are kept under the app's files dir.
 */
package cn.bmob.v3;

import android.content.Context;

import java.io.File;

public class Bmob {

    private static Context context;

    /**
     * applicationId is ignored; the SDK uses it to reach the app's hosted backend.
     */
    public static void initialize(Context context, String applicationId) {
        Bmob.context = context;
        BmobObject.TABLES.clear();
        BmobUser.logOut();
    }

    /** Folder that keeps the uploaded files (java.io.tmpdir before initialize). */
    public static File getFilesDir() {
        File dir = context != null ? new File(context.getFilesDir(), "bmob")
                : new File(System.getProperty("java.io.tmpdir"), "bmob");
        dir.mkdirs();
        return dir;
    }
}
