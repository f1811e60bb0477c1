/*
 * Shows a paged list of BackupCode entries for one type taken from the launching intent.
 * fetchCodes asks BackupCodeViewModel for a page and, when the result arrives, fills the codes
 * list the adapter was built on, so notifyDataSetChanged shows the new rows. Pull to refresh and
 * onRestart reload from page 0, scrolling to the end first asks for the total count and loads the
 * next page only while fewer rows are held, and tapping a row opens BackupCkCodeActivity.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.BackupCodeAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.FragmentCodeBinding;
import com.gardanex.codenote.httpservice.model.BackupCode;
import com.gardanex.codenote.viewmodel.BackupCodeViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Decryptor;

public class BackupCodeActivity extends BaseActivity {

    public FragmentCodeBinding binding;
    public String type;

    /**
     * Number of pages loaded so far, which is also the index of the next page to request.
     */
    public int page = 0;
    public BackupCodeViewModel viewModel;
    public BackupCodeAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll, never replaced.
     */
    public List<BackupCode> codes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_code);


        viewModel = new ViewModelProvider(this).get(BackupCodeViewModel.class);
        setupToolbar();
        setupList();


    }


    /**
     * Returns codes at once, before the page arrives; rows appear later when the observer fills
     * the list. id is the page index sent to the view model and positive picks append (nonzero) or
     * replace (0). Example: a refresh calls fetchCodes(type, 0, 0); when page 0 arrives the list
     * is cleared, refilled and page becomes 1.
     */
    public final List<BackupCode> fetchCodes(String subject, int id, int positive) {
        viewModel.loadPagedCodes(subject, id);
        viewModel.getPagedCodeResult().observe(this, r -> {
            binding.swipeRefresh.setRefreshing(false);
            if (r.isSuccess()) {
                // Clearing happens on the result, not on the request, so the old rows stay visible
                // until new ones arrive.
                if (positive == 0) {
                    page = 0;
                    codes.clear();
                }
                codes.addAll((List<BackupCode>) r.data[0]);
                page++;
                adapter.notifyDataSetChanged();
            } else if (r.isFailed()) {
                binding.swipeRefresh.setRefreshing(false);
                MToast.show(this,r.message+r.data[0]);
            }
        });
        return codes;
    }

    public final void setupList() {
        binding.fab.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(true);
        type = getIntent().getStringExtra(Decryptor.decode(""));
        // A GridLayoutManager with a span count of 1 lays rows out as a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // fetchCodes returns the list the adapter keeps, so this one call both builds the adapter
        // on that list and starts loading page 0 as an append.
        adapter = new BackupCodeAdapter(this, fetchCodes(type, page, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // The spinner stops at once here; the observer in fetchCodes stops it again when the
            // page arrives.
            binding.swipeRefresh.setRefreshing(false);
            fetchCodes(type, 0, 0);
        });
        binding.recyclerView.addOnScrollListener(
                new EndlessRecyclerOnScrollListener() {//加载更多
                    @Override
                    public void onLoadMore() {
                        adapter.setFooterState(BackupCodeAdapter.FooterViewHolder.STATE_LOADING);//加载中
                        viewModel.countCodes(type);
                        viewModel.getCodeCountResult().observe(BackupCodeActivity.this, r -> {
                            if (r.isSuccess()) {
                                // Example: after one page of 20 rows page is 1; with a count of 35
                                // the next call loads page 1 and appends, and once 35 of 35 rows
                                // are held the footer shows no more.
                                if (codes.size() < (Integer) r.data[0]) {
                                    fetchCodes(type, page, 1);
                                    adapter.setFooterState(BackupCodeAdapter.FooterViewHolder.STATE_RESET);
                                } else {
                                    adapter.setFooterState(BackupCodeAdapter.FooterViewHolder.STATE_NO_MORE);//没有更多数据
                                }
                            } else if (r.isFailed()) {
                                MToast.show(BackupCodeActivity.this,r.message+r.data[0]);
                                adapter.setFooterState(BackupCodeAdapter.FooterViewHolder.STATE_RESET);
                            }
                        });
                    }
                });

        adapter.setOnItemClickListener(new BackupCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes straight into codes, so it must be below codes.size().
                BackupCode code = codes.get(position);

                Intent intent = new Intent(BackupCodeActivity.this, BackupCkCodeActivity.class);
                Bundle bundle = new Bundle();
                // Passes title, content and object id, plus a string copied from this activity's
                // own intent, under keys read through Decryptor for BackupCkCodeActivity to read
                // back.
                bundle.putString(Decryptor.decode(""), code.getTitle());
                bundle.putString(Decryptor.decode(""), code.getContent());
                bundle.putString(Decryptor.decode(""), code.getObjectId());
                bundle.putString(Decryptor.decode(""), BackupCodeActivity.this.getIntent().getStringExtra(Decryptor.decode("")));

                intent.putExtras(bundle);
                startActivity(intent);


            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }


    public final void setupToolbar() {
        // requireNonNull throws if the activity was started without extras.
        String subject = Objects.requireNonNull(getIntent().getExtras()).getString(Decryptor.decode(""));
        binding.toolbar.setTitle(subject);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        fetchCodes(type, 0, 0);
    }
}
