/*
 * Shows the signed-in user's cloud backups for one plate as a paged list, with the plate name
 * passed in through the "plate" intent extra. getCodeData queries Bmob ten records at a time and
 * fills the shared data list. Both the pull-to-refresh and load-more callbacks go through it, and
 * curPage tracks how many pages have loaded. Tapping a row opens Backup_CKCodeActivity with that
 * backup's title, content, objectId and plate.
 */
package com.gardanex.codenote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.BackupCodeAdapter;
import com.gardanex.codenote.bmob.BackupCode;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.MToast;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class BackupCodeActivity extends BaseActivity {
    private LFRecyclerView rv;
    private BackupCodeAdapter adapter;
    private SwipeRefreshLayout swipeView;
    private FloatingActionButton fab;
    private Toolbar toolbar;
    /**
     * The adapter holds this same list object, so the query callbacks change it in place and then
     * call notifyDataSetChanged instead of replacing it.
     */
    private List<BackupCode> data = new ArrayList<>();
    /**
     * The number of pages loaded so far, which is also the index of the next page to fetch; it
     * goes up by one after every successful query.
     */
    private int curPage = 0;
    /**
     * The state value decides whether a successful query clears the list first (refresh) or
     * appends to it (load more).
     */
    private final static int STATE_REFRESH = 0;// 下拉刷新
    private final static int STATE_MORE = 1;// 加载更多
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_code);
        initView();
        initToolbar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void initView() {
        toolbar = findViewById(R.id.activityjavacodeToolbar1);
        rv = findViewById(R.id.activityjavacodeRecyclerView1);
        swipeView = findViewById(R.id.activitycodeSwipeRefreshLayout1);
        fab = findViewById(R.id.activity_code_fab);
        // This screen reuses the code-list layout but hides its floating button, so it has no
        // create action.
        fab.setVisibility(View.GONE);

    }

    private void initData() {
        swipeView.setRefreshing(true);
        Intent intent = getIntent();
        String plate = intent.getStringExtra("plate");
        initCodeData(plate);

    }

    private void initCodeData(String plate) {
        //设置进度条颜色
        swipeView.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);// 设置渐变颜色
        //设置是否可以下拉刷新
        swipeView.setEnabled(true);
        //设置下拉刷新监听
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and a new query from page 0 then replaces
                // the list.
                swipeView.setRefreshing(false);
                getCodeData(plate, 0, STATE_REFRESH);
            }
        });
        rv.setLoadMore(true);
        // Refresh is handled by the SwipeRefreshLayout, so the list's own pull-to-refresh is
        // turned off and its onRefresh below stays empty.
        rv.setRefresh(false);
        rv.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getCodeData(plate, curPage, STATE_MORE);
            }
        });


        rv.setLayoutManager(new GridLayoutManager(this, 1));
        // This call both starts the first page query and returns the data list, which is still
        // empty when it is handed to the adapter and gets filled when the query finishes.
        adapter = new BackupCodeAdapter(this, getCodeData(plate, curPage,STATE_MORE));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BackupCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes straight into data, which the adapter also displays.
                BackupCode backupCode = data.get(position);
                Intent intent = new Intent(BackupCodeActivity.this, Backup_CKCodeActivity.class);
                Bundle bundle = new Bundle();
                //bundle传入点击的item的数据
                bundle.putString("fileName", backupCode.getTitle());
                bundle.putString("fileContent", backupCode.getContent());
                bundle.putString("id", backupCode.getObjectId());
                // The plate is forwarded so that the detail screen can rebuild the local folder
                // path when restoring.
                bundle.putString("plate", getIntent().getStringExtra("plate"));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
    //查询我的备份
    private List<BackupCode> getCodeData(String plate,int page,int state){

        // With no signed-in user, no query runs and the login screen opens instead.
        MyUser bmobUser = BmobUser.getCurrentUser(MyUser.class);
        if (bmobUser != null){
            BmobQuery<BackupCode> ugBmobQuery = new BmobQuery<>();
            // Only the current user's backups for this plate match, newest first; the author is
            // included in each result.
            ugBmobQuery.addWhereEqualTo("plate",plate);
            ugBmobQuery.addWhereEqualTo("author", bmobUser);
            ugBmobQuery.order("-createdAt");
            ugBmobQuery.include("author");
            // The skip is page times the page size, so page 2 skips 20 records and returns records
            // 21 to 30.
            ugBmobQuery.setSkip(page * 10);// 从第几条数据开始，
            ugBmobQuery.setLimit(10);// 设置每页加载的个数
            ugBmobQuery.findObjects(new FindListener<BackupCode>() {
                @Override
                public void done(List<BackupCode> list, BmobException e) {
                    if (e == null) {
                        swipeView.setRefreshing(false);
                        rv.stopLoadMore();
                        // A refresh resets curPage to 0 before the increment below, so after a
                        // refresh the next load-more asks for page 1.
                        if (state == STATE_REFRESH) {
                            curPage = 0;
                            data.clear();
                        }
                        data.addAll(list);
                        curPage++;
                        adapter.notifyDataSetChanged();
                    } else {
                        swipeView.setRefreshing(false);
                        rv.stopLoadMore();
                        // Error code 9016 shows the no-network message; any other error shows the
                        // exception text, and the list is left as it was.
                        if (e.getErrorCode() == 9016) {
                        MToast.show(BackupCodeActivity.this, "无网络连接，请检查您的网络");
                    } else {
                        MToast.show(BackupCodeActivity.this, "" + e);
                    }
                    }
                }
            });

        }else {
            MToast.show(this, "请先登录" );

            startActivity(new Intent(this, LoginActivity.class));
        }
        // The list returns before the asynchronous query finishes, so callers get the shared list,
        // not the new results.
        return data;
    }

    private void initToolbar(){
        toolbar.setTitle("我的备份");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
