/*
 * Lets a user edit profile data: username, email, account credentials and avatar. onCreate binds
 * the layout, makes the activity the click listener for the avatar and three cards, gets the
 * EditDataViewModel and fills the header through refreshUserInfo. onClick sends each tap either to
 * a dialog or to an image request. Each dialog's positive button passes its input to a ViewModel
 * update method, then observes that method's LiveData result and shows a toast, then dismisses,
 * refreshes or opens LoginActivity depending on the result. The chosen avatar returns through
 * onActivityResult with request code 1, and its path is passed to uploadAvatar.
 */
package com.gardanex.codenote.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityEditdataBinding;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.viewmodel.EditDataViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.MyDialog;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

import unnamed.Decryptor;

public class EditDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate, and every other method dereferences it, so none of them may run before
     * onCreate.
     */
    public ActivityEditdataBinding binding;
    /**
     * Also assigned in onCreate, and the dialog buttons and onActivityResult use it to submit
     * changes and observe their results.
     */
    public EditDataViewModel viewModel;

    /**
     * 显示账号管理对话框
     */
    public final void showAccountDialog() {
        // Inflated with a null parent and attachToRoot false, because the view is handed to
        // MyDialog instead of being attached to any parent here.
        View accountView = getLayoutInflater().inflate(R.layout.dialog_account_layout, null, false);
        EditText editText_account = accountView.findViewById(R.id.editText_account);
        EditText editText_password = accountView.findViewById(R.id.editText_password);
        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, accountView);
        myDialog.setTitle(Decryptor.decode(""));
        myDialog.setNegativeButton(Decryptor.decode(""), myDialog::dismiss);
        myDialog.setPositiveButton(Decryptor.decode(""), () -> {
            // Both fields are trimmed, so leading and trailing spaces are never sent. Note that
            // updatePassword takes the password first and the account second.
            String account = editText_account.getText().toString().trim();
            String password = editText_password.getText().toString().trim();
            // 调用ViewModel中的updatePassword方法进行业务逻辑处理和数据更新
            viewModel.updatePassword(password, account);

            // 观察ViewModel中的passwordResult表示数据更新的结果
            viewModel.getPasswordResult().observe(this, result -> {
                // Branches are checked in the order success, error, needs-login. A result that
                // matches none of them gives no feedback and leaves the dialog open.
                if (result.isSuccess()) {
                    // 数据更新成功，提示用户并关闭对话框，同时退出登录状态
                    MToast.show(this, result.data[0]);
                    myDialog.dismiss();
                    // Logging out clears the current session after the change, so refreshUserInfo
                    // skips its user fields from then on because isLogin is false.
                    BmobUser.logOut();
                } else if (result.isError()) {
                    // 数据更新失败，提示用户失败信息
                    MToast.show(this, result.message + result.data[0]);
                } else if (result.needsLogin()){
                    // 需要登录，提示用户并跳转到登录界面
                    MToast.show(this, result.data[0]);
                    // LoginActivity is started without finishing this activity, so backing out of
                    // it returns to the editor.
                    startActivity(new Intent(this, LoginActivity.class));
                }
            });
        });
        myDialog.show();
    }


    /**
     * 显示电子邮件编辑对话框
     */
    public final void showEmailDialog() {
        // Reuses edit_layout like the username dialog; only this dialog sets a hint on the field.
        View emailView = getLayoutInflater().inflate(R.layout.edit_layout, null, false);
        EditText editTextEmail = emailView.findViewById(R.id.editText);
        editTextEmail.setHint(Decryptor.decode(""));
        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, emailView);
        myDialog.setTitle(Decryptor.decode(""));
        myDialog.setNegativeButton(Decryptor.decode(""), myDialog::dismiss);
        myDialog.setPositiveButton(Decryptor.decode(""), () -> {
            // Unlike the account dialog, the text is passed to updateEmail untrimmed.
            String email = editTextEmail.getText().toString();
            // 调用ViewModel中的updateEmail方法提交输入内容
            viewModel.updateEmail(email);

            // 观察ViewModel中的emailResult表示提交的结果
            viewModel.getEmailResult().observe(this, result -> {
                if (result.isSuccess()) {
                    // 成功，提示用户并关闭对话框，刷新用户信息
                    MToast.show(this, result.data[0]);
                    myDialog.dismiss();
                    // Re-reads the current user so the subtitle shows the email as it is now
                    // stored.
                    refreshUserInfo();
                } else if (result.isError()) {
                    // 失败，提示用户失败信息
                    MToast.show(this, result.message + result.data[0]);
                } else if (result.needsLogin()){
                    // 需要登录，提示用户并跳转到登录界面
                    MToast.show(this, result.data[0]);
                    startActivity(new Intent(this, LoginActivity.class));
                }
            });
        });
        myDialog.show();
    }


    /**
     * 显示用户名编辑对话框
     */
    public final void showUsernameDialog() {
        // Same layout and flow as the email dialog, but no hint is set on the field.
        View usernameView = getLayoutInflater().inflate(R.layout.edit_layout, null, false);
        EditText editTextUsername = usernameView.findViewById(R.id.editText);
        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, usernameView);
        myDialog.setTitle(Decryptor.decode(""));
        myDialog.setNegativeButton(Decryptor.decode(""), myDialog::dismiss);
        myDialog.setPositiveButton(Decryptor.decode(""), () -> {
            String username = editTextUsername.getText().toString();
            // 调用ViewModel中的updateUsername方法提交输入内容
            viewModel.updateUsername(username);

            // 观察ViewModel中的usernameResult表示提交的结果
            viewModel.getUsernameResult().observe(this, result -> {
                if (result.isSuccess()) {
                    // 成功，提示用户并关闭对话框，刷新用户信息
                    MToast.show(this, result.data[0]);
                    myDialog.dismiss();
                    // Re-reads the current user so the title shows the updated username.
                    refreshUserInfo();
                } else if (result.isError()) {
                    // 失败，提示用户失败信息
                    MToast.show(this, result.message + result.data[0]);
                } else if (result.needsLogin()){
                    // 需要登录，提示用户并跳转到登录界面
                    MToast.show(this, result.data[0]);
                    startActivity(new Intent(this, LoginActivity.class));
                }
            });
        });
        myDialog.show();
    }

    /**
     * 刷新用户信息和界面颜色
     */
    public final void refreshUserInfo() {
        // Theme colours are reapplied on every refresh, so the header and cards follow
        // ThemeColors.getPrimary() even when no user is signed in.
        binding.waveHeader.setStartColor(ThemeColors.getPrimary());
        binding.waveHeader.setCloseColor(ThemeColors.getPrimary());
        binding.cardFirst.setCardBackgroundColor(ThemeColors.getPrimary());
        binding.cardSecond.setCardBackgroundColor(ThemeColors.getPrimary());
        binding.cardThird.setCardBackgroundColor(ThemeColors.getPrimary());
        // When nobody is signed in, the name, email and avatar views keep whatever they already
        // showed.
        if (BmobUser.isLogin()) {
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            binding.titleText.setText(myUser.getUsername());
            binding.subtitleText.setText(myUser.getEmail());
            // A load that fails inside Glide falls back to error(). A NullPointerException thrown
            // while building the request lands in the catch, which loads the default photo
            // instead.
            try {
                Glide.with(this)
                        // 加载当前用户的头像url
                        .load(myUser.getTxUrl())
                        // 加载失败显示的图片
                        .error(R.drawable.default_photo)
                        // 使用圆形裁剪将头像裁剪成圆形显示
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.imageView);//头像
            } catch (NullPointerException e) {
                e.printStackTrace();
                Glide.with(this)
                        // 加载默认头像图片
                        .load(R.drawable.default_photo)
                        // 加载失败显示的图片
                        .error(R.drawable.default_photo)
                        // 使用圆形裁剪将头像裁剪成圆形显示
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.imageView);//头像
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout, sets it as the content view and returns the binding
        // whose fields the rest of the class uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editdata);
        binding.imageView.setOnClickListener(this);
        binding.cardFirst.setOnClickListener(this);
        binding.cardSecond.setOnClickListener(this);
        binding.cardThird.setOnClickListener(this);
        // A ViewModelProvider scoped to this activity returns the same EditDataViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(EditDataViewModel.class);
        refreshUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理从其他应用选择图片的结果返回
        if (requestCode == 1 && resultCode == RESULT_OK){
            try {
                ContentResolver resolver = getContentResolver();
                try {
                    // requireNonNull turns a missing data URI into a NullPointerException, which
                    // the outer catch (Exception) only logs.
                    InputStream inputStream = resolver.openInputStream(Objects.requireNonNull(data.getData()));
                    BitmapFactory.decodeStream(inputStream);
                    Uri selectedImageUri = data.getData();
                    String selectedImagePath;
                    String filePathColumn = Decryptor.decode("");
                    // Queries the returned URI for the one column named by filePathColumn, and
                    // moveToFirst then moves to the first row of the result.
                    Cursor cursor = getContentResolver().query(selectedImageUri,
                            new String[]{filePathColumn}, null, null, null);
                    Objects.requireNonNull(cursor).moveToFirst();
                    // getColumnIndex returns -1 when the column is absent. getString then throws,
                    // and the outer catch logs the exception.
                    int columnIndex = cursor.getColumnIndex(filePathColumn);
                    selectedImagePath = cursor.getString(columnIndex);
                    // The upload is given the file path string read from the cursor, not the
                    // content URI.
                    viewModel.uploadAvatar(selectedImagePath);
                    viewModel.getAvatarResult().observe(this, result -> {
                        if (result.isSuccess()) {
                            MToast.show(this, result.data[0]);
                            // On success, refreshUserInfo reloads the avatar from the user's
                            // updated getTxUrl().
                            refreshUserInfo();
                        } else if (result.isError()){
                            MToast.show(this, result.message + result.data[0]);
                        } else if (result.needsLogin()){
                            MToast.show(this, result.data[0]);
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click. It is null when nobody is signed in, and the cv3 and tx branches
        // treat that case as allowed.
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        switch (v.getId()) {
            case R.id.editdata_cv1:
                // 显示用户名编辑对话框
                showUsernameDialog();
                break;
            case R.id.editdata_cv2:
                // 显示电子邮件编辑对话框
                showEmailDialog();
                break;
            case R.id.editdata_cv3:
                // 显示账号管理对话框
                if (myUser == null || !myUser.getLoginQQ()) {
                    // Shown both for a null user and for a user whose getLoginQQ() is false. Only
                    // users flagged by getLoginQQ() get the toast instead.
                    showAccountDialog();
                } else {
                    // QQ登录不支持编辑账号，显示提示信息
                    MToast.show(this, Decryptor.decode(""));
                }
                break;
            case R.id.editdata_tx:
                // Same gate as the account card. On devices below Android M (API 23), tapping the
                // avatar does nothing.
                if (myUser == null || !myUser.getLoginQQ()){
                    // 点击头像，选择图片
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Decryptor.decode(""), null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Decryptor.decode(""));
                        // Request code 1 links the returned image to the handling in
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // QQ登录不支持编辑头像，显示提示信息
                    MToast.show(this, Decryptor.decode(""));
                }
                break;
            default:
                break;
        }
    }

}
