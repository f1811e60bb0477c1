/*
 * Shows one locally stored code file, from the intent extras, as highlighted code, with menu
 * actions to edit, delete or back it up to Bmob. Edit passes the file back to MainActivity and
 * closes the tracked activities. Delete removes the file at the given path. Backup first queries
 * Bmob for a record with the same author, title, content and plate, and saves a new BackupCode
 * only when that query comes back empty.
 */
package com.gardanex.codenote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.BackupCode;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.ActivityCollector;
import com.gardanex.codenote.utils.FileUtil;
import com.gardanex.codenote.utils.MToast;

import java.util.List;
import java.util.Objects;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

public class BenDiCkCodeActivity extends BaseActivity {
    private TextView title1;
    private CodeView content;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bendi_ckcode);
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        String fileName = bundle.getString("fileName");
        String fileContent = bundle.getString("fileContent");
        title1.setText(fileName);
        toolbar.setTitle("代码详情");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        content.setTheme(CodeViewTheme.ARDUINO_LIGHT);
        content.fillColor();
        content.showCode(fileContent);
        content.clearFocus();
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
    }

    private void initView() {
        toolbar = findViewById(R.id.activitybendickcodeToolbar1);
        content = findViewById(R.id.activitybendickcodeCodeView1);
        title1 = findViewById(R.id.activitybendickcodeTextView1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bendickcode_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.edit:
                Bundle bundle = getIntent().getExtras();
                // plateDir names the folder the file belongs to; it is forwarded to the editor and
                // also stored as the backup's plate.
                String plateDir = bundle.getString("plateDir");
                String fileName = bundle.getString("fileName");
                String fileContent = bundle.getString("fileContent");

                // MainActivity gets id 2 along with the plate, title and content under the keys
                // bdTitle and bdContent.
                Intent intent = new Intent(this, MainActivity.class)
                        .putExtra("id", 2)
                        .putExtra("plateDir", plateDir)
                        .putExtra("bdTitle", fileName)
                        .putExtra("bdContent", fileContent);
                startActivity(intent);
                // startActivity comes first, so the MainActivity launch is already requested when
                // finishAll is called.
                ActivityCollector.finishAll();

                break;
            case R.id.delete:
                // requireNonNull throws at once if the activity was started without extras,
                // instead of failing later in deleteFile.
                String filePath = Objects.requireNonNull(getIntent().getExtras()).getString("filePath");
                // The toast and the finish() call depend only on the boolean from
                // FileUtil.deleteFile; on failure the screen stays open.
                if (FileUtil.deleteFile(filePath)) {
                    MToast.show(this, "删除成功");
                    finish();
                }else {
                    MToast.show(this, "删除失败");
                }
                break;
            case R.id.backup_code:
                backupCode();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Backs up the file shown on this screen to Bmob under the current user, or opens the login
     * screen when no one is signed in.
     */
    private void backupCode() {
        Bundle bundle = getIntent().getExtras();
        String plateDir = bundle.getString("plateDir");
        String title = bundle.getString("fileName");
        String content = bundle.getString("fileContent");

        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        if (user != null){
            // The record is built before the query so that either save path in the callback can
            // use it.
            BackupCode backupCode = new BackupCode();
            backupCode.setAuthor(user);
            backupCode.setTitle(title);
            backupCode.setContent(content);
            backupCode.setPlate(plateDir);
            // All four fields must match, so the same title with changed content counts as a
            // different backup.
            BmobQuery<BackupCode> ugBmobQuery = new BmobQuery<>();
            ugBmobQuery.addWhereEqualTo("author", user);
            ugBmobQuery.addWhereEqualTo("title", title);
            ugBmobQuery.addWhereEqualTo("content", content);
            ugBmobQuery.addWhereEqualTo("plate", plateDir);
            ugBmobQuery.findObjects(new FindListener<BackupCode>() {
                @Override
                public void done(List<BackupCode> list, BmobException e) {
                    // When the query fails, no message is shown and nothing is saved.
                    if (e == null){
                        // An empty result means no identical backup exists, so the record is saved
                        // directly.
                        if (list.size() != 0){
                            for (BackupCode backupCode1 : list){
                                if (!backupCode1.getTitle().equals(title) &&
                                        !backupCode1.getContent().equals(content)){
                                    backupCode.save(new SaveListener<String>() {
                                        @Override
                                        public void done(String objectId, BmobException e) {
                                            if (e == null) {
                                                MToast.show(BenDiCkCodeActivity.this, "备份成功");
                                            } else {
                                                MToast.show(BenDiCkCodeActivity.this, "备份失败" + e.toString());
                                            }
                                        }
                                    });
                                }else {
                                    MToast.show(BenDiCkCodeActivity.this,"当前代码已备份，请勿重复备份");
                                }
                            }
                        }else {
                            backupCode.save(new SaveListener<String>() {
                                @Override
                                public void done(String objectId, BmobException e) {
                                    if (e == null) {
                                        MToast.show(BenDiCkCodeActivity.this, "备份成功");
                                    } else {
                                        MToast.show(BenDiCkCodeActivity.this, "备份失败" + e.toString());
                                    }
                                }
                            });
                        }
                    }
                }
            });

        }else {
            // Without a signed-in user, nothing is queried or saved.
            startActivity(new Intent(this,LoginActivity.class));
            MToast.show(this,"请先登录");
        }
    }


}
