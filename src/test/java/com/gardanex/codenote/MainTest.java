/*
 * Robolectric tests drive the main screen and the settings and theme screens on the JVM, and check
 * what the user would see. Each test first seeds backend records or the login state through the
 * Records helpers (signUp, save, idle), then builds an activity. The framework's shadows record
 * dialogs, toasts and started activities, and the tests read those records. The tab is picked by
 * an int extra under the key "". After every build or tab switch the test calls idle(), so that
 * queued queries and fragment transactions finish before anything is asserted.
 */
package com.gardanex.codenote;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.httpservice.model.Notice;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.MainActivity;
import com.gardanex.codenote.ui.activity.MyCodeActivity;
import com.gardanex.codenote.ui.activity.SettingActivity;
import com.gardanex.codenote.ui.activity.ThemeActivity;
import com.gardanex.codenote.ui.fragment.EditCodeFragment;
import com.gardanex.codenote.ui.fragment.MyDataFragment;
import com.gardanex.codenote.ui.fragment.PlateFragment;
import com.gardanex.codenote.ui.fragment.SoundCodeFragment;
import com.gardanex.codenote.widget.dialog.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

import static com.gardanex.codenote.Records.idle;
import static com.gardanex.codenote.Records.save;
import static com.gardanex.codenote.Records.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Builds MainActivity through setup(), which runs create, start and resume and makes the view
     * visible, with the tab index as the Intent extra. It then drains pending work so that startup
     * queries and dialogs have landed. For example, start(2) leaves EditCodeFragment in the frame
     * and start(3) leaves MyDataFragment.
     */
    static MainActivity start(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("", tab)).setup().get();
        idle();
        return activity;
    }

    /**
     * Looks up the fragment currently in the content frame, which is the view that a tab switch
     * replaces, so callers can check which tab is showing.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    @Test
    public void startOpensTheMarketTabShowsTheLatestNoticeAndAnswersTheUpdateCheck() {
        // The notice is saved before the activity starts so that the startup lookup finds it. The
        // dialog is then expected to show the notice's content, not its title.
        Notice notice = new Notice();
        notice.setTitle("Maintenance");
        notice.setContent("Down tonight");
        save(notice);

        MainActivity activity = start(0);
        assertTrue(shown(activity) instanceof SoundCodeFragment);
        // getLatestDialog returns the most recently shown dialog, so this assumes the notice
        // dialog is the last one shown during startup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Down tonight", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The update check made at startup reports its outcome as a toast whose text names
        // IllegalArgumentException.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IllegalArgumentException"));
    }

    @Test
    public void aBannedUserSeesTheDialogAndIsLoggedOut() {
        // The nanoTime suffix keeps each username unique. The second argument is the flag that
        // leads startup to show MyDialog and log the user out.
        signUp("banned" + System.nanoTime(), true);
        start(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyDialog);
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void theUnsetFieldsOfAUserAreFilled() {
        // Passing null leaves the user's flags unset. Startup is expected to fill getFengHao and
        // getVipStatus with FALSE and getDownload_ll with "".
        signUp("fresh" + System.nanoTime(), null);
        start(0);
        // The user is read again after start so that the values written during startup are
        // visible.
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertEquals(Boolean.FALSE, user.getFengHao());
        assertEquals(Boolean.FALSE, user.getVipStatus());
        assertEquals("", user.getDownload_ll());
    }

    @Test
    public void theTabExtraAndTheBarChooseTheTab() {
        MainActivity activity = start(2);
        assertTrue(shown(activity) instanceof EditCodeFragment);
        // Choosing a tab on the bar replaces the fragment, and idle() lets the transaction commit
        // before shown() reads the frame.
        activity.binding.bottomNavigationBar.selectTab(1);
        idle();
        assertTrue(shown(activity) instanceof PlateFragment);
    }

    @Test
    public void backAsksFirstThenFinishes() {
        MainActivity activity = start(0);
        // The test counts toasts relative to the current total, because startup may already have
        // shown toasts, such as the update-check one.
        int toasts = ShadowToast.shownToastCount();
        // The first back press only adds a toast and keeps the activity. An immediate second press
        // finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPageCountsTheUsersCodeAndOpensItsScreens() {
        // Passing false keeps this user logged in, so the page shows their name and count.
        MyUser user = signUp("counted" + System.nanoTime(), false);
        CodeFragment code = new CodeFragment();
        code.setTitle("hello");
        // One record authored by this user is what makes the page's counter read "1".
        code.setAuthor(user);
        save(code);

        MainActivity activity = start(3);
        MyDataFragment page = (MyDataFragment) shown(activity);
        assertEquals(user.getUsername(), text(page, R.id.fragment_mydataTextView));
        assertEquals("1", text(page, R.id.fragmentmydatamainTextView1));

        // Each click starts an activity. getNextStartedActivity removes entries in order, so each
        // assertion sees only the screen opened by the click just before it.
        page.getView().findViewById(R.id.fragmentmydatamainLinearLayout1).performClick();
        assertEquals(MyCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.getView().findViewById(R.id.fragmentmydatamainLinearLayout4).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.getView().findViewById(R.id.fragmentmydatamainLinearLayout5).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the theme screen also finishes the main activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPageSendsALoggedOutUserToLogIn() {
        // With no user logged in, the page shows its fixed logged-out label, and its button leads
        // to LoginActivity.
        BmobUser.logOut();
        MainActivity activity = start(3);
        MyDataFragment page = (MyDataFragment) shown(activity);
        assertEquals("未登录", text(page, R.id.fragment_mydataTextView));
        page.getView().findViewById(R.id.fragment_mydataButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the text of a view inside the fragment's layout. It throws ClassCastException if the
     * id is not a TextView.
     */
    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsPreferencesAnswerWithTheFirstBranch() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        // The list gets a size and a layout so that it creates child views. Without this,
        // getChildAt(0) would return null and the click would have no view. A height of 2000
        // leaves room for the first row.
        ListView list = activity.findViewById(android.R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Clicking the first preference starts an activity whose data string equals the app's
        // package name.
        assertEquals(activity.getPackageName(), opened.getDataString());
    }

    @Test
    public void aThemeOptionSavesTheThemeAndBackOpensTheMainScreen() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The theme preference under the key "" is absent before the option is tapped and present
        // after it.
        assertFalse(activity.preferences.contains(""));
        activity.findViewById(R.id.activitythemeLinearLayout3).performClick();
        assertTrue(activity.preferences.contains(""));
        // Pressing back on the theme screen starts MainActivity.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
