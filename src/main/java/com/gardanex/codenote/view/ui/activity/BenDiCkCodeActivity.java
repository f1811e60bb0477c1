/*
 * Shows one locally saved code file and offers edit, delete and upload from its options menu. The
 * file's name, path and type arrive as intent extras and are read again for each action. Edit
 * relaunches MainActivity with those extras and then calls ActivityCollector.finishAll. Delete
 * removes the file at the given path and closes the screen only if that worked. Upload calls the
 * view model and then observes its result, sending the user to LoginActivity when the result
 * reports they are not logged in.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityBendiCkcodeBinding;
import com.gardanex.codenote.viewmodel.BenDiCkCodeViewModel;

import java.util.Objects;

import unnamed.StringResolver;
import unnamed.MessageUtil;
import unnamed.ActivityCollector;
import unnamed.FileUtil;

public class BenDiCkCodeActivity extends BaseActivity {

    public BenDiCkCodeViewModel viewModel;
    public ActivityBendiCkcodeBinding binding;

    /**
     * The upload result has three handled states: success shows data[0], error shows message
     * followed by data[0], and not-logged-in shows data[0] and then opens the login screen without
     * finishing this one.
     */
    public final void observeState() {
        viewModel.upload(this);
        viewModel.getUploadResult().observe(this, result -> {
            if (result.isSuccess()) {
                MessageUtil.show(this, result.data[0]);
            } else if (result.isError()) {
                MessageUtil.show(this, result.message + result.data[0]);
            } else if (result.isNotLoggedIn()) {
                MessageUtil.show(this, result.data[0]);
                startActivity(new Intent(BenDiCkCodeActivity.this, LoginActivity.class));
            }
        });
    }

    public final void deleteLocalCode() {
        // The path extra is passed straight to FileUtil.deleteFile, and its boolean result chooses
        // which message appears; on failure the screen stays open.
        if (FileUtil.deleteFile(Objects.requireNonNull(getIntent().getExtras()).getString(StringResolver.resolve("")))) {
            MessageUtil.show(BenDiCkCodeActivity.this, StringResolver.resolve(""));
            finish();
        } else MessageUtil.show(BenDiCkCodeActivity.this, StringResolver.resolve(""));
    }

    public final void initViewModel() {
        // The view model is attached to the binding before initData and initView, so the layout
        // can bind to it as soon as data is loaded.
        viewModel = new ViewModelProvider(this).get(BenDiCkCodeViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.initData(this);
        viewModel.initView(this);
    }

    public final void initToolbar() {
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bendi_ckcode);
        initToolbar();
        initViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.benck_menu, menu);
        // Returns the superclass result after inflating, not a fixed true.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.benck_work_edit:
                Bundle data = getIntent().getExtras();
                // requireNonNull throws before any intent is built if this activity was started
                // without extras; filePath and fileType are then read from the same bundle.
                String fileName = Objects.requireNonNull(data).getString(StringResolver.resolve(""));
                String filePath = data.getString(StringResolver.resolve(""));
                String fileType = data.getString(StringResolver.resolve(""));
                // The integer 2 goes alongside the file's name, path and type, so MainActivity
                // receives all four extras.
                startActivity(new Intent(BenDiCkCodeActivity.this, MainActivity.class)
                        .putExtra(StringResolver.resolve(""), 2)
                        .putExtra(StringResolver.resolve(""), fileName)
                        .putExtra(StringResolver.resolve(""), filePath)
                        .putExtra(StringResolver.resolve(""), fileType));
                ActivityCollector.finishAll();
                break;
            case R.id.menu_delete:
                deleteLocalCode();
                break;
            case R.id.benck_work_upload:
                observeState();
                break;
        }
        // Unlike the other screens here, the item is also passed to the superclass after handling.
        return super.onOptionsItemSelected(item);
    }
}
