/*
 * Hosts three code-list fragments in a ViewPager with a fixed tab bar whose labels come from the
 * titles array. initFragments must run before setupTabLayout, because setupWithViewPager builds
 * its tabs from the adapter already set on the pager. The inner MyCodeTabAdapter reads the outer
 * fragments list and titles array by position, so both must keep the same length and order.
 */
package com.gardanex.codenote.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityMycodeBinding;
import com.gardanex.codenote.ui.fragment.BenDiCodeFragment;
import com.gardanex.codenote.ui.fragment.MyBackupFragment;
import com.gardanex.codenote.ui.fragment.YunDuanCodeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Decryptor;

public class MyCodeActivity extends BaseActivity  {

    public ActivityMycodeBinding binding;
    /**
     * Pages in tab order; the fragment at index i is labelled by titles[i].
     */
    public List<Fragment> fragments;
    /**
     * Three tab labels, one for each fragment added in initFragments.
     */
    public String[] titles = { Decryptor.decode(""),
            Decryptor.decode(""),
            Decryptor.decode("")
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mycode);

        setupToolbar();
        initFragments();
        setupTabLayout();
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.code);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    public final void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new BenDiCodeFragment());
        fragments.add(new YunDuanCodeFragment());
        fragments.add(new MyBackupFragment());

        FragmentManager fm = getSupportFragmentManager();
        // The adapter is an inner class, so it reads fragments and titles straight from this
        // activity.
        MyCodeTabAdapter adapter = new MyCodeTabAdapter(fm);
        binding.viewPager.setAdapter(adapter);
    }

    public final void setupTabLayout() {
        // MODE_FIXED spreads the three tabs across the full width without scrolling.
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        // Creates one tab per adapter page, labels it from getPageTitle and keeps tab and page
        // selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getItem returns the prebuilt fragment instance for a position rather than creating one, and
     * getPageTitle indexes titles by that same position.
     */
    public class MyCodeTabAdapter extends FragmentPagerAdapter {

        public MyCodeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
