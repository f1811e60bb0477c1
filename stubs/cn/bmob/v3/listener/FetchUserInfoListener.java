/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * FetchUserInfoListener: the answer of a call (the current user, or the error), on the main looper.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class FetchUserInfoListener<T> {

    public abstract void done(T user, BmobException e);
}
