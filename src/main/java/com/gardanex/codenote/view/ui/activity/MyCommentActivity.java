/*
 * Lists the user's comments in a one-column RecyclerView with pull-to-refresh and endless
 * scrolling, and opens CkCodeMainActivity for the tapped comment's code fragment. requestComments
 * drives the paging: it asks the view model for a page and, on success, either resets the list
 * (type 0) or appends to it, then advances page. The scroll listener first asks for the total
 * comment count and requests the next page only while fewer comments are loaded than that total,
 * moving the adapter through load states 1, 2 and 3. comments is the same list the adapter shows,
 * so an adapter position is an index into it.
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

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityStarBinding;
import com.gardanex.codenote.service.model.Comment;
import com.gardanex.codenote.view.adapter.MyCommentAdapter;
import com.gardanex.codenote.viewmodel.MyCommentViewModel;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class MyCommentActivity extends BaseActivity {

    public ActivityStarBinding binding;
    /**
     * The list given to the adapter through requestComments; it is cleared or appended in place
     * and never replaced.
     */
    public List<Comment> comments = new ArrayList<>();
    public MyCommentAdapter adapter;
    public MyCommentViewModel viewModel;
    //当前位置
    public int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star);
        viewModel = new ViewModelProvider(this).get(MyCommentViewModel.class);
        initToolbar();
        initRecycler();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化Toolbar
     */
    public final void initToolbar() {
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 配置RecyclerView
     */
    public final void initRecycler() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The first load asks for page 0 with type 1, which appends, and the returned list becomes
        // the adapter's backing data.
        adapter = new MyCommentAdapter(this, requestComments(page, 1));
        binding.recyclerView.setAdapter(adapter);
        //设置刷新时动画的颜色
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        //配置下拉刷新监听
        binding.refreshLayout.setEnabled(true);
        // A pull hides the indicator, then requests page 0 with type 0; on success the handler
        // clears comments and sets page to 0 before appending, so page ends at 1.
        binding.refreshLayout.setOnRefreshListener(() -> {
            //修改还存在的刷新视图
            binding.refreshLayout.setRefreshing(false);
            //重置页码
            requestComments(0, 0);
        });
        binding.recyclerView.addOnScrollListener(
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // State 1 is set while the total count is being fetched.
                        adapter.setLoadState(1);
                        viewModel.requestCommentCount();
                        viewModel.getCommentCountResult().observe(MyCommentActivity.this, result -> {
                            if (result.isSuccess()) {
                                // 未加载完全部数据则继续请求，否则改变状态值
                                if (comments.size() < ((int) result.data[0])) {
                                    //请求下一页数据
                                    requestComments(page, 1);
                                    adapter.setLoadState(2);
                                } else {
                                    adapter.setLoadState(3);
                                }
                            } else if (result.isError()) {
                                MessageUtil.show(
                                        MyCommentActivity.this,
                                        result.message + result.data[0]
                                );
                                // A count error shows the message and sets state 2, the same state
                                // used after requesting another page.
                                adapter.setLoadState(2);
                            }
                        });
                    }
                });
        adapter.setOnItemClickListener(new MyCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes comments directly, because the adapter is built on that
                // same list.
                Comment comment = comments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getTitle());
                bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getContent());
                // The two author lookups are wrapped, the username one catching any Exception and
                // the avatar one only NullPointerException, so a failed lookup skips that key and
                // the rest of the bundle is still filled.
                try {
                    bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getAuthor().getUsername());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getCreatedAt());
                bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getPlate());
                try {
                    bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getAuthor().getTxUrl());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                bundle.putString(StringResolver.resolve(""), comment.getCodeFragment().getObjectId());
                Intent showintent = new Intent();
                // The bundle's string extras carry the fragment's fields to CkCodeMainActivity,
                // keyed by resolved names.
                showintent.setClass(MyCommentActivity.this, CkCodeMainActivity.class);
                showintent.putExtras(bundle);
                MyCommentActivity.this.startActivity(showintent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Returns comments at once; the list is filled later, when the observer runs.
     */
    public final List<Comment> requestComments(int pageIndex, int type) {
        viewModel.requestComments(pageIndex);
        viewModel.getCommentsResult().observe(this, result -> {
            if (result.isSuccess()) {
                // The refresh indicator is stopped on both success and error.
                binding.refreshLayout.setRefreshing(false);
                // Type 0 means replace: page and the list are reset before the new page is added;
                // any other type appends.
                if (type == 0) {
                    page = 0;
                    comments.clear();
                }
                comments.addAll((List<Comment>) result.data[0]);
                // page is incremented once per successful response, whether that response reset
                // the list or appended to it.
                page++;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.refreshLayout.setRefreshing(false);
                MessageUtil.show(
                        MyCommentActivity.this,
                        result.message + result.data[0]
                );
            }
        });
        return comments;
    }
}
