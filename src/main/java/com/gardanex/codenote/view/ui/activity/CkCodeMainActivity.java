/*
 * Hosts a two-page tabbed screen: a code page and a comment page. The pages are held in the
 * fragments list and served by the inner PagerAdapter, with tab titles taken from titles by the
 * same index. onCreate must build the binding and view model before setupToolbar, setupViewPager
 * and setupTabLayout run, since all three read binding, and the tabs are wired only after the
 * pager has its adapter. Menu items either finish, ask the view model for a publish, comment or
 * code action and show its Resource result as a message, or forward this activity's launch extras
 * to CommentActivity.
 */
package com.gardanex.codenote.view.ui.activity;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityCkcodeMainBinding;
import com.gardanex.codenote.view.ui.fragment.CkCodeFragment;
import com.gardanex.codenote.view.ui.fragment.CkCommentFragment;
import com.gardanex.codenote.viewmodel.CkCodeMainViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.MessageUtil;
import unnamed.Resource;
import unnamed.StringResolver;

public class CkCodeMainActivity extends BaseActivity {
    /**
     * Set in onCreate and null until then, so the setup methods must not run earlier.
     */
    public ActivityCkcodeMainBinding binding;
    public CkCodeMainViewModel viewModel;
    /**
     * Pages read by PagerAdapter; their order fixes which fragment sits at which tab index,
     * matching titles.
     */
    public List<Fragment> fragments;
    /**
     * Tab titles by page index; it must hold at least as many entries as fragments, since
     * getPageTitle indexes it directly.
     */
    public String[] titles = {
            StringResolver.resolve(""),
            StringResolver.resolve("")
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ckcode_main);
        // Scoped to this activity, so the same view model instance survives configuration changes
        // of this screen.
        viewModel = new ViewModelProvider(this).get(CkCodeMainViewModel.class);
        setupToolbar();
        setupViewPager();
        setupTabLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ckcode_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After any case, control reaches the superclass handler, whose value is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.publish:
                observePublishAction();
                break;
            case R.id.comment:
                observeCommentAction();
                break;
            case R.id.code:
                observeCodeAction();
                break;
            case R.id.hot_comment:
                // requireNonNull throws if the activity was started without extras, so this item
                // needs the launching intent to carry them.
                Bundle args = Objects.requireNonNull(getIntent().getExtras());
                String targetId = args.getString(StringResolver.resolve(""));
                String title = args.getString(StringResolver.resolve(""));
                String time = args.getString(StringResolver.resolve(""));
                String avatarUrl = args.getString(StringResolver.resolve(""));
                String content = args.getString(StringResolver.resolve(""));
                // Copies five extras into a new intent; CommentActivity reads them back in
                // initViews, so the keys on both sides must stay in step.
                Intent commentIntent = new Intent(CkCodeMainActivity.this, CommentActivity.class)
                        .putExtra(StringResolver.resolve(""), title)
                        .putExtra(StringResolver.resolve(""), time)
                        .putExtra(StringResolver.resolve(""), targetId)
                        .putExtra(StringResolver.resolve(""), content)
                        .putExtra(StringResolver.resolve(""), avatarUrl);
                startActivity(commentIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow; pressing it arrives in onOptionsItemSelected as
            // android.R.id.home, which finishes.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setupViewPager() {
        // Rebuilt on each call, so every onCreate gets fresh fragment instances.
        fragments = new ArrayList<>();
        fragments.add(new CkCodeFragment());
        fragments.add(new CkCommentFragment());
        FragmentManager fm = getSupportFragmentManager();
        // The adapter reads the fragments field when asked, so the list must be filled before the
        // adapter is set on the pager.
        PagerAdapter adapter = new PagerAdapter(fm);
        binding.viewPager.setAdapter(adapter);
    }

    public final void setupTabLayout() {
        // Fixed mode spreads the tabs across the width instead of letting them scroll.
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        // setupWithViewPager builds the tabs from the pager's adapter and its page titles, so it
        // needs the adapter set in setupViewPager first.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public final void observePublishAction() {
        // The request is sent first and the result LiveData is observed after; observing with this
        // ties delivery to the activity lifecycle.
        viewModel.requestPublish(this);
        viewModel.publishResult().observe(this, new Observer<Resource<String[]>>() {
            @Override
            public void onChanged(Resource<String[]> listResource) {
                // Three outcomes: success shows data[0], error shows message followed by data[0],
                // and needLogin shows data[0] and opens LoginActivity; other states show nothing.
                if (listResource.isSuccess()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.data[0]);
                } else if (listResource.isError()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.message + listResource.data[0]);
                } else if (listResource.needLogin()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.data[0]);
                    CkCodeMainActivity.this.startActivity(new Intent(CkCodeMainActivity.this, LoginActivity.class));
                }
            }
        });
    }

    public final void observeCommentAction() {
        viewModel.requestComment(this);
        viewModel.commentResult().observe(this, new Observer<Resource<String[]>>() {
            @Override
            public void onChanged(Resource<String[]> listResource) {
                if (listResource.isSuccess()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.data[0]);
                } else if (listResource.isError()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.message + listResource.data[0]);
                } else if (listResource.needLogin()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.data[0]);
                    CkCodeMainActivity.this.startActivity(new Intent(CkCodeMainActivity.this, LoginActivity.class));
                }
            }
        });
    }

    public final void observeCodeAction() {
        viewModel.requestCode(this);
        // Unlike publish and comment, this handler has no needLogin branch, so that state gives no
        // message.
        viewModel.codeResult().observe(this, new Observer<Resource<String[]>>() {
            @Override
            public void onChanged(Resource<String[]> listResource) {
                if (listResource.isSuccess()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.data[0]);
                } else if (listResource.isError()) {
                    MessageUtil.show(CkCodeMainActivity.this, listResource.message + listResource.data[0]);
                }
            }
        });
    }

    /**
     * Inner, non-static class so it can read the activity's fragments and titles fields.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the list, two pages here.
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
            // The pager passes positions from 0 to getCount() minus 1, so titles must be no
            // shorter than fragments.
            return titles[position];
        }
    }
}
