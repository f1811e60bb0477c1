/*
 * Runs a login screen with two paths: a username/password login through LoginViewModel, and a
 * third-party authorization through AuthHelper that ends in a Bmob login. The third-party path is
 * a chain of asynchronous callbacks. A button click shows a spinner and starts authorization;
 * loginListener stores openId, accessToken and expiresIn and fetches user info; userInfoListener
 * stores the profile fields and calls startThirdPartyLogin, which logs into Bmob and then passes
 * profileData to the view model. The public fields carry state between these steps, so initViews
 * must build the helper and listeners before any click. Either successful path opens
 * MyDataActivity and finishes this screen.
 */
package com.gardanex.codenote.view.ui.activity;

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

import androidx.annotation.NonNull;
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

import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.AuthError;
import unnamed.AuthHelper;
import unnamed.MessageUtil;
import unnamed.StringResolver;
import unnamed.UserInfo;

public class LoginActivity extends BaseActivity {

    /**
     * 创建第三方登录助手所用的标识
     */
    public static final String authKey = StringResolver.resolve("");

    public ActivityLoginBinding binding;
    public LoginViewModel mViewModel;
    //第三方登录
    public AuthHelper authHelper;
    /**
     * Passed to AuthHelper.login and also to handleActivityResult, so the same instance receives
     * the authorization result however it is delivered.
     */
    public AuthCallback loginListener;
    /**
     * Receives the user-info fetch started inside loginListener.onSuccess, which is the last step
     * before startThirdPartyLogin.
     */
    public AuthCallback userInfoListener;
    //登陆Dialog
    public ProgressDialog loadingDialog;

    //登陆相关信息
    public String openId;
    /**
     * accessToken, expiresIn and openId are written by loginListener.onSuccess and read later by
     * userInfoListener, so they hand values from one callback to the next.
     */
    public String accessToken;
    public String expiresIn;
    public UserInfo userInfo;
    /**
     * profileData is set by userInfoListener and handed to mViewModel.thirdPartyLogin once the
     * Bmob login succeeds.
     */
    public String profileLabel;
    public String profileData;

