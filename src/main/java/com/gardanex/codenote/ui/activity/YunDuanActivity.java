/*
 * Shows a paged list of cloud-stored code fragments in a swipe-refresh RecyclerView. The list is
 * chosen either by a keyword or by a boolean collect flag, both taken from the launching intent.
 * onCreate binds the layout and view model, then runs setupToolbar and initData in that order.
 * initData calls setupFlagList or setupKeywordList, which build the adapter over the shared
 * codeList and wire pull-to-refresh and endless scrolling. Both load methods ask YunDuanViewModel
 * for a page and observe its LiveData, appending results to codeList and advancing page; tapping
 * an item opens CkCodeMainActivity or LoginActivity depending on login state.
 */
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
import com.gardanex.codenote.databinding.FragmentCodeBinding;
import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.viewmodel.YunDuanViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Decryptor;

/**
 * description : 云端代码仓库
 */
public class YunDuanActivity extends BaseActivity {

    public FragmentCodeBinding binding;

    public YunDuanViewModel viewModel;
    /**
     * Backing list handed to the adapter; the load observers mutate this same instance in place,
     * so it must never be reassigned or the adapter would stop seeing new data.
     */
    public List<CodeFragment> codeList = new ArrayList<>();
    public YunDuanCodeAdapter adapter;
    /**
     * Next page index to request; every successful load increments it, and a refresh resets it to
     * 0 first, so after the first page arrives it is 1.
     */
    public int page=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.fragment_code);
        // Must run before initData, because the list setup methods call the view model
        // immediately.
        viewModel=new ViewModelProvider(this).get(YunDuanViewModel.class);
        setupToolbar();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:break;
        }
        return true;
    }


    public final void setupToolbar(){
        // Uses the keyword extra as the toolbar title when present and falls back to a separate
        // title extra when it is absent.
        String keyWord=getIntent().getStringExtra(Decryptor.decode(""));
        if(keyWord==null){
            String title=getIntent().getStringExtra(Decryptor.decode(""));
            binding.toolbar.setTitle(title);
        }else {
            binding.toolbar.setTitle(keyWord);
        }
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Requires setupFlagList or setupKeywordList to assign adapter before the item click listener
     * is attached below.
     */
    public final void initData(){
        binding.swipeRefresh.setRefreshing(true);
        String flag=getIntent().getStringExtra(Decryptor.decode(""));
        // A non-null flag extra means a personal list (collected or own), so the fab is hidden;
        // otherwise the list is driven by a keyword extra.
        if(flag!=null){
            binding.fab.setVisibility(View.GONE);
            if (flag.equals(Decryptor.decode(""))) {
                setupFlagList(true);
            } else if (flag.equals(Decryptor.decode(""))) {
                setupFlagList(false);
            }
        }else {
            setupKeywordList(getIntent().getStringExtra(Decryptor.decode("")));
        }

        // Restarts MainActivity with the title and the int 2 as extras, then finishes every
        // activity held by ActivityStack.
        binding.fab.setOnClickListener(v->{
            String title=getIntent().getStringExtra(Decryptor.decode(""));
            Intent intent=new Intent(this, MainActivity.class);
            intent.putExtra(Decryptor.decode(""),2);
            intent.putExtra(Decryptor.decode(""),title);
            startActivity(intent);
            ActivityStack.finishAll();
        });


        adapter.setOnItemClickListener(new YunDuanCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only logged-in users whose getFengHao is false may open a fragment; flagged
                // users get a toast, and anonymous users are sent to LoginActivity.
                if(BmobUser.isLogin()){
                    MyUser user= BmobUser.getCurrentUser(MyUser.class);
                    if(user.getFengHao()){
                        MToast.show(YunDuanActivity.this,Decryptor.decode(""));
                    }else {
                        // position indexes codeList directly, which matches because the adapter
                        // was built over this same list.
                        CodeFragment codeFragment=codeList.get(position);
                        Bundle bundle=new Bundle();
                        bundle.putString(Decryptor.decode(""),codeFragment.getTitle());
                        bundle.putString(Decryptor.decode(""),codeFragment.getContent());
                        bundle.putString(Decryptor.decode(""),codeFragment.getAuthor().getUsername());
                        bundle.putString(Decryptor.decode(""),codeFragment.getCreatedAt());
                        bundle.putString(Decryptor.decode(""),codeFragment.getPlate());
                        // getAuthor may lack an avatar URL; the NullPointerException is caught so
                        // the remaining extras are still sent and the detail screen still opens.
                        try {
                            bundle.putString(Decryptor.decode(""), codeFragment.getAuthor().getTxUrl());
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        bundle.putString(Decryptor.decode(""),codeFragment.getObjectId());
                        Intent intent=new Intent();
                        intent.setClass(YunDuanActivity.this, CkCodeMainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }else {
                    MToast.show(YunDuanActivity.this,Decryptor.decode(""));
                    Intent intent=new Intent(YunDuanActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }

    /**
     * Builds the list, refresh and scroll handling for a keyword query; the adapter receives the
     * list returned by loadByKeyword, which is still empty and is filled when the first page
     * arrives.
     */
    public final void setupKeywordList(String keyword){

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        //编写适配器实体
        adapter =new YunDuanCodeAdapter(this,loadByKeyword(keyword,page,1));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light,android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);
        // Refresh passes page 0 and flag 0, so the observer clears codeList and restarts paging
        // from the first page.
        binding.swipeRefresh.setOnRefreshListener(()->{
            binding.swipeRefresh.setRefreshing(false);
            loadByKeyword(keyword,0,0);
        });
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //底部状态: 1 加载中, 2 加载完成, 3 没有更多
                adapter.setDisplayMode(1);
                // Asks for the total count for this keyword first, then fetches another page only
                // when fewer items are loaded than exist.
                viewModel.countPlateCodes(keyword);
                viewModel.getPlateCountResult().observe(YunDuanActivity.this,result -> {
                    if(result.isSuccess()){
                        // For example, with 20 loaded and a count of 25, page is fetched and the
                        // footer goes to 2; with 25 loaded it goes to 3 (no more).
                        if(codeList.size() < (int)result.data[0]){
                            loadByKeyword(keyword,page,1);
                            adapter.setDisplayMode(2);
                        }else {
                            adapter.setDisplayMode(3);
                        }
                    }else if(result.isError()){
                        MToast.show(YunDuanActivity.this, result.message+result.data[0]);
                        adapter.setDisplayMode(2);
                    }

                });
            }
        });
    }

    /**
     * Same flow as setupKeywordList, but queries by the collect flag through the count and list
     * methods that take it.
     */
    public final void setupFlagList(boolean collectFlag){

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        //编写适配器实体
        adapter =new YunDuanCodeAdapter(this,loadByFlag(collectFlag,page,1));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light,android.R.color.holo_blue_bright);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(()->{
            binding.swipeRefresh.setRefreshing(false);
            loadByFlag(collectFlag,0,0);
        });
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //底部状态: 1 加载中, 2 加载完成, 3 没有更多
                adapter.setDisplayMode(1);
                viewModel.countMyCodes(collectFlag);
                viewModel.getMyCountResult().observe(YunDuanActivity.this,result -> {
                    if(result.isSuccess()){
                        // Compares the loaded size with the server count, e.g. 10 of 10 shows
                        // footer state 3 and stops further page requests.
                        if(codeList.size() < (int)result.data[0]){
                            loadByFlag(collectFlag,page,1);
                            adapter.setDisplayMode(2);
                        }else {
                            adapter.setDisplayMode(3);
                        }
                    }else if(result.isError()){
                        MToast.show(YunDuanActivity.this, result.message+result.data[0]);
                        adapter.setDisplayMode(2);
                    }

                });
            }
        });
    }

    /**
     * Returns codeList immediately, before any data arrives; the observer fills it asynchronously,
     * so the adapter field must exist when a result is delivered.
     */
    public final List<CodeFragment> loadByKeyword(String keyword, int page, int flag){
        viewModel.loadPlateCodes(keyword,page);
        viewModel.getPlateCodesResult().observe(YunDuanActivity.this,result -> {
            if(result.isSuccess()){
                binding.swipeRefresh.setRefreshing(false);
                //flag为0时清空列表重新加载
                if (flag == 0) {
                    // Resetting to 0 here lets the increment below leave page at 1 after a
                    // refreshed first page.
                    this.page=0;
                    codeList.clear();
                }
                // result.data[0] is cast to a List; the new page is appended after the existing
                // items.
                codeList.addAll((List) result.data[0]);
                this.page++;
                adapter.notifyDataSetChanged();
            }else if(result.isError()){
                binding.swipeRefresh.setRefreshing(false);
                MToast.show(YunDuanActivity.this, result.message+result.data[0]);
            }

        });
        return codeList;
    }

    /**
     * Mirrors loadByKeyword, requesting by collect flag; flag 0 clears the list and 1 appends.
     */
    public final List<CodeFragment> loadByFlag(boolean collectFlag, int page, int flag){
        viewModel.loadMyCodes(collectFlag,page);
        viewModel.getMyCodesResult().observe(YunDuanActivity.this,result -> {
            if(result.isSuccess()){
                binding.swipeRefresh.setRefreshing(false);
                //flag为0时清空列表重新加载
                if (flag == 0) {
                    this.page=0;
                    codeList.clear();
                }
                codeList.addAll((List) result.data[0]);
                this.page++;
                adapter.notifyDataSetChanged();
            }else if(result.isError()){
                binding.swipeRefresh.setRefreshing(false);
                MToast.show(YunDuanActivity.this, result.message+result.data[0]);
            }

        });
        return codeList;
    }
}
