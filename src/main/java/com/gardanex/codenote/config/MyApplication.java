/*
 * At process start, installs CrashHandler, then rebuilds the Bmob application id from
 * Constants.defaultValue and initializes the Bmob SDK with it.
 */
package com.gardanex.codenote.config;

import android.app.Application;
import android.util.Base64;

import cn.bmob.v3.Bmob;

import unnamed.CrashHandler;
import unnamed.Constants;
import unnamed.DataDecoder;
import unnamed.Decryptor;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //容错
        CrashHandler.getInstance().init(this);
        // Two marker substrings are removed first, and only then does the remaining text go to
        // DataDecoder.
        String bmobKey = DataDecoder.decode(Constants.defaultValue
                .replace(Decryptor.decode("DBZS"), "")
                .replace(Decryptor.decode("Egw="), "")
                );
        // The application id is stored Base64-encoded twice
        String decodedOnce = new String(Base64.decode(bmobKey, 0));
        Bmob.initialize(this, new String(Base64.decode(decodedOnce.getBytes(), 0)));
    }
}
