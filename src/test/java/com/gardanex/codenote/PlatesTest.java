/*
 * Robolectric tests of browsing shared code: the plate grid, a plate's paged code list, the code
 * and comment tabs, liking, exporting, commenting, and the my-likes and my-comments lists. Records
 * are saved straight into the Bmob tables through the helpers below. Each screen is started with
 * the Intent its caller would build, and the main looper is idled so posted answers arrive. The
 * tests then check loaded lists, the next started activity and toasts. Tables can hold more
 * records than a test saved, so paged sizes are checked against a count read back and capped at
 * the page size.
 */
package com.gardanex.codenote;

import static com.gardanex.codenote.Records.idle;
import static com.gardanex.codenote.Records.save;
import static com.gardanex.codenote.Records.signUp;
import static com.gardanex.codenote.Records.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.Comment;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.CkCodeMainActivity;
import com.gardanex.codenote.ui.activity.CommentActivity;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.MainActivity;
import com.gardanex.codenote.ui.activity.MyCommentActivity;
import com.gardanex.codenote.ui.activity.StarActivity;
import com.gardanex.codenote.ui.activity.YunDuanActivity;
import com.gardanex.codenote.ui.fragment.CkCodeFragment;
import com.gardanex.codenote.ui.fragment.CkCommentFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plates tab, a plate's code list, viewing shared code with its comments, commenting,
 * my likes and my comments. Every hidden string is "", so each Intent carries one extra under
 * the key "": the last value its caller puts, e.g. the code's objectId.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatesTest {

    /**
     * Bumped before use, so the first name begins "plates1-"; with System.nanoTime appended, each
     * sign-up in a run gets its own username.
     */
    private static int users;

    /**
     * Signs up a new user with fengHao false; the user is left logged in, so the screen started
     * next runs as them.
     */
    private static MyUser login() {
        return signUp("plates" + ++users + "-" + System.nanoTime(), false);
    }

    /**
     * Saves a checked code fragment in plate "Java" whose content comes from the title, e.g. title
     * "shown" gives "int shown;". save returns the same object, now holding the objectId that
     * insert assigned.
     */
    private static CodeFragment share(MyUser author, String title) {
        CodeFragment code = new CodeFragment();
        code.setTitle(title);
        code.setContent("int " + title + ";");
        code.setPlate("Java");
        code.setCheck(true);
        code.setAuthor(author);
        return save(code);
    }

    /**
     * Both code and author must already be saved: BmobObject stores a reference without an
     * objectId as null, so the comment would lose its link.
     */
    private static Comment comment(MyUser author, CodeFragment code, String text) {
        Comment comment = new Comment();
        comment.setContent(text);
        comment.setCodeFragment(code);
        comment.setAuthor(author);
        return save(comment);
    }

    /**
     * matches treats a stored relation as a set of objectIds, so passing the user object finds
     * every code whose likes holds that user's id. The list fills only when idle() delivers the
     * posted answer, and any error is ignored.
     */
    private static List<CodeFragment> likedBy(MyUser user) {
        List<CodeFragment> found = new ArrayList<>();
        new BmobQuery<CodeFragment>().addWhereEqualTo("likes", user).findObjects(new FindListener<CodeFragment>() {
            @Override
            public void done(List<CodeFragment> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    private static List<Comment> commentsOn(CodeFragment code) {
        List<Comment> found = new ArrayList<>();
        // The BmobPointer is matched by objectId against the stored codeFragment pointer, so only
        // this code's comments come back.
        new BmobQuery<Comment>().addWhereEqualTo("codeFragment", new BmobPointer(code)).findObjects(new FindListener<Comment>() {
            @Override
            public void done(List<Comment> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    /**
     * Counts every record of the class in the table, not just this test's. The one-element array
     * lets the anonymous listener hand the number back; it stays 0 if no answer is delivered.
     */
    private static int count(Class<?> type) {
        int[] count = new int[1];
        new BmobQuery().count(type, new CountListener() {
            @Override
            public void done(Integer n, BmobException e) {
                count[0] = n;
            }
        });
        idle();
        return count[0];
    }

    /** The Intent YunDuanActivity, StarActivity and MyCommentActivity build for one code. */
    private static Intent openCode(String objectId) {
        return new Intent().putExtra("", objectId);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that has no holder, so the
        // position must already be bound.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call reads the
        // next started screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainActivity plates() {
        // Starts MainActivity with the int 1 under the key ""; the tests below then read
        // plateFragment from it.
        return start(MainActivity.class, new Intent().putExtra("", 1));
    }

    @Test
    public void plateTapOpensItsCodeList() {
        // The grid is checked with no user logged in.
        BmobUser.logOut();
        MainActivity main = plates();
        RecyclerView grid = main.plateFragment.binding.recyclerView;
        // Nine plate tiles are expected. Tapping tile 4 must open YunDuanActivity with an empty
        // string under the key "".
        assertEquals(9, grid.getAdapter().getItemCount());
        tap(grid, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YunDuanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra(""));
    }

    @Test
    public void emptyCardKeyAnswersWithItsMessage() {
        BmobUser.logOut();
        MainActivity main = plates();
        // The menu item qd_a opens a dialog. Pressing its positive button with nothing typed must
        // leave the dialog showing and raise a toast.
        shadowOf(main).clickMenuItem(R.id.qd_a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void codeListPagesTenAndOpensTheCode() {
        MyUser user = login();
        // Eleven codes guarantee a second page exists, whatever the table held before.
        for (int i = 0; i < 11; i++) {
            share(user, "page" + i);
        }
        // Read after the saves, so the second-page check below can cap it: e.g. a total of 11
        // expects 11 after paging, and a total of 25 expects 20.
        int total = count(CodeFragment.class);
        YunDuanActivity list = start(YunDuanActivity.class, new Intent().putExtra("", ""));
        // The first load holds exactly one page of ten.
        assertEquals(10, list.codeList.size());
        tap(list.binding.recyclerView, 3);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CkCodeMainActivity.class.getName(), next.getComponent().getClassName());
        // The started Intent carries the objectId of the tapped row, read from the activity's own
        // list so the order need not be known.
        assertEquals(list.codeList.get(3).getObjectId(), next.getStringExtra(""));

        // Scrolling far past the end makes the list ask for the next page of ten, which arrives on
        // idle.
        list.binding.recyclerView.scrollBy(0, 100000);
        idle();
        assertEquals(Math.min(total, 20), list.codeList.size());
    }

    @Test
    public void sharedCodeShowsItsFieldsAndComments() {
        MyUser user = login();
        CodeFragment code = share(user, "shown");
        comment(user, code, "Clear and short.");
        // Counted over the whole comment table, so the first page is expected to hold
        // min(comments, 10).
        int comments = count(Comment.class);
        CkCodeMainActivity screen = start(CkCodeMainActivity.class, openCode(code.getObjectId()));

        CkCodeFragment codeTab = (CkCodeFragment) screen.fragments.get(0);
        // With the key "" for every extra, both views are expected to show the objectId rather
        // than the saved title and content.
        assertEquals(code.getObjectId(), codeTab.binding.title.getText().toString());
        assertEquals(code.getObjectId(), codeTab.binding.content.getText().toString());

        CkCommentFragment commentTab = (CkCommentFragment) screen.fragments.get(1);
        assertEquals(Math.min(comments, 10), commentTab.comments.size());
        RecyclerView rows = commentTab.binding.recyclerView;
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_content);
        // Row 0 must show comment 0 of the loaded list, whichever comment that is.
        assertEquals(commentTab.comments.get(0).getContent(), first.getText().toString());
    }

    @Test
    public void dragToTheLastCommentLoadsTheNextPageOnce() {
        MyUser user = login();
        CodeFragment code = share(user, "dragged");
        // Twenty comments on one code make exactly two pages of ten.
        for (int i = 0; i < 20; i++) {
            comment(user, code, "Comment number " + i);
        }
        CkCodeMainActivity screen = start(CkCodeMainActivity.class, openCode(code.getObjectId()));
        CkCommentFragment tab = (CkCommentFragment) screen.fragments.get(1);
        RecyclerView rows = tab.binding.recyclerView;
        rows.measure(0, 0);
        // A 300-pixel-high viewport shows only a few rows, so the scrolling below reaches the end
        // of the first page.
        rows.layout(0, 0, 480, 300);
        // A hundred steps of 50 pixels (5000 in all) keep hitting the bottom. Exactly 20 after
        // idle shows the second page was asked for once, not once per step.
        for (int i = 0; i < 100; i++) {
            rows.scrollBy(0, 50); // one drag, in small steps
        }
        idle();
        assertEquals(20, tab.comments.size());
    }

    @Test
    public void likeUnlikeAndExport() {
        MyUser user = login();
        CodeFragment code = share(user, "liked");
        CkCodeMainActivity screen = start(CkCodeMainActivity.class, openCode(code.getObjectId()));

        // star adds the user to the code's likes relation; the toast confirms, and likedBy must
        // then find this code first.
        shadowOf(screen).clickMenuItem(R.id.star);
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(code.getObjectId(), likedBy(user).get(0).getObjectId());

        // cancel_star must take the user out of the relation again, so no liked code is left.
        shadowOf(screen).clickMenuItem(R.id.cancel_star);
        idle();
        assertTrue(likedBy(user).isEmpty());

        // The hidden separators are "", so the target is a sibling of the folder, which exportCode refuses.
        File target = new File(screen.getExternalFilesDir("").getPath() + code.getObjectId() + code.getObjectId());
        shadowOf(screen).clickMenuItem(R.id.code_export);
        idle();
        // The toast shows the path the export tried, and no file must appear there.
        assertEquals(target.getPath(), ShadowToast.getTextOfLatestToast());
        assertFalse(target.exists());
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() {
        // Shared while logged in, then logged out, so the code screen runs as a guest.
        CodeFragment code = share(login(), "guest");
        BmobUser.logOut();
        CkCodeMainActivity screen = start(CkCodeMainActivity.class, openCode(code.getObjectId()));
        shadowOf(screen).clickMenuItem(R.id.star);
        idle();
        // star with no user must send the guest to LoginActivity instead of liking.
        assertEquals(LoginActivity.class.getName(), started(screen));
    }

    @Test
    public void commentIsPosted() {
        MyUser user = login();
        CodeFragment code = share(user, "commented");
        CkCodeMainActivity screen = start(CkCodeMainActivity.class, openCode(code.getObjectId()));
        shadowOf(screen).clickMenuItem(R.id.comment);
        // Replays the Intent the comment menu item started, so CommentActivity gets exactly what
        // CkCodeMainActivity put.
        CommentActivity write = start(CommentActivity.class, shadowOf(screen).getNextStartedActivity());
        write.binding.editText.setText("Works well, thanks.");
        shadowOf(write).clickMenuItem(R.id.commit);
        idle();
        // A posted comment closes the writing screen.
        assertTrue(write.isFinishing());
        List<Comment> saved = commentsOn(code);
        assertEquals("Works well, thanks.", saved.get(0).getContent());
        // The stored author pointer is read back as a MyUser, so its objectId must be the
        // signed-up user's.
        assertEquals(user.getObjectId(), saved.get(0).getAuthor().getObjectId());
    }

    @Test
    public void commentShorterThanFiveCharactersIsRefused() {
        CodeFragment code = share(login(), "short");
        CommentActivity write = start(CommentActivity.class, openCode(code.getObjectId()));
        // "Nice" has four characters, one short of the five required; the screen must stay open,
        // toast, and save nothing.
        write.binding.editText.setText("Nice");
        shadowOf(write).clickMenuItem(R.id.commit);
        idle();
        assertFalse(write.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(commentsOn(code).isEmpty());
    }

    @Test
    public void myLikesListTheLikedCodeAndOpenIt() {
        MyUser user = login();
        CodeFragment liked = share(user, "mine liked");
        share(user, "mine not liked");
        // A new object holding only the objectId and likes: update writes only fields that are not
        // null, so the saved title and content stay. The relation adds the user to whatever set
        // the record already held.
        CodeFragment like = new CodeFragment();
        like.setObjectId(liked.getObjectId());
        BmobRelation relation = new BmobRelation();
        relation.add(user);
        like.setLikes(relation);
        like.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();

        StarActivity stars = start(StarActivity.class, new Intent());
        // Only the liked code of the two shared ones is listed.
        assertEquals(1, stars.codes.size());
        tap(stars.binding.recyclerView, 0);
        Intent next = shadowOf(stars).getNextStartedActivity();
        assertEquals(CkCodeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(liked.getObjectId(), next.getStringExtra(""));
    }

    @Test
    public void myCommentsListAndOpenTheCommentedCode() {
        MyUser user = login();
        comment(user, share(user, "discussed"), "A comment of mine.");
        // The expectation uses the comment table's total, capped at one page of ten.
        int total = count(Comment.class);
        MyCommentActivity mine = start(MyCommentActivity.class, new Intent());
        assertEquals(Math.min(total, 10), mine.comments.size());
        tap(mine.binding.recyclerView, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(CkCodeMainActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a comment opens the code it belongs to, passing that code's objectId.
        assertEquals(mine.comments.get(0).getCodeFragment().getObjectId(), next.getStringExtra(""));
    }
}
