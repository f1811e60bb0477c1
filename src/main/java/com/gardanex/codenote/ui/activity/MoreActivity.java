/*
 * Shows a one-column list of More items, loaded through MoreViewModel, under a collapsing toolbar
 * with a header image loaded by Glide, plus a floating button that opens a share chooser. onCreate
 * creates the binding and the view model first, because setupToolbar and setupListAndShare both
 * read them. fetchMores gives the adapter the moreList field at once and fills it later from the
 * LiveData result, so the adapter and the observer share that one list.
 */
package com.gardanex.codenote.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.MoreAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityMoreBinding;
import com.gardanex.codenote.httpservice.model.More;
import com.gardanex.codenote.viewmodel.MoreViewModel;
import com.gardanex.codenote.widget.MToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.Decryptor;

public class MoreActivity extends BaseActivity{
    public ActivityMoreBinding binding;
    public MoreViewModel viewModel;
    public MoreAdapter adapter;
    /**
     * Backing list handed to the adapter; the version-history observer appends to this same
     * object, so replacing it would leave the adapter showing a stale list.
     */
    public List<More> moreList = new ArrayList<>();

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status flag is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The binding must exist before setupToolbar runs, since every view is reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        viewModel = new ViewModelProvider(this).get(MoreViewModel.class);

        setupToolbar();
        setupListAndShare();
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.collapsingToolbar.setTitle(Decryptor.decode(""));
        binding.collapsingToolbar.setContentScrimColor(ThemeColors.getPrimary());
        binding.collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.white));
        binding.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));

        // nextInt(1) returns 0 every time, so the loaded address is always the decoded prefix
        // followed by "0".
        Random random = new Random();
        Glide.with(this)
                .load(Decryptor.decode("") + random.nextInt(1))
                .into(binding.imageView);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // fetchMores returns moreList right away, empty on the first call; rows appear only after
        // the observer adds the loaded items and notifies the adapter.
        adapter = new MoreAdapter(this, fetchMores());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the load and observes the result LiveData for this activity's lifecycle. On success
     * it appends data[0], cast to a list of More, and refreshes the adapter. On error it shows the
     * message joined with data[0] in a toast.
     */
    public final List<More> fetchMores() {
        viewModel.loadVersionHistory();
        viewModel.getVersionHistoryResult().observe(this, result -> {
            if (result.isSuccess()) {
                moreList.addAll((List<More>) result.data[0]);
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                MToast.show(this, result.message + result.data[0]);
            }
        });
        return moreList;
    }

    public final void setupListAndShare() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The share intent is built anew on each click, with FLAG_ACTIVITY_NEW_TASK set, and the
        // chooser uses the activity title as its prompt.
        binding.fab.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Decryptor.decode(""));
            shareIntent.setType(Decryptor.decode(""));
            shareIntent.putExtra(Decryptor.decode(""), Decryptor.decode(""));
            shareIntent.putExtra(Decryptor.decode(""), Decryptor.decode(""));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(shareIntent, getTitle()));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar closes the activity; the call still passes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
