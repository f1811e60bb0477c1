/*
 * Posts a comment on a code fragment and reports the outcome through a MutableLiveData that the
 * caller observes. Comments that are too short, and users who are not logged in, get a result at
 * once. Otherwise a Comment is saved with the current user as author, and the save callback later
 * sets success or an error carrying the exception text. In the two immediate cases the value is
 * already set when the LiveData is returned.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.Comment;
import com.gardanex.codenote.httpservice.model.MyUser;

public class CommentRepository {
    public MutableLiveData<Result<String>> postComment(final String objectId, String commentText) {
        MutableLiveData<Result<String>> result = new MutableLiveData<>();
        // The text needs at least 5 characters: "abcd" is rejected, "abcde" continues.
        if (commentText.length()<5) {
            String[] args = {Decryptor.decode("")};
            result.setValue(Result.error(Decryptor.decode(""),args));
            return result;
        }
        if (BmobUser.isLogin()) {
            //已登录
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            CodeFragment codeFragment = new CodeFragment();
            // A CodeFragment holding only an object id refers to the existing fragment on the
            // server, so nothing else about it has to be loaded.
            codeFragment.setObjectId(objectId);
            Comment comment = new Comment();
            comment.setContent(commentText);
            comment.setCodeFragment(codeFragment);
            comment.setAuthor(user);
            comment.save(new SaveListener<String>() {
                @Override
                public void done(String objectId, BmobException e) {
                    if(e==null){
                        String[] args = {Decryptor.decode("")};
                        result.setValue(Result.success(args));
                    }else {
                        String[] args = {e.toString()};
                        result.setValue(Result.error(Decryptor.decode(""),args));
                    }
                }
            });
        }else {
            //未登录
            String[] args = {Decryptor.decode("")};
            result.setValue(Result.notLoggedIn(args));
        }
        return result;
    }
}
