/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * BmobPointer: a query value that matches the stored references to one object.
 */
package cn.bmob.v3.datatype;

import cn.bmob.v3.BmobObject;

public class BmobPointer {

    private final BmobObject object;

    public BmobPointer(BmobObject object) {
        this.object = object;
    }

    public String getObjectId() {
        return object.getObjectId();
    }
}
