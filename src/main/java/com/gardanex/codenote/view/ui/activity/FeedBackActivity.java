/*
 * Collects feedback text, a contact string and an optional picture path, and sends them through
 * the view model when the button is pressed. Tapping the image view opens a picker;
 * onActivityResult shows the chosen picture and stores its file path in imagePath, which the next
 * submit reads. The view model's Resource reply is shown as a message, and a login screen opens
 * when the reply says login is needed.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityFeedbackBinding;
import com.gardanex.codenote.viewmodel.FeedBackViewModel;

import java.io.FileNotFoundException;
import java.util.Objects;

import unnamed.MessageUtil;
import unnamed.Resource;
import unnamed.StringResolver;

public class FeedBackActivity extends BaseActivity {
    public ActivityFeedbackBinding binding;
    public FeedBackViewModel viewModel;
    /**
     * Null until a picture is picked, so a submit without a picture passes null.
     */
    public String imagePath;       // 反馈的图片地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        viewModel = new ViewModelProvider(this).get(FeedBackViewModel.class);
        setupViews();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupViews() {
        // This color is overridden by the rounded drawable set at the end of this method.
        binding.btn.setBackgroundColor(ColorUtil.getThemeColor());
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 背景图
        GradientDrawable drawable = new GradientDrawable();   //生成一个GradientDrawable对象
        drawable.setColor(getResources().getColor(R.color.white_item));     //设置这个对象的颜色
        // GradientDrawable takes the radius in pixels, so 25 is 25 px whatever the screen density.
        drawable.setCornerRadius(25);       //设置圆角半径
        binding.btn.setBackground(drawable);
    }

    public final void setupListeners() {
        binding.btn.setOnClickListener(view -> {
            // Both fields are read as typed; empty input is passed on as an empty string.
            String feedbackContent = binding.feedContent.getText().toString();
            String feedbackContact = binding.feedContact.getText().toString();
            viewModel.submitFeedback(feedbackContent, feedbackContact, imagePath);
            viewModel.feedbackResult().observe(this, new Observer<Resource<String[]>>() {
                @Override
                public void onChanged(Resource<String[]> listResource) {
                    if (listResource.isSuccess()) {
                        // Unlike CommentActivity, success leaves this screen open.
                        MessageUtil.show(FeedBackActivity.this, listResource.data[0]);
                    } else if (listResource.isError()) {
                        MessageUtil.show(FeedBackActivity.this, listResource.message + listResource.data[0]);
                    } else if (listResource.needLogin()) {
                        MessageUtil.show(FeedBackActivity.this, listResource.data[0]);
                        FeedBackActivity.this.startActivity(new Intent(FeedBackActivity.this, LoginActivity.class));
                    }
                }
            });
        });
        binding.feedImg.setOnClickListener(view -> {
            Intent intent = new Intent(StringResolver.resolve(""), null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringResolver.resolve(""));
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imagePath and the image view unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ContentResolver resolver = getContentResolver();
            try {
                // The decoded bitmap is shown at once as a preview; an unopenable URI throws
                // FileNotFoundException, which is caught below and leaves imagePath as it was.
                Bitmap bitmap = BitmapFactory.decodeStream(resolver.openInputStream(Objects.requireNonNull(data.getData())));
                binding.feedImg.setImageBitmap(bitmap);
                Uri selectImg = data.getData();
                String[] filePathColumn = {StringResolver.resolve("")};
                Cursor cursor = getContentResolver().query(selectImg, filePathColumn, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                // The path comes from the first row of a query on the picked URI, and
                // submitFeedback receives this value.
                imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
