/*
 * Shows the current Bmob user's account details and a round avatar under a toolbar. loadUserInfo
 * fills the views only when BmobUser.isLogin() is true; otherwise the layout's own contents stay.
 * A failed avatar load falls back to the default mipmap through Glide's error image. A
 * NullPointerException while setting up the request starts a second request that loads the default
 * image directly.
 */
package com.gardanex.codenote.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityMydataBinding;
import com.gardanex.codenote.httpservice.model.MyUser;

import unnamed.Decryptor;

public class MyDataActivity extends BaseActivity {

    public ActivityMydataBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mydata);

        setupToolbar();
        applyTextColor();
        loadUserInfo();
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.my_account);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void applyTextColor() {
        // The header text takes the theme's primary colour from ThemeColors.
        binding.headerText.setTextColor(ThemeColors.getPrimary());
    }

    @SuppressLint("")
    public final void loadUserInfo() {
        if (BmobUser.isLogin()) {
            // The user is read as MyUser, whose getTxUrl supplies the avatar address below.
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            binding.usernameText.setText(user.getUsername());
            binding.createdAtText.setText(Decryptor.decode("") + user.getCreatedAt());
            binding.updatedAtText.setText(Decryptor.decode("") + user.getUpdatedAt());
            // If building the email line throws, the stack trace is printed and a fallback text is
            // shown in its place.
            try {
                binding.emailText.setText(Decryptor.decode("") + user.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
                binding.emailText.setText(Decryptor.decode(""));
            }
            try {
                // CircleCrop makes the avatar round, and error() shows the default avatar whenever
                // loading the user's address fails.
                Glide.with(this)
                        .load(user.getTxUrl())
                        .error(R.mipmap.ic_default_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.avatar);
            } catch (NullPointerException e) {
                e.printStackTrace();
                // The same round default-avatar request, used only when the first request threw.
                Glide.with(this)
                        .load(R.mipmap.ic_default_avatar)
                        .error(R.mipmap.ic_default_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.avatar);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
