/*
 * Lets the user pick one of eight themes. Each clickable row maps to a fixed theme key string,
 * which is stored through setThemeKey before the activity is recreated. Both the back key and the
 * Up arrow open MainActivity.
 */
package com.gardanex.codenote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.gardanex.codenote.R;

/**
 * 主题选择
 */

public class ThemeActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;// 顶栏控件
    /**
     * The eight theme rows. sakura is bound to layout 1 and theme1 to theme7 to layouts 2 to 8, in
     * the same order that onClick matches the ids.
     */
    private LinearLayout sakura, theme1, theme2, theme3, theme4, theme5, theme6, theme7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // initView must run first because initToolbar reads the toolbar field it assigns; in the
        // reverse order toolbar would still be null.
        initView();
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.switchTheme);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.activitythemeToolbar1);
        sakura = findViewById(R.id.activitythemeLinearLayout1);
        theme1 = findViewById(R.id.activitythemeLinearLayout2);
        theme2 = findViewById(R.id.activitythemeLinearLayout3);
        theme3 = findViewById(R.id.activitythemeLinearLayout4);
        theme4 = findViewById(R.id.activitythemeLinearLayout5);
        theme5 = findViewById(R.id.activitythemeLinearLayout6);
        theme6 = findViewById(R.id.activitythemeLinearLayout7);
        theme7 = findViewById(R.id.activitythemeLinearLayout8);

        // All eight rows share this activity as their listener, so onClick tells them apart only
        // by view id.
        sakura.setOnClickListener(this);
        theme1.setOnClickListener(this);
        theme2.setOnClickListener(this);
        theme3.setOnClickListener(this);
        theme4.setOnClickListener(this);
        theme5.setOnClickListener(this);
        theme6.setOnClickListener(this);
        theme7.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // These key strings are the same ones the theme switch in UploadSoundCodeActivity
            // matches. A key spelled differently there falls through every case and leaves that
            // screen's buttons unstyled.
            case R.id.activitythemeLinearLayout1:
                setThemeKey("sakura");
                // recreate rebuilds this activity through onCreate, so the key must be stored
                // before it is called for the new choice to be read.
                recreate();
                break;
            case R.id.activitythemeLinearLayout2:
                setThemeKey("初然");
                recreate();
                break;
            case R.id.activitythemeLinearLayout3:
                setThemeKey("初秋");
                recreate();
                break;
            case R.id.activitythemeLinearLayout4:
                setThemeKey("微光");
                recreate();
                break;
            case R.id.activitythemeLinearLayout5:
                setThemeKey("棕色");
                recreate();
                break;
            case R.id.activitythemeLinearLayout6:
                setThemeKey("蕾姆");
                recreate();
                break;
            case R.id.activitythemeLinearLayout7:
                setThemeKey("紫苑");
                recreate();
                break;
            case R.id.activitythemeLinearLayout8:
                setThemeKey("蔷薇");
                recreate();
                break;
        }
    }

    /**
     * 返回时跳转到MainActivity
     */
    @Override
    public void onBackPressed() {
        // The default super call finishes this activity, and MainActivity is then started again,
        // so going back lands on a new MainActivity instance.
        super.onBackPressed();
        startActivity(new Intent(ThemeActivity.this, MainActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The Up arrow starts MainActivity but does not finish this screen. The superclass
            // result is still returned.
            startActivity(new Intent(ThemeActivity.this, MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
