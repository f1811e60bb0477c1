/*
 * Shows a list of code notes fetched from the Bmob backend: either the logged-in user's own notes
 * filtered by review state, or the approved notes of one plate, chosen by the "id" and "plate"
 * intent extras. onCreate looks up the views, then initData picks a branch that builds the adapter
 * around the shared `data` list and starts the first page query. Each page query runs
 * asynchronously, and its callback appends results to `data`, advances `curPage` and notifies the
 * adapter, so pull-to-refresh and load-more share one path. A second query gathers up to 500
 * matching rows into `allData`. Submitted search text is handed to the adapter's filter.
 */
package com.gardanex.codenote.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.YunDuanCodeAdapter;
import com.gardanex.codenote.bmob.CodeFragment;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.ActivityCollector;
import com.gardanex.codenote.utils.MToast;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;

/**
 * 云端数据 Activity
 */
public class YunDuanActivity extends BaseActivity {

    /**
     * Passed as the status argument of the page queries: a refresh result replaces the list and
     * restarts paging, while a load-more result is appended.
     */
    private static final int STATE_REFRESH = 0;// 下拉刷新
    private static final int STATE_MORE = 1;// 加载更多
    private Toolbar toolbar;
    private LFRecyclerView rv;
    private SwipeRefreshLayout swipeView;
    private YunDuanCodeAdapter adapter;
    private FloatingActionButton fab;
    /**
     * The list the adapter is built on; the page queries return this same instance and their
     * callbacks change it in place before calling notifyDataSetChanged.
     */
    private List<CodeFragment> data = new ArrayList<>();
    /**
     * Filled by the 500-row queries, separately from the paged list.
     */
    private List<CodeFragment> allData = new ArrayList<>();
    /**
     * Number of 10-row pages already loaded, changed only in query callbacks; after the first page
     * it is 1, so the next load-more skips 10 rows.
     */
    private int curPage = 0;// 当前页的页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_code);
        // The views must be looked up first, because every later step uses them.
        initView();
        initToolbar();
        initData();
        initListener();
    }

    /**
     * 搜索
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchview, menu);
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView)searchItem.getActionView();
        // Binds the search widget to the searchable configuration registered for this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //搜索筛选
                adapter.getFilter().filter(query);
                // Returning false lets the SearchView also run its default submit handling after
                // the filter is applied.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not filter; only a submit does.
                return false;
            }
        });
        return true;
    }

    private void initListener() {
        // 点击添加
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the plate this list was opened for, so MainActivity receives it
                // together with id 2.
                String plate = getIntent().getStringExtra("plate");
                Intent intent = new Intent(YunDuanActivity.this, MainActivity.class);
                intent.putExtra("id", 2);
                intent.putExtra("plate", plate);
                startActivity(intent);
                // Finishes the activities tracked by ActivityCollector after the launch of
                // MainActivity has been requested.
                ActivityCollector.finishAll();
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void initView() {
        toolbar = findViewById(R.id.activityjavacodeToolbar1);
        rv = findViewById(R.id.activityjavacodeRecyclerView1);
        swipeView = findViewById(R.id.activitycodeSwipeRefreshLayout1);
        fab = findViewById(R.id.activity_code_fab);
        // 如果启动该Activity含有id标记，令浮动按钮不显示
        if (getIntent().getStringExtra("id") != null) {
            fab.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The spinner started here is stopped by a query callback.
        swipeView.setRefreshing(true);
        String mId = getIntent().getStringExtra("id");
        // 根据key的不同分别执行不同的任务
        if (mId != null) {
            // Only these two labels start a query; any other id value leaves the list empty.
            switch (mId) {
                case "审核中":
                    // 查询我的笔记-- 审核中
                    initMyCodeData(false);
                    // Runs after initMyCodeData, so the adapter field is already set when a
                    // callback uses it.
                    getAllMyCodeData(false);
                    break;
                case "已通过":
                    // 查询我的笔记-- 已通过
                    initMyCodeData(true);
                    getAllMyCodeData(true);
                    break;
            }
        } else {
            // 查询板块中已通过的笔记
            String plate = getIntent().getStringExtra("plate");
            initCodeData(plate);
            getAllCodeData(plate);
        }
    }

    /**
     * 查询我的笔记-- 审核中 / 已通过
     */
    private void initMyCodeData(final boolean isCheck) {
        // 给下滑进度布局设置颜色
        swipeView.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        // 启用下拉刷新
        swipeView.setEnabled(true);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置刷新结束之后，进度条消失
                swipeView.setRefreshing(false);
                // Page 0 with STATE_REFRESH makes the callback clear the list and reset curPage
                // before it adds the first page.
                getMyCodeData(isCheck, 0, STATE_REFRESH);
            }
        });
        // 启用上拉加载
        rv.setLoadMore(true);
        // 禁用列表自带的下拉刷新
        rv.setRefresh(false);
        rv.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Passes the field's current page count, so each load-more asks for the next 10
                // rows.
                getMyCodeData(isCheck, curPage, STATE_MORE);
            }
        });
        // One span makes the grid a single-column list.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        // getMyCodeData starts the first page load with curPage 0 and returns `data` at once,
        // before any rows arrive; the adapter shows the rows when the callback fills that same
        // list.
        adapter = new YunDuanCodeAdapter(this, getMyCodeData(isCheck, curPage, STATE_MORE));
        rv.setAdapter(adapter);
    }

    /**
     * 查询板块中已通过的笔记
     */
    private void initCodeData(final String plate) {
        // 给下滑进度布局设置颜色
        swipeView.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        // 启用下拉刷新
        swipeView.setEnabled(true);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置刷新结束之后，进度条消失
                swipeView.setRefreshing(false);
                // Same refresh path as in initMyCodeData: page 0 with STATE_REFRESH restarts the
                // list.
                getCodeData(plate, 0, STATE_REFRESH);
            }
        });
        // 启用上拉加载
        rv.setLoadMore(true);
        // 禁用列表自带的下拉刷新
        rv.setRefresh(false);
        rv.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the ones already loaded.
                getCodeData(plate, curPage, STATE_MORE);
            }
        });
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        // getCodeData returns `data` immediately, and the rows appear when its callback fills it.
        adapter = new YunDuanCodeAdapter(this, getCodeData(plate, curPage, STATE_MORE));
        rv.setAdapter(adapter);
    }

    /**
     * 查询我的笔记-- 审核中 / 已通过
     */
    private List<CodeFragment> getMyCodeData(final boolean isCheck, final int curPage, final int status) {
        // With no logged-in user, no query runs and the list is returned unchanged.
        MyUser currentUser = BmobUser.getCurrentUser(MyUser.class);
        if (currentUser != null) {
            BmobQuery<CodeFragment> query = new BmobQuery<>();
            query.addWhereEqualTo("author", currentUser);
            query.addWhereEqualTo("check", isCheck);
            query.order("-createdAt");
            // Fetches each note's author object along with the note.
            query.include("author");
            // Newest first, in a 10-row window: curPage 2 skips 20 rows and returns rows 21 to 30.
            query.setSkip(curPage * 10);
            query.setLimit(10);
            query.findObjects(new FindListener<CodeFragment>() {
                @Override
                public void done(List<CodeFragment> object, BmobException e) {
                    if (e == null) {
                        swipeView.setRefreshing(false);
                        rv.stopLoadMore();
                        if (status == STATE_REFRESH) {
                            // The parameter curPage shadows the field, so the field is reached
                            // through YunDuanActivity.this.
                            YunDuanActivity.this.curPage = 0;
                            data.clear();
                        }
                        data.addAll(object);
                        // Counts the page as loaded even when it returned fewer than 10 rows or
                        // none.
                        YunDuanActivity.this.curPage++;
                        adapter.notifyDataSetChanged();
                    } else {
                        swipeView.setRefreshing(false);
                        rv.stopLoadMore();
                        // Error code 9016 gets the no-network message, and any other failure shows
                        // the exception text.
                        if (e.getErrorCode() == 9016) {
                            MToast.show(YunDuanActivity.this, "无网络连接，请检查您的网络");
                        } else {
                            MToast.show(YunDuanActivity.this, "" + e);
                        }
                    }
                }
            });
        }
        // Returned before the callback runs, so callers get the shared list rather than the new
        // rows.
        return data;
    }

    /**
     * 查询我的笔记-- 审核中 / 已通过
     */
    private List<CodeFragment> getAllMyCodeData(final boolean isCheck) {
        MyUser currentUser = BmobUser.getCurrentUser(MyUser.class);
        if (currentUser != null) {
            BmobQuery<CodeFragment> query = new BmobQuery<>();
            query.addWhereEqualTo("author", currentUser);
            query.addWhereEqualTo("check", isCheck);
            query.order("-createdAt");
            query.include("author");
            // One query with no skip, so at most the 500 newest matches are collected; they are
            // appended and never cleared.
            query.setLimit(500);
            query.findObjects(new FindListener<CodeFragment>() {
                @Override
                public void done(List<CodeFragment> object, BmobException e) {
                    if (e == null) {
                        allData.addAll(object);
                    } else {
                        if (e.getErrorCode() == 9016) {
                            MToast.show(YunDuanActivity.this, "无网络连接，请检查您的网络");
                        } else {
                            MToast.show(YunDuanActivity.this, "" + e);
                        }
                    }
                }
            });
        }
        // Returned before the callback has added anything.
        return allData;
    }

    /**
     * 查询板块中已通过的笔记
     */
    private List<CodeFragment> getCodeData(final String plate, final int curPage, final int status) {
        // Unlike the user query, this one needs no login and filters only on plate and approved
        // state.
        BmobQuery<CodeFragment> query = new BmobQuery<>();
        query.addWhereEqualTo("plate", plate);
        query.addWhereEqualTo("check", true);
        query.order("-createdAt");
        query.include("author");
        // Same 10-row paging as getMyCodeData.
        query.setSkip(curPage * 10);
        query.setLimit(10);
        query.findObjects(new FindListener<CodeFragment>() {
            @Override
            public void done(List<CodeFragment> object, BmobException e) {
                if (e == null) {
                    swipeView.setRefreshing(false);
                    rv.stopLoadMore();
                    if (status == STATE_REFRESH) {
                        YunDuanActivity.this.curPage = 0;
                        data.clear();
                    }
                    data.addAll(object);
                    YunDuanActivity.this.curPage++;
                    adapter.notifyDataSetChanged();
                } else {
                    swipeView.setRefreshing(false);
                    rv.stopLoadMore();
                    if (e.getErrorCode() == 9016) {
                        MToast.show(YunDuanActivity.this, "无网络连接，请检查您的网络");
                    } else {
                        MToast.show(YunDuanActivity.this, "" + e);
                    }
                }
            }
        });
        return data;
    }

    /**
     * 查询板块中已通过的笔记
     */
    private List<CodeFragment> getAllCodeData(final String plateName) {
        BmobQuery<CodeFragment> query = new BmobQuery<>();
        query.addWhereEqualTo("plate", plateName);
        query.addWhereEqualTo("check", true);
        query.order("-createdAt");
        query.include("author");
        query.setLimit(500);
        query.findObjects(new FindListener<CodeFragment>() {
            @Override
            public void done(List<CodeFragment> object, BmobException e) {
                if (e == null) {
                    // This callback also stops the spinner, so whichever plate query finishes
                    // first hides it.
                    swipeView.setRefreshing(false);
                    allData.addAll(object);
                    adapter.notifyDataSetChanged();
                } else {
                    swipeView.setRefreshing(false);
                    if (e.getErrorCode() == 9016) {
                        MToast.show(YunDuanActivity.this, "无网络连接，请检查您的网络");
                    } else {
                        MToast.show(YunDuanActivity.this, "" + e);
                    }
                }
            }
        });
        return allData;
    }

    /**
     * 设置 标题
     */
    private void initToolbar() {
        // When the id extra is present it becomes the title, as with the review-state label;
        // otherwise the plate name is shown.
        String title = getIntent().getStringExtra("id");
        if (title != null){
            toolbar.setTitle(title);
        } else {
            String plate = getIntent().getStringExtra("plate");
            toolbar.setTitle(plate);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 返回按钮操作
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes this activity, and the super call still runs for every item.
                finish();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
}
