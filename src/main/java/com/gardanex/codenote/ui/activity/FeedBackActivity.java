/*
 * Collects feedback text, a contact string and an optional screenshot, and submits them through
 * FeedBackViewModel. onCreate binds the layout, gets the ViewModel, styles the toolbar and button,
 * and then installs the listeners. Tapping the screenshot view starts an image request with code
 * 1. onActivityResult shows the returned bitmap and stores its file path in imagePath, which the
 * submit button sends along with the two text fields. The submission result is observed and turned
 * into a toast or a move to LoginActivity.
 */
package com.gardanex.codenote.ui.activity;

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

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityFeedbackBinding;
import com.gardanex.codenote.viewmodel.FeedBackViewModel;
import com.gardanex.codenote.widget.MToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

import unnamed.Decryptor;

public class FeedBackActivity extends BaseActivity {

    /**
     * Null until an image has come back through onActivityResult, so a submission without a
     * screenshot passes null.
     */
    public String imagePath;
    public ActivityFeedbackBinding binding;
    public FeedBackViewModel viewModel;

    /**
     * 设置事件监听
     */
    public final void setupListeners() {
        // 提交按钮点击事件监听
        binding.submitButton.setOnClickListener(v -> {
            String feedback = binding.feedbackEditText.getText().toString(); // 获取反馈内容
            String contact = binding.contactEditText.getText().toString();   // 获取联系方式
            // 调用ViewModel中的submitFeedback方法进行反馈信息提交
            viewModel.submitFeedback(feedback, contact, imagePath);

            // 观察ViewModel中的feedbackResult表示反馈提交的结果
            viewModel.getFeedbackResult().observe(this, result -> {
                // Checked in the order success, error, needs-login. Any other result shows
                // nothing, and the input stays in place either way.
                if (result.isSuccess()) {
                    // 提交成功，显示提示信息
                    MToast.show(this, result.data[0]);
                } else if (result.isError()){
                    // 提交失败，显示错误信息
                    MToast.show(this, result.message + result.data[0]);
                } else if (result.needsLogin()){
                    // 需要登录，提示用户并跳转到登录界面
                    MToast.show(this, result.data[0]);
                    startActivity(new Intent(this, LoginActivity.class));
                }
            });
        });
        // 截图选择按钮点击事件监听
        binding.screenshotImageView.setOnClickListener(v -> {
            // 选择图片
            Intent intent = new Intent(Decryptor.decode(""), null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Decryptor.decode(""));
            // Request code 1 links the returned image to onActivityResult, which displays it and
            // records its path.
            startActivityForResult(intent, 1);
        });
    }

    /**
     * 设置顶部导航栏
     */
    public final void setupToolbar() {
        // 设置提交按钮背景色为主题色
        binding.submitButton.setBackgroundColor(ThemeColors.getPrimary());
        // 设置顶部标题
        binding.toolbar.setTitle(Decryptor.decode(""));
        // setSupportActionBar has to come before getSupportActionBar, or the latter would not
        // return this toolbar.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // This drawable replaces the primary-colour background set above, so the button ends up
        // with the myToastBackground colour and a 25 px corner radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.myToastBackground));
        gradientDrawable.setCornerRadius(25f);
        binding.submitButton.setBackground(gradientDrawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选择图片的结果返回并显示图片
        if (requestCode == 1 && resultCode == RESULT_OK){
            ContentResolver resolver = getContentResolver();
            try {
                InputStream inputStream = resolver.openInputStream(Objects.requireNonNull(data.getData()));
                // decodeStream returns null when the content cannot be decoded, and
                // setImageBitmap(null) then clears the view.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                binding.screenshotImageView.setImageBitmap(bitmap); // 显示选择的图片
                // 获取图片的路径
                Uri selectedImageUri = data.getData();
                String filePathColumn = Decryptor.decode("");
                Cursor cursor = getContentResolver().query(selectedImageUri,
                        new String[]{filePathColumn}, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn);
                // Overwritten on each successful image return, so only the latest screenshot is
                // submitted.
                imagePath = cursor.getString(columnIndex);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        viewModel = new ViewModelProvider(this).get(FeedBackViewModel.class);
        // setupToolbar runs before setupListeners, and both need binding and viewModel to be
        // assigned already.
        setupToolbar();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 返回键被按下时，结束当前Activity
        if (item.getItemId() == android.R.id.home) {
            // After finish(), the call still falls through to the super implementation and returns
            // its result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
