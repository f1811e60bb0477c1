/*
 * Robolectric tests cover the market flow: the paged list on the main screen's first tab, a
 * category's list, the details screen with its download, and the upload screen with its pickers
 * and category dialog. The Records helpers create users and records. BmobFile uploads give each
 * record file URLs, and soundCodes() reads back everything that was saved. A local HttpServer
 * serves the download bodies and error statuses. The picker and document-chooser screens are never
 * shown: pick and pickFile feed their results straight into the activity. Uploads must follow the
 * same order a user does, first the file, then the cover, then four screenshots, and only then the
 * upload button and a category choice.
 */
package com.gardanex.codenote;

import static com.gardanex.codenote.Records.idle;
import static com.gardanex.codenote.Records.save;
import static com.gardanex.codenote.Records.signUp;
import static com.gardanex.codenote.Records.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.httpservice.model.SoundCode;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.MainActivity;
import com.gardanex.codenote.ui.activity.SoundCodeActivity;
import com.gardanex.codenote.ui.activity.SourceCodeDetailsActivity;
import com.gardanex.codenote.ui.activity.UploadSoundCodeActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The source-code market: the main screen's tab 0, a category's list, the details screen with
 * its download, and the upload screen. Every hidden string is "", so an Intent carries one
 * extra under the key "" (the last value its caller puts) and messages are "".
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * The application context supplies the cache directory for test files and the context for
     * every Intent these tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes size zero bytes into the cache directory, replacing any earlier file with the same
     * name, and returns it.
     */
    private File file(String name, int size) throws IOException {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * The upload listener does nothing. The following idle() lets the upload finish, so getFileUrl
     * has a value by the time the caller reads it.
     */
    private BmobFile uploaded(String name) throws IOException {
        BmobFile file = new BmobFile(file(name, 16));
        file.upload(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        return file;
    }

    /**
     * Runs a query with no conditions over all SoundCode records. The listener appends the
     * results, and idle() ensures the callback has run before the list is returned.
     */
    private static List<SoundCode> soundCodes() {
        List<SoundCode> found = new ArrayList<>();
        new BmobQuery<SoundCode>().findObjects(new FindListener<SoundCode>() {
            @Override
            public void done(List<SoundCode> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    private MainActivity market() {
        // No tab extra is passed. The market tests that use this helper find the market list on
        // the screen it opens.
        return start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /**
     * Gives the RecyclerView an exact size of 480 by 800 and lays it out so that it binds view
     * holders. findViewHolderForAdapterPosition returns null for positions that have not been laid
     * out.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void marketTabListsTenAPageAndLoadsMore() {
        signUp("market-" + System.nanoTime(), false);
        // Twelve checked records of type "" are enough to fill one page of ten and leave two for
        // the next page.
        for (int i = 0; i < 12; i++) {
            SoundCode code = new SoundCode();
            code.setSound_Code_Name("code" + i);
            code.setSound_Code_Type("");
            code.setCheck(true);
            save(code);
        }
        MainActivity main = market();
        RecyclerView list = list(main, R.id.fragment_sound_code_rv);
        // The adapter holds ten records plus one item more than the records, so the count is 11.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // Scrolling far past the end triggers loading the next page, and idle() runs that query.
        // The count becomes 12 records plus the extra item, which is 13.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        // The floating button opens the category list screen.
        main.findViewById(R.id.fab_java).performClick();
        assertEquals(SoundCodeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListOpensDetailsWithTheAdaptersExtras() throws Exception {
        MyUser author = signUp("market-" + System.nanoTime(), false);
        SoundCode code = new SoundCode();
        code.setSound_Code_Name("demo");
        code.setSound_Code_Type("");
        code.setCheck(true);
        code.setAuthor(author);
        // The archive, the four screenshots and the icon are uploaded before the save so that the
        // record carries real file URLs for the adapter to pass on.
        code.setFile(uploaded("demo.zip"));
        code.setSound_Code_Image1(uploaded("1.png"));
        code.setSound_Code_Image2(uploaded("2.png"));
        code.setSound_Code_Image3(uploaded("3.png"));
        code.setSound_Code_Image4(uploaded("4.png"));
        code.setSound_Code_Icon(uploaded("icon.png"));
        save(code);

        // The category extra "" matches the record's type, so the list holds this one record plus
        // its extra item.
        SoundCodeActivity category = start(SoundCodeActivity.class,
                new Intent(app, SoundCodeActivity.class).putExtra("", ""));
        RecyclerView list = list(category, R.id.activity_sound_code_rv);
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        // Clicking position 0 starts the details screen with the extras the adapter puts on the
        // Intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(category).getNextStartedActivity();
        assertEquals(SourceCodeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // the last extra the adapter puts: the icon's URL after its first three characters
        String icon = code.getSound_Code_Icon().getFileUrl().substring(3);
        assertEquals(icon, details.getStringExtra(""));

        // The captured Intent is fed back unchanged, so the details screen reads the same extra
        // the adapter wrote and shows it as the title.
        SourceCodeDetailsActivity screen = start(SourceCodeDetailsActivity.class, details);
        assertEquals(icon, screen.binding.titleText.getText().toString());
        // Tapping the first screenshot shows the preview. Back then hides the preview instead of
        // leaving the screen.
        screen.binding.image1.performClick();
        assertEquals(View.VISIBLE, screen.binding.previewImage.getVisibility());
        screen.onBackPressed();
        assertEquals(View.GONE, screen.binding.previewImage.getVisibility());
    }

    @Test
    public void detailsDownloadReportsProgressAndShowsTheFile() throws Exception {
        // The body is 64 KiB of the byte 7, so the byte comparison proves the whole response was
        // written to disk. Port 0 lets the system pick a free port.
        byte[] body = new byte[64 * 1024];
        Arrays.fill(body, (byte) 7);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/demo.zip", exchange -> {
            // The length passed to sendResponseHeaders is the Content-Length. For the 404 response
            // it is 9, the length of "not found".
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/gone.zip", exchange -> {
            exchange.sendResponseHeaders(404, 9);
            exchange.getResponseBody().write("not found".getBytes());
            exchange.close();
        });
        // The server answers on its own threads, and the finally block stops it even when an
        // assertion fails.
        server.start();
        try {
            signUp("market-" + System.nanoTime(), false);
            SourceCodeDetailsActivity screen = download(server, "/demo.zip");
            // After a complete download the dialog's progress reads 100, and the dialog shown next
            // gives the saved file's path as its message.
            assertEquals(100, ((ProgressBar) screen.downloadDialog.findViewById(R.id.progress_circular)).getProgress());
            Dialog done = ShadowDialog.getLatestDialog();
            String path = ((TextView) done.findViewById(R.id.message)).getText().toString();
            assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));

            download(server, "/gone.zip"); // an error status ends in its error, not in a file
            // String.valueOf keeps the check from throwing if no toast text was recorded.
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code=404"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * The URL travels as the extra under "". Clicking download must open the progress dialog. The
     * loop then polls up to 200 times at 20 ms each, about 4 s, running idle() each time so the
     * main-thread progress and completion posts get handled. Finally it requires the dialog to
     * have closed.
     */
    private SourceCodeDetailsActivity download(HttpServer server, String path) throws InterruptedException {
        SourceCodeDetailsActivity screen = start(SourceCodeDetailsActivity.class, new Intent(app, SourceCodeDetailsActivity.class)
                .putExtra("", "http://127.0.0.1:" + server.getAddress().getPort() + path));
        screen.binding.downloadButton.performClick();
        assertTrue(screen.downloadDialog.isShowing());
        for (int i = 0; i < 200 && screen.downloadDialog.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(screen.downloadDialog.isShowing());
        return screen;
    }

    @Test
    public void detailsDownloadOfAnUnreadableUrlEndsInItsError() throws Exception {
        signUp("market-" + System.nanoTime(), false);
        // the adapter passes a stand-in file URL ("file:///...") after its first three characters
        SourceCodeDetailsActivity screen = start(SourceCodeDetailsActivity.class,
                new Intent(app, SourceCodeDetailsActivity.class).putExtra("", uploaded("demo.zip").getFileUrl().substring(3)));
        // With that URL, the dialog has closed after one idle(), and the toast names
        // IllegalArgumentException.
        screen.binding.downloadButton.performClick();
        idle();
        assertFalse(screen.downloadDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IllegalArgumentException"));
    }

    @Test
    public void detailsDownloadWhenLoggedOutOpensLogin() {
        // When logged out, the download button opens LoginActivity without showing the progress
        // dialog.
        BmobUser.logOut();
        SourceCodeDetailsActivity screen = start(SourceCodeDetailsActivity.class,
                new Intent(app, SourceCodeDetailsActivity.class).putExtra("", "http://127.0.0.1:9/demo.zip"));
        screen.binding.downloadButton.performClick();
        idle();
        assertFalse(screen.downloadDialog.isShowing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a picker result for a 2048-byte file. The same path is set in both path fields and
     * the type is image/png, as the upload screen expects.
     */
    private LocalMedia media(String name) throws Exception {
        LocalMedia media = new LocalMedia();
        String path = file(name, 2048).getPath();
        media.setPath(path);
        media.setAndroidQToPath(path);
        media.setMimeType("image/png");
        return media;
    }

    /** Taps the grid's "add" cell and hands back what the picker's own screen would return. */
    private static void pick(UploadSoundCodeActivity screen, int gridId, LocalMedia... media) throws Exception {
        Thread.sleep(800); // the picker ignores a second open within 0.8 s
        // Adapter position 0 of each grid is the add cell, and its fiv view is what starts the
        // picker.
        RecyclerView grid = list(screen, gridId);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        // The picker was started for a result. receiveResult hands the screen the list that
        // PictureSelector.putIntentResult packs, and idle() lets the grid update.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        idle();
    }

    private static void pickFile(UploadSoundCodeActivity screen, File code) {
        // The file button starts a chooser for a result, and its reply Intent carries the file as
        // data.
        screen.binding.selectFileButton.performClick();
        Intent document = shadowOf(screen).getNextStartedActivityForResult().intent;
        // a URI whose scheme is the hidden (empty) one, which the screen reads as a path
        shadowOf(screen).receiveResult(document, Activity.RESULT_OK, new Intent().setData(Uri.parse(":" + code.getPath())));
    }

    /** Picks the file, the cover and the four screenshots, as a user does before uploading. */
    private UploadSoundCodeActivity readyToUpload(File code) throws Exception {
        // The file is picked first, so the title field can be filled from its name before the
        // images are added.
        UploadSoundCodeActivity screen = start(UploadSoundCodeActivity.class, new Intent(app, UploadSoundCodeActivity.class));
        pickFile(screen, code);
        pick(screen, R.id.add_icon_rec, media("icon.png"));
        pick(screen, R.id.add_image_rec, media("1.png"), media("2.png"), media("3.png"), media("4.png"));
        return screen;
    }

    /**
     * After the upload button passes its checks, the last dialog shown is the category list.
     * Clicking item 0 with a null view picks the first category, and idle() runs the uploads and
     * the save that follow.
     */
    private static void chooseCategory() {
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        categories.getListView().performItemClick(null, 0, 0);
        idle();
    }

    @Test
    public void uploadSavesASoundCodeAfterThePickedFilesUpload() throws Exception {
        MyUser author = signUp("market-" + System.nanoTime(), false);
        // Granting the permission named "" up front means the upload goes ahead without asking for
        // it.
        shadowOf(app).grantPermissions("");
        UploadSoundCodeActivity screen = readyToUpload(file("demo.zip", 3 * 1024));
        assertEquals("demo.zip", screen.binding.inputTitle.getText().toString());
        screen.binding.uploadButton.performClick();
        chooseCategory();

        List<SoundCode> saved = soundCodes();
        assertEquals(1, saved.size());
        SoundCode code = saved.get(0);
        assertEquals("demo.zip", code.getSound_Code_Name());
        // A 3 * 1024-byte file is reported as "3.00KB". A new upload is saved with its check flag
        // false, and its file URL is a file URI that points at a copy of the same 3072 bytes.
        assertEquals("3.00KB", code.getSound_Code_Size());
        assertEquals(author.getObjectId(), code.getAuthor().getObjectId());
        assertFalse(code.getCheck());
        assertEquals(3 * 1024, new File(URI.create(code.getFile().getFileUrl())).length());
        assertTrue(new File(URI.create(code.getSound_Code_Image4().getFileUrl())).exists());
        assertTrue(new File(URI.create(code.getSound_Code_Icon().getFileUrl())).exists());
    }

    /**
     * Each refused upload shows exactly one toast and no dialog. assertNull relies on no dialog
     * having been shown earlier in the calling test.
     */
    private static void assertUploadAnswers(UploadSoundCodeActivity screen) {
        int toasts = ShadowToast.shownToastCount();
        screen.binding.uploadButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void uploadAnswersEachEmptyInput() throws Exception {
        signUp("market-" + System.nanoTime(), false);
        shadowOf(app).grantPermissions("");
        UploadSoundCodeActivity screen = start(UploadSoundCodeActivity.class, new Intent(app, UploadSoundCodeActivity.class));
        assertUploadAnswers(screen);
        screen.binding.inputTitle.setText("demo.zip");
        screen.binding.inputContent.setText("demo");
        assertUploadAnswers(screen);
        pickFile(screen, file("demo.zip", 16));
        assertUploadAnswers(screen);
        pick(screen, R.id.add_icon_rec, media("icon.png"));
        assertUploadAnswers(screen);
        pick(screen, R.id.add_image_rec, media("1.png"), media("2.png"), media("3.png"), media("4.png"));
        screen.binding.uploadButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void uploadWhenLoggedOutOpensLogin() {
        // When logged out, the upload button opens LoginActivity before any input is checked.
        BmobUser.logOut();
        UploadSoundCodeActivity screen = start(UploadSoundCodeActivity.class, new Intent(app, UploadSoundCodeActivity.class));
        screen.binding.uploadButton.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadRefusedForLoggedOutUserOpensLogin() throws Exception {
        signUp("market-" + System.nanoTime(), false);
        shadowOf(app).grantPermissions("");
        UploadSoundCodeActivity screen = readyToUpload(file("demo.zip", 16));
        screen.binding.uploadButton.performClick();
        // Logging out between opening the category dialog and choosing from it sends the user to
        // LoginActivity and saves nothing.
        BmobUser.logOut();
        chooseCategory();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(soundCodes().isEmpty());
    }

    @Test
    public void grantingTheCachePermissionAfterAnUploadOpensNoPicker() throws Exception {
        signUp("market-" + System.nanoTime(), false);
        shadowOf(app).grantPermissions("");
        UploadSoundCodeActivity screen = readyToUpload(file("demo.zip", 16));
        // Denying the permission makes the category choice request it instead of uploading.
        // Granting it through onRequestPermissionsResult lets the upload and the save go through.
        shadowOf(app).denyPermissions("");
        screen.binding.uploadButton.performClick();
        chooseCategory();
        ShadowActivity.PermissionsRequest upload = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(upload.requestCode, upload.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(1, soundCodes().size());

        // The upload requests a further permission. The started-activity list is cleared, so any
        // picker opened by granting that permission would be the next entry. The assertion checks
        // that none was opened.
        ShadowActivity.PermissionsRequest cache = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).clearNextStartedActivities();
        Thread.sleep(800); // past the picker's guard against a second open within 0.8 s
        screen.onRequestPermissionsResult(cache.requestCode, cache.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void bannedUserSeesTheBanDialogOnTheMarketTabAndIsLoggedOut() {
        // The test starts logged out on tab 1, so no ban check runs at startup. The banned user
        // signs up afterwards, and switching to tab 0 runs the check, which shows the dialog and
        // logs them out.
        BmobUser.logOut();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("", 1));
        signUp("market-" + System.nanoTime(), true);
        main.binding.bottomNavigationBar.selectTab(0);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void aboutShowsTheImageAndSavesIt() {
        MainActivity main = market();
        shadowOf(main).clickMenuItem(R.id.action_about);
        idle();
        Dialog about = ShadowDialog.getLatestDialog();
        // The button in the about dialog saves the image into the external pictures directory. The
        // length check of 1 needs that directory to start empty.
        about.findViewById(R.id.btn_jz).performClick();
        File[] saved = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void cardKeyIsRefused() {
        signUp("market-" + System.nanoTime(), false);
        MainActivity main = market();
        shadowOf(main).clickMenuItem(R.id.action_add_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("KEY-123");
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.positive).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNotEquals(Boolean.TRUE, BmobUser.getCurrentUser(MyUser.class).getVipStatus());
    }
}
