package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityThemeBinding;

import unnamed.Decryptor;

public class ThemeActivity extends BaseActivity implements View.OnClickListener{

    public ActivityThemeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme);

        initViews();
    }

    public final void initViews() {

        binding.toolbar.setTitle(R.string.tv_theme);

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // The eight options share one handler; onClick tells them apart by view id.
        binding.themeOption1.setOnClickListener(this);
        binding.themeOption2.setOnClickListener(this);
        binding.themeOption3.setOnClickListener(this);
        binding.themeOption4.setOnClickListener(this);
        binding.themeOption5.setOnClickListener(this);
        binding.themeOption6.setOnClickListener(this);
        binding.themeOption7.setOnClickListener(this);
        binding.themeOption8.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click whose view id matches none of the eight cases does nothing.
        switch (view.getId()) {

            case R.id.activitythemeLinearLayout1:
                // The value is stored before recreate(), so it is in place when the activity is
                // rebuilt.
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout2:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout3:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout4:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout5:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout6:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout7:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;

            case R.id.activitythemeLinearLayout8:
                saveTheme(Decryptor.decode(""));
                recreate();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity first, and MainActivity is then started as
        // a new screen.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up starts MainActivity without finishing this activity, and the item is still passed
            // to the superclass.
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
