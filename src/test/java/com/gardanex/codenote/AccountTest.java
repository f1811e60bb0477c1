/*
 * Robolectric tests drive the account screens (registration, login, profile display, profile
 * editing, avatar upload and feedback). Each test types into views, clicks, then calls idle() so
 * the Bmob callbacks run, and afterwards checks toasts, started activities and the stored user or
 * records. Shared helpers log in directly, read back every FeedBack record, build an image-picker
 * result backed by a temporary file served through a local content provider, and fill and confirm
 * the edit dialogs. Each test signs up under its own user name, which keeps its stored records
 * apart from those of other tests.
 */
package com.gardanex.codenote;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;

import com.gardanex.codenote.httpservice.model.FeedBack;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.EditDataActivity;
import com.gardanex.codenote.ui.activity.FeedBackActivity;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.MyDataActivity;
import com.gardanex.codenote.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import static com.gardanex.codenote.Records.idle;
import static com.gardanex.codenote.Records.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner lets activities, dialogs, toasts and content providers run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Replaces the text of the view with this id; the cast fails if the id names something other
     * than an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logging out first makes the result reflect only this attempt. The login callback ignores its
     * error, so success is read from BmobUser.isLogin() after idle() has let the answer arrive.
     */
    static boolean logIn(String name, String password) {
        BmobUser.logOut();
        MyUser user = new MyUser();
        user.setUsername(name);
        user.setPassword(password);
        user.login(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
            }
        });
        idle();
        return BmobUser.isLogin();
    }

    /**
     * The callback fills the list, so it is only complete after idle() has let the query answer;
     * with no records it comes back empty.
     */
    static List<FeedBack> feedbacks() {
        List<FeedBack> found = new ArrayList<>();
        new BmobQuery<FeedBack>().findObjects(new FindListener<FeedBack>() {
            @Override
            public void done(List<FeedBack> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    /** The answer of the image picker: a content Uri whose path is a file on this machine. */
    static Intent picked(String name) throws Exception {
        // createTempFile adds a random part to the name, so every call makes a new file; the three
        // bytes give the upload some content.
        File file = File.createTempFile(name, ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Robolectric.setupContentProvider(Picked.class, "picked");
        return new Intent().setData(Uri.parse("content://picked" + file.getAbsolutePath()));
    }

    /** Gallery stand-in: answers the path column with the Uri's path, and opens that file. */
    public static class Picked extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor gets one row holding one value, so the projection must have exactly one
            // column: addRow rejects a row whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file named by the Uri's path for reading; a missing file throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Clicks the card, fills the dialog it opened, presses the positive button and idles. The
     * dialog is returned so the caller can check whether it stayed open after a refused change.
     */
    static Dialog clickCard(EditDataActivity activity, android.view.View card, String... texts) {
        card.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One text goes to R.id.editText; two texts, as in clickCard(a, card, "old", "new"), go to
        // editText_account and editText_password in that order.
        int[] ids = texts.length == 1 ? new int[]{R.id.editText} : new int[]{R.id.editText_account, R.id.editText_password};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(texts[i]);
        }
        dialog.findViewById(R.id.positive).performClick();
        idle();
        return dialog;
    }

    // Register

    @Test
    public void registerSignsUpTheTypedUserAndLogsOut() {
        // setup() runs create, start and resume, so the views exist before anything is typed.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_username, "register_ok");
        type(activity, R.id.et_password, "secret1");
        type(activity, R.id.et_email, "register_ok@example.org");
        activity.binding.registerButton.performClick();
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        // Registration leaves nobody logged in; the account is proved by logging in with it and
        // reading back its e-mail.
        assertFalse(BmobUser.isLogin());
        assertTrue(logIn("register_ok", "secret1"));
        assertEquals("register_ok@example.org", BmobUser.getCurrentUser(MyUser.class).getEmail());
    }

    @Test
    public void registerRefusesAShortPassword() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_username, "register_short");
        // A five-character password must be refused with a toast, and the later login failing
        // shows no account was created.
        type(activity, R.id.et_password, "12345");
        type(activity, R.id.et_email, "register_short@example.org");
        activity.binding.registerButton.performClick();
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(logIn("register_short", "12345"));
    }

    @Test
    public void registerRefusesAnEmptyField() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_username, "register_empty");
        type(activity, R.id.et_password, "secret1");
        // No e-mail is typed, so that field stays empty.
        activity.binding.registerButton.performClick();
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(logIn("register_empty", "secret1"));
    }

    // Log in with user name and password

    @Test
    public void loginOpensMyData() {
        // signUp leaves the new user logged in, so the test logs out before using the login
        // screen.
        signUp("login_ok", false);
        BmobUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_username, "login_ok");
        type(activity, R.id.et_password, "secret1");
        activity.binding.loginButton.performClick();
        idle();
        // Success shows three ways: MyDataActivity is the next started activity, the current user
        // is the typed one, and the login screen is finishing.
        assertEquals(MyDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login_ok", BmobUser.getCurrentUser(MyUser.class).getUsername());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithAWrongPasswordAnswersWithTheError() {
        signUp("login_wrong", false);
        BmobUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_username, "login_wrong");
        type(activity, R.id.et_password, "secret2");
        activity.binding.loginButton.performClick();
        idle();
        // The toast must carry 101, the error code the server returns for this wrong password, and
        // no screen may be started.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("101"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void loginRefusesAShortPasswordBeforeAsking() {
        signUp("login_short", false);
        BmobUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_username, "login_short");
        type(activity, R.id.et_password, "12345");
        activity.binding.loginButton.performClick();
        idle();
        // No 101 in the toast shows the refusal came before any server answer.
        assertFalse(ShadowToast.getTextOfLatestToast().contains("101"));
        assertFalse(BmobUser.isLogin());
    }

    // View profile

    @Test
    public void myDataShowsTheLoggedInUser() {
        // signUp leaves this user logged in, and the profile screen shows that user; the expected
        // e-mail is the one signUp assigns to this user name.
        signUp("mydata_user", false);
        MyDataActivity activity = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertEquals("mydata_user", activity.binding.usernameText.getText().toString());
        assertEquals("mydata_user@example.org", activity.binding.emailText.getText().toString());
        // Created and updated times are compared as the exact strings the user object holds.
        assertEquals(user.getCreatedAt(), activity.binding.createdAtText.getText().toString());
        assertEquals(user.getUpdatedAt(), activity.binding.updatedAtText.getText().toString());
    }

    // Edit profile

    @Test
    public void editDataChangesUserNameAndEmail() {
        signUp("edit_name", false);
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // The dialog closes once the new user name is accepted, so isShowing is false.
        assertFalse(clickCard(activity, activity.binding.cardFirst, "edit_name2").isShowing());
        // cardSecond edits the e-mail; both changes must reach the current user and the header
        // texts.
        clickCard(activity, activity.binding.cardSecond, "edit_name2@example.org");
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertEquals("edit_name2", user.getUsername());
        assertEquals("edit_name2@example.org", user.getEmail());
        assertEquals("edit_name2", activity.binding.titleText.getText().toString());
        assertEquals("edit_name2@example.org", activity.binding.subtitleText.getText().toString());
    }

    @Test
    public void editDataChangesThePasswordAndLogsOut() {
        signUp("edit_pass", false);
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // Old password first, then the new one. The successful change logs the user out, and the
        // login with secret2 confirms the new password.
        clickCard(activity, activity.binding.cardThird, "secret1", "secret2");
        assertFalse(BmobUser.isLogin());
        assertTrue(logIn("edit_pass", "secret2"));
    }

    @Test
    public void editDataAfterThePasswordChangeSendsToLogIn() {
        signUp("edit_again", false);
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        clickCard(activity, activity.binding.cardThird, "secret1", "secret2");
        // After the first change nobody is logged in, so this second change must start
        // LoginActivity instead of changing anything.
        clickCard(activity, activity.binding.cardThird, "secret2", "secret3");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the avatar still starts an activity for a result after the password change.
        activity.binding.imageView.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void editDataRefusesAShortNewPassword() {
        signUp("edit_short", false);
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // A five-character new password keeps the dialog open, shows a toast, leaves the user
        // logged in and keeps secret1 valid.
        assertTrue(clickCard(activity, activity.binding.cardThird, "secret1", "12345").isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(BmobUser.isLogin());
        assertTrue(logIn("edit_short", "secret1"));
    }

    @Test
    public void editDataUploadsThePickedAvatar() throws Exception {
        signUp("edit_avatar", false);
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        activity.binding.imageView.performClick();
        // The intent the avatar tap started is answered with RESULT_OK and the picked content Uri,
        // the way a real picker returns its choice.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked("avatar"));
        idle();
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        // The stored txUrl must name a file that exists on this machine and must equal the icon's
        // file URL.
        assertTrue(new File(Uri.parse(user.getTxUrl()).getPath()).isFile());
        assertEquals(user.getTxUrl(), user.getIcon().getFileUrl());
    }

    // Feedback

    @Test
    public void feedbackIsSaved() {
        signUp("feedback_user", false);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.binding.feedbackEditText.setText("the editor loses my text");
        activity.binding.contactEditText.setText("feedback@example.org");
        activity.binding.submitButton.performClick();
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        // get(0) takes the first record returned; it must hold the content, the contact e-mail and
        // the author.
        FeedBack saved = feedbacks().get(0);
        assertEquals("the editor loses my text", saved.getContent());
        assertEquals("feedback@example.org", saved.getEmail());
        assertEquals("feedback_user", saved.getUser().getUsername());
        // No screenshot was picked, so tpUrl stays null.
        assertNull(saved.getTpUrl());
    }

    @Test
    public void feedbackUploadsThePickedScreenshot() throws Exception {
        signUp("feedback_shot", false);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The screenshot is picked before the text is typed; its tpUrl must later name an existing
        // file.
        activity.binding.screenshotImageView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked("shot"));
        activity.binding.feedbackEditText.setText("crash on start");
        activity.binding.contactEditText.setText("feedback_shot@example.org");
        activity.binding.submitButton.performClick();
        idle();
        FeedBack saved = feedbacks().get(0);
        assertEquals("crash on start", saved.getContent());
        assertTrue(new File(Uri.parse(saved.getTpUrl()).getPath()).isFile());
    }

    @Test
    public void feedbackRefusesAnEmptyText() {
        signUp("feedback_empty", false);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Only the contact is filled: the empty feedback text must give a toast and leave no
        // record.
        activity.binding.contactEditText.setText("feedback_empty@example.org");
        activity.binding.submitButton.performClick();
        idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(feedbacks().isEmpty());
    }

    @Test
    public void feedbackWhenNotLoggedInOpensLogin() {
        // Logged out, submitting must start LoginActivity and save nothing.
        BmobUser.logOut();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.binding.feedbackEditText.setText("hello");
        activity.binding.contactEditText.setText("someone@example.org");
        activity.binding.submitButton.performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(feedbacks().isEmpty());
    }
}
