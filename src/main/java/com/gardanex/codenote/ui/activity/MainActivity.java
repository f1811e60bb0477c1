/*
 * Hosts the app's four main tabs in frame_content and runs checks at startup. onCreate picks the
 * first tab from an int intent extra, asks ServiceLocator for update info, reconciles the cached
 * Bmob user (ban flag, VIP expiry, default fields), creates local folders and observes notices
 * from MainViewModel. Tab fragments are created on first use and cached in fields, so
 * initFragmentFromIntent and onTabSelected reuse the same instances. Leaving by back needs two
 * presses within two seconds. The bottom bar's measured height is published in a static field
 * whenever window focus changes.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.UpdateListener;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityMainBinding;
import com.gardanex.codenote.httpservice.model.DownloadBean;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.httpservice.model.Notice;
import com.gardanex.codenote.ui.fragment.EditCodeFragment;
import com.gardanex.codenote.ui.fragment.MyDataFragment;
import com.gardanex.codenote.ui.fragment.PlateFragment;
import com.gardanex.codenote.ui.fragment.SoundCodeFragment;
import com.gardanex.codenote.viewmodel.MainViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.MyDialog;
import com.gardanex.codenote.widget.dialog.UpdateVersionShowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ServiceLocator;
import unnamed.FileUtils;
import unnamed.ResultCallback;
import unnamed.Decryptor;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Read from the bottom bar in onWindowFocusChanged; it stays 0 until the window has first
     * gained or lost focus.
     */
    public static int navBarHeight;
    public ActivityMainBinding binding;
    public MainViewModel viewModel;
    /**
     * The four fragment fields start null and are filled on first use, so switching back to a tab
     * reuses its earlier instance.
     */
    public SoundCodeFragment soundCodeFragment;
    public PlateFragment plateFragment;
    public EditCodeFragment editCodeFragment;
    public MyDataFragment myDataFragment;

    //退出app
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        //拿到viewModel
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The tab bar and first fragment are set up before the checks; checkUserStatus also
        // creates the local folders.
        initFragmentFromIntent();
        checkUpdate();
        checkUserStatus();
        observeNotice();
    }

    /**
     * Acts on the user only when Bmob reports a login, and reads the locally cached user. Missing
     * values are collected in a separate MyUser and sent for the user's objectId. initLocalFiles
     * runs whether or not anyone is logged in.
     */
    public final void checkUserStatus() {
        MyUser myUser = new MyUser();
        if (BmobUser.isLogin()) {
            // The fetched user and any error are ignored, and the checks below do not wait for the
            // fetch.
            BmobUser.fetchUserInfo(new FetchUserInfoListener<BmobUser>() {
                @Override
                public void done(BmobUser bmobUser, BmobException e) {
                }
            });
            //此处获取的对象为本地缓存
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            //检查用户是否被封号
            if (user.getFengHao() == null) {
                // A null ban flag counts as not banned and queues false in myUser. A true flag
                // shows a dialog and logs out of Bmob, yet the rest of this method still runs with
                // the cached user.
                myUser.setFengHao(false);
            } else if (user.getFengHao()) {
                //被封号
                MyDialog dialog = new MyDialog(MainActivity.this, R.style.Theme_AppCompat_Dialog_Alert,R.layout.my_dialog);
                dialog.setTitle(Decryptor.decode(""));
                dialog.setMessage(Decryptor.decode(""));
                dialog.setPositiveButton(Decryptor.decode(""),dialog::dismiss);
                dialog.show();
                //退出登陆
                BmobUser.logOut();
            }
            // A null or unparseable expiry string throws inside the try and is caught, which skips
            // the expiry check but not the steps after it.
            SimpleDateFormat df = new SimpleDateFormat(Decryptor.decode(""));//设置日期格式
            try {
                Date date = df.parse(user.getVipExpirationTime());
                // Current time comes from fetchNetworkTime, which falls back to the device clock
                // on failure.
                Date nowdate = fetchNetworkTime();
                //会员已到期
                if (date.getTime() < nowdate.getTime()) {
                    MyUser myUser1 = new MyUser();
                    myUser1.setVipStatus(false);
                    myUser1.setVipExpirationTime(Decryptor.decode(""));
                    myUser1.update(user.getObjectId(), new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a null field, or for the two strings also an empty one, gets a default in
            // myUser.
            if (user.getVipStatus() == null) {
                myUser.setVipStatus(false);
            }
            if (user.getVipExpirationTime() == null || (user.getVipExpirationTime().equals(""))) {
                myUser.setVipExpirationTime(Decryptor.decode(""));
            }
            if (user.getDownload_ll() == null || (user.getDownload_ll().equals(""))) {
                myUser.setDownload_ll(Decryptor.decode(""));
            }
            // This update runs for every logged-in user, even when no default was set, and its
            // result is ignored.
            myUser.update(user.getObjectId(), new UpdateListener() {
                @Override
                public void done(BmobException e) {
                }
            });
        }
        initLocalFiles();
    }

    /**
     * 初始化本地文件夹
     */
    public final void initLocalFiles() {
        // Each name becomes a folder under root through mkdirs, which also creates missing
        // parents; folders that already exist are skipped.
        String[] fileNames = new String[]{
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode(""),
                Decryptor.decode("")
        };

        // getExternalFilesDir returns null when shared storage is unavailable, and File(null,
        // name) then treats the name as a path on its own.
        File root = getExternalFilesDir(Decryptor.decode(""));
        for (int i = 0; i < fileNames.length; i++) {
            File file = new File(root, fileNames[i]);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // The file's folder path is root's path with a decoded suffix appended. The file is
        // written once, while it does not exist yet, with six decoded strings, and the writer
        // starts empty rather than appending.
        File noMedia = new File(root + Decryptor.decode(""), Decryptor.decode(""));
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
                FileWriter fw=new FileWriter(noMedia,false);
                fw.write(Decryptor.decode(""));
                fw.write(Decryptor.decode(""));
                fw.write(Decryptor.decode(""));
                fw.write(Decryptor.decode(""));
                fw.write(Decryptor.decode(""));
                fw.write(Decryptor.decode(""));
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //从服务器取得当前时间(以保证获取的时间是准确的)
    public Date fetchNetworkTime() {
        //url为要获取时间的网址
        String webUrl = Decryptor.decode("");
        // Opens a connection with 5000 ms connect and read timeouts and returns the time from the
        // response's Date header. URLConnection.getDate gives 0 when the header is missing, which
        // yields the epoch. Any exception falls back to the device clock.
        try {
            URL url = new URL(webUrl);
            URLConnection conn = url.openConnection();
            conn.setReadTimeout(5 * 1000);
            conn.setConnectTimeout(5 * 1000);
            conn.connect();
            return new Date(conn.getDate());
        } catch (Exception e) {
        }
        return new Date();
    }

    /**
     * Adds the tabs in the order sound, plate, code, my, so positions 0 to 3 match the cases in
     * initFragmentFromIntent and onTabSelected; index sets the tab highlighted when initialise
     * runs.
     */
    public final void initBottomNav(int index) {
        binding.bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        binding.bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        binding.bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.ic_sound, getString(R.string.sound))
                        .setInActiveColorResource(android.R.color.black)
                        .setActiveColor(ThemeColors.getPrimary()))
                .addItem(new BottomNavigationItem(R.drawable.ic_file, R.string.plate)
                        .setInActiveColorResource(android.R.color.black)
                        .setActiveColor(ThemeColors.getPrimary()))
                .addItem(new BottomNavigationItem(R.drawable.ic_pen, R.string.code)
                        .setInActiveColorResource(android.R.color.black)
                        .setActiveColor(ThemeColors.getPrimary()))
                .addItem(new BottomNavigationItem(R.drawable.ic_person, R.string.my)
                        .setInActiveColorResource(android.R.color.black)
                        .setActiveColor(ThemeColors.getPrimary()))
                .setFirstSelectedPosition(index)
                .initialise();
    }

    /**
     * On success shows the first notice's title and content in a dialog that cannot be cancelled
     * and whose button only closes it; on failure shows the message as a toast.
     */
    public final void observeNotice() {
        viewModel.getNoticeResult().observe(this, (noticeResult) -> {
            if (noticeResult.isSuccess()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(noticeResult.data[0].getTitle());
                builder.setMessage(noticeResult.data[0].getContent());
                builder.setPositiveButton(Decryptor.decode(""), null);
                builder.show();
            } else if (noticeResult.isFailed()) {
                MToast.show(this, noticeResult.message);
            }
        });
    }

    /**
     * The extra defaults to 0, the first tab. A value outside 0 to 3 matches no case, so an empty
     * transaction is committed and initBottomNav is never called.
     */
    public final void initFragmentFromIntent() {
        binding.bottomNavigationBar.setTabSelectedListener(this);
        Intent intent = getIntent();
        int type = intent.getIntExtra(Decryptor.decode(""), 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (type) {
            case 3:
                if (myDataFragment == null) {
                    myDataFragment = new MyDataFragment();
                }
                transaction.replace(R.id.frame_content, myDataFragment);
                initBottomNav(3);
                break;
            case 2:
                if (editCodeFragment == null) {
                    editCodeFragment = new EditCodeFragment();
                }
                transaction.replace(R.id.frame_content, editCodeFragment);
                initBottomNav(2);
                break;
            case 1:
                if (plateFragment == null) {
                    plateFragment = new PlateFragment();
                }
                transaction.replace(R.id.frame_content, plateFragment);
                initBottomNav(1);
                break;
            case 0:
                if (soundCodeFragment == null) {
                    soundCodeFragment = new SoundCodeFragment();
                }
                transaction.replace(R.id.frame_content, soundCodeFragment);
                initBottomNav(0);
                break;
        }
        transaction.commit();
    }

    /**
     * 检查更新
     */
    public final void checkUpdate() {
        //检查更新
        ServiceLocator.getInstance().getService().fetchInfo(Decryptor.decode(""), new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The server's versionCode is parsed as a long and compared with the installed
                // one: for example 12 against an installed 12 shows a toast, while 13 opens
                // UpdateVersionShowDialog. A non-numeric code throws and is shown as a toast with
                // the exception text.
                DownloadBean bean = DownloadBean.parse(MainActivity.this, response);
                try {
                    if (Long.parseLong(bean.getVersionCode()) <= FileUtils.getVersionCode(MainActivity.this)) {
                        MToast.show(MainActivity.this, Decryptor.decode(""));
                    } else {
                        UpdateVersionShowDialog.show(MainActivity.this, bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MToast.show(MainActivity.this, Decryptor.decode("") + e.toString());
                }
            }

            @Override
            public void failed(Throwable e) {
                // A request failure is only reported as a toast.
                MToast.show(MainActivity.this, Decryptor.decode("") + e.toString());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, or any press more than 2000 ms after the previous hint, shows a
        // hint, records the time and consumes the event. Example: presses at 10000 and 11500 ms
        // are 1500 ms apart, which is not over 2000, so the activity finishes. That path and all
        // other keys fall through to super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2000) {
                    MToast.show(this, Decryptor.decode(""));
                    lastBackPressTime = currentTime;
                    return true;
                } else  //在两秒内点击了
                    finish();
            }

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onTabSelected(int position) {
        // Swaps frame_content to the selected tab's cached fragment, creating it on first
        // selection; replace removes whichever fragment was shown. An unknown position commits an
        // empty transaction.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (position) {
            case 3:
                if (myDataFragment == null) {
                    myDataFragment = new MyDataFragment();
                }
                transaction.replace(R.id.frame_content, myDataFragment);
                break;
            case 2:
                if (editCodeFragment == null) {
                    editCodeFragment = new EditCodeFragment();
                }
                transaction.replace(R.id.frame_content, editCodeFragment);
                break;
            case 1:
                if (plateFragment == null) {
                    plateFragment = new PlateFragment();
                }
                transaction.replace(R.id.frame_content, plateFragment);
                break;
            case 0:
                if (soundCodeFragment == null) {
                    soundCodeFragment = new SoundCodeFragment();
                }
                transaction.replace(R.id.frame_content, soundCodeFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Nothing to do here, because onTabSelected for the new tab already replaces the fragment.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height is read after the window gains or loses focus, once layout has measured the
        // bar; before that the static value stays 0.
        navBarHeight = binding.bottomNavigationBar.getMeasuredHeight();
    }

}
