/*
 * Shows one code item in two tabs, CkCodeFragment and CkCommentFragment, through a ViewPager, and
 * offers export, star, unstar and comment actions from the toolbar menu. Export, star and unstar
 * each ask CkCodeMainViewModel to act, then observe its result LiveData and toast
 * resource.data[0]. Star and unstar also open LoginActivity when the result reports that login is
 * needed. The comment action copies five strings from this activity's extras into an intent for
 * CommentActivity. fragments and titles are shared with the inner PageAdapter, which reads both by
 * position, so they must keep the same length and order.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityCkcodeMainBinding;
import com.gardanex.codenote.ui.fragment.CkCodeFragment;
import com.gardanex.codenote.ui.fragment.CkCommentFragment;
import com.gardanex.codenote.viewmodel.CkCodeMainViewModel;
import com.gardanex.codenote.widget.MToast;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Decryptor;

public class CkCodeMainActivity extends BaseActivity {

    public ActivityCkcodeMainBinding binding;
    public CkCodeMainViewModel viewModel;
    public List<Fragment> fragments;
    /**
     * Titles pair with fragments by index: the first labels the CkCodeFragment tab and the second
     * the CkCommentFragment tab.
     */
    public String[] titles = new String[]{Decryptor.decode(""), Decryptor.decode("")};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ckcode_main);
        // A provider scoped to this activity returns the same view model across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(CkCodeMainViewModel.class);
        setupToolbar();
        // Order matters: the pager needs its adapter before setupTabs links the tab layout to it,
        // because setupWithViewPager builds its tabs from the adapter's page titles.
        setupViewPager();
        setupTabs();
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(Decryptor.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar(); //设置支持ActionBar
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回键
        }
    }

    public final void setupViewPager() {
        // The list is built here because PageAdapter, an inner class, reads this field whenever
        // getCount or getItem is called.
        fragments = new ArrayList<>();
        fragments.add(new CkCodeFragment());
        fragments.add(new CkCommentFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        PageAdapter pageAdapter = new PageAdapter(fragmentManager);
        binding.viewPager.setAdapter(pageAdapter);
    }

    public final void setupTabs() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置导航栏模式
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        // Tabs are created from PageAdapter.getPageTitle and kept in step with the selected page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public final void exportCode() {
        // The request is started before observing; LiveData hands its latest value to a new
        // observer once the activity is started, so a result that is already posted still reaches
        // it.
        viewModel.exportCode(this);
        viewModel.getExportResult().observe(this, resource -> {
            if(resource.isSuccess()) {
                MToast.show(this, resource.data[0]);
            }
            else if(resource.isError()) {
                // On error the message and the first data entry are joined with no separator
                // between them.
                MToast.show(this, resource.message+resource.data[0]);
            }
        });
    }

    public final void unstarCode() {
        // Unlike export, this flow also handles needsLogin, showing the toast and then opening
        // LoginActivity.
        viewModel.unlike(this);
        viewModel.getUnlikeResult().observe(this, resource -> {
            if(resource.isSuccess()) {
                MToast.show(this, resource.data[0]);
            }
            else if(resource.isError()) {
                MToast.show(this, resource.message+resource.data[0]);
            }
            else if(resource.needsLogin()) {
                MToast.show(this, resource.data[0]);
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ckcode_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //给Activity的toolbar加上响应事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every case breaks to the shared return, so the superclass result is always what gets
        // returned.
        switch (id) {
            case R.id.code_export:
                exportCode();
                break;
            case R.id.star:
                starCode();
                break;
            case R.id.cancel_star:
                unstarCode();
                break;
            case R.id.comment: //跳转到评论页面
                Bundle bundle = getIntent().getExtras();
                // requireNonNull throws when the activity has no extras; the individual strings
                // may be null and are forwarded as they are.
                String codeTitle = Objects.requireNonNull(bundle).getString(Decryptor.decode(""));
                String content = bundle.getString(Decryptor.decode(""));
                String url = bundle.getString(Decryptor.decode(""));
                String codeContent = bundle.getString(Decryptor.decode(""));
                String code = bundle.getString(Decryptor.decode(""));
                Intent intent = new Intent(this, CommentActivity.class);
                // The values are written in a different order from the one they were read in; each
                // value is paired with its key by the decoded key names, not by position.
                intent.putExtra(Decryptor.decode(""), content)
                      .putExtra(Decryptor.decode(""), url)
                      .putExtra(Decryptor.decode(""), codeTitle)
                      .putExtra(Decryptor.decode(""), code)
                      .putExtra(Decryptor.decode(""), codeContent);
                startActivity(intent);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void starCode() {
        // Mirrors unstarCode: it starts the like request, then reacts to success, error or
        // needsLogin on the like result.
        viewModel.like(this);
        viewModel.getLikeResult().observe(this, resource -> {
            if(resource.isSuccess()) {
                MToast.show(this, resource.data[0]);
            }
            else if(resource.isError()) {
                MToast.show(this, resource.message+resource.data[0]);
            }
            else if(resource.needsLogin()) {
                MToast.show(this, resource.data[0]);
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a page
     * yet; this adapter always hands back the instances held in fragments.
     */
    public class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, so adding a fragment without a matching title
            // makes getPageTitle throw for that page.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
