/*
 * Lets the user pick one of eight colour layouts. Each tap hands a value to saveTheme and then
 * recreates this activity so it is built again. The toolbar's up arrow and the back button both
 * start MainActivity, so leaving this screen goes through a freshly started MainActivity rather
 * than only returning to the previous screen.
 */
package com.gardanex.codenote.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityThemeBinding;

import unnamed.StringResolver;

public class ThemeActivity extends BaseActivity implements View.OnClickListener {

    public ActivityThemeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme);

        setupViews();
    }

    public final void setupViews() {
        // setTitle with an int takes a string resource id.
        binding.toolbar.setTitle(2131755236);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // All eight layouts share this activity as their listener; onClick tells them apart by
        // view id.
        binding.blueLayout.setOnClickListener(this);
        binding.blue2Layout.setOnClickListener(this);
        binding.greenLayout.setOnClickListener(this);
        binding.green2Layout.setOnClickListener(this);
        binding.purpleLayout.setOnClickListener(this);
        binding.redLayout.setOnClickListener(this);
        binding.yellowLayout.setOnClickListener(this);
        binding.yellow2Layout.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        //没有这行代码, 左上角的箭头让你欲罢不能
        if (id == android.R.id.home) {
            // Starts MainActivity without finishing this activity; the super call then handles the
            // item as usual.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this activity, then MainActivity is started from the
        // finishing one.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Every case follows the same pattern: store a theme value through saveTheme, then call
        // recreate(). Clicks on any other view fall to default and do nothing.
        switch (view.getId()) {
            case R.id.blue_layout:
                saveTheme(StringResolver.decode(""));
                // recreate() restarts this activity after the value has been passed to saveTheme.
                recreate();
                break;
            case R.id.blue2_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            case R.id.green_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            case R.id.green2_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            case R.id.purple_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            case R.id.red_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            case R.id.yellow_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            case R.id.yellow2_layout:
                saveTheme(StringResolver.decode(""));
                recreate();
                break;
            default:
                break;
        }
    }
}
