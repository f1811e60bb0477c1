/*
 * Shows a collapsing-header screen with a list of More records fetched from Bmob, newest first,
 * plus a share button. onCreate binds the views, styles the toolbar and header, and attaches an
 * adapter to the shared data list, which is filled asynchronously. The data list is handed to the
 * adapter empty and only grows inside the query callback, which then notifies the adapter.
 */
package com.gardanex.codenote.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.MoreAdapter;
import com.gardanex.codenote.bmob.More;
import com.gardanex.codenote.utils.MToast;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 更多(Activity)
 */
public class MoreActivity extends BaseActivity {

	private RecyclerView recyView;

	private MoreAdapter adapter;

	private FloatingActionButton fab;

	private ImageView bg;

	private CollapsingToolbarLayout coll;

	private Toolbar toolbar;

	private List<More> data = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status lets the header image draw behind the status bar, and the flag is
		// applied only on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_more);
		// initView must run first, because initData, initAdapter and initClickEvent all use the
		// view fields it sets.
		initView();
		initData();
		// 适配器
		initAdapter();
		// 全局点击事件
		initClickEvent();
	}

	private void initAdapter() {
		// This one-column grid is replaced by the vertical LinearLayoutManager that initClickEvent
		// sets right after.
		recyView.setLayoutManager(new GridLayoutManager(this, 1));
		// getData returns the list while it is still empty, and the adapter field is assigned here
		// before the query callback can call notifyDataSetChanged on it.
		adapter = new MoreAdapter(this, getData());
		recyView.setAdapter(adapter);
	}

	private void initView() {
		// 工具条
		toolbar = findViewById(R.id.moreToolbar);
		// 折叠大布局
		coll = findViewById(R.id.coll);
		// 内容列表
		recyView = findViewById(R.id.moreRecyclerView1);
		// 浮动按钮
		fab = findViewById(R.id.moreFloatingActionButton);
		// 背景图
		bg = findViewById(R.id.bg);
	}

	private void initData() {
		// 工具条
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// 调出返回键
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// 折叠大布局
		coll.setTitle("代码笔记");
		// The scrim takes the tconfig bar color, so the collapsed header matches the app theme.
		coll.setContentScrimColor(tconfig.getColor_bar());
		coll.setExpandedTitleColor(getResources().getColor(android.R.color.white));
		coll.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
		// 背景图
		Glide.with(this).load("http://randomimage.example/king/tupian/2cykj?name=" + new Random().nextInt(1)).into(bg);
	}

	/**
	 * Runs an unpaged query over all More rows and returns the same list the adapter holds, so
	 * results appear in place when they arrive.
	 */
	private List<More> getData() {
		BmobQuery<More> query = new BmobQuery<>();
		query.order("-createdAt");
		query.findObjects(new FindListener<More>() {
			@Override
			public void done(List<More> list, BmobException e) {
				if (e == null) {
					// Results are appended without clearing the list.
					data.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					// On failure the list is left as it was and the exception text is shown as a
					// toast.
					MToast.show(MoreActivity.this, e.toString());
				}
			}
		});
		return data;
	}

	private void initClickEvent() {
		recyView.setLayoutManager(new LinearLayoutManager(MoreActivity.this, LinearLayoutManager.VERTICAL, false));
		// 浮动按钮点击事件
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SEND with a text type plus subject and text extras lets any sharing app
				// accept the message, and the chooser uses the activity title.
				Intent intent = new Intent(Intent.ACTION_SEND);
				// 类型
				intent.setType("text/*");
				// 设置分享主题
				intent.putExtra(Intent.EXTRA_SUBJECT, "代码笔记");
				// 设置分享内容
				intent.putExtra(Intent.EXTRA_TEXT, "分享给你一个超好用的笔记APP(代码笔记):https://www.coolapk.com/apk/com.gardanex.codenote");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, getTitle()));
			}
		});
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
