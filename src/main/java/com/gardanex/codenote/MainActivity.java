/*
 * The activity keeps code snippets in a local LitePal table, lists them in a drawer, and edits one
 * at a time in a title field and a highlighting content editor. A snippet is opened in one of
 * three ways: tapping a drawer row, pressing the floating button, or confirming a pull from the
 * cloud dialog. Each sets openMode, which the save and upload menu items read to pick the record
 * they write. The data list backs the drawer adapter and dialogData backs the pull dialog adapter;
 * both are changed in place and then followed by notifyDataSetChanged. Cloud work goes through
 * Bmob queries, saves and deletes for the current MyUser, and results are reported by listeners
 * that show a toast.
 */
package com.gardanex.codenote;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.update.BmobUpdateAgent;

import com.gardanex.codenote.bmob.CodeFragment;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.editor.TextEditorView;
import com.gardanex.codenote.entity.Code;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class MainActivity extends AppCompatActivity {
	
	private RecyclerViewAdapter adapter;
	private DialogAdapter dialogAdapter;
	private RecyclerView recyView;
	private RecyclerView dialogList;
	private DrawerLayout drawer;
	private Toolbar toolbar;
	/**
	 * Backs the drawer adapter; getData clears and refills this same instance, so the adapter
	 * built in onCreate keeps seeing its changes.
	 */
	private List<Code> data = new ArrayList<>();
	/**
	 * Backs the pull dialog adapter; it is refilled only when DialogDataListener runs, not at the
	 * moment getDialogData returns.
	 */
	private List<CodeFragment> dialogData = new ArrayList<>();
	private EditText title_edit;
	private TextEditorView content_edit;
	private ImageView img;
	private TextView tv;
	/**
	 * Marks how the open snippet was reached, and save and upload pick their target by it. 1 means
	 * tapped in the drawer list (adapter.positions indexes data), 2 means made by the add button
	 * (adapter.position holds the Code itself), and 3 means pulled from the pull dialog
	 * (dialogAdapter.dialogPositions indexes dialogData). A save in mode 3 keeps the pulled text as
	 * a new local row and moves to 2. At 0, save and upload write no record.
	 */
	private int openMode;
	private FloatingActionButton fab;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
	 * the first press always shows the hint.
	 */
	private long firstTime;
	/**
	 * Preferences file named update; only its isUpdate flag, defaulting to true, is read, and only
	 * to decide whether the startup update check runs.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		//4.4 及以上设置透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.main);
		toolbar = (Toolbar) findViewById(R.id.mainToolbar1);
		drawer = (DrawerLayout) findViewById(R.id.drawerlayout);
		recyView = (RecyclerView) findViewById(R.id.menuRecyclerView1);
		fab = (FloatingActionButton) findViewById(R.id.mainFloatingActionButton);
		title_edit = (EditText) findViewById(R.id.appbarmainEditText1);
		content_edit = (TextEditorView) findViewById(R.id.app_bar_mainEditText2);
		img = (ImageView) findViewById(R.id.mainImageView1);
		tv = (TextView) findViewById(R.id.app_bar_mainTextView);
		content_edit.setHighlightColor(getResources().getColor(R.color.hightlight_color));
		// Puts the cursor after whatever text the editor starts with.
		content_edit.setSelection(content_edit.getText().toString().length());
		toolbar.setTitle("代码笔记");
		setSupportActionBar(toolbar);
		 
		// The toggle ties the toolbar's navigation button to the drawer; syncState matches its
		// icon to the drawer's current state, and registering it as the drawer listener lets
		// DrawerToggle retitle the toolbar on open and close.
		ActionBarDrawerToggle drawerToggle = new DrawerToggle(this,
			drawer, toolbar, R.string.open, R.string.close);
		drawerToggle.syncState();
		drawer.setDrawerListener(drawerToggle);
		// Creates or opens the LitePal database before getData queries it a few lines below.
		onCreateLitePal();
		
		sp = getSharedPreferences("update", Activity.MODE_PRIVATE);
		if (sp.getBoolean("isUpdate", true)) {
			BmobUpdateAgent.update(this);
		}
		recyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// getData returns the data field itself, so this activity and the adapter share one list
		// object.
		adapter = new RecyclerViewAdapter(this, getData());
		recyView.setAdapter(adapter);
		recyView.setItemAnimator(new DefaultItemAnimator());
		recyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		adapter.setOnRecyclerViewItemListener(new ItemListener());
		fab.setOnClickListener(new AddClickListener());
	}
    
	@Override
	public void onBackPressed() {
		// With the drawer open, back only closes it. Otherwise a second press within 2000 ms ends
		// the process. Presses at 5000 and 6500 differ by 1500, so the second one exits; presses
		// at 5000 and 7500 differ by 2500, so the hint shows again and firstTime becomes 7500.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawers();
		} else {
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {
				Util.showInfoToast(this, "再按一次退出程序");
                firstTime = secondTime;
			} else {
                // Ends the whole process instead of finishing the activity, so no further
                // lifecycle callbacks are relied on here.
                System.exit(0);
			}  
		}	
	}
	
	private void onCreateLitePal() {
		//数据库创建
		LitePal.getDatabase();
	}
	
	/**
	 * Reloads every stored Code, newest createDate first. Dates are set from yyyy-MM-dd HH:mm:ss
	 * strings, so text order matches time order. Clearing and refilling keeps the list object the
	 * adapter already holds.
	 */
	private List<Code> getData() {
		List<Code> codeList = DataSupport.order("createDate desc").find(Code.class);
		data.clear();
		for (Code code : codeList) {
			data.add(code);
		}
		return data;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_file, menu);
		return true;
	}
	
	/**
	 * Sets the toolbar title to a fixed text when the drawer opens and back to the activity title
	 * when it closes; invalidateOptionsMenu rebuilds the menu each time. The constructor casts its
	 * activity argument, so it must be given a MainActivity.
	 */
	public class DrawerToggle extends ActionBarDrawerToggle {
        private final MainActivity activity ;
	    
        DrawerToggle(Activity activity, DrawerLayout drawerLayout,
			Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
            this.activity = (MainActivity) activity;
		}
		@Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            activity.getSupportActionBar().setTitle("代码片段");
            activity.invalidateOptionsMenu();
		} 
		@Override 
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            activity.getSupportActionBar().setTitle(activity.getTitle());
            activity.invalidateOptionsMenu();
		}
		
	}
	
	/**
	 * Behaves like DrawerToggle, but it takes the enclosing instance directly instead of casting
	 * the activity argument.
	 */
	class DrawerToggle1 extends ActionBarDrawerToggle {

		private final MainActivity activity = MainActivity.this;

        DrawerToggle1(Activity activity, DrawerLayout drawerLayout,
			Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
		}
		@Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            activity.getSupportActionBar().setTitle("代码片段");
            activity.invalidateOptionsMenu();
		} 
		@Override 
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            activity.getSupportActionBar().setTitle(activity.getTitle());
            activity.invalidateOptionsMenu();
		}

	}
	
	/**
	 * Handles taps and long presses on drawer rows; position indexes the shared data list.
	 */
	class ItemListener implements RecyclerViewAdapter.OnRecyclerViewItemListener {

		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View view, int position) {
			// Here position is used only to fill the editors; save and upload read their index
			// from the adapter separately.
			openMode = 1;
			drawer.closeDrawers();
			Code code = data.get(position);
			title_edit.setText(code.getTitle());
			content_edit.setText(code.getContent());
			// Hiding the placeholder and showing the editors marks a snippet as open;
			// AddClickListener, the copy items and upload all test title_edit visibility for that.
			img.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
			title_edit.setVisibility(View.VISIBLE);
			content_edit.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLongClick(View view, int position) {
			Code code = data.get(position);
			int id = code.getId();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示：");
			builder.setIcon(R.drawable.icon);
			builder.setMessage(""
				+ "是否删除？\n\n" 
				+ code.getTitle() +  
				"\n" + code.getContent());
			builder.setNegativeButton("取消", new CancelListener());
			builder.setPositiveButton("确定", new DeleteListener(id, code));
			builder.show();
		}
		
		class DeleteListener implements DialogInterface.OnClickListener {

			private final int id;
			private final Code code;

			DeleteListener(int id, Code code) {
				this.id = id;
			    this.code = code;
			}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Deletes the row by id from the database, then removes the same Code object from
				// data and refreshes the drawer. The editors are closed after any delete, and
				// openMode is left unchanged.
				DataSupport.delete(Code.class, id);
				data.remove(code);
				adapter.notifyDataSetChanged();
				img.setVisibility(View.VISIBLE);
				tv.setVisibility(View.VISIBLE);
				title_edit.setVisibility(View.GONE);
				content_edit.setVisibility(View.GONE);
				Util.showSuccessToast(activity, "删除成功");
			}
		}
		class CancelListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		}
	}

	/**
	 * Puts the text on the system clipboard as plain text labelled title, replacing the current
	 * clip; both copy items use it.
	 */
	private void copyData(String copyData) {
		ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		manager.setPrimaryClip(ClipData.newPlainText("title", copyData));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ids not handled below.
		switch (item.getItemId()) {
			case R.id.save:
				//创建格式化对象
                SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				//获取当前时间
                long upDateTime = System.currentTimeMillis();
				//格式化时间（得到对应格式的字符串）
                String newStr = simp.format(new Date(upDateTime));
				// The editors are read here, and each branch writes these values into a Code,
				// stamping updateDate with newStr.
				String title = title_edit.getText().toString();
				String content = content_edit.getText().toString();
				// Nothing is saved while the local list is empty, even in mode 3 with a pulled
				// snippet on screen.
				if (data != null && data.size() > 0) {
					// Modes 1 and 2 update an existing row by its id and keep the createDate
					// already on the object.
					if (openMode == 2) {
						Code code = adapter.position;
						int id = code.getId();
						code.setTitle(title);
						code.setContent(content);
						code.setUpdateDate(newStr);
						code.update(id);
					} else if (openMode == 1) {
						Code code = data.get(adapter.positions);
						int id = code.getId();
						code.setTitle(title);
						code.setContent(content);
						code.setUpdateDate(newStr);
						code.update(id);
					} else if (openMode == 3) {
						Code code = new Code();
						code.setTitle(title);
						code.setContent(content);
						code.setUpdateDate(newStr);
						code.setCreateDate(newStr);
						code.save();
						data.add(code);
						adapter.position = code;
						openMode = 2;
					}
					// The toast is shown whichever openMode branch ran.
					adapter.notifyDataSetChanged();
					Util.showSuccessToast(this, "保存成功");
				}
				break;
			case R.id.copytitle:
				// Copy acts only while the editor is shown; otherwise nothing happens and no toast
				// appears.
				if (title_edit.getVisibility() == View.VISIBLE) {
					copyData(title_edit.getText().toString());
				    Util.showSuccessToast(this, "复制标题成功");
				}
				break;
			case R.id.copycode:
				if (content_edit.getVisibility() == View.VISIBLE) {
					copyData(content_edit.getText().toString());
					Util.showSuccessToast(this, "复制正文内容成功");
				}
				break;				
			case R.id.cloud_upload:
				cloudUpload();
				break;
			case R.id.cloud_pull:
				cloudPull();		
				break;
			case R.id.setting:
				startActivity(new Intent(this, SettingActivity.class));
				break;
		}
		return true;
	}
	/**
	 * Handles the floating button, which opens a fixed Java template as a new snippet.
	 */
	class AddClickListener implements View.OnClickListener {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void onClick(View view) {
			// A hidden title editor means no snippet is open. Only then is a template snippet
			// created and opened; a refusal keeps the open snippet's mode.
			if (title_edit.getVisibility() == View.GONE) {
				openMode = 2;
				String title = "java输出Hello World";
				String content = "public class Main {\n\t\t\t\t public static void main(String[] args) {\n\t\t\t\t\t\t\t\t System.out.println(\"Hello World!\");\n\t\t\t\t\t}\n}";
				//创建格式化对象
                SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				//获取当前时间
                long createDateTime = System.currentTimeMillis();
				//格式化时间（得到对应格式的字符串）
                String newStr = simp.format(new Date(createDateTime));
				// The template is saved at once, before any edit, with both dates set to now. It
				// is appended to the end of data, so it shows last in the drawer until the list is
				// reloaded.
				Code code = new Code();
				code.setTitle(title);
				code.setContent(content);
				code.setUpdateDate(newStr);
				code.setCreateDate(newStr);
				code.save();
				data.add(code);
				adapter.notifyDataSetChanged();
				title_edit.setText(title);
				content_edit.setText(content);
				img.setVisibility(View.GONE);
				tv.setVisibility(View.GONE);
				title_edit.setVisibility(View.VISIBLE);
        		content_edit.setVisibility(View.VISIBLE);
			} else {
				Util.showInfoToast(activity, "您当前已经打开一个代码片段，想要新建代码请重启软件");
			}	
		}

		/**
		 * Same steps as ItemListener.DeleteListener: delete by id, drop the object from data,
		 * refresh the drawer and close the editors.
		 */
		class DeleteListener implements DialogInterface.OnClickListener {

			private final int id;
			private final Code code;

			DeleteListener(int id, Code code) {
				this.id = id;
				this.code = code;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				DataSupport.delete(Code.class, id);
				data.remove(code);
				adapter.notifyDataSetChanged();
				img.setVisibility(View.VISIBLE);
				tv.setVisibility(View.VISIBLE);
				title_edit.setVisibility(View.GONE);
				content_edit.setVisibility(View.GONE);
				Util.showSuccessToast(activity, "删除成功");
			}
		}

		class CancelListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		}
	}

	/**
	 * Starts a query for at most 50 fragments whose author is the current user, ordered descending
	 * on the createAt key, and returns dialogData straight away. The list is refilled later, in
	 * DialogDataListener. With no user it only shows a toast and returns the list unchanged.
	 */
	private List<CodeFragment> getDialogData() {
		MyUser user = BmobUser.getCurrentUser(MyUser.class);
		if (user != null) {
			BmobQuery<CodeFragment> query = new BmobQuery<>();
			//设置查询条件
			query.addWhereEqualTo("author", user);
			query.setLimit(50);
			//降序排列
			query.order("-createAt");
			//执行查询方法
			query.findObjects(new DialogDataListener());
		} else {
			Util.showInfoToast(this, "请先登录");
		}
		return dialogData;
	}
	/**
	 * On success, replaces the contents of dialogData with the results; on error, keeps the old
	 * contents and shows the exception text. Either way it refreshes dialogAdapter, which
	 * cloudPull assigns from the result of getDialogData.
	 */
	class DialogDataListener extends FindListener<CodeFragment> {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void done(List<CodeFragment> object, BmobException e) {
			if (e == null) {
				dialogData.clear();
				for (CodeFragment code : object) {
					dialogData.add(code);
				}
			} else {
				Util.showErrorToast(activity, e.toString());
			}
			dialogAdapter.notifyDataSetChanged();
		}
	}
   
	/**
	 * Handles results the same way as DialogDataListener.
	 */
	class DialogDataListener1 extends FindListener<CodeFragment> {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void done(List<CodeFragment> object, BmobException e) {
			if (e == null) {
				dialogData.clear();
				for (CodeFragment code : object) {
					dialogData.add(code);
				}
			} else {
				Util.showErrorToast(activity, e.toString());
			}
			dialogAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Inflates the list before the login check, then shows the dialog and attaches a new adapter
	 * over the shared dialogData. The earlier results stay visible until the new query returns.
	 * The dialog handle goes to DialogItemListener so that a confirmed pull can dismiss it.
	 */
	private void cloudPull() {
		View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_list, null, false);
		dialogList = (RecyclerView) dialog.findViewById(R.id.dialog_list_RecyclerView1);
		MyUser user = BmobUser.getCurrentUser(MyUser.class);
		if (user != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择需要拉取的代码片段：");
			builder.setIcon(R.drawable.icon);
			builder.setView(dialog);
			AlertDialog ds = builder.show();
			dialogList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			dialogAdapter = new DialogAdapter(this, getDialogData());
			dialogList.setAdapter(dialogAdapter);
			dialogList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
			dialogAdapter.setOnRecyclerViewItemListener(new DialogItemListener(ds));
		} else {
			Util.showInfoToast(this, "请先登录");
		}
	}

	/**
	 * Uploads the fields stored on the local Code (in mode 3, on the pulled fragment), not the
	 * editor text, so edits made since the last save are not sent. It needs a logged-in user, at
	 * least one local row, non-empty title and content, and a visible editor.
	 */
	private void cloudUpload() {
		String title = title_edit.getText().toString();
		String content = content_edit.getText().toString();
		MyUser user = BmobUser.getCurrentUser(MyUser.class);
		if (user != null) {
			if (data != null && data.size() > 0) {
				if (!title.isEmpty() && !content.isEmpty() && title_edit.getVisibility() == View.VISIBLE && content_edit.getVisibility() == View.VISIBLE) {
					if (openMode == 2) {
						Code code = adapter.position;
						int id = code.getId();
						// Each branch builds a fresh CodeFragment, copies in the user, the local
						// id through setId and the stored fields, then calls save on it; this code
						// sets no objectId on it.
						CodeFragment codeFragment = new CodeFragment();
						codeFragment.setAuthor(user);
						codeFragment.setId(id);
						codeFragment.setTitle(code.getTitle());
						codeFragment.setContent(code.getContent());
						codeFragment.setCreateDate(code.getCreateDate());
						codeFragment.setUpdateDate(code.getUpdateDate());
						codeFragment.save(new UploadListener());
					} else if (openMode == 1) {
						Code code = data.get(adapter.positions);
						int id = code.getId();
						CodeFragment codeFragment = new CodeFragment();
						codeFragment.setAuthor(user);
						codeFragment.setId(id);
						codeFragment.setTitle(code.getTitle());
						codeFragment.setContent(code.getContent());
						codeFragment.setCreateDate(code.getCreateDate());
						codeFragment.setUpdateDate(code.getUpdateDate());
						codeFragment.save(new UploadListener1());
					} else if (openMode == 3) {
						// In mode 3 the source is the pulled fragment at dialogPositions, so its
						// id and dates come from the cloud copy.
						CodeFragment code = dialogData.get(dialogAdapter.dialogPositions);
						int id = code.getId();
						CodeFragment codeFragment = new CodeFragment();
						codeFragment.setAuthor(user);
						codeFragment.setId(id);
						codeFragment.setTitle(code.getTitle());
						codeFragment.setContent(code.getContent());
						codeFragment.setCreateDate(code.getCreateDate());
						codeFragment.setUpdateDate(code.getUpdateDate());
						codeFragment.save(new UploadListener2());
					}
				} else {
					Util.showInfoToast(this, "请先打开需要上传的代码片段");
				}
			}
		} else {
			Util.showInfoToast(this, "请先登录");
		}
	}
	/**
	 * Shows a success toast, or the exception text if the upload failed.
	 */
	class UploadListener extends SaveListener<String> {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void done(String s, BmobException e) {
			if (e == null) {
				Util.showSuccessToast(activity, "上传成功");
			} else {
				Util.showErrorToast(activity, e.toString());
			}
		}

		/**
		 * Fills the editors from dialogData at the captured position and dismisses the dialog;
		 * unlike DialogItemListener.PullListener, it leaves openMode unchanged.
		 */
		class PullListener implements View.OnClickListener {

			private final int position;
			private final AlertDialog dialogs;
			

			PullListener(int position, AlertDialog ds) {
				this.position = position;
				dialogs = ds;
			}

			@Override
			public void onClick(View view) {
				img.setVisibility(View.GONE);
				tv.setVisibility(View.GONE);
				title_edit.setVisibility(View.VISIBLE);
				content_edit.setVisibility(View.VISIBLE);
				CodeFragment codeFragment = dialogData.get(position);
				title_edit.setText(codeFragment.getTitle());
				content_edit.setText(codeFragment.getContent());
				Util.showSuccessToast(activity, "拉取成功");
				dialogs.dismiss();
			}	
		}

		/**
		 * Removes a remote fragment found by objectId; dialogData changes only in
		 * DeleteUpdateListener, after the server answers.
		 */
		class DeleteClickListener implements View.OnClickListener {

			private final int position;

			DeleteClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View view) {
				CodeFragment code = dialogData.get(position);
				//创建删除对象
				CodeFragment codeFragment = new CodeFragment();
				//设置删除条件
				codeFragment.setObjectId(code.getObjectId());
				//执行删除方法
				codeFragment.delete(new DeleteUpdateListener(code));
			}
			class DeleteUpdateListener extends UpdateListener {

				private final CodeFragment code;

				DeleteUpdateListener(CodeFragment code) {
					this.code = code;
				}

				/**
				 * On success the fragment is dropped from dialogData and the editors are closed,
				 * whichever snippet was open.
				 */
				@Override
				public void done(BmobException e) {
					if (e == null) {
						Util.showSuccessToast(activity, "删除成功");
						//更新数据
						dialogData.remove(code);
						dialogAdapter.notifyDataSetChanged();
						img.setVisibility(View.VISIBLE);
						tv.setVisibility(View.VISIBLE);
						title_edit.setVisibility(View.GONE);
						content_edit.setVisibility(View.GONE);
					} else {
						Util.showErrorToast(activity, e.toString());
					}
				}
			}
		}
	}
	
	/**
	 * Reports the result of an upload started in mode 1, with the same toasts as UploadListener.
	 */
	class UploadListener1 extends SaveListener<String> {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void done(String s, BmobException e) {
			if (e == null) {
				Util.showSuccessToast(activity, "上传成功");
			} else {
				Util.showErrorToast(activity, e.toString());
			}
		}
	}

	/**
	 * Reports the result of an upload started in mode 3, with the same toasts as UploadListener.
	 */
	class UploadListener2 extends SaveListener<String> {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void done(String s, BmobException e) {
			if (e == null) {
				Util.showSuccessToast(activity, "上传成功");
			} else {
				Util.showErrorToast(activity, e.toString());
			}
		}
	}
	
	/**
	 * Shows the same success or error toasts as UploadListener.
	 */
	class UploadListener3 extends SaveListener<String> {

		private final MainActivity activity = MainActivity.this;

		@Override
		public void done(String s, BmobException e) {
			if (e == null) {
				Util.showSuccessToast(activity, "上传成功");
			} else {
				Util.showErrorToast(activity, e.toString());
			}
		}
	}
		
	/**
	 * Receives taps from the pull dialog. Both actions wait for a Snackbar confirmation, which
	 * stays on offer for LENGTH_LONG.
	 */
	class DialogItemListener implements DialogAdapter.OnRecyclerViewItemListener {

		private final MainActivity activity = MainActivity.this;
		private final AlertDialog dialogs;

		DialogItemListener(AlertDialog ds) {
			this.dialogs = ds;
		}

		@Override
		public void onClick(View view, int position) {
			// Mode 3 is set only when the pull is confirmed, so a dismissed Snackbar leaves the
			// open snippet's mode.
			Snackbar.make(view, "是否拉取该代码片段？", Snackbar.LENGTH_LONG).
				setAction("确定", new PullListener(position, dialogs)).show();
			
		}

		@Override
		public void onLongClick(View view, int position) {
			// Only the position is captured, so the fragment is looked up in dialogData when the
			// action is tapped, not when the row was pressed.
			Snackbar.make(view, "是否删除该代码片段？", Snackbar.LENGTH_LONG).setAction("确定", new DeleteClickListener(position)).show();
		}
		class PullListener implements View.OnClickListener {

			private final int position;
			private final AlertDialog dialogs;
			

			PullListener(int position, AlertDialog ds) {
				this.position = position;
				dialogs = ds;
			}

			@Override
			public void onClick(View view) {
				// The fragment is read from dialogData at the captured position only when the
				// action runs.
				openMode = 3;
				img.setVisibility(View.GONE);
				tv.setVisibility(View.GONE);
				title_edit.setVisibility(View.VISIBLE);
				content_edit.setVisibility(View.VISIBLE);
				CodeFragment codeFragment = dialogData.get(position);
				title_edit.setText(codeFragment.getTitle());
				content_edit.setText(codeFragment.getContent());
				Util.showSuccessToast(activity, "拉取成功");
				dialogs.dismiss();
			}	
		}

		class DeleteClickListener implements View.OnClickListener {

			private final int position;

			DeleteClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View view) {
				// Only the objectId is copied onto a fresh CodeFragment, and the delete call is
				// made on that object.
				CodeFragment code = dialogData.get(position);
				//创建删除对象
				CodeFragment codeFragment = new CodeFragment();
				//设置删除条件
				codeFragment.setObjectId(code.getObjectId());
				//执行删除方法
				codeFragment.delete(new DeleteUpdateListener(code));
			}
			class DeleteUpdateListener extends UpdateListener {

				private final CodeFragment code;

				DeleteUpdateListener(CodeFragment code) {
					this.code = code;
				}

				@Override
				public void done(BmobException e) {
					// After any successful remote delete the editors are closed, while openMode
					// keeps its current value.
					if (e == null) {
						Util.showSuccessToast(activity, "删除成功");
						//更新数据
						dialogData.remove(code);
						dialogAdapter.notifyDataSetChanged();
						img.setVisibility(View.VISIBLE);
						tv.setVisibility(View.VISIBLE);
						title_edit.setVisibility(View.GONE);
						content_edit.setVisibility(View.GONE);
					} else {
						Util.showErrorToast(activity, e.toString());
					}
				}
			}
		}

	}

}
