/*
 * Shows a paged list of sound code entries of one type, with the type and the toolbar title read
 * from intent extras. Every load goes through SoundCodeViewModel, and the observer appends results
 * to the shared items list that backs the adapter. The page field is shared by three paths: the
 * first load, pull-to-refresh and scroll-triggered load-more. Before fetching more, load-more asks
 * the view model for the total count and stops once the list has reached it.
 */
package com.gardanex.codenote.view.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivitySoundCodeBinding;
import com.gardanex.codenote.service.model.SoundCode;
import com.gardanex.codenote.view.adapter.SoundCodeAdapter;
import com.gardanex.codenote.viewmodel.SoundCodeViewModel;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class SoundCodeActivity extends BaseActivity {

    public ActivitySoundCodeBinding binding;
    public SoundCodeViewModel viewModel;
    /**
     * The adapter is given this same list instance, so adding to or clearing it followed by
     * notifyDataSetChanged updates the screen.
     */
    public List<SoundCode> items = new ArrayList<>();
    public SoundCodeAdapter adapter;
    /**
     * This is the index of the next page to request. It grows by one after each successful load
     * and goes back to 0 when a refresh succeeds.
     */
    public int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sound_code);
        viewModel = new ViewModelProvider(this).get(SoundCodeViewModel.class);
        binding.toolbar.setTitle(getIntent().getStringExtra(StringResolver.resolve("")));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        setupList(getIntent().getStringExtra(StringResolver.resolve("")));
    }

    public final void setupList(final String type) {
        // The first page is requested before the adapter exists. Its result arrives later through
        // the observer, which then notifies the adapter.
        loadSoundCodes(type, page, 1);
        // A span count of 1 gives a single-column list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new SoundCodeAdapter(this, items);
        binding.recyclerView.setAdapter(adapter);

        // The spinner is shown at start-up and cleared when the first load result arrives.
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Refresh requests page 0 with isLoadMore set to 0, so a successful result clears the
            // list and restarts paging.
            loadSoundCodes(type, 0, 0);
            binding.swipeRefresh.setRefreshing(false);
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                adapter.setLoadState(1);
                // The total count is requested first, and its result decides whether another page
                // is fetched.
                viewModel.requestCount(type);
                viewModel.getCountResult().observe(SoundCodeActivity.this, result -> {
                    if (result.isSuccess()) {
                        // Load the next page only while fewer items are shown than the reported total
                        if (items.size() < (int) result.data[0]) {
                            // For example, with 20 items shown and a total of 25, the current page
                            // is fetched. With 25 of 25, the adapter goes to state 3 and nothing
                            // is requested.
                            loadSoundCodes(type, page, 1);
                            adapter.setLoadState(2);
                        } else {
                            adapter.setLoadState(3);
                        }
                    } else if (result.isError()) {
                        MessageUtil.showMessage(SoundCodeActivity.this, result.message + result.data[0]);
                        adapter.setLoadState(2);
                    }
                });
            }
        });
    }

    public final void loadSoundCodes(String type, int curPage, int isLoadMore) {
        viewModel.requestSoundCodes(type, curPage);
        viewModel.getSoundCodesResult().observe(this, result -> {
            if (result.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);
                // A replacing load sets page to 0, and the increment below makes it 1, so the next
                // load-more asks for page 1.
                if (isLoadMore == 0) {
                    page = 0;
                    items.clear();
                }
                // data[0] must hold a List of SoundCode, because this cast is unchecked.
                items.addAll((List<SoundCode>) result.data[0]);
                page++;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                MessageUtil.showMessage(SoundCodeActivity.this, result.message + result.data[0]);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
