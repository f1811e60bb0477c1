/*
 * Shows a list of code fragments fetched through StarViewModel in a single-column grid, with
 * pull-to-refresh and load-more paging. Only fragments whose getCheck() is true are kept.
 * loadFragments is the one loading path. It sets the page on the view model, observes the result,
 * and either replaces or appends to the shared fragments list the adapter was built on. Paging
 * state lives in the page field, which is reset to 0 and raised once per successful load. Tapping
 * an item opens CkCodeMainActivity if a user is logged in and getFengHao() is false; otherwise it
 * shows a message, and with no user it also opens LoginActivity.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityStarBinding;
import com.gardanex.codenote.service.model.CodeFragment;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.view.adapter.YunDuanCodeAdapter;
import com.gardanex.codenote.viewmodel.StarViewModel;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class StarActivity extends BaseActivity {

    public ActivityStarBinding binding;
    public YunDuanCodeAdapter adapter;
    public StarViewModel viewModel;
    /**
     * This is the same list instance the adapter displays. It is cleared and refilled in place,
     * never replaced, so notifyDataSetChanged is enough to show changes.
     */
    public List<CodeFragment> fragments = new ArrayList<>();
    /**
     * The next page to request, counting successful loads since the last reset.
     */
    public int page = 0;/*页数*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star);
        viewModel = new ViewModelProvider(this).get(StarViewModel.class);

        setupToolbar();
        setupList();
    }

    /**
     * Returns the fragments list at once, before any result arrives; the observer fills it later.
     * Mode 0 replaces the content and resets paging, and any other mode appends. Example: mode 0
     * with a response of 5 items, 3 of them checked, leaves 3 items and page at 1.
     */
    public final List<CodeFragment> loadFragments(int page, int mode) {
        viewModel.setPage(page);
        viewModel.getFragments().observe(this, result -> {
            if (result.isSuccess()) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (mode == 0) {
                    this.page = 0;
                    fragments.clear();
                }
                // On success data[0] is cast to the item list; on error it is appended to the
                // message instead.
                List<CodeFragment> list = (List<CodeFragment>) result.data[0];
                for (CodeFragment fragment : list) {
                    if (fragment.getCheck()) {
                        fragments.add(fragment);
                    }
                }
                this.page++;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.swipeRefreshLayout.setRefreshing(false);
                MessageUtil.showMessage(this, result.message + result.data[0]);
            }
        });
        return fragments;
    }

    public final void setupList() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Passes page (still 0 here) with mode 1. The adapter keeps the returned list reference,
        // which the first result then fills.
        adapter = new YunDuanCodeAdapter(this, loadFragments(page, 1));
        binding.recyclerView.setAdapter(adapter);

        // The spinner stays visible until the first load's observer turns it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        // 触发刷新是否有效
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden right away and the list is reloaded from page 0, replacing the
            // current items.
            binding.swipeRefreshLayout.setRefreshing(false);
            loadFragments(0, 0);
        });
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                adapter.setLoadState(1);/*正在加载数据*/
                // Compares the number of shown items with the total from loadCount. With 10 shown
                // and a total of 25, the next page is appended and footer state 2 is set. With 25
                // of 25, state 3 marks the end.
                viewModel.loadCount();
                viewModel.getCount().observe(StarActivity.this, result -> {
                    StringResolver.decode("");
                    String t = fragments.size() + StringResolver.decode("") + result.data[0];
                    if (result.isSuccess()) {
                        if (fragments.size() < (int) result.data[0]) {
                            loadFragments(page, 1);
                            adapter.setLoadState(2);/*尾部布局*/
                        } else {
                            adapter.setLoadState(3);/*没有更多数据*/
                        }
                    } else if (result.isError()) {
                        MessageUtil.showMessage(StarActivity.this, result.message + result.data[0]);
                        adapter.setLoadState(2);/*尾部布局*/
                    }
                });
            }
        });
        adapter.setOnItemClickListener(new YunDuanCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // BmobUser.getCurrentUser returns the logged-in user, or null when nobody is
                // logged in.
                MyUser currentUser = BmobUser.getCurrentUser(MyUser.class);
                if (currentUser != null) {
                    if (currentUser.getFengHao()) {
                        /*判断用户是否被封号*/
                        MessageUtil.showMessage(StarActivity.this, StringResolver.decode(""));
                    } else {
                        // position indexes the same list the adapter shows.
                        CodeFragment code = fragments.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString(StringResolver.decode(""), code.getTitle());
                        bundle.putString(StringResolver.decode(""), code.getContent());
                        bundle.putString(StringResolver.decode(""), code.getAuthor().getUsername());
                        bundle.putString(StringResolver.decode(""), code.getCreatedAt());
                        bundle.putString(StringResolver.decode(""), code.getPlate());
                        // A NullPointerException here is caught and printed, so the object id
                        // extra and navigation still go ahead.
                        try {
                            bundle.putString(StringResolver.decode(""), code.getAuthor().getTxUrl());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        bundle.putString(StringResolver.decode(""), code.getObjectId());
                        Intent intent = new Intent();
                        intent.setClass(StarActivity.this, CkCodeMainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    MessageUtil.showMessage(StarActivity.this, StringResolver.decode(""));
                    Intent intent = new Intent(StarActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(StringResolver.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        //没有这行代码, 左上角的箭头让你欲罢不能
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen reloads from page 0 and replaces the list, so changes made
        // elsewhere show up.
        loadFragments(0, 0);
    }
}
