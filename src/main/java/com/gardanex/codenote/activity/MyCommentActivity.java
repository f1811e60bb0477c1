/*
 * Lists the signed-in user's comments, newest first, ten per page, with swipe-to-refresh and
 * load-more. getCommentData runs an asynchronous Bmob query whose callback either replaces the
 * shared data list (refresh) or appends to it (more). Each successful call also advances the
 * curPage field, the page the next load-more asks for. The adapter holds that same list, and
 * tapping a row opens the commented code fragment with its fields copied into a Bundle.
 */
package com.gardanex.codenote.activity;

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
import com.gardanex.codenote.adapter.MyCommentAdapter;
import com.gardanex.codenote.bmob.Comment;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;

/**
 * 我的评论(Activity)
 */
public class MyCommentActivity extends BaseActivity {

	private SwipeRefreshLayout swipeView;

	private List<Comment> data = new ArrayList<>();

	private LFRecyclerView rv;

	private MyCommentAdapter adapter;

	private static final int STATE_REFRESH = 0;// 下拉刷新
	private static final int STATE_MORE = 1;// 加载更多
	/**
	 * Counts the pages loaded so far, which is also the index of the next page, and is incremented
	 * once per successful query.
	 */
	private int curPage = 0;// 当前页的页数

	private Toolbar toolbar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star);
		//控件
		initView();
		//toolbar
		initToolbar();
		//数据
		initData();
	}

	private void initView() {
		toolbar = findViewById(R.id.activitystarToolbar1);
		rv = findViewById(R.id.activitystarRecyclerView);
		swipeView = findViewById(R.id.activitystarSwipeRefreshLayout1);
	}

	/**
	 * 请求服务器获取我的评论
	 *
	 * @param curPage 当前页
	 * @param actionType 刷新或加载
	 */
	private List<Comment> getCommentData(final int curPage, final int actionType) {
		MyUser my = BmobUser.getCurrentUser(MyUser.class);
		if(my!=null){
			// 查询表的实例
			BmobQuery<Comment> query = new BmobQuery<>();
			// 评论作者是当前用户
			query.addWhereEqualTo("author", my);
			query.order("-createdAt");
			// 内部表
			query.include("author,codeFragment.author");
			// Skip counts rows, not pages: page 2 skips 20 rows and returns rows 21 to 30.
			query.setSkip(curPage * 10);
			query.setLimit(10);
			query.findObjects(new FindListener<Comment>() {
				@Override
				public void done(List<Comment> list, BmobException e) {
					if (e == null) {
						swipeView.setRefreshing(false);
						rv.stopLoadMore();
						// A refresh resets the counter to 0 before the increment below, so curPage
						// ends at 1 and the next load-more fetches page 1.
						if (actionType == STATE_REFRESH) {
							// 下拉刷新，清空当前所有数据
							MyCommentActivity.this.curPage = 0;
							data.clear();
						}
						data.addAll(list);
						MyCommentActivity.this.curPage++;
						adapter.notifyDataSetChanged();
					} else {
						swipeView.setRefreshing(false);
						rv.stopLoadMore();
						// Error code 9016 gets a no-network message and any other error shows the
						// exception text. Both branches first stop the spinner and the load-more
						// footer.
						if (e.getErrorCode() == 9016) {
							MToast.show(MyCommentActivity.this, "无网络连接，请检查您的网络");
						} else {
							MToast.show(MyCommentActivity.this, e + "");
						}
					}
				}
			});
		}
		return data;
	}

	private void initData() {
		swipeView.setRefreshing(true);
		// 下拉刷新
		swipeView.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
		swipeView.setEnabled(true);
		swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Hides the spinner at once, then reloads page 0 in refresh mode.
				swipeView.setRefreshing(false);
				getCommentData(0, STATE_REFRESH);
			}
		});
		// 加载更多
		rv.setLoadMore(true);
		// Pull-to-refresh is handled by the outer SwipeRefreshLayout, so the list's own refresh is
		// off and its onRefresh is empty.
		rv.setRefresh(false);
		rv.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getCommentData(curPage, STATE_MORE);
			}
		});
		rv.setLayoutManager(new GridLayoutManager(this, 1));
		// 适配器
		adapter = new MyCommentAdapter(this, getCommentData(curPage, STATE_MORE));
		rv.setAdapter(adapter);
		adapter.setOnItemClickListener(new MyCommentAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Position indexes the shared data list directly, which is the same list the
				// adapter displays.
				Comment comment = data.get(position);
				// 打包数据
				Bundle bun = new Bundle();
				bun.putString("title", comment.getCodeFragment().getTitle());
				bun.putString("content", comment.getCodeFragment().getContent());
				// The author lookups are wrapped, so a missing author leaves those keys unset
				// instead of ending the tap.
				try {
					bun.putString("author", comment.getCodeFragment().getAuthor().getUsername());
				} catch (Exception e) {
					e.printStackTrace();
				}
				bun.putString("time", comment.getCodeFragment().getCreatedAt());
				bun.putString("plate", comment.getCodeFragment().getPlate());
				try {
					bun.putString("tx", comment.getCodeFragment().getAuthor().getTxUrl());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				bun.putString("objectId", comment.getCodeFragment().getObjectId());
				Intent it = new Intent();
				it.setClass(MyCommentActivity.this, CkCode_Main_Activity.class);
				it.putExtras(bun);
				startActivity(it);
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
	}

	//设置toolbar
	private void initToolbar(){
		toolbar.setTitle("我的评论");
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// 调出返回键
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//监听左上角的返回箭头
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
