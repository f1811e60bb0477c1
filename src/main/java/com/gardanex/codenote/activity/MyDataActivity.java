/*
 * Shows the signed-in user's profile: name, email, registration and last-update dates, and a
 * circle-cropped avatar. onCreate binds the views first, then sets the toolbar, tints a label with
 * the theme bar color and fills the fields from the current Bmob user. Nothing is filled when no
 * user is signed in.
 */
package com.gardanex.codenote.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.MyUser;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的资料(Activity)
 */
public class MyDataActivity extends BaseActivity {

	private TextView tvUserName, tvEmail, tvRegisterDate, tvUpdateDate,tv;

	private ImageView tx;

	private Toolbar toolbar;

	private SharedPreferences sp;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydata);
		//存储资料
		sp = getSharedPreferences("QQInfo", Context.MODE_PRIVATE);
		//控件
		initView();
		//toolbar
		initToolbar();
		//主题
		initTheme();
		//数据
		initData();
	}

	//数据
	private void initData() {
		MyUser bu = BmobUser.getCurrentUser(MyUser.class);
		if(bu!=null){
			// 姓名/QQNAME
			tvUserName.setText(bu.getUsername());
			// 注册时间
			tvRegisterDate.setText("用户注册日期：" + bu.getCreatedAt());
			// 最后操作日期
			tvUpdateDate.setText("最后操作日期：" + bu.getUpdatedAt());
			//qq登录
			if(bu.isloginQQ()){
				tvEmail.setText("用户邮箱：无");
				Glide.with(MyDataActivity.this).load(bu.getTxUrl())
						.error(R.drawable.tx)
						.bitmapTransform(new CropCircleTransformation(MyDataActivity.this)).into(tx);
			}else{
				// 邮箱
				tvEmail.setText("用户邮箱：" + bu.getEmail());
				// If building the remote load throws a NullPointerException, the local tx drawable
				// is loaded with the same circle crop instead.
				try {
					// 头像
					Glide.with(MyDataActivity.this).load(bu.getTxUrl())
							.error(R.drawable.tx)
							.bitmapTransform(new CropCircleTransformation(MyDataActivity.this)).into(tx);
				} catch (NullPointerException e) {
					e.printStackTrace();
					Glide.with(MyDataActivity.this).load(R.drawable.tx)
							.error(R.drawable.tx)
							.bitmapTransform(new CropCircleTransformation(MyDataActivity.this)).into(tx);
				}
			}
		}
	}

	//控件
	private void initView(){
		// Must run before initToolbar, initTheme and initData, since all of them use these fields.
		tv = findViewById(R.id.grTextView3);
		toolbar = findViewById(R.id.myDataToolbar1);
		tx = findViewById(R.id.grImageView1);
		tvUserName = findViewById(R.id.grTextView1);
		tvEmail = findViewById(R.id.grTextView2);
		tvRegisterDate = findViewById(R.id.grTextView4);
		tvUpdateDate = findViewById(R.id.grTextView5);
	}

	//主题
	private void initTheme(){
		// The tconfig bar color keeps this label in step with the app theme.
		tv.setTextColor(tconfig.getColor_bar());

	}

	//设置toolbar
	private void initToolbar(){
		toolbar.setTitle(R.string.my_data);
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
			// The up arrow enabled in initToolbar closes the screen.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
