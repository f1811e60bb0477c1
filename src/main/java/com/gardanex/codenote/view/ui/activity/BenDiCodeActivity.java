/*
 * Lists the code files saved locally for one category and opens any of them in
 * BenDiCkCodeActivity. The category comes from the launching intent and selects a subdirectory of
 * the app's external files directory. loadFiles fills fileList from that directory, passes it to
 * FileSorter.sort and binds a new adapter over it. Pull-to-refresh and onRestart both repeat that
 * load. The add button starts MainActivity with the category and then calls
 * ActivityCollector.finishAll.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.FragmentCodeBinding;
import com.gardanex.codenote.view.adapter.BenDiCodeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.StringResolver;
import unnamed.ActivityCollector;
import unnamed.FileUtil;
import unnamed.FileSorter;

public class BenDiCodeActivity extends BaseActivity {

    public FragmentCodeBinding binding;
    /**
     * Filled in place by listDirectory and handed to each new adapter, so item clicks index the
     * same list that is displayed.
     */
    public List<File> fileList = new ArrayList<>();

    /**
     * At most one branch of the chain runs. If the extra is null, nothing is listed or sorted. If
     * it matches no branch, the previous contents are still sorted and shown. Each call builds a
     * fresh adapter and click listener instead of notifying the existing one.
     */
    public final void loadFiles() {
        String type = getIntent().getStringExtra(StringResolver.resolve(""));
        if (type != null) {
            if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            } else if (type.equals(StringResolver.resolve(""))) {
                listDirectory(StringResolver.resolve(""));
            }
            FileSorter.sort(fileList);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        BenDiCodeAdapter adapter = new BenDiCodeAdapter(this, fileList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BenDiCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // The whole file is read when it is tapped, and its content travels in the extras
                // with the path, category and file name.
                File file = fileList.get(position);
                String content = FileUtil.readFile(file.getAbsolutePath(), true);
                String category = BenDiCodeActivity.this.getIntent().getStringExtra(StringResolver.resolve(""));
                Intent intent = new Intent(BenDiCodeActivity.this, BenDiCkCodeActivity.class);
                Bundle data = new Bundle();
                data.putString(StringResolver.resolve(""), file.getAbsolutePath());
                data.putString(StringResolver.resolve(""), category);
                data.putString(StringResolver.resolve(""), file.getName());
                data.putString(StringResolver.resolve(""), content);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
    }

    /**
     * listFiles returns null when the directory does not exist or cannot be listed; in that case
     * fileList keeps its old entries. Otherwise it is cleared before adding, so the new listing
     * replaces the old one, and it includes subdirectories as well as files.
     */
    public final void listDirectory(String type) {
        File downloadFile = getExternalFilesDir(StringResolver.resolve(""));
        String path = downloadFile.getPath();
        File[] files = new File(path, type).listFiles();
        if (files != null) {
            fileList.clear();
            fileList.addAll(Arrays.asList(files));
            binding.refreshLayout.setRefreshing(false);
        }
    }

    public final void initButtons() {
        binding.addButton.setOnClickListener(view -> {
            String category = getIntent().getStringExtra(StringResolver.resolve(""));
            Intent intent = new Intent(BenDiCodeActivity.this, MainActivity.class);
            // The integer 2 is passed together with the category, matching the extra set
            // BenDiCkCodeActivity sends for editing.
            intent.putExtra(StringResolver.resolve(""), 2);
            intent.putExtra(StringResolver.resolve(""), category);
            startActivity(intent);
            ActivityCollector.finishAll();
        });
    }

    public final void initToolbar() {
        Bundle data = getIntent().getExtras();
        // requireNonNull makes a launch without extras fail here with NullPointerException.
        String title = Objects.requireNonNull(data).getString(StringResolver.resolve(""));
        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void initRefresh() {
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setOnRefreshListener(() -> {
            // Listing runs synchronously inside loadFiles, so the spinner is hidden before the
            // reload starts.
            binding.refreshLayout.setRefreshing(false);
            loadFiles();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_code);
        // binding must exist before these steps; loadFiles runs before initRefresh, so the first
        // listing happens without waiting for a pull.
        initToolbar();
        loadFiles();
        initButtons();
        initRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem action) {
        if (action.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the screen, and every item is still passed on to the superclass.
        return super.onOptionsItemSelected(action);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Relisting on return makes a file deleted in BenDiCkCodeActivity disappear, because that
        // screen finishes after a successful delete.
        loadFiles();
    }
}
