/*
 * Hosts three fragment pages in a ViewPager, with a fixed tab strip and an up arrow that closes
 * the screen. onCreate binds the views, sets up the toolbar, builds the pager adapter and then
 * links the tabs to the pager. Tab labels come from the titles array by page index, so titles and
 * the fragments list must keep the same order and length.
 */
package com.gardanex.codenote.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.fragment.BenDiCodeFragment;
import com.gardanex.codenote.fragment.MyBackupFragment;
import com.gardanex.codenote.fragment.YunDuanCodeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代码(Activity)
 */
public class MyCodeActivity extends BaseActivity {

    //tab可以被移动的tab的个数
    public static final int MOVABLE_COUNT = 4;

    private Toolbar toolbar;

    private ViewPager vp;

    private TabLayout tl;

    /**
     * Entry i labels fragments entry i, so adding a page needs a title at the same position.
     */
    private String[] titles = {"本地代码","云端代码","我的备份"};

    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycode);
        tl = findViewById(R.id.activitymycodeTabLayout1);
        vp = findViewById(R.id.activitymycodeViewPager1);
        toolbar = findViewById(R.id.activitymycodeToolbar1);
        initToolbar();
        // initDatas must run before initTabLayout so the pager already has its adapter when
        // setupWithViewPager builds tabs from the page titles.
        initDatas();
        initTabLayout();
    }

    //初始化Toolbar
    private void initToolbar() {
        toolbar.setTitle(R.string.my_code);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 调出返回键
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initTabLayout() {
        // Fixed mode spreads the three tabs across the full width instead of letting them scroll.
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        tl.setupWithViewPager(vp);
    }

    //初始化数据
    private void initDatas() {
        //初始化ViewPager
        fragments = new ArrayList<>();
        fragments.add(new BenDiCodeFragment());
        fragments.add(new YunDuanCodeFragment());
        fragments.add(new MyBackupFragment());
        FragmentManager fm = getSupportFragmentManager();
        MyPagerAdapter adapter = new MyPagerAdapter(fm);
        vp.setAdapter(adapter);
    }


    /**
     * Serves pages from the prebuilt fragments list, and getCount returns that list's size, so the
     * pager shows exactly the three pages added in initDatas.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //监听左上角的返回箭头
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
