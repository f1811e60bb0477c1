/*
 * Shows one source-code entry whose text, cover image and four screenshots all come from intent
 * extras. Tapping a screenshot opens it in a full-size PhotoView overlay, and tapping the overlay
 * or pressing back closes it. The download button starts SourceCodeDetailsViewModel's download.
 * The progress dialog follows the LiveData result through loading, success, error and
 * login-required states.
 */
package com.gardanex.codenote.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivitySourceCodeDetailsBinding;
import com.gardanex.codenote.viewmodel.SourceCodeDetailsViewModel;

import unnamed.MessageUtil;
import unnamed.ProgressDialogHelper;
import unnamed.StringResolver;

public class SourceCodeDetailsActivity extends BaseActivity {

    public ActivitySourceCodeDetailsBinding binding;
    public SourceCodeDetailsViewModel viewModel;
    public ProgressDialogHelper dialog;

    @SuppressLint("")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_source_code_details);
        viewModel = new ViewModelProvider(this).get(SourceCodeDetailsViewModel.class);
        setupToolbar();
        setupViews();
    }

    public final void setupViews() {
        // The dialog is created here before the download button's listener is attached, because
        // startDownload uses it.
        dialog = new ProgressDialogHelper(this);
        Intent intent = getIntent();

        binding.tvTitle.setText(intent.getStringExtra(StringResolver.resolve("")));
        binding.tvSubtitle.setText(intent.getStringExtra(StringResolver.resolve("")));
        binding.tvInfo.setText(StringResolver.resolve("") + intent.getStringExtra(StringResolver.resolve("")));
        binding.tvDetail.setText(StringResolver.resolve("") + intent.getStringExtra(StringResolver.resolve("")));
        binding.tvDescription.setText(intent.getStringExtra(StringResolver.resolve("")));
        binding.tvRemark.setText(StringResolver.resolve("") + intent.getStringExtra(StringResolver.resolve("")));

        try {
            // A failed cover load shows the not-found drawable, and a NullPointerException thrown
            // here is only logged, leaving the cover unset.
            Glide.with(this).load(intent.getStringExtra(StringResolver.resolve("")))
                    .error(R.drawable.image_error_not_found).into(binding.ivCover);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The four thumbnails load from extras, and bindPhotoView reads an extra again on tap to
        // fill the preview.
        Glide.with(this).load(intent.getStringExtra(StringResolver.resolve(""))).into(binding.photoFirst);
        Glide.with(this).load(intent.getStringExtra(StringResolver.resolve(""))).into(binding.photoSecond);
        Glide.with(this).load(intent.getStringExtra(StringResolver.resolve(""))).into(binding.photoThird);
        Glide.with(this).load(intent.getStringExtra(StringResolver.resolve(""))).into(binding.photoFourth);

        bindPhotoView(intent, StringResolver.resolve(""), binding.photoFirst);
        bindPhotoView(intent, StringResolver.resolve(""), binding.photoSecond);
        bindPhotoView(intent, StringResolver.resolve(""), binding.photoThird);
        bindPhotoView(intent, StringResolver.resolve(""), binding.photoFourth);

        binding.btnDownload.setOnClickListener(v -> startDownload());
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public final void bindPhotoView(Intent intent, String extraKey, PhotoView photoView) {
        // This turns on PhotoView's gesture handling for the shared preview view. The same preview
        // serves all four thumbnails.
        binding.photoPreview.enable();
        photoView.setOnClickListener(v -> {
            binding.photoPreview.setVisibility(View.VISIBLE);
            // The preview is shown before the image loads, so it stays visible even if the load
            // fails.
            Glide.with(this).load(intent.getStringExtra(extraKey)).into(binding.photoPreview);
        });

        // Each call assigns the same hide-on-tap listener to the preview, so the last assignment
        // behaves like the first.
        binding.photoPreview.setOnClickListener(v -> {
            if (binding.photoPreview.getVisibility() == View.VISIBLE) {
                binding.photoPreview.setVisibility(View.GONE);
            }
        });
    }

    public final void startDownload() {
        // The dialog is shown before the request starts. It is dismissed on success, on error and
        // when login is required.
        dialog.show();
        viewModel.download(this);
        viewModel.getDownloadResult().observe(this, result -> {
            if (result.isSuccess()) {
                MessageUtil.showMessage(SourceCodeDetailsActivity.this, result.data[0]);
                dialog.dismiss();
            } else if (result.isLoading()) {
                // data[0] must be an integer string. For example, "42" sets progress to 42 and
                // builds a message around the number 42.
                dialog.setProgress(Integer.parseInt(result.data[0]));
                int progress = Integer.parseInt(result.data[0]);
                if (progress != 100) {
                    dialog.setMessage(StringResolver.resolve("") + progress + StringResolver.resolve(""));
                } else {
                    dialog.setMessage(StringResolver.resolve(""));
                }
            } else if (result.isError()) {
                dialog.dismiss();
                MessageUtil.showMessage(SourceCodeDetailsActivity.this, result.message + result.data[0]);
            } else if (result.isLoginRequired()) {
                dialog.dismiss();
                MessageUtil.showMessage(SourceCodeDetailsActivity.this, result.data[0]);
                // LoginActivity opens on top of this screen, which stays in the back stack.
                startActivity(new Intent(SourceCodeDetailsActivity.this, LoginActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview and only leaves the screen when no preview is showing.
        if (binding.photoPreview.getVisibility() == View.VISIBLE) {
            binding.photoPreview.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        // Returning true consumes every menu selection, and only the up arrow does anything.
        return true;
    }
}
