/*
 * Signs the user in, either with a username and password through LoginViewModel or through a
 * third-party login run by CoreClient. The third-party path is a chain of callbacks. Tapping the
 * logo starts CoreClient login with authListener, which stores userId, accessToken and openId in
 * fields and builds a UserSession with userInfoListener. userInfoListener records nickName and
 * passes the stored tokens to loginWithThirdAuth, which logs in to Bmob and then saves the
 * nickname through the view model. On success both paths open MyDataActivity and finish this
 * screen. The fields are state shared between these callbacks, so they are filled before they are
 * read.
 */
package com.gardanex.codenote.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityLoginBinding;
import com.gardanex.codenote.viewmodel.LoginViewModel;
import com.gardanex.codenote.widget.MToast;

import org.json.JSONObject;

import unnamed.Decryptor;
import unnamed.AuthListener;
import unnamed.CoreClient;
import unnamed.TextTriple;
import unnamed.UserSession;

public class LoginActivity extends BaseActivity {
    /**
     * Passed to CoreClient.getInstance in initViews; being static, it is decoded once, when the
     * class loads.
     */
    public static final String appKey = Decryptor.decode("");
    public ActivityLoginBinding binding;
    public LoginViewModel viewModel;
    /**
     * Assigned only in the logo click handler, yet dismissed by every outcome of authListener and
     * userInfoListener, so those listeners rely on the logo having been tapped first.
     */
    public ProgressDialog loadingDialog;
    /**
     * Spinner for the nickname-saving step after Bmob accepts the third-party auth data.
     */
    public ProgressDialog thirdLoginDialog;

