/*
 * Static helpers that make asynchronous work finish before a test reads its result. Every Bmob
 * answer and every binding rebind is posted to the main looper. Each helper therefore idles that
 * looper before it returns, so saving, signing up and starting a screen look synchronous to the
 * caller.
 */
package com.gardanex.codenote;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.httpservice.model.MyUser;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: running the main looper, starting a screen, and records put into the Bmob stand-in. */
final class Records {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start and resume; the idle after it delivers the queries those
        // callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends BmobObject> T save(T object) {
        // Any error in the callback is dropped. insert assigns objectId before the callback is
        // posted, so the returned object already carries it.
        object.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
        return object;
    }

    /** Signs a new user up as the app does (password "secret1", email name@example.org); the user stays logged in. */
    static MyUser signUp(String name, Boolean fengHao) {
        // Logging out first makes getCurrentUser below return this sign-up and not a user left
        // over from earlier.
        BmobUser.logOut();
        MyUser user = new MyUser();
        user.setUsername(name);
        user.setPassword("secret1");
        user.setEmail(name + "@example.org");
        user.setLoginQQ(false);
        user.setFengHao(fengHao);
        user.signUp(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
            }
        });
        idle();
        return BmobUser.getCurrentUser(MyUser.class);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) asks for an unspecified size. The fixed 480 by 2000 layout then makes the
        // adapter bind enough rows for getChildAt to find them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }
}
