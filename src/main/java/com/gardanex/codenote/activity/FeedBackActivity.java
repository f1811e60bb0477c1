/*
 * Sends a user feedback entry to the Bmob backend: text content, an email and an optional image.
 * imagePath is the state shared by the two click paths. The image click opens the system picker,
 * and onActivityResult resolves the picked image to a file path. On commit, a set path means the
 * file is uploaded first and the FeedBack record is then saved with the file and its URL; with no
 * path, the record is saved without an image. The toolbar's up arrow closes the screen.
 */
package com.gardanex.codenote.activity;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.FeedBack;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.MToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

public class FeedBackActivity extends BaseActivity {
    private Toolbar toolbar;
    private EditText content;
    private ImageView tp;
    private EditText email;
    private Button commit;
    /**
     * Filesystem path of the picked image, where null means no attachment. Only onActivityResult
     * sets or clears it.
     */
    private String imagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        //设置布局
        initView();
        //设置数据
        initData();
        //设置主题
        initTheme();
        //设置点击事件
        initClickEvent();
    }

    /**
     * Runs after initData, so this plain color drawable replaces the rounded background set there.
     */
    private void initTheme() {
        commit.setBackgroundColor(tconfig.getColor_bar());
    }

    private void initView() {
        toolbar = findViewById(R.id.feedbackToolbar1);
        content = findViewById(R.id.feedbackEditText1);
        tp = findViewById(R.id.feedbackImageView1);
        email = findViewById(R.id.feedbackEditText2);
        commit = findViewById(R.id.feedbackButton1);
    }

    private void initClickEvent() {
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String FeedBackContent = content.getText().toString();
                String FeedBackEmail = email.getText().toString();
                // Feedback is tied to the signed-in user. Without one, nothing is sent and
                // LoginActivity opens instead.
                MyUser mu = BmobUser.getCurrentUser(MyUser.class);
                if (mu != null) {
                    // Both fields are checked untrimmed, so any non-empty text, even spaces,
                    // passes.
                    if (!FeedBackContent.isEmpty() && !FeedBackEmail.isEmpty()) {
                        if (imagePath != null) {
                            BmobFile bf = new BmobFile(new File(imagePath));
                            // The record is saved only inside the upload callback, once getFileUrl
                            // can be read. An upload failure shows the error and saves nothing.
                            bf.upload(new UploadFileListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        String fileUrl = bf.getFileUrl();
                                        FeedBack feedBack = new FeedBack();
                                        feedBack.setContent(FeedBackContent);
                                        feedBack.setEmail(FeedBackEmail);
                                        feedBack.setTpUrl(fileUrl);
                                        feedBack.setTp(bf);
                                        feedBack.setUser(mu);
                                        feedBack.save(new SaveListener<String>() {
                                            @Override
                                            public void done(String s, BmobException e) {
                                                // Success only shows a toast: the form keeps its
                                                // text and the screen stays open.
                                                if (e == null) {
                                                    MToast.show(FeedBackActivity.this,"反馈成功");
                                                } else {
                                                    MToast.show(FeedBackActivity.this,"出错：" + e);
                                                }
                                            }
                                        });
                                    } else {
                                        MToast.show(FeedBackActivity.this,"出错：" + e);
                                    }
                                }
                            });
                        } else {
                            // No image was picked, so the record carries only content, email and
                            // user.
                            FeedBack feedBack1 = new FeedBack();
                            feedBack1.setContent(FeedBackContent);
                            feedBack1.setEmail(FeedBackEmail);
                            feedBack1.setUser(mu);
                            feedBack1.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    if (e == null) {
                                        MToast.show(FeedBackActivity.this,"反馈成功");
                                    } else {
                                        MToast.show(FeedBackActivity.this,"出错：" + e);
                                    }
                                }
                            });
                        }
                    } else {
                        MToast.show(FeedBackActivity.this,"反馈内容或邮箱为空时不能提交反馈");
                    }
                } else {
                    MToast.show(FeedBackActivity.this,"请先登录");
                    startActivity(new Intent(FeedBackActivity.this, LoginActivity.class));
                }
            }
        });
        tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                // The result arrives in onActivityResult under request code 1.
                startActivityForResult(intent,1);
            }
        });
    }

    /**
     * Installs the toolbar as the action bar with an up arrow, then gives the commit button an
     * accent-colored background with a corner radius of 25.
     */
    private void initData() {
        toolbar.setTitle("意见反馈");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        GradientDrawable backGround = new GradientDrawable();
        backGround.setColor(getResources().getColor(R.color.colorAccent));
        backGround.setCornerRadius(25);
        commit.setBackground(backGround);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the picker started from the image click. A cancelled pick leaves the
        // previous preview and path in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    ContentResolver resolver = getContentResolver();
                    try {
                        // A missing Uri makes requireNonNull throw, and the outer catch drops the
                        // picked image and tells the user. A missing cursor or path does the same.
                        Bitmap bitmap = BitmapFactory.decodeStream(resolver.openInputStream(Objects.requireNonNull(data.getData())));
                        // The preview is set before the path lookup. If the lookup fails, the outer
                        // catch puts the placeholder back and clears imagePath.
                        tp.setImageBitmap(bitmap);
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        Objects.requireNonNull(cursor).moveToFirst();
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        imagePath = Objects.requireNonNull(cursor.getString(columnIndex));
                    } catch (FileNotFoundException e) {
                        // An unopenable Uri throws before the preview is set, so the previous
                        // preview and imagePath are kept and no toast is shown.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    imagePath = null;
                    tp.setImageResource(android.R.drawable.ic_menu_gallery);
                    MToast.show(this, "图片获取失败");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The up arrow closes the screen, and the item is still passed to super afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
