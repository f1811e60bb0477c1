/*
 * Shows a paged, pull-to-refresh list of backed-up codes for a category taken from the launching
 * intent. fetchData asks the view model for a page and observes the result, appending to dataList
 * or replacing it and advancing the page counter. The adapter is built over that same dataList, so
 * each result only needs notifyDataSetChanged. Scrolling to the end first asks for the total count
 * and loads another page only while fewer items are held than that count. Tapping an item opens
 * BackupCkCodeActivity, and returning to this screen reloads from the first page.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.FragmentCodeBinding;
import com.gardanex.codenote.service.model.BackupCode;
import com.gardanex.codenote.view.adapter.BackupCodeAdapter;
import com.gardanex.codenote.viewmodel.BackupCodeViewModel;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class BackupCodeActivity extends BaseActivity {

    public BackupCodeViewModel viewModel;
    public FragmentCodeBinding binding;
    /**
     * Shared with the adapter by reference, so it must be mutated in place and never reassigned.
     */
    public List<BackupCode> dataList = new ArrayList<>();
    public BackupCodeAdapter adapter;
    /**
     * Number of pages loaded so far; it is also the page index requested by the next load-more.
     */
    public int page = 0;
    public String category;

    /**
     * event 0 replaces the list and any other value appends. Trace: the first load requests page 0
     * and leaves page at 1; a load-more then requests page 1 and leaves 2; a refresh requests page
     * 0 with event 0, so page is reset to 0 and then incremented back to 1. The returned list is
     * dataList itself, filled later by the observer.
     */
    public final List<BackupCode> fetchData(String category, int page, final int event) {
        viewModel.fetchCodes(category, page);
        viewModel.getCodesResult().observe(this, result -> {
            binding.refreshLayout.setRefreshing(false);
            if (result.isSuccess()) {
                if (event == 0) {
                    this.page = 0;
                    dataList.clear();
                }
                dataList.addAll((List<BackupCode>) result.data[0]);
                this.page += 1;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.refreshLayout.setRefreshing(false);
                MessageUtil.show(BackupCodeActivity.this, result.message + result.data[0]);
            }
        });
        return dataList;
    }

    public final void initList() {
        binding.addButton.setVisibility(View.GONE);
        // The spinner stays on until the first result arrives; the observer in fetchData turns it
        // off.
        binding.refreshLayout.setRefreshing(true);
        category = getIntent().getStringExtra(StringResolver.resolve(""));
        // A grid with a span count of 1 lays items out as a single-column list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(BackupCodeActivity.this, 1));
        adapter = new BackupCodeAdapter(BackupCodeActivity.this, fetchData(category, page, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once; the reload runs with event 0, so the list is replaced
            // rather than extended.
            binding.refreshLayout.setRefreshing(false);
            fetchData(category, 0, 0);
        });
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load state: 1 loading, 2 loading finished, 3 everything loaded
                adapter.setLoadState(1);
                viewModel.fetchCount(category);
                viewModel.getCountResult().observe(BackupCodeActivity.this, result -> {
                    if (result.isSuccess()) {
                        // data[0] holds the server-side total. For example, with 20 items held and
                        // a total of 35, the next page is requested; with 35 held, the state
                        // becomes 3. State 2 is set as soon as the request is made, before its
                        // page arrives.
                        if (dataList.size() < (int) result.data[0]) {
                            fetchData(category, page, 1);
                            adapter.setLoadState(2);
                        } else adapter.setLoadState(3);

                    } else if (result.isError()) {
                        MessageUtil.show(BackupCodeActivity.this, result.message + result.data[0]);
                        adapter.setLoadState(2);
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new BackupCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList directly, which holds because the adapter displays
                // this same list in the same order.
                BackupCode backupCode = dataList.get(position);
                Intent intent = new Intent(BackupCodeActivity.this, BackupCkCodeActivity.class);
                Bundle data = new Bundle();
                data.putString(StringResolver.resolve(""), backupCode.getTitle());
                data.putString(StringResolver.resolve(""), backupCode.getContent());
                data.putString(StringResolver.resolve(""), backupCode.getObjectId());
                // The fourth value is copied from this activity's own intent, so the detail screen
                // receives it unchanged.
                data.putString(StringResolver.resolve(""), getIntent().getStringExtra(StringResolver.resolve("")));
                intent.putExtras(data);
                startActivity(intent);
            }
        });
    }

    public final void initToolbar() {
        // requireNonNull makes a launch without extras fail here with NullPointerException instead
        // of showing an empty title.
        String title = Objects.requireNonNull(getIntent().getExtras()).getString(StringResolver.resolve(""));
        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_code);
        // The view model must exist before initList, whose first fetchData call uses it.
        viewModel = new ViewModelProvider(this).get(BackupCodeViewModel.class);
        initToolbar();
        initList();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is consumed, including ids other than home.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the first page when the user comes back, so changes made on the detail screen,
        // such as a deletion, show up in the list.
        fetchData(category, 0, 0);
    }
}
