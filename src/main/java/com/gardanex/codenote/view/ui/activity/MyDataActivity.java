/*
 * Shows the signed-in Bmob user's profile. The layout is bound first, then the toolbar gets an up
 * arrow, the header text is tinted, and the views are filled from the current MyUser. The account
 * line and the circular avatar depend on whether the user's QQ login flag is set. A bundled QQ
 * drawable stands in whenever the avatar cannot be loaded.
 */
package com.gardanex.codenote.view.ui.activity;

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
import com.gardanex.codenote.service.model.MyUser;

import unnamed.StringResolver;

/**
 * <p>
 * 个人信息页面
 *
 */
public class MyDataActivity extends BaseActivity {
    public ActivityMydataBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before the three helpers below run, because each of them reads
        // views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mydata);
        setupToolbar();
        applyTextColor();
        loadUserInfo();
    }

    private void applyTextColor() {
        // The header colour comes from ColorResolver and is applied once at creation.
        binding.tvHeader.setTextColor(ColorResolver.resolve());
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.PersonnalInfo);
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 初始化数据操作，从BmobUser对象中获取数据并显示
     */
    public final void loadUserInfo() {
        // This is null when nobody is signed in, and then every field keeps its layout default.
        MyUser bmobUser = BmobUser.getCurrentUser(MyUser.class);
        if (bmobUser != null) {
            binding.tvUsername.setText(bmobUser.getUsername());
            binding.tvCreatedAt.setText(StringResolver.resolve("") + bmobUser.getCreatedAt());
            binding.tvUpdatedAt.setText(StringResolver.resolve("") + bmobUser.getUpdatedAt());

            try {
                // A false QQ flag throws on purpose so that control jumps to the catch block,
                // which shows the email-based account line. Any other exception raised in this
                // branch also lands there.
                if (!bmobUser.getLoginQQ()) throw new IllegalStateException();
                binding.tvAccount.setText(StringResolver.resolve(""));
                // Glide shows the error drawable if the URL fails to load, and CircleCrop crops
                // the result to a circle.
                Glide.with(this)
                        .load(bmobUser.getTxUrl())
                        .error(R.drawable.login_qq)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvAccount.setText(StringResolver.resolve("") + bmobUser.getEmail());
                try {
                    Glide.with(this)
                            .load(bmobUser.getTxUrl())
                            .error(R.drawable.login_qq)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.ivAvatar);
                } catch (NullPointerException e2) {
                    // If loading the avatar URL throws NullPointerException, the bundled QQ
                    // drawable is used as the avatar instead.
                    e2.printStackTrace();
                    Glide.with(this)
                            .load(R.drawable.login_qq)
                            .error(R.drawable.login_qq)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.ivAvatar);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The up arrow finishes the screen, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
