/*
 * Lets the signed-in user view and change their profile (username, avatar and password), while the
 * email card only shows a notice. onCreate binds the views, applies the theme color, wires one
 * shared click handler and fills the labels from the cached current user. Users flagged by
 * isloginQQ get a toast instead of each edit. Edits go through dialogs or the system image picker
 * and finish in async callbacks that report through toasts. After a successful name or avatar
 * change, initData runs again to redraw the labels and avatar.
 */
package com.gardanex.codenote.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.MToast;
import com.scwang.wave.MultiWaveHeader;

import java.io.File;
import java.io.FileNotFoundException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class EditDataActivity extends BaseActivity implements View.OnClickListener {
    private ImageView tx;
    private MultiWaveHeader waveHeader;
    private CardView cvUserName;
    private CardView cvEmail;
    private CardView cvPassword;
    private TextView tvUserName;
    private TextView tvEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run first
        // because the later init steps all use the fields it fills.
        setContentView(R.layout.activity_editdata);
        //设置界面
        initView();
        //设置主题
        initTheme();
        //设置点击监听器
        initListener();
        //初始化数据
        initData();
    }

    /**
     * Fills the name and email labels and loads the avatar from the cached current user. With no
     * user signed in, the views keep their layout defaults. QQ logins show "无" (none) as their
     * email.
     */
    private void initData() {
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        if (myUser != null) {
            tvUserName.setText(myUser.getUsername());
            if (myUser.isloginQQ()) {
                tvEmail.setText("无");
            } else {
                tvEmail.setText(myUser.getEmail());
            }
            try {
                // Loads the stored avatar URL cropped to a circle, and a failed load shows the
                // bundled tx drawable. If this chain throws NullPointerException, the catch loads
                // that drawable directly and also sets the email label to "无".
                Glide.with(EditDataActivity.this).load(myUser.getTxUrl())
                        .error(R.drawable.tx)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(tx);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Glide.with(EditDataActivity.this).load(R.drawable.tx)
                        .error(R.drawable.tx)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(tx);
                tvEmail.setText("无");
            }
        }
    }

    private void initListener() {
        tx.setOnClickListener(this);
        cvUserName.setOnClickListener(this);
        cvEmail.setOnClickListener(this);
        cvPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fetched again on each click so the checks below see the current session.
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        switch (v.getId()) {
            case R.id.editdata_tx:
                if (!myUser.isloginQQ()) {
                    Intent intent = new Intent(Intent.ACTION_PICK,null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                    // Request code 1 here is the one onActivityResult checks before handling the
                    // picked image.
                    startActivityForResult(intent,1);
                } else {
                    MToast.show(this,"社交账号登录用户没有修改头像功能");
                }

                break;
            case R.id.editdata_cv1:
                if (!myUser.isloginQQ()) {
                    editUserName();
                } else {
                    MToast.show(this,"社交账号登录用户没有修改用户名功能");
                }
                break;
            case R.id.editdata_cv2:
                // The email card has no edit path and only shows a not-supported toast.
                MToast.show(this,"该版本暂不支持");
                break;
            case R.id.editdata_cv3:
                if (!myUser.isloginQQ()) {
                    changePass();
                } else {
                    MToast.show(this,"社交账号登录用户没有修改密码功能");
                }

                break;
        }
    }

    /**
     * Shows a two-field dialog (old and new password) and sends the change to the server.
     */
    private void changePass() {
        View view = getLayoutInflater().inflate(R.layout.dialog_changepass, null, false);
        EditText etOldPass = view.findViewById(R.id.dialog_changepassEditText1);
        EditText etNewPass = view.findViewById(R.id.dialog_changepassEditText2);
        AlertDialog dialog = new AlertDialog
                .Builder(this)
                .setTitle("修改密码")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // The button's listener is replaced after show(), because getButton returns null before
        // the dialog is shown. With the default listener gone, the dialog stays open on bad input
        // instead of closing on any tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPass = etOldPass.getText().toString().trim();
                String newPass = etNewPass.getText().toString().trim();
                // Both fields are trimmed, and each needs at least 6 characters. For example,
                // "abcde" (5 characters) shows the too-short toast and nothing is sent.
                if (newPass.length() >= 6 && oldPass.length() >= 6) {
                    MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                    if (myUser != null) {
                        BmobUser.updateCurrentUserPassword(oldPass, newPass, new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    MToast.show(EditDataActivity.this,"密码修改成功");
                                    dialog.dismiss();
                                    // On success the dialog closes and the cached session is
                                    // cleared.
                                    BmobUser.logOut();
                                } else {
                                    // Error code 210 gets its own message about the old password.
                                    // Any other error shows the exception's text, and in both
                                    // cases the dialog stays open.
                                    if (e.getErrorCode() == 210) {
                                        MToast.show(EditDataActivity.this,"旧密码不正确");
                                    } else {
                                        MToast.show(EditDataActivity.this,e.toString());
                                    }
                                }
                            }
                        });
                    } else {
                        MToast.show(EditDataActivity.this,"未登录");
                    }
                } else {
                    MToast.show(EditDataActivity.this,"密码不能小于6位");
                }
            }
        });

    }

    /**
     * Asks for a new username in a single-field dialog and writes it to the current user's record.
     */
    private void editUserName() {
        EditText etUserName = new EditText(this);
        AlertDialog dialog = new AlertDialog
                .Builder(this)
                .setTitle("输入新的用户名")
                .setView(etUserName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // Same post-show override as in changePass, so an empty name keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = etUserName.getText().toString();
                // Only an empty string is rejected, and the input is not trimmed.
                if (!userName.isEmpty()) {
                    // A fresh object carrying only the new username is updated against the current
                    // user's objectId, rather than the cached user being edited.
                    MyUser newUser = new MyUser();
                    MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                    if (myUser != null) {
                        newUser.setUsername(userName);
                        newUser.update(myUser.getObjectId(), new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    MToast.show(EditDataActivity.this,"修改成功");
                                    dialog.dismiss();
                                    // Redraws the labels and avatar from the cached current user.
                                    initData();
                                } else {
                                    MToast.show(EditDataActivity.this,"修改失败" + e);
                                }
                            }
                        });
                    } else {
                        MToast.show(EditDataActivity.this,"未登录");
                    }
                } else {
                    MToast.show(EditDataActivity.this,"您还没有输入新用户名");
                }
            }
        });
    }

    /**
     * Paints the wave header and all three cards with the bar color from the inherited tconfig.
     */
    private void initTheme() {
        waveHeader.setStartColor(tconfig.getColor_bar());
        waveHeader.setCloseColor(tconfig.getColor_bar());
        cvUserName.setCardBackgroundColor(tconfig.getColor_bar());
        cvEmail.setCardBackgroundColor(tconfig.getColor_bar());
        cvPassword.setCardBackgroundColor(tconfig.getColor_bar());
    }

    private void initView() {
        tx = findViewById(R.id.editdata_tx);
        waveHeader = findViewById(R.id.waveHeader);
        cvUserName = findViewById(R.id.editdata_cv1);
        cvEmail = findViewById(R.id.editdata_cv2);
        cvPassword = findViewById(R.id.editdata_cv3);
        tvUserName = findViewById(R.id.activity_editdataTextView1);
        tvEmail = findViewById(R.id.activity_editdataTextView2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the picker request started from the avatar click, and cancelled picks are
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    ContentResolver resolver = getContentResolver();
                    try {
                        // Opening the stream first makes an unreadable Uri throw
                        // FileNotFoundException, caught below, before any query or upload starts.
                        BitmapFactory.decodeStream(resolver.openInputStream(data.getData()));
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Reads the DATA column of the picked media row to get a filesystem path
                        // that BmobFile can wrap.
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        String imagePath = cursor.getString(columnIndex);
                        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                        if (myUser != null) {
                            BmobFile file = new BmobFile(new File(imagePath));
                            // The upload and the profile update are chained, so getFileUrl is read
                            // only after the upload callback reports success.
                            file.uploadblock(new UploadFileListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        // As with the username, a fresh object holding just the
                                        // icon and txUrl is updated against the current user's
                                        // objectId.
                                        MyUser newUser = new MyUser();

                                        newUser.setIcon(file);
                                        newUser.setTxUrl(file.getFileUrl());
                                        newUser.update(myUser.getObjectId(), new UpdateListener() {
                                            @Override
                                            public void done(BmobException e) {
                                                if (e == null) {
                                                    MToast.show(EditDataActivity.this,"头像修改成功");
                                                    initData();
                                                } else {
                                                    MToast.show(EditDataActivity.this,"头像修改失败" + e);
                                                }
                                            }
                                        });
                                    } else {
                                        MToast.show(EditDataActivity.this,"头像上传失败" + e);
                                    }
                                }
                            });
                        } else {
                            MToast.show(EditDataActivity.this,"请先登录");
                            // Without a signed-in user, the picked image is dropped and the login
                            // screen opens.
                            startActivity(new Intent(this,LoginActivity.class));
                        }


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        MToast.show(EditDataActivity.this,"头像修改失败" + e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches any other failure during lookup or upload start, such as a null Uri
                    // or cursor, and shows the failure toast.
                    MToast.show(EditDataActivity.this,"头像修改失败" + e);
                }
            }
        }
    }
}
