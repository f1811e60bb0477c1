/*
 * Lets the logged-in user post a comment on a shared code entry. It shows the author name, plate,
 * content and avatar passed in the intent. On the commit menu item it saves a Bmob Comment linked
 * to the entry by objectId, with the current user as author. Success closes the screen, while text
 * that is too short or a missing login stops the save.
 */
package com.gardanex.codenote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.CodeFragment;
import com.gardanex.codenote.bmob.Comment;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.editor.widgets.HighLightEditor;
import com.gardanex.codenote.utils.MToast;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentActivity extends BaseActivity {

    private Toolbar toolbar;
    private ImageView imgTx;
    private TextView tvName, tvPlate, tvContentDetails;
    private HighLightEditor etContentEditor;
    /**
     * Kept in a field because commitComment runs later, from the menu, and builds the entry
     * reference from it.
     */
    private String objectId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // initView runs first, since initToolbar and initData use the bound views.
        initView();
        initToolbar();
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String plate = intent.getStringExtra("plate");
        String contentDetails = intent.getStringExtra("contentDetails");
        String tx = intent.getStringExtra("tx");
        objectId = intent.getStringExtra("objectId");

        tvName.setText(name);
        tvPlate.setText(plate);
        tvContentDetails.setText(contentDetails);
        try {
            // tx is loaded as the avatar and cropped to a circle. If the load fails, Glide shows
            // the bundled tx drawable.
            Glide.with(this).load(tx).error(R.drawable.tx).bitmapTransform(new CropCircleTransformation(this)).into(imgTx);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Fallback when the load throws NullPointerException: the bundled drawable is loaded
            // directly, with the same circular crop.
            Glide.with(this).load(R.drawable.tx).error(R.drawable.tx).bitmapTransform(new CropCircleTransformation(this)).into(imgTx);
        }
    }

    private void initToolbar() {
        toolbar.setTitle("评论代码");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    private void initView() {
        toolbar = findViewById(R.id.activitycommentToolbar1);
        imgTx = findViewById(R.id.activitycommentImageView1);
        tvName = findViewById(R.id.activitycommentTextView1);
        tvPlate = findViewById(R.id.activitycommentTextView2);
        tvContentDetails = findViewById(R.id.activitycommentTextView3);
        etContentEditor = findViewById(R.id.activitycommentHighLightEditor1);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.commit://发表评论
                commitComment();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void commitComment() {

        String content = etContentEditor.getText().toString();
        // Counts UTF-16 characters, including spaces: "abcd" is rejected and "abcde" passes.
        if (content.length() < 5) {
            MToast.show(this, "内容不能少于5个字符");

        } else {
            MyUser user = BmobUser.getCurrentUser(MyUser.class);

            if (user != null) {

                // A CodeFragment carrying only the objectId serves as a reference to the existing
                // entry; it is not saved itself.
                CodeFragment codeFragment = new CodeFragment();
                codeFragment.setObjectId(objectId);

                Comment comment = new Comment();
                comment.setContent(content);
                comment.setCodeFragment(codeFragment);

                comment.setAuthor(user);

                // The save is asynchronous. The activity finishes only on success, so on failure
                // the typed text stays in the editor.
                comment.save(new SaveListener<String>() {
                    @Override
                    public void done(String s, BmobException e) {

                        if (e == null) {
                            MToast.show(CommentActivity.this, "评论成功");
                            finish();
                        } else {
                            MToast.show(CommentActivity.this, "评论失败" + e);

                        }


                    }
                });
            } else {
                // The activity stays open, so the text is still there after the user returns from
                // LoginActivity.
                MToast.show(this, "请先登录");
                startActivity(new Intent(this, LoginActivity.class));
            }
        }

    }
}
