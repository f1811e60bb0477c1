/*
 * Second step of redeeming a card key, run after the user's VIP fields are updated: it marks the
 * key used and links it to that user, then hands off to KeyUpdateListener.
 */
package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.httpservice.model.CardKey;
import com.gardanex.codenote.httpservice.model.MyUser;

public class UserUpdateListener extends UpdateListener {
    public final CardKeyListener outer;
    public final MyUser user;
    public final CardKey key;

    public UserUpdateListener(CardKeyListener outer, MyUser user, CardKey key) {
        this.outer = outer;
        this.user = user;
        this.key = key;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            // Only the fields to change are set on a fresh CardKey, which is applied to the stored
            // key through its objectId.
            CardKey newCardKey = new CardKey();
            newCardKey.setUseCardKey(true);
            newCardKey.setUser(user);
            newCardKey.update(key.getObjectId(), new KeyUpdateListener(this));
        } else {
            outer.data.setValue(Result.error(StringDecoder.decode("hOnem/vwi930"), new String[]{e.toString()}));
        }
    }
}
