/*
 * Lets a logged-in user pick a zip file, name and describe it, choose a category, and publish it
 * as a SoundCode record. The file picker result fills path and pre-fills the name field. The
 * upload button checks both text fields and path, shows the category list, and hands the choice to
 * uploadCode. uploadCode first uploads the file with BmobFile and only on success saves the
 * record, marked unchecked and carrying a size string from getSize. Button styling follows the
 * stored theme key.
 */
package com.gardanex.codenote.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.bmob.SoundCode;
import com.gardanex.codenote.utils.FileChooseUtil;
import com.gardanex.codenote.utils.MToast;

import java.io.File;

/**
 * 源码上传
 */

public class UploadSoundCodeActivity extends BaseActivity {

    private EditText etName, etDetails;

    /**
     * Assigned only in onActivityResult and null until a file is picked; the upload button refuses
     * to proceed while it is null or empty.
     */
    private String path;// 文件路径
    private TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_sound_code);

        Toolbar toolbar = findViewById(R.id.activity_upload_sound_code_toolbar);

        etName = findViewById(R.id.et_name);
        etDetails = findViewById(R.id.et_details);

        LinearLayout linear = findViewById(R.id.linear);

        Button selectSoundCode = findViewById(R.id.bt_select_sound_code);
        Button upload = findViewById(R.id.bt_upload);
        tvName = findViewById(R.id.tv_name);


        // tconfig is inherited from BaseActivity. Its bar color is used for this container and, in
        // every matched theme case below, for both button text colors.
        linear.setBackgroundColor(tconfig.getColor_bar());

        // A key matching none of the eight cases leaves both buttons with the background and text
        // color from the layout.
        switch (getThemeKey()) {
            case "sakura":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_java));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_java));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "初然":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_android));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_android));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "初秋":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_html));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_html));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "微光":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_python));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_python));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "棕色":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_javascript));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_javascript));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "蕾姆":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_cpp));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_cpp));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "紫苑":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_php));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_php));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
            case "蔷薇":
                selectSoundCode.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_sql));
                upload.setBackground(getResources().getDrawable(R.drawable.shape_sound_code_type_sql));
                selectSoundCode.setTextColor(tconfig.getColor_bar());
                upload.setTextColor(tconfig.getColor_bar());
                break;
        }

        toolbar.setTitle("源码上传");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 选择文件
        selectSoundCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Limits the picker to zip files. CATEGORY_OPENABLE asks for results that can be
                // opened as a stream, and the result arrives in onActivityResult.
                intent.setType("application/zip");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent, 1);
            }
        });

        // 上传
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: both text fields first, then the chosen file. Each
                // failure shows its own toast and stops before the category dialog.
                if (!etName.getText().toString().isEmpty() && !etDetails.getText().toString().isEmpty()) {

                    if (path != null && !path.isEmpty()) {
                        // The tapped label is passed unchanged to uploadCode, which appends "源码"
                        // to form the stored type; for example, "Python" becomes "Python源码".
                        final String plate[] = {"Java", "Android", "C/C++", "Python", "JavaScript", "PHP", "SQL", "Lua", "Html"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(UploadSoundCodeActivity.this);
                        builder.setTitle("请选择板块");
                        builder.setItems(plate, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                uploadCode(plate[which]);
                            }
                        });
                        builder.show();

                    } else MToast.show(UploadSoundCodeActivity.this, "请先选择源码文件");

                } else MToast.show(UploadSoundCodeActivity.this, "请将信息补充完整");
            }
        });
    }

    // 提交源码
    public void uploadCode(final String plate) {

        // This is a non-cancelable spinner. Every branch below, including the no-user case,
        // dismisses it, so a new branch must do the same or the screen stays blocked.
        final ProgressDialog pro = new ProgressDialog(UploadSoundCodeActivity.this);

        pro.setTitle("提示：");
        pro.setMessage("正在上传...");
        pro.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pro.setCancelable(false);
        pro.show();

        // This is null when no one is logged in. In that case nothing is uploaded, and the login
        // screen is opened instead.
        final MyUser user = BmobUser.getCurrentUser(MyUser.class);

        if (user != null) {
            final BmobFile file = new BmobFile(new File(path));

            // The upload is asynchronous. The record is built only inside this callback when e is
            // null, so a record is saved only after its file upload has succeeded.
            file.uploadblock(new UploadFileListener() {
                @Override
                public void done(BmobException e) {

                    if (e == null) {
                        SoundCode soundCode = new SoundCode();
                        soundCode.setAuthor(user);
                        // New records start with check set to false, which matches the success
                        // toast saying the code is shown only after review.
                        soundCode.setCheck(false);
                        soundCode.setFile(file);
                        soundCode.setSound_Code_Name(etName.getText().toString());
                        soundCode.setSound_Code_Content(etDetails.getText().toString());
                        // The size is read again from the local file at path, not taken from the
                        // upload result.
                        soundCode.setSound_Code_Size(getSize(new File(path).length()));
                        soundCode.setSound_Code_Type(plate + "源码");

                        // Both the save failure and the earlier upload failure append the
                        // exception text to the same failure toast.
                        soundCode.save(new SaveListener<String>() {
                            @Override
                            public void done(String objectId, BmobException e) {
                                if (e == null) {
                                    pro.dismiss();

                                    MToast.show(UploadSoundCodeActivity.this, "源码上传完成，审核成功后显示");
                                } else {
                                    pro.dismiss();

                                    MToast.show(UploadSoundCodeActivity.this, "源码上传失败" + e);
                                }
                            }
                        });

                    } else {
                        pro.dismiss();

                        MToast.show(UploadSoundCodeActivity.this, "源码上传失败" + e);
                    }
                }
            });

        } else {
            pro.dismiss();

            MToast.show(UploadSoundCodeActivity.this, "请先登录");
            startActivity(new Intent(UploadSoundCodeActivity.this, LoginActivity.class));
        }
    }

    // 求文件尺寸
    public static String getSize(long length) {
        // Formats a byte count in 1024-based units using only integer division. For example, 500
        // gives "500B", and 2047 gives "1KB" because 2047/1024 is 1.
        String size = null;
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        if (length < kb) {
            size = String.valueOf(length) + "B";
            return size;
        } else if (length < mb) {
            size = String.valueOf(length / kb) + "KB";
            return size;
        } else if (length < gb) {
            // Here length/mb is whole megabytes, and multiplying by 100 then dividing by 100
            // leaves it unchanged. For 3,145,728 bytes that gives 3, and the string becomes
            // "3.0MB".
            size = String.valueOf(length / mb * 100 / 100) + "." +
                    String.valueOf(length / mb * 100 % 100) + "MB";
            return size;
        } else {
            // Whole megabytes times 100, divided by 1024, gives hundredths of a gigabyte, which
            // are split by /100 and %100. For example, 1536 MB gives 153600/1024 = 150, so the
            // result is "1.50GB".
            size = String.valueOf((length / mb * 100 / 1024) / 100) + "." +
                    String.valueOf((length / mb * 100 / 1024) % 100) + "GB";
            return size;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked. The returned URI is turned into a filesystem path by
        // FileChooseUtil, and uploadCode later builds its File from that path.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            path = new FileChooseUtil().getPath(this, uri);
            // The shown name and the default title come from the last segment of the URI's own
            // path, not from the resolved path.
            tvName.setText("已选择：" + new File(uri.getPath()).getName());
            etName.setText(new File(uri.getPath()).getName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow finishes this screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // This returns true for every item, so the superclass handler is never reached.
        return true;
    }
}
