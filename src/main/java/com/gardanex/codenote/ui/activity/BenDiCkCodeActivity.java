/*
 * Shows one locally saved code entry whose details come from intent extras. onCreate sets the
 * layout, toolbar and view model, which loads title and content from this activity. Its menu
 * deletes the local file, backs the entry up through the view model, or shares it by reopening
 * MainActivity with the entry's title, content and creation time.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityBendiCkcodeBinding;
import com.gardanex.codenote.viewmodel.BenDiCkCodeViewModel;
import com.gardanex.codenote.widget.MToast;

import java.util.Objects;

import unnamed.ActivityStack;
import unnamed.CodeFileUtils;
import unnamed.Decryptor;

public class BenDiCkCodeActivity extends BaseActivity {

    public ActivityBendiCkcodeBinding binding;
    public BenDiCkCodeViewModel viewModel;

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BenDiCkCodeViewModel.class);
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bendi_ckcode);
        setupToolbar();
        initViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.bendi_ckcode_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.localcode: {
                deleteLocalCode();
                break;
            }
            case R.id.localupload: {
                backupCode();
                break;
            }
            case R.id.localshare: {
                // Reads title, content and creation time from the extras and passes them on to
                // MainActivity with the int 2 under another key; requireNonNull throws if there
                // are no extras.
                Bundle bundle = getIntent().getExtras();
                String title = Objects.requireNonNull(bundle).getString(Decryptor.decode(""));
                String content = bundle.getString(Decryptor.decode(""));
                String createTime = bundle.getString(Decryptor.decode(""));

                startActivity(new Intent(this, MainActivity.class).putExtra(Decryptor.decode(""), 2).putExtra(Decryptor.decode(""), title).putExtra(Decryptor.decode(""), content).putExtra(Decryptor.decode(""), createTime));
                ActivityStack.finishAll();
                break;
            }
            case android.R.id.home:
                finish();
                break;
        }

        // The super call runs after every case, home included, so its result is what the menu
        // returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The file argument comes from an intent extra; the boolean from CodeFileUtils.deleteFile
     * picks the toast, and only a successful delete closes the screen.
     */
    public final void deleteLocalCode() {
        boolean result = CodeFileUtils.deleteFile(Objects.requireNonNull(getIntent().getExtras()).getString(Decryptor.decode("")));
        if (result) {
            MToast.show(this,Decryptor.decode(""));
            finish();
        } else {
            MToast.show(this,Decryptor.decode(""));
        }

    }

    /**
     * Starts the backup and observes its LiveData result: success shows the first data entry, an
     * error joins the message with it, and a login-required result shows it and opens
     * LoginActivity while this screen stays open.
     */
    public final void backupCode() {
        viewModel.saveBackup(this);
        viewModel.getBackupResult().observe(this, r -> {
            if (r.isSuccess()) {
                MToast.show(this,r.data[0]);

            } else if (r.isError()) {
                MToast.show(this,r.message+r.data[0]);//错误提示语

            }else if (r.isLoginRequired()){
                MToast.show(this,r.data[0]);
                this.startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }
}