    public CoreClient loginHelper;
    public UserSession session;
    public AuthListener authListener;
    public AuthListener userInfoListener;
    /**
     * These five strings are written by the two listeners and read by loginWithThirdAuth; they
     * keep the last third-party login's values until the next one overwrites them.
     */
    public String tokenExpire;
    public String openId;
    public String nickName;
    public String accessToken;
    public String userId;

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Makes the status bar translucent; the version check runs this only on API 19 and
            // above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // initViews must run before initClickListeners, because the click handlers use the
        // loginHelper, viewModel and authListener it creates.
        initViews();
        initClickListeners();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initViews, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is forwarded to CoreClient together with authListener; every
        // result still reaches the superclass.
        if (requestCode == 11101) {
            CoreClient.onActivityResult(requestCode, resultCode, data, authListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so the register button is hidden here and shown again in
        // onResume when the screen returns.
        binding.fab.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.fab.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the toolbar, creates loginHelper and the activity-scoped view model, and builds both
     * third-party listeners, which are only handed out later by the logo click.
     */
    public final void initViews() {
        // 设置toolbar
        binding.toolbar.setTitle(R.string.login);
        setSupportActionBar(binding.toolbar);
        // 获取actionbar
        ActionBar actionBar = getSupportActionBar();
        //若toolbar使用了support库，则使用support的ActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //登录
        loginHelper = CoreClient.getInstance(appKey, getApplicationContext());

        // ViewModelProvider scoped to this activity returns the same LoginViewModel instance
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        authListener = new AuthListener() {
            @Override
            public void onComplete(Object response) {
                // The response is cast without a check; any type other than JSONObject throws
                // ClassCastException here.
                JSONObject jo = (JSONObject) response;
                userId = jo.optString(Decryptor.decode(""));//String类型
                accessToken = jo.optString(Decryptor.decode(""));
                openId = jo.optString(Decryptor.decode(""));
                // loginHelper receives the new ids and token before getUserInfo() is taken from it
                // for the UserSession below.
                loginHelper.setOpenId(userId);
                loginHelper.setAccessToken(accessToken, openId);
                session = new UserSession(LoginActivity.this, loginHelper.getUserInfo());
                // loadingDialog stays open here; it is closed in userInfoListener's callbacks.
                session.setListener(userInfoListener);
            }

            @Override
            public void onError(TextTriple error) {
                // Error and cancel both end the flow with a message and close the spinner; nothing
                // is logged out.
                MToast.show(LoginActivity.this, Decryptor.decode(""));
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel() {
                MToast.show(LoginActivity.this, Decryptor.decode(""));
                loadingDialog.dismiss();
            }
        };
        userInfoListener = new AuthListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jo = (JSONObject) response;
                tokenExpire = jo.optString(Decryptor.decode(""));
                nickName = jo.optString(Decryptor.decode(""));
                // Closes the first spinner before the Bmob step; loginWithThirdAuth shows its own
                // dialog only after Bmob succeeds. The arguments map accessToken to authorization,
                // openId to snsUserId and userId to userName.
                loadingDialog.dismiss();
                loginWithThirdAuth(accessToken, openId, userId);
            }

            @Override
            public void onError(TextTriple error) {
                MToast.show(LoginActivity.this, Decryptor.decode("") + error.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel() {
                MToast.show(LoginActivity.this, Decryptor.decode(""));
                loadingDialog.dismiss();
            }
        };
    }


    public final void initClickListeners() {
        //第三方登录
        binding.logoImageView.setOnClickListener((v) -> {
            // Each tap builds a new non-cancelable dialog and stores it in the field, so the
            // listeners dismiss the latest one.
            loadingDialog = new ProgressDialog(LoginActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(Decryptor.decode(""));
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();

            // When loginHelper reports support, any ready session is logged out before startLogin;
            // otherwise a message is shown and the spinner is closed at once.
            if (loginHelper.isSupported(LoginActivity.this)) {
                if (loginHelper.isReady()) {
                    loginHelper.logout(LoginActivity.this);
                }
                loginHelper.startLogin(LoginActivity.this, Decryptor.decode(""), authListener);
            } else {
                MToast.show(LoginActivity.this, Decryptor.decode(""));
                loadingDialog.dismiss();
            }

        });
        //登录
        binding.loginButton.setOnClickListener((v) -> {
            //退出动画
            Explode explode = new Explode();
            // A 500 ms Explode is set as both exit and enter transition before input is checked,
            // so it applies to the activity start that follows a successful login.
            explode.setDuration(500);
            getWindow().setExitTransition(explode);
            getWindow().setEnterTransition(explode);
            String userName = binding.usernameEditText.getText().toString();
            String password = binding.passwordEditText.getText().toString();
            // Either field empty shows one message; a password under 6 characters, for example 5,
            // shows another; only 6 or more reaches the view model.
            if (!userName.isEmpty() && !password.isEmpty()) {
                if (password.length() < 6) {
                    MToast.show(this, Decryptor.decode(""));
                } else {
                    // This local dialog shadows the loadingDialog field, so the third-party
                    // listeners never see it.
                    ProgressDialog loadingDialog = new ProgressDialog(this);
                    loadingDialog.setTitle(Decryptor.decode(""));
                    loadingDialog.setMessage(Decryptor.decode(""));
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    viewModel.login(userName, password);
                    // Each valid click adds another observer after login(). On success the toast
                    // shows data[0] and the screen moves to MyDataActivity; on failure it shows
                    // message plus data[0] and only closes the dialog.
                    viewModel.getLoginResult().observe(this, (loginResult) -> {
                        if (loginResult.isSuccess()) {
                            MToast.show(LoginActivity.this, loginResult.data[0]);
                            loadingDialog.dismiss();
                            startActivity(new Intent(LoginActivity.this, MyDataActivity.class));
                            finish();
                        } else if (loginResult.isFailed()) {
                            //登录失败
                            MToast.show(LoginActivity.this, loginResult.message + loginResult.data[0]);
                            loadingDialog.dismiss();
                        }
                    });

                }
            } else {
                MToast.show(LoginActivity.this, Decryptor.decode(""));
            }
        });
        //跳转到注册界面
        binding.fab.setOnClickListener((v) -> {
            // Clears the transitions the login button may have set, so only the fab's
            // shared-element animation runs when RegisterActivity opens.
            getWindow().setExitTransition(null);
            getWindow().setEnterTransition(null);
            ImageButton fab = binding.fab;
            // The fab's transition name is the shared-element key, so the target screen needs a
            // view with the same name for the animation to match.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, fab, fab.getTransitionName());
            startActivity(new Intent(this, RegisterActivity.class),options.toBundle());
        });

    }

    /**
     * Logs out of both CoreClient and Bmob, but only when loginHelper reports ready; otherwise it
     * does neither.
     */
    public final void logout() {
        //退出
        if (loginHelper.isReady()) {
            loginHelper.logout(LoginActivity.this);
            BmobUser.logOut();
        }
    }


    public final void loginWithThirdAuth(String authorization, String snsUserId, String userName) {
        BmobUser.BmobThirdUserAuth authInfo = new BmobUser.BmobThirdUserAuth(Decryptor.decode(""), authorization, snsUserId, userName);

        BmobUser.loginWithAuthData(authInfo, new LogInListener<JSONObject>() {
            @Override
            public void done(JSONObject userAuth, BmobException e) {
                // When Bmob succeeds, a spinner shows while the nickname recorded by
                // userInfoListener is saved. When Bmob fails, only a message with the exception
                // appears and nothing is logged out.
                if (e == null) {
                    thirdLoginDialog = new ProgressDialog(LoginActivity.this);
                    thirdLoginDialog.setCancelable(false);
                    thirdLoginDialog.setMessage(Decryptor.decode(""));
                    thirdLoginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    thirdLoginDialog.show();
                    viewModel.saveThirdPartyNickname(nickName);
                    viewModel.getNicknameResult().observe(LoginActivity.this, (nicknameResult) -> {
                        if (nicknameResult.isSuccess()) {
                            MToast.show(LoginActivity.this, nicknameResult.data[0]);
                            thirdLoginDialog.dismiss();
                            startActivity(new Intent(LoginActivity.this, MyDataActivity.class));
                            finish();
                        } else if (nicknameResult.isFailed()) {
                            //登录失败
                            MToast.show(LoginActivity.this, nicknameResult.message + nicknameResult.data[0]);
                            thirdLoginDialog.dismiss();
                            // A failed nickname save undoes the third-party login through logout.
                            logout();
                        }
                    });
                } else {
                    MToast.show(LoginActivity.this, Decryptor.decode("") + e.toString());
                }

            }
        });
    }
}
