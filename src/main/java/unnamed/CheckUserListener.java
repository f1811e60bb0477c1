/*
 * Second step of posting a code fragment: it handles the server's lookup of the current user and
 * either rejects the post or saves it. When getFengHao() is true, the result is Result.banned. A
 * title containing a decoded marker string gives an error. Otherwise a new CodeFragment is built
 * from the stored title, content, plate and author and saved, with a SaveFragmentListener that
 * writes the final result into the same LiveData. A lookup error is published with the exception's
 * text.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.MyUser;

public class CheckUserListener extends QueryListener<MyUser> {
    public final MutableLiveData data;
    public final String title;
    public final MyUser author;
    public final String content;
    public final String plate;

    public CheckUserListener(FragmentRepository fragmentRepository, MutableLiveData data, String title, MyUser author, String content, String plate) {
        this.data = data;
        this.title = title;
        this.author = author;
        this.content = content;
        this.plate = plate;
    }

    @Override
    public void done(MyUser user, BmobException e) {
        if(e==null){
            if (user.getFengHao()){
                String[] args = {Decryptor.decode("")};
                data.setValue(Result.banned(args));
            }else {
                if (title.contains(Decryptor.decode(""))) {
                    String[] args = {Decryptor.decode("")};
                    data.setValue(Result.error(Decryptor.decode(""), args));
                } else {
                    CodeFragment fragment = new CodeFragment();
                    fragment.setAuthor(author);
                    fragment.setTitle(title);
                    fragment.setContent(content);
                    fragment.setPlate(plate);
                    // New fragments are always saved with their check flag false.
                    fragment.setCheck(false);
                    // Passing this lets the save listener reach data, so the caller sees a single
                    // LiveData for the whole chain.
                    fragment.save(new SaveFragmentListener(this));
                }
            }

        } else {
            String[] args = {e.toString()};
            data.setValue(Result.error(Decryptor.decode(""), args));
        }

    }
}
