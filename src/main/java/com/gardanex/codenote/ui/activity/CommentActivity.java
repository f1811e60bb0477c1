/*
 * Lets the user reply to a comment. The screen shows the comment's title, author, date and
 * circular avatar from the launching intent, plus a symbol bar that inserts text into the editor.
 * The commit menu item calls submitComment, which sends the editor text and commentId to
 * CommentViewModel and observes the result. On success it shows a toast and closes; on error it
 * shows message plus data; when login is needed it opens LoginActivity. setupViews runs in
 * onCreate before any menu action can fire, so commentId is set before submitting.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityCommentBinding;
import com.gardanex.codenote.viewmodel.CommentViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.SymbolView;

import unnamed.Decryptor;

public class CommentActivity extends BaseActivity {

    public ActivityCommentBinding binding;
    public CommentViewModel viewModel;
    /**
     * Set once in setupViews from the intent and passed unchanged by submitComment, so it is null
     * if that extra was absent.
     */
    public String commentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);
        setupToolbar();
        setupViews();
    }

    public final void setupViews() {
        View rootView = getWindow().getDecorView();
        // The symbol bar is attached to the window's decor view rather than to a view in the
        // binding.
        SymbolView symbolView = new SymbolView(this, rootView); //实例化符号控制
        symbolView.setVisible(true);                            //符号键盘设置可见
        symbolView.setOnSymbolViewClick((v, symbol) -> {
            // One decoded symbol is turned into a tab character before pasting; every other symbol
            // is pasted as its own text.
            if(symbol.equals(Decryptor.decode(""))) {
                binding.editText.paste("\t");
            } else {
                binding.editText.paste(symbol);
            }
        });

        Intent intent = getIntent(); //获取启动本Activity的Intent
        String title = intent.getStringExtra(Decryptor.decode(""));
        String author = intent.getStringExtra(Decryptor.decode(""));
        String date = intent.getStringExtra(Decryptor.decode(""));
        String avatarUrl = intent.getStringExtra(Decryptor.decode(""));
        commentId = intent.getStringExtra(Decryptor.decode(""));

        binding.titleView.setText(title);
        binding.nameView.setText(author);
        binding.dateView.setText(date);

        // Both requests crop to a circle and fall back to the default avatar if loading fails; the
        // catch retries with the bundled default image.
        try { //先尝试加载头像，出现空指针时加载默认头像
            Glide.with(this).load(avatarUrl).error(R.mipmap.ic_default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.avatarView);
        }
        catch (java.lang.NullPointerException e) {
            e.printStackTrace();
            Glide.with(this).load(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.avatarView);
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(Decryptor.decode(""));//设置标题
        setSupportActionBar(binding.toolbar);//设置支持ActionBar
        ActionBar actionBar = getSupportActionBar(); //设置支持ActionBar
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回键
        }
    }

    public final void submitComment() {
        // The editor text is sent as it is, empty or not; no check is made here before the
        // request.
        String replyContent = binding.editText.getText().toString();
        viewModel.postComment(commentId, replyContent);
        // Observing after postComment still receives a result already posted, because LiveData
        // delivers its latest value to a new observer.
        viewModel.getCommentResult().observe(this, resource -> {
            if(resource.isSuccess()) {
                MToast.show(this, resource.data[0]);
                // The screen closes only on success, so after an error or a login prompt the typed
                // reply stays in the editor for another try.
                finish();
            }
            else if(resource.isError()) {
                MToast.show(this, resource.message+resource.data[0]);
            }
            else if(resource.needsLogin()) {
                MToast.show(this, resource.data[0]);
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //给Activity的toolbar加上响应事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The commit item triggers submission; for every item the superclass handler still runs
        // and its result is returned.
        switch (item.getItemId()) {
            case R.id.commit:
                submitComment();
                break;
            case android.R.id.home:
                finish();//传入返回键的点击事件
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
