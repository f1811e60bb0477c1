/*
 * Robolectric tests cover MainActivity's code-editor tab and the screens reached from
 * MyCodeActivity: local files, cloud entries and cloud backups. Helpers open the editor tab with a
 * given intent, click options-menu items, read or clear every BackupCode record, and save new
 * backups. openLocalFile walks from MyCodeActivity's first local plate to BenDiCodeActivity's file
 * list and then to BenDiCkCodeActivity, building each activity from the intent the previous one
 * started. Server answers are awaited with idle(). Local files are written to the application's
 * external files directory before the lists are opened, so they appear in them.
 */
package com.gardanex.codenote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.httpservice.model.BackupCode;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.BackupCkCodeActivity;
import com.gardanex.codenote.ui.activity.BackupCodeActivity;
import com.gardanex.codenote.ui.activity.BenDiCkCodeActivity;
import com.gardanex.codenote.ui.activity.BenDiCodeActivity;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.MainActivity;
import com.gardanex.codenote.ui.activity.MyCodeActivity;
import com.gardanex.codenote.ui.activity.YunDuanActivity;
import com.gardanex.codenote.ui.fragment.EditCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import static com.gardanex.codenote.Records.idle;
import static com.gardanex.codenote.Records.laidOut;
import static com.gardanex.codenote.Records.save;
import static com.gardanex.codenote.Records.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The callback fills the list, so it is complete only after idle(); with no backups it is
     * empty.
     */
    static List<BackupCode> backups() {
        List<BackupCode> found = new ArrayList<>();
        new BmobQuery<BackupCode>().findObjects(new FindListener<BackupCode>() {
            @Override
            public void done(List<BackupCode> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    /**
     * Records.save returns the saved record, so callers can read its object id, as
     * aBackupIsRestoredToALocalFileAndDeleted does.
     */
    static BackupCode backup(MyUser author, String title, String content) {
        BackupCode code = new BackupCode();
        code.setAuthor(author);
        code.setTitle(title);
        code.setContent(content);
        code.setPlate("");
        return save(code);
    }

    /**
     * Each call consumes one started intent; when nothing new was started it returns null, which
     * uploadByABannedUserIsRefused relies on.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // The main screen, its "code" tab tapped.
    static EditCodeFragment editorTab(Intent intent) {
        // idle() after setup lets startup requests finish before tab 2 is selected, and the
        // fragment is then read from MainActivity's editCodeFragment field.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        main.binding.bottomNavigationBar.selectTab(2);
        idle();
        return main.editCodeFragment;
    }

    static void menu(EditCodeFragment editor, int id) {
        // The click goes through the activity's options menu, so the fragment's items must already
        // be there; idle then lets any request the item starts get its answer.
        shadowOf(editor.requireActivity()).clickMenuItem(id);
        idle();
    }

    // The caller's extras share one hidden key: BenDiCodeActivity's button leaves its plate ("") in it.
    static Intent fromLocalFiles() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", 2).putExtra("", "");
    }

    static MyCodeActivity myCode(int tab) {
        MyCodeActivity activity = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        // The tab index also picks the list: 0 local, 1 cloud, 2 backup, matching the fragments
        // list.
        activity.binding.viewPager.setCurrentItem(tab);
        idle();
        return activity;
    }

    static RecyclerView list(MyCodeActivity activity, int tab) {
        View view = activity.fragments.get(tab).getView();
        // The fragment's view exists only after its tab was shown. Tab 1 uses the cloud
        // RecyclerView id and every other tab the local one's, and laidOut gives the list children
        // to click.
        return laidOut(view.findViewById(tab == 1 ? R.id.fragmentyunduancodeRecyclerView1 : R.id.fragmentbendicodeRecyclerView1));
    }

    @Test
    public void editorTypesUndoesAndRedoes() {
        EditCodeFragment editor = editorTab(new Intent());
        editor.binding.textEditor.setText("int a;");
        // Two setText calls leave two states: back returns the first text and next restores the
        // second.
        editor.binding.textEditor.setText("int a = 1;");
        menu(editor, R.id.etcode_back);
        assertEquals("int a;", editor.binding.textEditor.getText().toString());
        menu(editor, R.id.etcode_next);
        assertEquals("int a = 1;", editor.binding.textEditor.getText().toString());
    }

    @Test
    public void symbolBarInsertsItsSymbolWhileTheKeyboardIsOpen() {
        EditCodeFragment editor = editorTab(new Intent());
        editor.binding.textEditor.setText("main()");
        // The cursor goes after the sixth character, the end of main(), so the symbol is appended.
        editor.binding.textEditor.setSelection(6);
        View decor = editor.requireActivity().getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        decor.layout(0, 0, decor.getWidth(), visible.bottom * 2); // the keyboard covers half of it
        // Dispatching the global layout runs the editor's listener now, and it must show the
        // symbol bar that the next line fetches.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The bar's content holds a ViewGroup whose children are one TextView per symbol; the loop
        // clicks the one reading {.
        ViewGroup symbols = (ViewGroup) ((ViewGroup) bar.getContentView()).getChildAt(0);
        for (int i = 0; i < symbols.getChildCount(); i++) {
            if (((TextView) symbols.getChildAt(i)).getText().toString().equals("{")) {
                symbols.getChildAt(i).performClick();
            }
        }
        assertEquals("main(){", editor.binding.textEditor.getText().toString());
    }

    @Test
    public void copyingAnEmptyCodeAnswersWithItsMessage() {
        EditCodeFragment editor = editorTab(new Intent());
        editor.binding.textEditor.setText("");
        // Comparing the toast count before and after shows that exactly one new message appeared,
        // whatever its text.
        int toasts = ShadowToast.shownToastCount();
        menu(editor, R.id.etcode_copy_code);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void saveWritesTheCodeToAFileNamedByTheTitleInItsPlateFolder() throws Exception {
        EditCodeFragment editor = editorTab(fromLocalFiles());
        editor.binding.editText.setText("Hello.java");
        editor.binding.textEditor.setText("class Hello {}");
        menu(editor, R.id.etcode_save);
        // The title field, Hello.java, names the file in the external files directory.
        File saved = new File(editor.requireActivity().getExternalFilesDir(""), "Hello.java");
        assertEquals("class Hello {}", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void uploadAsksForThePlateAndAnswersWithTheServersCheck() {
        signUp("editor_upload", false);
        EditCodeFragment editor = editorTab(new Intent());
        editor.binding.editText.setText("Upload.java");
        editor.binding.textEditor.setText("class Upload {}");
        menu(editor, R.id.etcode_upload);
        // Counted after the menu click, so only the toast that follows the plate choice is
        // counted.
        int toasts = ShadowToast.shownToastCount();
        ListView plates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a view, so the adapter builds one for position 0, the first
        // plate.
        plates.performItemClick(plates.getAdapter().getView(0, null, plates), 0, 0);
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadAnsweredAfterTheTabIsLeftDoesNotCrash() {
        signUp("editor_late", false);
        EditCodeFragment editor = editorTab(new Intent());
        MainActivity main = (MainActivity) editor.requireActivity();
        menu(editor, R.id.etcode_upload);
        ListView plates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        plates.performItemClick(plates.getAdapter().getView(0, null, plates), 0, 0);
        main.binding.bottomNavigationBar.selectTab(3); // before the server answers
        // executePendingTransactions applies the tab switch at once, so the fragment is gone
        // before idle lets the upload's answer arrive.
        main.getSupportFragmentManager().executePendingTransactions();
        idle();
        // Getting here without an exception is the check; isAdded confirms the fragment was
        // detached when the answer came.
        assertFalse(editor.isAdded());
    }

    @Test
    public void uploadWhenLoggedOutOpensLogin() {
        BmobUser.logOut();
        EditCodeFragment editor = editorTab(new Intent());
        menu(editor, R.id.etcode_upload);
        assertEquals(LoginActivity.class.getName(), nextStarted(editor.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void uploadByABannedUserIsRefused() {
        MyUser user = signUp("editor_banned", false);
        EditCodeFragment editor = editorTab(new Intent());
        MyUser ban = new MyUser();
        // The flag is written by object id to the stored user after the editor is open; the
        // refusal shows the upload check sees the stored value.
        ban.setFengHao(true);
        ban.update(user.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        int toasts = ShadowToast.shownToastCount();
        menu(editor, R.id.etcode_upload);
        // Refusal means one toast, no plate dialog and no started activity.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(editor.requireActivity()));
    }

    @Test
    public void myCodeHasTheLocalCloudAndBackupTabs() {
        MyCodeActivity activity = myCode(0);
        assertEquals(3, activity.binding.tabLayout.getTabCount());
        int[] entries = {9, 2, 9}; // local plates, the two cloud states, backup plates
        for (int tab = 0; tab < 3; tab++) {
            activity.binding.tabLayout.getTabAt(tab).select();
            idle();
            // Each tab must be selected and idled before its fragment's view and list exist.
            assertEquals(entries[tab], list(activity, tab).getAdapter().getItemCount());
        }
    }

    static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes());
    }

    // The local tab's first plate, then the tapped file of BenDiCodeActivity's list.
    static BenDiCkCodeActivity openLocalFile(int position) {
        MyCodeActivity myCode = myCode(0);
        // Clicking the local list's first plate starts BenDiCodeActivity, and that intent builds
        // the next activity.
        list(myCode, 0).getChildAt(0).performClick();
        BenDiCodeActivity files = Robolectric.buildActivity(BenDiCodeActivity.class, nextStarted(myCode)).setup().get();
        // position counts children of the laid-out file list, which shows the newest file first.
        laidOut(files.binding.recyclerView).getChildAt(position).performClick();
        BenDiCkCodeActivity file = Robolectric.buildActivity(BenDiCkCodeActivity.class, nextStarted(files)).setup().get();
        idle();
        return file;
    }

    @Test
    public void localFilesAreListedNewestFirstAndOpenWithTheirCode() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        write(new File(dir, "A_old.java"), "class Old {}");
        // A far older modification time for A_old.java makes Z_new.java come first, the reverse of
        // name order.
        new File(dir, "A_old.java").setLastModified(1000000000000L);
        write(new File(dir, "Z_new.java"), "class New {}");
        MyCodeActivity myCode = myCode(0);
        list(myCode, 0).getChildAt(0).performClick();
        BenDiCodeActivity files = Robolectric.buildActivity(BenDiCodeActivity.class, nextStarted(myCode)).setup().get();
        RecyclerView list = laidOut(files.binding.recyclerView);
        assertEquals("Z_new.java", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("A_old.java", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        list.getChildAt(1).performClick();
        BenDiCkCodeActivity file = Robolectric.buildActivity(BenDiCkCodeActivity.class, nextStarted(files)).setup().get();
        idle();
        assertEquals("class Old {}", file.binding.editor.getText().toString());

        // The back button of the file list starts MainActivity.
        files.binding.backButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(files).getComponent().getClassName());
    }

    @Test
    public void localFileIsBackedUpAndOpensInTheEditor() throws Exception {
        MyUser user = signUp("editor_backup", false);
        write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "Backup.java"), "class Backup {}");
        BenDiCkCodeActivity file = openLocalFile(0);
        // localupload saves the file as a BackupCode. The loop looks for one with this content and
        // this author, since backups from other tests can still be stored.
        shadowOf(file).clickMenuItem(R.id.localupload);
        idle();
        boolean saved = false;
        for (BackupCode code : backups()) {
            saved |= code.getContent().equals("class Backup {}") && code.getAuthor().getObjectId().equals(user.getObjectId());
        }
        assertTrue(saved);

        // localshare starts MainActivity carrying the file's code in an extra.
        shadowOf(file).clickMenuItem(R.id.localshare);
        Intent editor = nextStarted(file);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("class Backup {}", editor.getStringExtra(""));
    }

    @Test
    public void deletingALocalFileRemovesItAndCloses() throws Exception {
        // The four extras share one hidden key, which keeps the content: this file holds its own path.
        File doomed = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "Doomed.java");
        write(doomed, doomed.getAbsolutePath());
        BenDiCkCodeActivity file = openLocalFile(0);
        // One menu click is enough: afterwards the file is gone and the activity is finishing.
        shadowOf(file).clickMenuItem(R.id.localcode);
        assertFalse(doomed.exists());
        assertTrue(file.isFinishing());
    }

    static void clearBackups() {
        // Deletes every backup the query returns, then idles once so all the deletions are
        // answered.
        for (BackupCode code : backups()) {
            code.delete(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                }
            });
        }
        idle();
    }

    @Test
    public void aSecondBackupOfTheSameFileIsFoundAndNotSavedAgain() throws Exception {
        // Starting with no backups lets the final count of 1 prove that the second localupload
        // added nothing.
        clearBackups();
        signUp("editor_twice", false);
        write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "Twice.java"), "class Twice {}");
        BenDiCkCodeActivity file = openLocalFile(0);
        shadowOf(file).clickMenuItem(R.id.localupload);
        idle();
        shadowOf(file).clickMenuItem(R.id.localupload);
        idle();
        assertEquals(1, backups().size());
    }

    @Test
    public void aBackupBesideOtherBackupsIsSavedOnce() throws Exception {
        clearBackups();
        MyUser user = signUp("editor_others", false);
        // Two backups already exist for this user, so the third file must be saved exactly once,
        // for three in all.
        backup(user, "A.java", "class A {}");
        backup(user, "B.java", "class B {}");
        write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "Third.java"), "class Third {}");
        shadowOf(openLocalFile(0)).clickMenuItem(R.id.localupload);
        idle();
        assertEquals(3, backups().size());
    }

    @Test
    public void backupWhenLoggedOutOpensLogin() throws Exception {
        BmobUser.logOut();
        write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "Guest.java"), "class Guest {}");
        BenDiCkCodeActivity file = openLocalFile(0);
        shadowOf(file).clickMenuItem(R.id.localupload);
        idle();
        // Logged out, localupload must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(file).getComponent().getClassName());
    }

    @Test
    public void cloudEntriesOpenTheUsersCodeByStatusOrLogin() {
        signUp("editor_cloud", false);
        MyCodeActivity myCode = myCode(1);
        // Child 0 of the cloud list opens YunDuanActivity for the user's code, where the fab stays
        // hidden.
        list(myCode, 1).getChildAt(0).performClick();
        YunDuanActivity mine = Robolectric.buildActivity(YunDuanActivity.class, nextStarted(myCode)).setup().get();
        assertEquals(View.GONE, mine.binding.fab.getVisibility());

        BmobUser.logOut();
        // Once logged out, child 1 starts LoginActivity instead.
        list(myCode, 1).getChildAt(1).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(myCode).getComponent().getClassName());
    }

    @Test
    public void backupsAreListedTenAPageLoadMoreAndOpen() {
        clearBackups();
        MyUser user = signUp("editor_backups", false);
        // Eleven backups are one more than a page of ten.
        for (int i = 0; i < 11; i++) {
            backup(user, "Code" + i + ".java", "class Code" + i + " {}");
        }
        MyCodeActivity myCode = myCode(2);
        list(myCode, 2).getChildAt(0).performClick();
        BackupCodeActivity backups = Robolectric.buildActivity(BackupCodeActivity.class, nextStarted(myCode)).setup().get();
        idle();
        RecyclerView list = backups.binding.recyclerView;
        list.measure(0, 0);
        // Measuring and laying out at 480 by 300 gives the list a size, so scrolling can reach its
        // end.
        list.layout(0, 0, 480, 300);
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // and the footer
        // Scrolling far past the end loads the next page, which adds the eleventh record.
        list.scrollBy(0, 10000);
        idle();
        assertEquals(11 + 1, list.getAdapter().getItemCount());

        // Scrolling back to the top makes child 0 the first record again.
        list.scrollToPosition(0);
        laidOut(list).getChildAt(0).performClick();
        assertEquals(BackupCkCodeActivity.class.getName(), nextStarted(backups).getComponent().getClassName());
    }

    @Test
    public void aBackupIsRestoredToALocalFileAndDeleted() throws Exception {
        MyUser user = signUp("editor_restore", false);
        String id = backup(user, "Restore.java", "class Restore {}").getObjectId();
        // BackupCodeActivity's four extras share one hidden key: here it holds the record's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupCkCodeActivity.class).putExtra("", id);
        BackupCkCodeActivity backup = Robolectric.buildActivity(BackupCkCodeActivity.class, intent).setup().get();
        idle();
        shadowOf(backup).clickMenuItem(R.id.drivecode);
        idle();
        // The directory is the external files path with the id appended without a separator, and
        // the file inside is named by the id. For example, files dir /x/files and id abc give
        // /x/filesabc/abc.
        File restored = new File(backup.getExternalFilesDir("").getPath() + id, id);
        assertEquals(id, new String(Files.readAllBytes(restored.toPath())));

        // localcode here deletes the backup record and finishes the activity.
        shadowOf(backup).clickMenuItem(R.id.localcode);
        idle();
        // No remaining record may carry the deleted id.
        for (BackupCode code : backups()) {
            assertFalse(code.getObjectId().equals(id));
        }
        assertTrue(backup.isFinishing());
    }
}
