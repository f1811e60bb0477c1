/*
 * Hosts three code-list fragments in a ViewPager, with a fixed TabLayout whose labels come from
 * titles. onCreate sets the layout, then the toolbar, then builds the fragment list and page
 * adapter, and only then links the tabs, because setupWithViewPager takes its tabs from the
 * adapter that is already set. FragmentsAdapter is an inner class that reads fragments and titles
 * from the activity, so the two must stay in the same order and titles must have at least as many
 * entries as fragments.
 */
package com.gardanex.codenote.view.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityMycodeBinding;
import com.gardanex.codenote.view.ui.fragment.BenDiCodeFragment;
import com.gardanex.codenote.view.ui.fragment.MyBackupFragment;
import com.gardanex.codenote.view.ui.fragment.YunDuanCodeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringResolver;

/**
 * 查看代码主界面的Activity，负责界面管理
 */
public class MyCodeActivity extends BaseActivity {

    public ActivityMycodeBinding binding;
    public List<Fragment> fragments;
    /**
     * The tab labels, indexed by page position; entry i names fragments.get(i).
     */
    public String[] titles = {
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve("")
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mycode);
        initToolbar();
        setupFragments();
        setupTabs();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化Toolbar
     */
    public final void initToolbar() {
        //初始化Toolbar
        binding.toolbar.setTitle(R.string.mycode);
        setSupportActionBar(binding.toolbar);
        //设置返回键
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 将所有子Fragment装载到本地数据集合和Activity内部
     */
    public final void setupFragments() {
        // The order added here is the page order, and it matches the titles array index by index.
        fragments = new ArrayList<>();
        fragments.add(new BenDiCodeFragment());
        fragments.add(new YunDuanCodeFragment());
        fragments.add(new MyBackupFragment());
        FragmentManager fm = getSupportFragmentManager();
        // The adapter is set before setupTabs runs, so the tabs can be created from its pages.
        binding.viewPager.setAdapter(new FragmentsAdapter(fm));
    }

    /**
     * 配置TabLayout
     */
    public final void setupTabs() {
        // MODE_FIXED shows all three tabs at once, sharing the width instead of scrolling.
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        // Builds one tab per adapter page and keeps tab selection and page swipes in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * A non-static inner class, so it reads the activity's current fragments list and titles array
     * directly.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position at or past titles.length would throw, so adding a fragment needs a
            // matching title.
            return titles[position];
        }
    }
}
