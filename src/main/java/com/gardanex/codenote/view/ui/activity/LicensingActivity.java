/*
 * Lists licence entries from the view model in a one-column grid and opens an entry's URL when it
 * is tapped. The licenses list is handed to the adapter while still empty and filled in place when
 * the view model reports success, after which the adapter is told to redraw. Taps look up the same
 * list by position.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityLicensingBinding;
import com.gardanex.codenote.service.model.Licensing;
import com.gardanex.codenote.view.adapter.LicensingAdapter;
import com.gardanex.codenote.viewmodel.LicensingViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.Resource;
import unnamed.StringResolver;

public class LicensingActivity extends BaseActivity {
    public ActivityLicensingBinding binding;
    public LicensingAdapter adapter;
    public LicensingViewModel viewModel;

    /**
     * Shared by the adapter and the click handler; it is filled in place rather than replaced, so
     * the adapter keeps seeing it.
     */
    public List<Licensing> licenses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_licensing);
        viewModel = new ViewModelProvider(this).get(LicensingViewModel.class);
        // The title is set before setupViews passes the toolbar to setSupportActionBar.
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupViews() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A span count of 1 makes the grid a single column.
        binding.list.setLayoutManager(new GridLayoutManager(this, 1));
        // loadLicenses returns the list at once, still empty, and the entries arrive later through
        // its observer, which uses the adapter field assigned here.
        adapter = new LicensingAdapter(this, loadLicenses());
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(new LicensingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter holds.
                Licensing bean = licenses.get(position);
                Intent intent = new Intent();
                intent.setAction(StringResolver.resolve(""));
                // The entry's URL is parsed into the intent data.
                intent.setData(Uri.parse(bean.getUrl()));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @SuppressWarnings("unchecked")
    public final List<Licensing> loadLicenses() {
        viewModel.requestLicenses();
        viewModel.licensesResult().observe(this, new Observer<Resource<Object[]>>() {
            @Override
            public void onChanged(@NonNull Resource<Object[]> listResource) {
                if (listResource.isSuccess()) {
                    // data[0] is cast to a Licensing list without a check, which is why the method
                    // suppresses the warning; its entries are appended to the shared list.
                    licenses.addAll((List<Licensing>) listResource.data[0]);
                    // The whole list is redrawn because any number of entries may have been added.
                    adapter.notifyDataSetChanged();
                } else if (listResource.isError()) {
                    MessageUtil.show(LicensingActivity.this, listResource.message + listResource.data[0]);
                }
            }
        });
        // This returns before any result arrives, so callers get the list while it is still empty.
        return licenses;
    }
}
