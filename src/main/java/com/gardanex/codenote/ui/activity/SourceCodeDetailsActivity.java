package com.gardanex.codenote.ui.activity;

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
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.DownloadCircleDialog;
import com.gardanex.codenote.widget.dialog.MyDialog;

import unnamed.Decryptor;

public class SourceCodeDetailsActivity extends BaseActivity {

    public ActivitySourceCodeDetailsBinding binding;
    public SourceCodeDetailsViewModel viewModel;
    /**
     * Created in initViews; startDownload shows it, updates its progress and dismisses it.
     */
    public DownloadCircleDialog downloadDialog;

    @Override
    @SuppressLint("")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_source_code_details);

        viewModel = new ViewModelProvider(this).get(SourceCodeDetailsViewModel.class);

        setupToolbar();

        initViews();
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(Decryptor.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public final void initViews() {

        downloadDialog = new DownloadCircleDialog(this);

        Intent intent = getIntent();

        binding.titleText.setText(intent.getStringExtra(Decryptor.decode("")));
        binding.typeText.setText(intent.getStringExtra(Decryptor.decode("")));
        // The size, author and date fields each put a fixed prefix before the extra's value.
        binding.sizeText.setText(Decryptor.decode("") + intent.getStringExtra(Decryptor.decode("")));
        binding.authorText.setText(Decryptor.decode("") + intent.getStringExtra(Decryptor.decode("")));
        binding.contentText.setText(intent.getStringExtra(Decryptor.decode("")));
        binding.dateText.setText(Decryptor.decode("") + intent.getStringExtra(Decryptor.decode("")));

        // A NullPointerException thrown while loading the icon is logged, not rethrown; on a
        // failed load Glide shows application_icon2 instead.
        try {
            Glide.with(this).load(intent.getStringExtra(Decryptor.decode(""))).error(R.mipmap.application_icon2).into(binding.iconImage);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        Glide.with(this).load(intent.getStringExtra(Decryptor.decode(""))).into(binding.image1);
        Glide.with(this).load(intent.getStringExtra(Decryptor.decode(""))).into(binding.image2);
        Glide.with(this).load(intent.getStringExtra(Decryptor.decode(""))).into(binding.image3);
        Glide.with(this).load(intent.getStringExtra(Decryptor.decode(""))).into(binding.image4);


        // Each call makes one thumbnail open the image named by its extra in the preview overlay.
        loadImage(intent, Decryptor.decode(""), binding.image1);
        loadImage(intent, Decryptor.decode(""), binding.image2);
        loadImage(intent, Decryptor.decode(""), binding.image3);
        loadImage(intent, Decryptor.decode(""), binding.image4);

        binding.downloadButton.setOnClickListener(v -> startDownload());
    }

    public final void loadImage(Intent intent, String name, PhotoView img) {
        binding.previewImage.enable();
        img.setOnClickListener(v -> {
            binding.previewImage.setVisibility(View.VISIBLE);
            // The image URL is read from the intent at tap time, not when the listener is bound.
            Glide.with(SourceCodeDetailsActivity.this).load(intent.getStringExtra(name)).into(binding.previewImage);
        });
        // Each of the four loadImage calls sets this same listener again; the last one replaces
        // the earlier ones with identical behaviour.
        binding.previewImage.setOnClickListener(v -> {
            if (binding.previewImage.getVisibility() == View.VISIBLE)
                binding.previewImage.setVisibility(View.GONE);
        });
    }

    public final void startDownload() {

        // The dialog is shown before the request so that progress results have a visible target.
        downloadDialog.show();

        viewModel.downloadSourceCode(this);

        viewModel.getDownloadResult().observe(this, result -> {
            if (result.isSuccess()) {
                downloadDialog.dismiss();

                MyDialog dialog = new MyDialog(this,
                        R.style.MyFullScreenDialog,
                        R.layout.layout_dialog);

                dialog.setTitle(Decryptor.decode(""));
                // On success the dialog message is the first data element of the result.
                dialog.setMessage(result.data[0]);
                dialog.setPositiveButton(Decryptor.decode(""), dialog::dismiss);
                dialog.show();
            } else if (result.isProgress()) {
                // data[0] holds a whole-number percentage as text; Integer.parseInt throws
                // NumberFormatException on anything else.
                downloadDialog.setProgress(Integer.parseInt(result.data[0]));

                int progress = Integer.parseInt(result.data[0]);
                // Below 100 the message wraps the number in a fixed prefix and suffix, e.g.
                // progress 42 shows prefix + "42" + suffix; at exactly 100 a separate fixed
                // message is shown.
                if (progress != 100)
                    downloadDialog.setMsg(Decryptor.decode("") + progress + Decryptor.decode(""));
                else
                    downloadDialog.setMsg(Decryptor.decode(""));

            } else if (result.isError()) {
                downloadDialog.dismiss();
                MToast.show(this, result.message + result.data[0]);

            } else if (result.isUnauthorized()) {
                // When unauthorized, the progress dialog closes, data[0] is shown, and
                // LoginActivity opens on top of this one, which stays on the stack.
                downloadDialog.dismiss();
                MToast.show(this, result.data[0]);
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open preview first and leaves the screen only when no preview is showing.
        if (binding.previewImage.getVisibility() == View.VISIBLE)
            binding.previewImage.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Returns true for every item, so all menu selections are consumed here and none reach the
        // superclass.
        return true;
    }

}
