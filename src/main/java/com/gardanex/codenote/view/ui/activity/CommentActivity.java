/*
 * Shows the item being commented on, taken from intent extras, and lets the user write and post a
 * comment. initViews reads the title, time, content, avatar URL and target id from the launching
 * intent and fills the header views. It also attaches an emoji panel whose picks are pasted into
 * the input. The submit menu item sends the input text with the stored targetId through the view
 * model and reacts to its Resource result, closing the screen on success.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityCommentBinding;
import com.gardanex.codenote.viewmodel.CommentViewModel;

import unnamed.EmojiPanel;
import unnamed.MessageUtil;
import unnamed.Resource;
import unnamed.StringResolver;

public class CommentActivity extends BaseActivity {

    public ActivityCommentBinding binding;
    public CommentViewModel viewModel;
    /**
     * Read from the intent in initViews and sent with each post; null if that extra is absent.
     */
    public String targetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);
        setupToolbar();
        // initViews uses binding, so it must run after setContentView.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.item_submit:
                submitComment();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void initViews() {
        View contentView = getWindow().getDecorView();
        // The panel is anchored to the window's decor view.
        EmojiPanel panel = new EmojiPanel(this, contentView);
        panel.setFocusable(true);
        panel.setOnItemSelectedListener(new EmojiPanel.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View emojiView, String text) {
                // One panel item is matched by its text and turned into a tab character; every
                // other item is pasted as its own text.
                if (text.equals(StringResolver.resolve(""))) {
                    binding.etInput.paste("\t");
                } else {
                    binding.etInput.paste(text);
                }
            }
        });
        Intent intent = getIntent();
        // getStringExtra returns null for any missing extra, and those values go to setText and
        // Glide as they are.
        String title = intent.getStringExtra(StringResolver.resolve(""));
        String time = intent.getStringExtra(StringResolver.resolve(""));
        String content = intent.getStringExtra(StringResolver.resolve(""));
        String imgUrl = intent.getStringExtra(StringResolver.resolve(""));
        targetId = intent.getStringExtra(StringResolver.resolve(""));
        binding.tvTitle.setText(title);
        binding.tvTime.setText(time);
        binding.tvContent.setText(content);
        try {
            // The avatar is cropped to a circle, and a failed load shows the default account icon.
            Glide.with(this).load(imgUrl).error(R.mipmap.ic_account_bright).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.circleImage);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Glide.with(this).load(R.mipmap.ic_account_bright).error(R.mipmap.ic_account_bright).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.circleImage);
        }
    }

    public final void submitComment() {
        // The text is taken as typed, with no trimming.
        String content = binding.etInput.getText().toString();
        viewModel.postComment(targetId, content);
        viewModel.postResult().observe(this, new Observer<Resource<String[]>>() {
            @Override
            public void onChanged(Resource<String[]> listResource) {
                if (listResource.isSuccess()) {
                    MessageUtil.show(CommentActivity.this, listResource.data[0]);
                    // finish runs only on success, so after an error the typed text is kept for
                    // another try.
                    finish();
                } else if (listResource.isError()) {
                    MessageUtil.show(CommentActivity.this, listResource.message + listResource.data[0]);
                } else if (listResource.needLogin()) {
                    MessageUtil.show(CommentActivity.this, listResource.data[0]);
                    // The login screen opens on top, and this activity stays underneath.
                    CommentActivity.this.startActivity(new Intent(CommentActivity.this, LoginActivity.class));
                }
            }
        });
    }
}