    /**
     * Spinner for the second stage of third-party login, kept apart from loadingDialog, which is
     * already dismissed before startThirdPartyLogin runs.
     */
    public ProgressDialog loginDialog;


    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is requested only on KITKAT and later, before the content
        // view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // initViews must come first, because the click handlers bound next use authHelper,
        // loginListener and mViewModel, which initViews creates.
        initViews();
        bindClickListeners();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 11101 go to AuthHelper, which reports them to
        // loginListener; every result still reaches the superclass afterwards.
        if (requestCode == 11101) {
            // 登录回调
            AuthHelper.handleActivityResult(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化所有视图
     */
    public final void initViews() {
        //配置Toolbar
        binding.toolbar.setTitle(R.string.title_activity_login);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //初始化视图
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // One helper is built from authKey and the application context and is shared by the click
        // handler, both listeners and logoutUser.
        authHelper = AuthHelper.create(authKey, getApplicationContext());
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginListener = new AuthCallback() {
            @Override
            public void onError(AuthError e) {
                // The error and cancel paths show a message and close the spinner that the
                // third-party button opened before authorization began.
                MessageUtil.show(LoginActivity.this, StringResolver.resolve(""));
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object obj) {
                // The result is cast to JSONObject; optString returns an empty string for a
                // missing key instead of throwing, so absent fields are passed on as empty values.
                JSONObject optJson = (JSONObject) obj;
                //获取第三方登陆返回的授权信息
                openId = optJson.optString(StringResolver.resolve(""));
                accessToken = optJson.optString(StringResolver.resolve(""));
                expiresIn = optJson.optString(StringResolver.resolve(""));

                //为第三方注册控制类配置相关信息
                authHelper.setOpenId(openId);
                authHelper.setAccessToken(accessToken, expiresIn);

                //获取用户的信息
                userInfo = new UserInfo(LoginActivity.this, authHelper.getToken());
                // Control continues asynchronously in userInfoListener, and loadingDialog stays on
                // screen until that callback ends.
                userInfo.fetch(userInfoListener);
            }

            @Override
            public void onCancel() {
                MessageUtil.show(LoginActivity.this, StringResolver.resolve(""));
                loadingDialog.dismiss();
            }


        };

        userInfoListener = new AuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject optJson = (JSONObject) obj;
                profileLabel = optJson.optString(StringResolver.resolve(""));
                profileData = optJson.optString(StringResolver.resolve(""));
                // The spinner is closed before the Bmob login, which shows its own loginDialog
                // only if it succeeds.
                loadingDialog.dismiss();
                // Uses the values saved earlier by loginListener, not fields from this user-info
                // response.
                startThirdPartyLogin(
                        accessToken,
                        expiresIn,
                        openId);
            }

            @Override
            public void onError(AuthError e) {
                // The error text is the resolved prefix followed by the AuthError's toString.
                MessageUtil.show(LoginActivity.this, StringResolver.resolve("") + e.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel() {
                MessageUtil.show(LoginActivity.this, StringResolver.resolve(""));
                loadingDialog.dismiss();
            }
        };
    }

    /**
     * 绑定点击监听器
     */
    public final void bindClickListeners() {
        // 点击第三方登录
        binding.thirdPartyLoginButton.setOnClickListener(v -> {
            // Each click creates a new non-cancelable spinner and overwrites the field, so the
            // auth callbacks dismiss whichever instance is current.
            loadingDialog = new ProgressDialog(LoginActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(StringResolver.resolve(""));
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
            // 可用时先注销仍有效的会话，再发起登录
            if (authHelper.isAvailable(LoginActivity.this)) {
                if (authHelper.isSessionValid()) {
                    authHelper.logout(LoginActivity.this);
                }
                authHelper.login(LoginActivity.this, StringResolver.resolve(""), loginListener);
            } else {
                MessageUtil.show(LoginActivity.this, StringResolver.resolve(""));
                loadingDialog.dismiss();
            }
        });
        //用户登陆
        binding.loginButton.setOnClickListener(v -> {
            // A 500 ms Explode is set as both the exit and enter window transition, used when
            // MyDataActivity is started.
            Explode explode = new Explode();
            explode.setDuration(500);
            getWindow().setExitTransition(explode);
            getWindow().setEnterTransition(explode);
            //获取登陆信息
            String username = binding.usernameEdit.getText().toString();
            String password = binding.passwordEdit.getText().toString();
            ProgressDialog progressDialog;
            //检测用户名和密码是否有空的
            if (!username.isEmpty() && !password.isEmpty()) {
                if (password.length() < 6) {
                    MessageUtil.show(LoginActivity.this, StringResolver.resolve(""));
                } else {
                    //正式开始登陆
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setTitle(StringResolver.resolve(""));
                    progressDialog.setMessage(StringResolver.resolve(""));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    //调用网络服务登陆
                    mViewModel.login(username, password);
                    // The observer has this activity as its lifecycle owner, so it runs only while
                    // the activity is active; on success data[0] is the message shown, and on
                    // failure it is appended to result.message.
                    mViewModel.getLoginResult().observe(this, result -> {
                        if (result.isSuccess()) {
                            //成功了，弹出提示结果
                            MessageUtil.show(
                                    LoginActivity.this,
                                    result.data[0]
                            );
                            progressDialog.dismiss();
                            //登陆完成，进入MyDataActivity
                            Intent intent = new Intent(LoginActivity.this, MyDataActivity.class);
                            startActivity(intent);

                            // Finishing removes the login screen from the back stack once
                            // MyDataActivity has been started.
                            finish();

                        } else if (result.isFailed()) {
                            MessageUtil.show(LoginActivity.this, result.message + result.data[0]);
                            progressDialog.dismiss();
                        }
                    });
                }
            } else {
                MessageUtil.show(LoginActivity.this, StringResolver.resolve(""));
            }
        });
        binding.registerButton.setOnClickListener(v -> {
            // Clears the window transitions the login button may have set, so only the
            // shared-element animation of registerButton plays.
            getWindow().setExitTransition(null);
            getWindow().setEnterTransition(null);
            // The shared element is matched to RegisterActivity by registerButton's
            // transitionName.
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(this,
                            binding.registerButton, binding.registerButton.getTransitionName());
            startActivity(new Intent(this, RegisterActivity.class), options.toBundle());
        });
    }

    /**
     * 登陆逻辑，第三方登陆
     *
     * @param accessToken 授权token
     * @param expiresIn 授权有效期
     * @param openId 第三方登陆的OpenId
     */
    public final void startThirdPartyLogin(String accessToken, String expiresIn, String openId) {
        //调用网络接口登陆
        BmobUser.loginWithAuthData(new BmobUser.BmobThirdUserAuth(
                StringResolver.resolve(""),
                accessToken,
                expiresIn,
                openId), new LogInListener<JSONObject>() {
            @Override
            public void done(JSONObject jsonObject, BmobException e) {
                // On Bmob success a second spinner is shown and profileData is sent to the view
                // model; on failure only a message with the exception text appears, and no spinner
                // is open at that point.
                if (e == null) {
                    loginDialog = new ProgressDialog(LoginActivity.this);
                    loginDialog.setCancelable(false);
                    loginDialog.setMessage(StringResolver.resolve(""));
                    loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loginDialog.show();

                    mViewModel.thirdPartyLogin(profileData);
                    mViewModel.getThirdPartyLoginResult().observe(LoginActivity.this, result -> {
                        if (result.isSuccess()) {
                            // data is cast to String[] and its first element is shown as the
                            // result message.
                            MessageUtil.show(LoginActivity.this, ((String[]) result.data)[0]);
                            loginDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, MyDataActivity.class);
                            startActivity(intent);

                            finish();
                        } else if (result.isFailed()) {
                            MessageUtil.show(LoginActivity.this, result.message + ((String[]) result.data)[0]);
                            loginDialog.dismiss();
                            // After the view model reports failure, logoutUser ends the auth and
                            // Bmob sessions, provided the auth session is still valid.
                            logoutUser();
                        }
                    });
                } else {
                    MessageUtil.show(LoginActivity.this, StringResolver.resolve("") + e.toString());
                }
            }
        });
    }

    /**
     * 注销当前用户
     */
    public final void logoutUser() {
        // Both logouts depend on the auth helper's session; when it is not valid, the Bmob session
        // is left unchanged.
        if (authHelper.isSessionValid()) {
            authHelper.logout(LoginActivity.this);
            BmobUser.logOut();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up navigation finishes the activity, and the superclass still receives the item
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart is always followed by onStart and onResume, so the register button is hidden
        // only briefly while returning to this screen.
        binding.registerButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.registerButton.setVisibility(View.VISIBLE);
    }
}
