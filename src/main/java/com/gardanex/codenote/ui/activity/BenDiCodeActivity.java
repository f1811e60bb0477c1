/*
 * Lists the files and folders in one subfolder of the app's external files directory and opens a
 * tapped file in BenDiCkCodeActivity. The subfolder is chosen by a type string from the launching
 * intent. The bundle sent to that screen carries the file's path, name and content. onCreate binds
 * the layout, then sets up the toolbar, list, back button and pull-to-refresh, and the list is
 * rebuilt on every refresh and on onRestart. fileList is the shared state: loadDirectory fills it,
 * and the adapter and the click handler read it by position. The back button starts MainActivity
 * with a scroll position taken from this activity's intent, then calls ActivityStack.finishAll.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.BenDiCodeAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.FragmentCodeBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityStack;
import unnamed.Decryptor;
import unnamed.FileListUtils;
import unnamed.CodeFileUtils;

public class BenDiCodeActivity extends BaseActivity {

    public FragmentCodeBinding binding;
    /**
     * Holds files and folders alike; the adapter is built on this same list and clicks index into
     * it, so its order after sorting must match what the list shows.
     */
    public List<File> fileList = new ArrayList<>(); //存储目录中的所有文件和文件夹

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before the setup calls, since each of them reaches views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_code);
        setupToolbar();
        setupList();
        setupBackButton();
        setupSwipeRefresh();
    }

    public final void setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                                          android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);
        // The spinner is stopped at once and setupList then reloads synchronously, attaching a
        // fresh adapter.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            setupList();
        });
    }

    public final void setupToolbar() {
        // requireNonNull throws if the activity was started with no extras at all, so the launcher
        // must always supply a bundle; the title string itself may still be null.
        String typeName = Objects.requireNonNull(getIntent().getExtras()).getString(Decryptor.decode(""));
        binding.toolbar.setTitle(typeName);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar(); //设置支持ActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回键
        }
    }

    public final void setupBackButton() {
        binding.backButton.setOnClickListener(v -> {
            // The scroll position read from this activity's intent is forwarded unchanged to
            // MainActivity, together with the integer 2 under another extra.
            String scrollPosition = getIntent().getStringExtra(Decryptor.decode(""));
            Intent intent = new Intent(BenDiCodeActivity.this, MainActivity.class);
            intent.putExtra(Decryptor.decode(""), 2);
            intent.putExtra(Decryptor.decode(""), scrollPosition);
            startActivity(intent);
            // finishAll runs after startActivity, so MainActivity is already requested before the
            // current screens are closed.
            ActivityStack.finishAll();
        });
    }

    public final void setupList() {
        // If the type extra is missing, nothing is loaded or sorted, but the adapter is still
        // attached to whatever fileList holds, which is empty on first start.
        String type = getIntent().getStringExtra(Decryptor.decode(""));
        if (type != null) {
            //按类型加载对应的目录
            if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            } else if (type.equals(Decryptor.decode(""))) {
                loadDirectory(Decryptor.decode(""));
            }
            // Sorting runs after loading, so the positions the click handler receives refer to the
            // sorted order.
            FileListUtils.sort(fileList);
        }
        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // A new adapter is created on every call (create, refresh, restart) and replaces the
        // previous one on the RecyclerView.
        BenDiCodeAdapter adapter = new BenDiCodeAdapter(this, fileList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BenDiCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File file = fileList.get(position); //获取点击的那个位置
                // The content is read when the item is tapped and sent in the bundle along with
                // the path, so the next screen gets both without reading the file itself.
                String content = CodeFileUtils.readFile(file.getAbsolutePath(), true);//读取文件内容
                // This string from the current intent is passed through so the next screen
                // receives the same value.
                String backStr = getIntent().getStringExtra(Decryptor.decode(""));
                Intent intent = new Intent(BenDiCodeActivity.this, BenDiCkCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Decryptor.decode(""), file.getAbsolutePath());
                bundle.putString(Decryptor.decode(""), backStr);
                bundle.putString(Decryptor.decode(""), file.getName());
                bundle.putString(Decryptor.decode(""), content);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    //读取文件夹下的所有文件和文件夹
    public final void loadDirectory(String path) {
        // The folder is resolved under getExternalFilesDir with a decoded subfolder name, then the
        // type-specific path is joined beneath it.
        String specificPath = getExternalFilesDir(Decryptor.decode("")).getPath();
        File directory = new File(specificPath, path);//当前文件夹
        // listFiles returns null when the path is not a readable directory; in that case fileList
        // is left as it was and the refresh indicator is not touched.
        File[] files = directory.listFiles();
        if (files != null) {
            // Clearing before addAll keeps repeated loads from doubling the entries.
            fileList.clear();
            fileList.addAll(Arrays.asList(files));
            binding.swipeRefresh.setRefreshing(false); //停止刷新
        }
    }

    //给Activity的toolbar加上响应事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the superclass handler still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();//传入返回键的点击事件
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloading here makes files added or removed while another screen was on top show up on
        // return.
        setupList();
    }
}
