/*
 * Final step of posting a code fragment. It takes the save outcome and writes either success or an
 * error carrying the exception text into the LiveData of the CheckUserListener that created it.
 */
package unnamed;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class SaveFragmentListener extends SaveListener<String> {
    public final CheckUserListener owner;

    public SaveFragmentListener(CheckUserListener checkUserListener) {
        this.owner = checkUserListener;
    }

    @Override
    public void done(String s, BmobException e) {
        if (e == null) {
            String[] args = {Decryptor.decode("")};
            owner.data.setValue(Result.success(args));
        } else {
            String[] args = {e.toString()};
            owner.data.setValue(Result.error(Decryptor.decode(""), args));
        }
    }
}
