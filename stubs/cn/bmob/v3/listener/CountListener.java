/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * CountListener: the answer of a call (the number of records, or the error), on the main looper.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class CountListener {

    public abstract void done(Integer count, BmobException e);
}
