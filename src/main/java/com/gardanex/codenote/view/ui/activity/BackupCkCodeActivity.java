/*
 * Shows one backed-up code entry and lets the user save changes to it or delete it from the
 * options menu. onCreate inflates the data-bound layout, sets up the toolbar and then attaches the
 * view model, which fills the screen from this activity. Save and delete are each a pair of calls:
 * the view-model action first, then an observer on the matching result LiveData that reports the
 * outcome through MessageUtil.
 */
package com.gardanex.codenote.view.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityBackupckcodeBinding;
import com.gardanex.codenote.viewmodel.BackupCkCodeViewModel;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class BackupCkCodeActivity extends BaseActivity {

    public ActivityBackupckcodeBinding binding;
    public BackupCkCodeViewModel viewModel;

    /**
     * The view model is scoped to this activity, so it survives configuration changes. It is
     * attached to the binding before initData and initView run, so layout expressions can read it
     * as soon as data is loaded.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(BackupCkCodeActivity.this).get(BackupCkCodeViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.initData(this);
        viewModel.initView(this);
    }

    /**
     * The up arrow is enabled only when getSupportActionBar returns non-null; its click arrives in
     * onOptionsItemSelected as android.R.id.home.
     */
    public final void initToolbar() {
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned here first, because initToolbar and initViewModel both
        // dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backupckcode);
        initToolbar();
        initViewModel();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.backup_ck_code_menu, menu);
        return true;
    }

    /**
     * Returns true for every item, so the selection is consumed even for ids that match no case,
     * and super is never called.
     */
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.backup_ck_code_edit:
                viewModel.save(this);
                // The observer lives as long as this activity's lifecycle; only a success result
                // is reported, other states show nothing.
                viewModel.getSaveResult().observe(this, result -> {
                    if (result.isSuccess()) {
                        MessageUtil.show(this, result.data[0]);
                    }
                });
                break;
            case R.id.menu_delete:
                viewModel.delete(this);
                // On error the text is message followed by data[0], so message "x" and data[0] "y"
                // gives "xy"; only success closes the screen.
                viewModel.getDeleteResult().observe(this, result -> {
                    if (result.isSuccess()) {
                        MessageUtil.show(this, result.data[0]);
                        finish();
                    } else if (result.isError()) {
                        MessageUtil.show(this, result.message +result.data[0]);
                    }
                });
                break;
        }

        return true;
    }
}
