package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.YunDuanCodeAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityStarBinding;
import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.viewmodel.StarViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.Decryptor;

public class StarActivity extends BaseActivity {

    public ActivityStarBinding binding;
    public StarViewModel viewModel;

    public YunDuanCodeAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    public List<CodeFragment> codes = new ArrayList<>();
    /**
     * Count of pages loaded, used as the next page index; replace mode resets it to 0 before the
     * increment.
     */
    public int page = 0;

    // mode 0 replaces the list with the loaded page, any other mode appends to it
    public final List<CodeFragment> loadCodes(int pageNum, int mode) {

        // Starts the request; results arrive through the LiveData observed below.
        viewModel.loadStarredCodes(pageNum);

        viewModel.getStarredCodesResult().observe(this, result -> {
            if (result.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);
                if (mode == 0) {
                    page = 0;
                    codes.clear();
                }
                // Only checked fragments are kept, so a page can add fewer items than it holds;
                // e.g. a page of 10 with 7 checked adds 7, while page still goes up by 1.
                for (CodeFragment f : (List<CodeFragment>) result.data[0])
                    if (f.getCheck()) codes.add(f);
                page++;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.swipeRefresh.setRefreshing(false);
                MToast.show(StarActivity.this, result.message + result.data[0]);
            }
        });
        // Returns the list at once, before any result arrives; setupList hands this instance to
        // the adapter.
        return codes;
    }

    public final void setupList() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The first load requests page 0 in append mode, and the list it returns becomes the
        // adapter's data.
        adapter = new YunDuanCodeAdapter(this, loadCodes(page, 1));
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            // Pull-to-refresh reloads page 0 in replace mode, which clears codes and resets page.
            loadCodes(0, 0);
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore() {
                // Mode 1 is set while the count is fetched; 2 follows a new page request or an
                // error, and 3 means nothing more to load.
                adapter.setDisplayMode(1);

                viewModel.countStarredCodes();

                viewModel.getStarredCountResult().observe(StarActivity.this, r -> {
                    Decryptor.decode("");
                    String sample = codes.size() + Decryptor.decode("") + r.data[0];

                    if (r.isSuccess()) {
                        // the result holds the total number of items
                        if (codes.size() < (Integer) r.data[0]) {
                            // e.g. with 15 items held and a total of 30, page (say 2) is requested
                            // in append mode; with 30 held, mode 3 is set instead.
                            loadCodes(page, 1);
                            adapter.setDisplayMode(2);
                        } else
                            adapter.setDisplayMode(3);
                    } else if (r.isError()) {
                        MToast.show(StarActivity.this, r.message + r.data[0]);
                        adapter.setDisplayMode(2);
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new YunDuanCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guests see a toast and are sent to LoginActivity instead of opening the item.
                if (!BmobUser.isLogin()) {
                    MToast.show(StarActivity.this, Decryptor.decode(""));
                    startActivity(new Intent(StarActivity.this, LoginActivity.class));
                } else {
                    MyUser user = BmobUser.getCurrentUser(MyUser.class);
                    // A logged-in user whose getFengHao() returns true gets a toast, and nothing
                    // opens.
                    if (user.getFengHao()) {
                        MToast.show(StarActivity.this, Decryptor.decode(""));
                        return;
                    }

                    // position indexes codes directly, so it relies on the adapter showing the
                    // same list in the same order.
                    CodeFragment codeShow = codes.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString(Decryptor.decode(""), codeShow.getTitle());
                    bundle.putString(Decryptor.decode(""), codeShow.getContent());
                    // The author's username is read outside any try, while the avatar URL below is
                    // read inside one.
                    bundle.putString(Decryptor.decode(""), codeShow.getAuthor().getUsername());
                    bundle.putString(Decryptor.decode(""), codeShow.getCreatedAt());
                    bundle.putString(Decryptor.decode(""), codeShow.getPlate());

                    try {
                        // Only the avatar lookup is guarded: a NullPointerException is logged and
                        // the bundle is sent without that entry.
                        bundle.putString(Decryptor.decode(""), codeShow.getAuthor().getTxUrl());
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                    bundle.putString(Decryptor.decode(""), codeShow.getObjectId());
                    Intent intent = new Intent();
                    intent.setClass(StarActivity.this, CkCodeMainActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(Decryptor.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star);

        viewModel = new ViewModelProvider(this).get(StarViewModel.class);

        setupToolbar();

        setupList();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from CkCodeMainActivity, reloads page 0 in
        // replace mode so the list is rebuilt.
        loadCodes(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
