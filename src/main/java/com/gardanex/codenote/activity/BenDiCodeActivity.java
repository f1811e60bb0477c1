/*
 * Lists the files stored in one plate's folder on external storage and opens a chosen file in
 * BenDiCkCodeActivity. onCreate binds the views and titles the toolbar from the "plateDir" extra.
 * initAdapter then fills the shared data list through initData, sorts it with SortUtils.timeSort,
 * and builds a fresh BenDiCodeAdapter over it. Pull-to-refresh and onRestart both rerun
 * initAdapter, so files added in the meantime appear. Submitting a search filters the adapter, and
 * the floating button passes the plate to MainActivity with id 2 and finishes every activity that
 * ActivityCollector tracks.
 */
package com.gardanex.codenote.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.BenDiCodeAdapter;
import com.gardanex.codenote.utils.ActivityCollector;
import com.gardanex.codenote.utils.FileUtil;
import com.gardanex.codenote.utils.SortUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class BenDiCodeActivity extends BaseActivity {


    private LFRecyclerView rv;//列表
    private SwipeRefreshLayout swipeView;
    private BenDiCodeAdapter adapter;
    /**
     * The adapter and the item-click handler both read this list. initData replaces its contents
     * in place, so a click position indexes the same list the adapter shows.
     */
    private List<File> data = new ArrayList<>();
    private Toolbar toolbar;
    private FloatingActionButton fab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_code);
        // initView must run first, because every later step uses the bound views; initData,
        // reached through initAdapter, uses swipeView.
        initView();
        initToolbar();
        initAdapter();
        initListener();
        mSwipe();
    }

    private void initListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The plate is read from the launching intent at click time and forwarded
                // unchanged with id 2.
                String plateDir = BenDiCodeActivity.this.getIntent().getStringExtra("plateDir");

                Intent in = new Intent(BenDiCodeActivity.this, MainActivity.class);
                in.putExtra("id", 2);
                in.putExtra("plateDir", plateDir);
                startActivity(in);
                // finishAll is called after startActivity, so the MainActivity launch is already
                // requested when the tracked activities are finished.
                ActivityCollector.finishAll();

            }
        });
    }


    private void initView() {
        toolbar = findViewById(R.id.activityjavacodeToolbar1);
        rv = findViewById(R.id.activityjavacodeRecyclerView1);
        swipeView = findViewById(R.id.activitycodeSwipeRefreshLayout1);
        fab = findViewById(R.id.activity_code_fab);
    }

    private void initAdapter() {
        String plate = this.getIntent().getStringExtra("plateDir");
        // With no plateDir extra, nothing is loaded or sorted, and the adapter is built over
        // whatever data already holds, which is empty on first creation.
        if (plate != null) {
            // Each case passes its own label to initData. A plate not listed here, such as "Go",
            // loads nothing, but data keeps any earlier contents and is still sorted.
            switch (plate) {
                case "Java":
                    initData("Java");
                    break;
                case "Android":
                    initData("Android");
                    break;
                case "C/C++":
                    initData("C/C++");
                    break;
                case "Python":
                    initData("Python");
                    break;
                case "JavaScript":
                    initData("JavaScript");
                    break;
                case "PHP":
                    initData("PHP");
                    break;
                case "SQL":
                    initData("SQL");
                    break;
                case "Lua":
                    initData("Lua");
                    break;
                case "Html":
                    initData("Html");
                    break;

            }

            // The sort runs in place on data before the adapter is created over it.
            SortUtils.timeSort(data);
        }
        rv.setRefresh(false);//不设置下拉刷新
        rv.setLoadMore(false);//不设置上拉加载

        // A grid with span 1 lays items out as a single column.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        // Each call builds a new adapter and click listener. A refresh or restart therefore drops
        // the previous adapter together with any search filter applied to it.
        adapter = new BenDiCodeAdapter(this, data);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BenDiCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File file = data.get(position);
                // The whole file is read here, before the launch, so its text travels in the
                // bundle along with its path and name.
                String content = FileUtil.readToString(file.getAbsolutePath(), true);
                String plateDir = getIntent().getStringExtra("plateDir");

                //跳转并传值
                Intent intent = new Intent(BenDiCodeActivity.this, BenDiCkCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("filePath", file.getAbsolutePath());
                bundle.putString("plateDir", plateDir);
                bundle.putString("fileName", file.getName());
                bundle.putString("fileContent", content);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    private void initData(String plate) {
        // The path is the storage root plus "/代码笔记/" plus the plate. The plate "C/C++" therefore
        // resolves to a folder C++ nested inside a folder C.
        File file = new File(Environment.getExternalStorageDirectory() + "/代码笔记/" + plate);
        File[] files = file.listFiles();
        // listFiles returns null when the folder is missing or unreadable. In that case data is
        // left as it was.
        if (files != null) {
            data.clear();
            // listFiles also returns subdirectories, so they are listed as entries too.
            data.addAll(Arrays.asList(files));
            swipeView.setRefreshing(false);
        }
    }

    private void mSwipe() {
        //设置刷新时动画的颜色，可以设置4个
        swipeView.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        swipeView.setEnabled(true);//设置手势滑动，默认为true

        //Start refresh
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped before reloading, which runs synchronously on this
                // thread.
                swipeView.setRefreshing(false);
                initAdapter();
            }
        });

    }


    private void initToolbar() {
        // The title is the same plateDir extra that initAdapter switches on.
        String tittle = getIntent().getExtras().getString("plateDir");
        toolbar.setTitle(tittle);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads, so files added or removed while another activity was in front show up on
        // return.
        initAdapter();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchview, menu);
        //搜索
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search);//在菜单中找到对应控件的item
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Filtering happens only on submit. Because both callbacks return false, the
                // SearchView keeps its default handling, and typing alone does not narrow the
                // list.
                adapter.getFilter().filter(s);//关键字查询
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation finishes this activity. The item is still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
