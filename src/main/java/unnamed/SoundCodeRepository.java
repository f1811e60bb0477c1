/*
 * Runs Bmob queries for sound codes and card keys and returns a MutableLiveData at once, which the
 * query callback fills later with a Result. Sound-code results carry the list or the count as the
 * sole element of an Object array. Card-key lookups go to CardKeyListener, which shares the
 * returned LiveData with its follow-up listeners.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.httpservice.model.CardKey;
import com.gardanex.codenote.httpservice.model.SoundCode;

import java.util.List;

public class SoundCodeRepository {
    public SoundCodeRepository() {
    }

    // 分页查询 SoundCode 列表
    public MutableLiveData<Result<Object>> querySoundCodes(String voiceType, int page) {
        final MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<SoundCode> bmobQuery = new BmobQuery<>();
        // Keeps records whose decoded flag field is true and whose decoded type field equals
        // voiceType, sorted by a decoded field, with a related field included.
        bmobQuery.addWhereEqualTo(StringDecoder.decode(""), true);
        bmobQuery.addWhereEqualTo(StringDecoder.decode(""), voiceType);
        bmobQuery.order(StringDecoder.decode(""));
        bmobQuery.include(StringDecoder.decode(""));
        // Pages hold ten records: page 0 covers records 0 to 9, and page 2 skips the first 20.
        bmobQuery.setSkip(page * 10); // 从第几条数据开始
        bmobQuery.setLimit(10); // 每页的数据条数
        bmobQuery.findObjects(new FindListener<SoundCode>() {
            @Override
            public void done(List<SoundCode> list, BmobException e) {
                if (e != null) {
                    // Error code 9016 gets its own decoded message; other errors carry the
                    // exception text.
                    if (e.getErrorCode() == 9016) {
                        result.setValue(Result.error(StringDecoder.decode(""), new Object[]{StringDecoder.decode("")}));
                    } else {
                        result.setValue(Result.error(StringDecoder.decode(""), new Object[]{e.toString()}));
                    }
                } else {
                    result.setValue(Result.success(new Object[]{list}));
                }
            }
        });
        return result;
    }

    // 查询记录条数
    public MutableLiveData<Result<Object>> countSoundCodes(String voiceType) {
        final MutableLiveData<Result<Object>> result = new MutableLiveData<>();
        BmobQuery<SoundCode> countBmobQuery = new BmobQuery<>();
        // The same two kinds of filter without paging, so the count covers every matching record.
        countBmobQuery.addWhereEqualTo(StringDecoder.decode(""), true);
        countBmobQuery.addWhereEqualTo(StringDecoder.decode(""), voiceType);
        countBmobQuery.count(SoundCode.class, new CountListener() {
            @Override
            public void done(Integer count, BmobException e) {
                if (e == null) {
                    result.setValue(Result.success(new Object[]{count}));
                } else {
                    result.setValue(Result.error(StringDecoder.decode(""), new Object[]{e.toString()}));
                }
            }
        });
        return result;
    }

    // 查询卡密可用状态
    public MutableLiveData<Result<String>> queryCardKey(String key) {
        MutableLiveData<Result<String>> data = new MutableLiveData<>();
        BmobQuery<CardKey> query = new BmobQuery<>();
        // Matches card keys whose decoded field equals key.
        query.addWhereEqualTo(StringDecoder.decode(""), key);
        query.findObjects(new CardKeyListener(this, data));
        return data;
    }
}
