/*
 * Lists SoundCode items for one object id, page by page, with pull-to-refresh and loading more
 * when scrolled to the end. onCreate builds the binding and view model, sets the toolbar title
 * from an intent extra, then calls setupList with an id read from the intent. setupList requests
 * the first page and attaches an adapter over the shared soundCodes list. Every load goes through
 * loadData, which asks the view model for a page and, on success, merges the result into that list
 * and advances page. Scroll loading first fetches a total count and requests another page only
 * while fewer items are held.
 */
package com.gardanex.codenote.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.SoundCodeAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivitySoundCodeBinding;
import com.gardanex.codenote.httpservice.model.SoundCode;
import com.gardanex.codenote.viewmodel.SoundCodeViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.Decryptor;

public class SoundCodeActivity extends BaseActivity {

    public ActivitySoundCodeBinding binding;
    public SoundCodeViewModel viewModel;
    public SoundCodeAdapter adapter;
    /**
     * The adapter holds this same list instance, so loadData changes it in place rather than
     * replacing it.
     */
    public List<SoundCode> soundCodes = new ArrayList<>();
    /**
     * Count of pages loaded so far, which is also the index passed for the next page; a replace
     * load resets it to 0 before incrementing it to 1.
     */
    public int page = 0;

    // mode 0 replaces the list with the loaded page, any other mode appends to it
    public final void loadData(String objectId, int pageNum, int mode) {

        // Only starts the request; the page arrives later through the LiveData observed below.
        viewModel.loadSoundCodePage(objectId, pageNum);

        // Observer is bound to this activity's lifecycle; success and error both stop the refresh
        // spinner.
        viewModel.getSoundCodePageResult().observe(this, soundCodeResult -> {
            if (soundCodeResult.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);
                if (mode == 0) {
                    page = 0;
                    soundCodes.clear();
                }
                // data[0] is appended as a raw List; e.g. with 20 items held, page 2 and mode 1, a
                // 10-item page gives 30 items and page 3.
                soundCodes.addAll((List) soundCodeResult.data[0]);
                page++;
                // A full redraw is used because the list may have been cleared, not just extended.
                adapter.notifyDataSetChanged();
            } else if (soundCodeResult.isError()) {
                MToast.show(SoundCodeActivity.this, soundCodeResult.message + soundCodeResult.data[0]);
                binding.swipeRefresh.setRefreshing(false);
            }
        });

    }

    public final void setupList(String objectId) {

        // The first load uses page 0 in append mode, so the first page fills the empty list.
        loadData(objectId, page, 1);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new SoundCodeAdapter(this, soundCodes);
        binding.recyclerView.setAdapter(adapter);

        // The spinner stays on until the first result or error turns it off.
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 0 in replace mode.
            loadData(objectId, 0, 0);
            binding.swipeRefresh.setRefreshing(false);
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore() {

                // Display mode 1 is set while the count is fetched; 2 follows a new page request
                // or an error, and 3 means every item is held.
                adapter.setDisplayMode(1);

                viewModel.countSoundCodes(objectId);

                viewModel.getSoundCodeCountResult().observe(SoundCodeActivity.this, r -> {
                    if (r.isSuccess()) {
                        // the result holds the total number of items
                        if (soundCodes.size() < (Integer) r.data[0]) {
                            // e.g. with 20 items held and a total of 35, page 2 is requested in
                            // append mode; with 35 held, mode 3 is set and nothing loads.
                            loadData(objectId, page, 1);
                            adapter.setDisplayMode(2);
                        } else
                            adapter.setDisplayMode(3);
                    } else if (r.isError()) {
                        MToast.show(SoundCodeActivity.this, r.message + r.data[0]);
                        adapter.setDisplayMode(2);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sound_code);

        viewModel = new ViewModelProvider(this).get(SoundCodeViewModel.class);

        // The toolbar title comes from a string extra on the launching intent.
        binding.toolbar.setTitle(getIntent().getStringExtra(Decryptor.decode("")));

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        setupList(getIntent().getStringExtra(Decryptor.decode("")));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity, and the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
