/*
 * Shows one cloud backup, whose name and content come from the intent extras, as highlighted code.
 * It offers two menu actions. Restore writes the content back to a file in the plate's local
 * folder. Delete removes the Bmob record by its objectId and closes the screen on success.
 */
package com.gardanex.codenote.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.BackupCode;
import com.gardanex.codenote.utils.FileUtil;
import com.gardanex.codenote.utils.MToast;

import java.io.File;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

public class Backup_CKCodeActivity extends BaseActivity {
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
        // The extras are assumed to be present; the list screen always puts fileName, fileContent,
        // id and plate in them.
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
        // The code view is filled and shown, then its focus is cleared and it is made focusable
        // again, so it does not take focus when the screen opens but can still get it on touch.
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
        getMenuInflater().inflate(R.menu.menu_backupcode_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.recover:
                Bundle bundle = getIntent().getExtras();
                String fileName = bundle.getString("fileName");
                String fileContent = bundle.getString("fileContent");
                String plate = bundle.getString("plate");
                // For plate "java", the file goes to the external storage root plus "/代码笔记/java/"
                // plus fileName, the same folder layout that local code is kept in.
                String dirPath = Environment.getExternalStorageDirectory() + "/代码笔记/" + plate + "/";
                FileUtil.fileWrite(dirPath, fileName, fileContent);
                File file = new File(dirPath + fileName);
                // Success is judged only by whether the file exists after the write; when it does
                // not, no message is shown.
                if(file.exists()){
                    MToast.show(this, "恢复成功");
                }


                break;
            case R.id.delete:
                String id = getIntent().getExtras().getString("id");

                // An empty BackupCode with only its objectId set is enough for Bmob to delete the
                // matching record.
                BackupCode backupCode = new BackupCode();
                backupCode.setObjectId(id);
                backupCode.delete(new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            MToast.show(Backup_CKCodeActivity.this, "删除成功");
                            // The screen closes only after a confirmed delete; on failure it stays
                            // open and shows the error.
                            finish();
                        } else {
                            MToast.show(Backup_CKCodeActivity.this, "删除失败" + e.toString());
                        }
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
