/*
 * Shows a paged, pull-to-refresh list of cloud code fragments, either for one of two plates chosen
 * by an intent extra or, when that extra is absent, for a search keyword. onCreate inflates the
 * layout and gets the view model, then sets up the toolbar and the list. setupList picks
 * setupPlateList or setupSearchList, and each of these builds the adapter around the shared codes
 * list and wires refresh and scroll-to-end paging. loadByPlate and searchCodes ask the view model
 * for a page and observe its LiveData; on success they fill codes in place, advance page and
 * notify the adapter. Tapping a row opens CkCodeMainActivity with the fragment's fields in a
 * Bundle, but only for a logged-in, unbanned user.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.FragmentCodeBinding;
import com.gardanex.codenote.service.model.CodeFragment;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.view.adapter.YunDuanCodeAdapter;
import com.gardanex.codenote.viewmodel.YunDuanViewModel;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtil;
import unnamed.MessageUtil;
import unnamed.StringResolver;

public class YunDuanActivity extends BaseActivity {
    public FragmentCodeBinding binding;

    /**
     * The same list object is handed to the adapter and filled in place by the loaders, so the
     * adapter only sees new rows if this list is mutated rather than replaced.
     */
    public List<CodeFragment> codes = new ArrayList<>();
    public YunDuanCodeAdapter adapter;
    public YunDuanViewModel viewModel;
    /**
     * Count of pages loaded so far, which is also the page index requested on the next
     * scroll-to-end load; a refresh resets it to 0 and a successful load then raises it to 1.
     */
    public int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_code);
        // The view model must exist before setupList runs, because the loaders called from there
        // use it straight away.
        viewModel = new ViewModelProvider(this).get(YunDuanViewModel.class);
        setupToolbar();
        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item, not only the home arrow, so each selection counts as
        // handled here.
        return true;
    }

    public final void setupList() {
        // 显示刷新
        binding.swipeRefresh.setRefreshing(true);
        // 获取板块
        String plate = getIntent().getStringExtra(StringResolver.resolve(""));

        // With a plate extra the list shows that plate and the floating button is hidden; without
        // it the list searches by the keyword extra.
        if (plate != null) {
            // 隐藏悬浮按钮
            binding.fab.setVisibility(View.GONE);

            // The two recognised plate values map to setupPlateList(true) and
            // setupPlateList(false); the boolean is passed on to the view model unchanged.
            if (plate.equals(StringResolver.resolve(""))) {
                setupPlateList(true);
            } else if (plate.equals(StringResolver.resolve(""))) {
                setupPlateList(false);
            }
        } else {
            setupSearchList(getIntent().getStringExtra(StringResolver.resolve("")));
        }

        // 悬浮按钮事件
        binding.fab.setOnClickListener(view -> {
            String plateName = getIntent().getStringExtra(StringResolver.resolve(""));
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(StringResolver.resolve(""), 2);
            intent.putExtra(StringResolver.resolve(""), plateName);
            startActivity(intent);
            ActivityUtil.finishAll();
        });

        // 设置列表点击事件
        adapter.setOnItemClickListener(new YunDuanCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a fragment needs a current Bmob user; with no user a message is shown
                // and LoginActivity is started instead.
                MyUser user = BmobUser.getCurrentUser(MyUser.class);
                if (user != null) {
                    // 判断封号
                    if (user.getFengHao()) {
                        MessageUtil.show(YunDuanActivity.this, StringResolver.resolve(""));
                    } else {
                        // 获取
                        CodeFragment code = codes.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString(StringResolver.resolve(""), code.getTitle());
                        bundle.putString(StringResolver.resolve(""), code.getContent());
                        bundle.putString(StringResolver.resolve(""), code.getAuthor().getUsername());
                        bundle.putString(StringResolver.resolve(""), code.getCreatedAt());
                        bundle.putString(StringResolver.resolve(""), code.getPlate());
                        // A NullPointerException while reading the avatar URL is only logged, so
                        // the detail screen still opens, just without that extra.
                        try {
                            bundle.putString(StringResolver.resolve(""), code.getAuthor().getTxUrl());

                        } catch (
                                NullPointerException e) {
                            e.printStackTrace();
                        }
                        bundle.putString(StringResolver.resolve(""), code.getObjectId());


                        Intent intent = new Intent();
                        intent.setClass(YunDuanActivity.this, CkCodeMainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    MessageUtil.show(YunDuanActivity.this, StringResolver.resolve(""));
                    // 跳转登录
                    startActivity(new Intent(YunDuanActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public final void setupPlateList(boolean plate) {
        // 设置RecyclerView的LayoutManager
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // loadByPlate returns codes at once, before the LiveData delivers, so the adapter wraps
        // the list that the observer fills later; type 1 means the page is appended.
        adapter = new YunDuanCodeAdapter(this, loadByPlate(plate, page, 1));

        // 绑定adapter
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefresh.setRefreshing(true);
        // 设置下拉进度条的颜色
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        // 设置下拉刷新
        binding.swipeRefresh.setEnabled(true);
        // The spinner is hidden at once, and page 0 is reloaded with type 0, which on success
        // clears codes and resets page.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            loadByPlate(plate, 0, 0);
        });

        // 设置滑动事件
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                adapter.setLoadState(adapter.LOADING);

                // The total count is fetched first and compared with what is loaded. For example,
                // with a count of 25 and 20 rows loaded, page is requested and appended; with 25
                // loaded the state becomes LOADING_END.
                viewModel.countPlateCodes(plate);
                viewModel.getPlateCount().observe(YunDuanActivity.this, result -> {
                    if (result.isSuccess()) {
                        if (codes.size() < (int) result.data[0]) {
                            loadByPlate(plate, page, 1);
                            adapter.setLoadState(adapter.LOADING_COMPLETE);
                        } else {
                            adapter.setLoadState(adapter.LOADING_END);
                        }
                    } else if (result.isError()) {
                        // On failure the message is joined with data[0], and the state goes back
                        // to LOADING_COMPLETE so a later scroll can try again.
                        MessageUtil.show(YunDuanActivity.this, result.message + result.data[0]);
                        adapter.setLoadState(adapter.LOADING_COMPLETE);
                    }
                });
            }
        });
    }

    public final void setupSearchList(String keyword) {
        // 设置RecyclerView的LayoutManager
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Same flow as the plate list, but the rows come from searchCodes for the keyword, and the
        // keyword may be null if that extra is missing.
        adapter = new YunDuanCodeAdapter(this, searchCodes(keyword, page, 1));

        // 绑定adapter
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefresh.setRefreshing(true);
        // 设置下拉进度条的颜色
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        // 设置下拉刷新
        binding.swipeRefresh.setEnabled(true);
        // Pull-to-refresh re-runs the search from page 0 with type 0, replacing the current rows.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            searchCodes(keyword, 0, 0);
        });

        // 设置滑动事件
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                adapter.setLoadState(adapter.LOADING);

                // The search count sets the paging limit in the same way as in plate mode.
                viewModel.countSearchCodes(keyword);
                viewModel.getSearchCount().observe(YunDuanActivity.this, result -> {
                    if (result.isSuccess()) {
                        if (codes.size() < (int) result.data[0]) {
                            searchCodes(keyword, page, 1);
                            adapter.setLoadState(adapter.LOADING_COMPLETE);
                        } else {
                            adapter.setLoadState(adapter.LOADING_END);
                        }
                    } else if (result.isError()) {
                        MessageUtil.show(YunDuanActivity.this, result.message + result.data[0]);
                        adapter.setLoadState(adapter.LOADING_COMPLETE);
                    }
                });
            }
        });
    }

    /**
     * The parameter page shadows the field: the parameter picks the page to request, and this.page
     * is the counter updated on success. The returned list is the shared codes list, filled when
     * the result arrives.
     */
    public final List<CodeFragment> searchCodes(String text, int page, int type) {
        viewModel.searchCodes(text, page);
        viewModel.getSearchResult().observe(YunDuanActivity.this, result -> {
            if (result.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);

                // type 为 0 表示刷新，先清空已有数据
                if (type == 0) {
                    this.page = 0;
                    codes.clear();
                }

                // data[0] is cast to a list of fragments and appended after any rows already
                // loaded.
                codes.addAll((List<CodeFragment>) result.data[0]);

                this.page += 1;

                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.swipeRefresh.setRefreshing(false);
                MessageUtil.show(YunDuanActivity.this, result.message + result.data[0]);
            }
        });

        return codes;
    }

    /**
     * Plate counterpart of searchCodes: it requests the plate page and observes getPlateResult
     * with the same clear, append, count and notify steps.
     */
    public final List<CodeFragment> loadByPlate(boolean plate, int page, int type) {
        viewModel.loadPlateCodes(plate, page);
        viewModel.getPlateResult().observe(YunDuanActivity.this, result -> {
            if (result.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);

                // type 为 0 表示刷新，先清空已有数据
                if (type == 0) {
                    this.page = 0;
                    codes.clear();
                }

                codes.addAll((List<CodeFragment>) result.data[0]);

                this.page += 1;

                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.swipeRefresh.setRefreshing(false);
                MessageUtil.show(YunDuanActivity.this, result.message + result.data[0]);
            }
        });

        return codes;
    }

    /**
     * The toolbar title comes from a title extra, or from a tag extra when that one is absent.
     * setSupportActionBar has to come before getSupportActionBar, and the up arrow it enables is
     * handled in onOptionsItemSelected.
     */
    public final void setupToolbar() {
        String title = getIntent().getStringExtra(StringResolver.resolve(""));

        if (title != null) {
            binding.toolbar.setTitle(title);
        } else {
            String tag = getIntent().getStringExtra(StringResolver.resolve(""));
            binding.toolbar.setTitle(tag);
        }
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
