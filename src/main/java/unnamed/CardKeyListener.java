/*
 * Handles the result of a card-key lookup and posts each outcome as a Result on the shared
 * LiveData. A usable key starts a chain of updates: the user's VIP fields first, then
 * UserUpdateListener marks the key used, then KeyUpdateListener posts the final message, all
 * writing to this listener's data field.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.CardKey;
import com.gardanex.codenote.httpservice.model.MyUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardKeyListener extends FindListener<CardKey> {
    /**
     * UserUpdateListener and KeyUpdateListener post their results to this same LiveData.
     */
    public final MutableLiveData<Result<String>> data;

    public CardKeyListener(SoundCodeRepository soundCodeRepository, MutableLiveData<Result<String>> data) {
        this.data = data;
    }

    @Override
    public void done(List<CardKey> list, BmobException e) {
        if (e == null) {
            // No matching key is reported as an error.
            if (list.size() == 0) {
                data.setValue(Result.error(StringDecoder.decode(""), new String[]{StringDecoder.decode("")}));
            } else {
                // Each matching key is handled on its own, so several matches post several results
                // in turn.
                for (CardKey cardKey : list) {
                    if (BmobUser.isLogin()) {
                        MyUser currentUser = BmobUser.getCurrentUser(MyUser.class);
                        String kmExpirationTime = cardKey.getKmExpirationTime();
                        String vipExpirationTime = currentUser.getUpdatedAt();

                        // Both times are parsed with one decoded pattern; text that does not fit
                        // it ends in the ParseException branch with the exception text.
                        SimpleDateFormat sf = new SimpleDateFormat(StringDecoder.decode(""));
                        try {
                            Date kmTime = sf.parse(kmExpirationTime);
                            Date vipTime = sf.parse(vipExpirationTime);

                            // The key is rejected when its time is earlier than the user's
                            // updatedAt time, then when it is already marked used; only after both
                            // checks is the user updated.
                            if (kmTime.getTime() < vipTime.getTime()) {
                                data.setValue(Result.error(StringDecoder.decode(""), new String[]{StringDecoder.decode("")}));
                            } else if (cardKey.getUseCardKey()) {
                                data.setValue(Result.error(StringDecoder.decode(""), new String[]{StringDecoder.decode("")}));
                            } else {
                                // 更改会员到期时间
                                MyUser newUser = new MyUser();
                                newUser.setVipExpirationTime(kmExpirationTime);
                                newUser.setVipStatus(true);
                                newUser.update(currentUser.getObjectId(), new UserUpdateListener(this, currentUser, cardKey));
                            }
                        } catch (ParseException parseException) {
                            parseException.printStackTrace();
                            data.setValue(Result.error(StringDecoder.decode(""), new String[]{parseException.toString()}));
                        }
                    } else {
                        // Without a logged-in user, an info result is posted instead of an error.
                        data.setValue(Result.info(new String[]{StringDecoder.decode("")}));
                    }
                }
            }
        } else {
            data.setValue(Result.error(StringDecoder.decode(""), new String[]{e.toString()}));
        }
    }
}
