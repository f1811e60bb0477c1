/*
 * Shows a collapsing-toolbar screen with a header image, a one-column list of More items loaded
 * through MoreViewModel, and a share button. onCreate sets the layout and creates the view model
 * before initToolbar, which also builds the list adapter around the items list. loadMoreItems
 * returns that same list at once and fills it later, when the view model's result arrives, then
 * notifies the adapter. setupRecycler sets the layout manager again and connects the share button
 * to a system chooser.
 */
package com.gardanex.codenote.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityMoreBinding;
import com.gardanex.codenote.service.model.More;
import com.gardanex.codenote.view.adapter.MoreAdapter;
import com.gardanex.codenote.viewmodel.MoreViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.MessageUtil;
import unnamed.StringResolver;

/**
 * More 界面的活动
 */
public class MoreActivity extends BaseActivity {

    public ActivityMoreBinding binding;
    //更多界面显示的数据集合
    public List<More> items = new ArrayList<>();
    public MoreAdapter adapter;
    public MoreViewModel viewModel;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        // The view model must exist before initToolbar, because that method calls loadMoreItems,
        // which uses it.
        viewModel = new ViewModelProvider(this).get(MoreViewModel.class);
        initToolbar();
        setupRecycler();
    }

    /**
     * 初始化Toolbar
     */
    public final void initToolbar() {
        //设置Toolbar
        setSupportActionBar(binding.toolbar);
        //显示返回键
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //配置CollapsingToolbarLayout
        binding.collapsingToolbar.setTitle(StringResolver.resolve(""));
        //设置收缩后的背景颜色
        binding.collapsingToolbar.setContentScrimColor(ColorUtil.getThemeColor());
        //设置标题完全展开时标题的颜色
        binding.collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.white));
        //设置标题完全收缩时标题的颜色
        binding.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
        //利用Glide加载顶部图片
        Glide.with(this)
                .load(StringResolver.resolve("") + new Random().nextInt(1))
                .into(binding.headerImage);
        //设置RecyclerView
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // loadMoreItems returns items before any result arrives, so the adapter starts with
        // whatever the list holds at that moment.
        adapter = new MoreAdapter(this, loadMoreItems());
        binding.recyclerView.setAdapter(adapter);
    }

    public final List<More> loadMoreItems() {
        //为其添加数据
        viewModel.requestMoreList();
        viewModel.getMoreListResult().observe(this, result -> {
            if (result.isSuccess()) {
                // On success the first data element is cast to List<More> and appended, so every
                // success adds to the existing items instead of replacing them.
                items.addAll(((List<More>) result.data[0]));
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                // On error the message is result.message followed by data[0]; the list is left as
                // it was.
                MessageUtil.show(MoreActivity.this,
                        result.message + result.data[0]);
            }
        });
        return items;
    }

    /**
     * 设置RecyclerView布局与分享按钮
     */
    public final void setupRecycler() {
        // Sets the same one-column grid layout that initToolbar already applied.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(MoreActivity.this, 1));
        //分享
        binding.shareButton.setOnClickListener(v -> {
            // 分享页面
            Intent intent = new Intent(StringResolver.resolve(""));
            // 设置MIME类型
            intent.setType(StringResolver.resolve(""));
            // The share intent carries two resolved string extras and uses a resolved action and
            // MIME type.
            intent.putExtra(StringResolver.resolve(""), StringResolver.resolve(""));
            intent.putExtra(StringResolver.resolve(""),
                    StringResolver.resolve(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is titled with the activity's title and lets the user pick the app that
            // receives the share.
            startActivity(Intent.createChooser(intent, getTitle()));
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up navigation finishes the activity, and the superclass still handles the item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
