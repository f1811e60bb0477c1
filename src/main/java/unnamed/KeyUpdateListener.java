/*
 * Final step of redeeming a card key: once the key is marked used, posts a success message ending
 * with the key's expiration time, or the error, to the LiveData reached through outer.outer.
 */
package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

public class KeyUpdateListener extends UpdateListener {
    public final UserUpdateListener outer;

    public KeyUpdateListener(UserUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            outer.outer.data.setValue(Result.success(new String[]{StringDecoder.decode("") + outer.key.getKmExpirationTime()}));
        } else {
            outer.outer.data.setValue(Result.error(StringDecoder.decode(""), new String[]{e.toString()}));
        }
    }
}
