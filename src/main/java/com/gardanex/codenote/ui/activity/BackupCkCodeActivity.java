/*
 * Shows one backed-up code entry: onCreate sets the layout, then the toolbar, then the view model,
 * which loads the title and content itself from this activity. The menu starts a restore or a
 * delete through the view model and reacts to the LiveData result each returns; a successful
 * delete closes the screen, which makes BackupCodeActivity reload its list in onRestart.
 */
package com.gardanex.codenote.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityBackupckcodeBinding;
import com.gardanex.codenote.viewmodel.BackupCkCodeViewModel;
import com.gardanex.codenote.widget.MToast;

import unnamed.Decryptor;

public class BackupCkCodeActivity extends BaseActivity {
    public ActivityBackupckcodeBinding binding;
    public BackupCkCodeViewModel viewModel;

    /**
     * Must run after the binding exists, since it hands the view model to the layout before the
     * loads fill it.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BackupCkCodeViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.loadTitle(this);
        viewModel.loadContent(this);
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(Decryptor.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backupckcode);
        setupToolbar();
        initViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.backup_ckcode_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.drivecode) {
            viewModel.restoreCode(this);
            viewModel.getRestoreResult().observe(this, r -> {
                if (r.isSuccess()) {
                    MToast.show(this,r.data[0]);
                }
            });
        } else if (id == R.id.localcode) {
            viewModel.deleteBackup(this);
            // On success the screen closes after the toast; on error the message and the first
            // data entry are joined into one toast.
            viewModel.getDeleteResult().observe(this, r -> {
                if (r.isSuccess()) {
                    MToast.show(this,r.data[0]);
                    finish();
                } else if (r.isError()) {
                    MToast.show(this,r.message+r.data[0]);//错误信息
                }
            });
        } else if (id == android.R.id.home) {
            finish();
        }


        // Returning true for every item, home included, marks the selection as handled.
        return true;
    }

}
