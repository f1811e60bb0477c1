/*
 * Edits the signed-in Bmob user's profile: account name and password, nickname and avatar, plus a
 * second card that only shows a message. Clicks on the three cards and the avatar arrive in
 * onClick, which reads the current user and turns QQ-login users away from everything but the
 * nickname card. Dialogs and the image picker hand input to the view model, and each Resource
 * reply is shown as a message. A successful nickname or avatar change reloads the header through
 * loadUserInfo, and a successful account change logs the user out. loadUserInfo paints the theme
 * color and fills the name, mail line and avatar from the current user.
 */
package com.gardanex.codenote.view.ui.activity;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityEditdataBinding;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.viewmodel.EditDataViewModel;

import java.io.FileNotFoundException;
import java.util.Objects;

import unnamed.CustomDialog;
import unnamed.MessageUtil;
import unnamed.Resource;
import unnamed.StringResolver;

public class EditDataActivity extends BaseActivity implements View.OnClickListener {

    public ActivityEditdataBinding binding;
    public EditDataViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editdata);
        // This activity is the single listener for all four views, dispatched by id in onClick.
        binding.circleImage.setOnClickListener(this);
        binding.card1.setOnClickListener(this);
        binding.card2.setOnClickListener(this);
        binding.card3.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(EditDataViewModel.class);
        // First fill of the header; it runs again after successful avatar and nickname updates.
        loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Read on each click so the check reflects whoever is signed in now; a null user skips the
        // QQ guard and goes on.
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        switch (view.getId()) {
            case R.id.card1:
                // QQ-login accounts get a message and return before the account dialog opens.
                if (user != null && user.getLoginQQ()) {
                    MessageUtil.show(this, StringResolver.resolve(""));
                    return;
                }
                showEditAccountDialog();
                break;
            case R.id.card2:
                if (user != null && user.getLoginQQ()) {
                    MessageUtil.show(this, StringResolver.resolve(""));
                    return;
                }
                // Once past the guard, this card only shows a message; nothing is edited.
                MessageUtil.show(this, StringResolver.resolve(""));
                break;
            case R.id.card3:
                // Nickname editing has no QQ guard, so every user can reach this dialog.
                showEditNicknameDialog();
                break;
            case R.id.circle_image:
                if (user != null && user.getLoginQQ()) {
                    MessageUtil.show(this, StringResolver.resolve(""));
                    return;
                }
                // Below API level 23, a click here does nothing past the guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(StringResolver.resolve(""), null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringResolver.resolve(""));
                    // Request code 1 is matched in onActivityResult.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled, so a cancelled pick does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                ContentResolver resolver = getContentResolver();
                try {
                    // Opening and decoding the stream first means an unreadable URI throws
                    // FileNotFoundException here, before any query or upload.
                    BitmapFactory.decodeStream(resolver.openInputStream(Objects.requireNonNull(data.getData())));
                    Uri selectImg = data.getData();
                    String[] filePathColumn = {StringResolver.resolve("")};
                    // The picked URI is queried for one column, and the first row's value becomes
                    // the path passed to uploadAvatar.
                    Cursor cursor = getContentResolver().query(selectImg, filePathColumn, null, null, null);
                    // A null cursor throws here and is caught by the outer catch, so no upload
                    // happens.
                    Objects.requireNonNull(cursor).moveToFirst();
                    String avatarPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    viewModel.uploadAvatar(avatarPath);
                    viewModel.avatarResult().observe(this, new Observer<Resource<String[]>>() {
                        @Override
                        public void onChanged(Resource<String[]> listResource) {
                            if (listResource.isSuccess()) {
                                MessageUtil.show(EditDataActivity.this, listResource.data[0]);
                                loadUserInfo();
                            } else if (listResource.isError()) {
                                MessageUtil.show(EditDataActivity.this, listResource.message + listResource.data[0]);
                            } else if (listResource.needLogin()) {
                                MessageUtil.show(EditDataActivity.this, listResource.data[0]);
                                EditDataActivity.this.startActivity(new Intent(EditDataActivity.this, LoginActivity.class));
                            }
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

    public final void loadUserInfo() {
        // The theme color is applied on every call, including the refreshes after updates.
        binding.topbar.setStartColor(ColorUtil.getThemeColor());
        binding.topbar.setCloseColor(ColorUtil.getThemeColor());
        binding.card1.setCardBackgroundColor(ColorUtil.getThemeColor());
        binding.card2.setCardBackgroundColor(ColorUtil.getThemeColor());
        binding.card3.setCardBackgroundColor(ColorUtil.getThemeColor());
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        // With no signed-in user, the text and avatar views are left as they were.
        if (user != null) {
            binding.tvUser.setText(user.getUsername());
            // 不是 QQ 登录（或读取标记出错）时显示邮箱
            try {
                if (!user.getLoginQQ()) throw new IllegalStateException();
                binding.tvMail.setText(StringResolver.resolve(""));
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvMail.setText(user.getEmail());
            }
            try {
                // Loads the avatar from the user's stored URL, cropped to a circle, with the
                // account icon shown on failure.
                Glide.with(this).load(user.getTxUrl()).error(R.mipmap.ic_account_bright).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.circleImage);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Glide.with(this).load(R.mipmap.ic_account_bright).error(R.mipmap.ic_account_bright).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.circleImage);
                // This branch also replaces the mail line set just above.
                binding.tvMail.setText(StringResolver.resolve(""));
            }

        }
    }

    public final void showEditNicknameDialog() {
        // Inflated with no parent, so the dialog alone holds this view.
        View view = getLayoutInflater().inflate(R.layout.view_name_dialog, null, false);
        EditText editText = view.findViewById(R.id.dialog_et);
        CustomDialog dialog = new CustomDialog(this, R.style.dialog, view);
        dialog.setTitle(StringResolver.resolve(""));
        // Cancel only dismisses the dialog; nothing is sent.
        dialog.setNegativeButton(StringResolver.resolve(""), dialog::dismiss);
        dialog.setPositiveButton(StringResolver.resolve(""), () -> {
            // The name is sent untrimmed, unlike the fields in the account dialog.
            String name = editText.getText().toString();
            viewModel.updateNickname(name);
            viewModel.nicknameResult().observe(EditDataActivity.this, new Observer<Resource<String[]>>() {
                @Override
                public void onChanged(Resource<String[]> listResource) {
                    if (listResource.isSuccess()) {
                        MessageUtil.show(EditDataActivity.this, listResource.data[0]);
                        // On error or needLogin the dialog stays open, so the user can edit the
                        // name and try again.
                        dialog.dismiss();
                        loadUserInfo();
                    } else if (listResource.isError()) {
                        MessageUtil.show(EditDataActivity.this, listResource.message + listResource.data[0]);
                    } else if (listResource.needLogin()) {
                        MessageUtil.show(EditDataActivity.this, listResource.data[0]);
                        EditDataActivity.this.startActivity(new Intent(EditDataActivity.this, LoginActivity.class));
                    }
                }
            });
        });
        dialog.show();
    }

    public final void showEditAccountDialog() {
        View view = getLayoutInflater().inflate(R.layout.view_account_dialog, null, false);
        // The ids are used as they stand: account_et1 supplies the password and account_et2 the
        // name.
        EditText passwordEdit = view.findViewById(R.id.account_et1);
        EditText nameEdit = view.findViewById(R.id.account_et2);
        CustomDialog dialog = new CustomDialog(this, R.style.dialog, view);
        dialog.setTitle(StringResolver.resolve(""));
        dialog.setNegativeButton(StringResolver.resolve(""), dialog::dismiss);
        dialog.setPositiveButton(StringResolver.resolve(""), () -> {
            String pwd = passwordEdit.getText().toString().trim();
            String name = nameEdit.getText().toString().trim();
            // The name goes first and the password second, matching the argument order of
            // updateAccount.
            viewModel.updateAccount(name, pwd);
            viewModel.accountResult().observe(EditDataActivity.this, new Observer<Resource<String[]>>() {
                @Override
                public void onChanged(Resource<String[]> listResource) {
                    if (listResource.isSuccess()) {
                        MessageUtil.show(EditDataActivity.this, listResource.data[0]);
                        dialog.dismiss();
                        // After an account change the local session is cleared; this screen stays
                        // open and its header is not reloaded.
                        BmobUser.logOut();
                    } else if (listResource.isError()) {
                        MessageUtil.show(EditDataActivity.this, listResource.message + listResource.data[0]);
                    } else if (listResource.needLogin()) {
                        MessageUtil.show(EditDataActivity.this, listResource.data[0]);
                        EditDataActivity.this.startActivity(new Intent(EditDataActivity.this,
                                LoginActivity.class));
                    }
                }
            });
        });
        dialog.show();
    }
}
