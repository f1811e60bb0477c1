/*
 * Shows a paged comment list with pull-to-refresh and endless scrolling. setupList builds the
 * adapter over the shared comments list, which loadComments fills asynchronously from
 * CkCommentViewModel's LiveData. On a scroll to the end it first asks for the comment count and
 * loads another page only if more exist. Results are observed with the host activity as lifecycle
 * owner. onResume reloads from page 0 each time the fragment returns to the foreground.
 */
package com.gardanex.codenote.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.CkCommentAdapter;
import com.gardanex.codenote.databinding.FragmentCommentMainBinding;
import com.gardanex.codenote.httpservice.model.Comment;
import com.gardanex.codenote.viewmodel.CkCommentViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 查看评论
 */
public class CkCommentFragment extends Fragment {

    public FragmentCommentMainBinding binding;
    public CkCommentViewModel viewModel;
    public CkCommentAdapter adapter;
    /**
     * Adapter data; the observer in loadComments clears or appends to this same instance.
     */
    public List<Comment> comments=new ArrayList<>();
    /**
     * Next page to request; set to 0 on a reset load and incremented after every successful page.
     */
    public int page=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_comment_main,container,false);
        // Created in onCreateView so it exists before setupList calls loadComments.
        viewModel=new ViewModelProvider(this).get(CkCommentViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes state 0, which clears comments and resets paging, so returning to this screen
        // shows a fresh first page.
        loadComments(0,0);
    }

    public final void setupList() {

        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        // loadComments returns the comments list right away, still empty; the first page appears
        // when the observer fires.
        adapter =new CkCommentAdapter(requireActivity(),loadComments(0,0));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light,android.R.color.holo_blue_bright);
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setOnRefreshListener(()->{
            binding.swipeRefreshLayout.setRefreshing(false);
            loadComments(0,0);
        });
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //底部状态: 1 加载中, 2 加载完成, 3 没有更多
                adapter.setFooterState(CkCommentAdapter.FooterViewHolder.STATE_LOADING);
                viewModel.countComments(requireActivity());
                viewModel.getCommentCountResult().observe(requireActivity(),result -> {
                    if(result.isSuccess()){
                        // Loads the next page only while the list is shorter than the count, e.g.
                        // 15 of 30 fetches page 2 and resets the footer, while 30 of 30 shows no
                        // more.
                        if(comments.size() < (int)result.data[0]){
                            loadComments(page,1);
                            adapter.setFooterState(CkCommentAdapter.FooterViewHolder.STATE_RESET);
                        }else {
                            adapter.setFooterState(CkCommentAdapter.FooterViewHolder.STATE_NO_MORE);
                        }
                    }else if(result.isError()){
                        MToast.show(requireActivity(), result.message+result.data[0]);
                        adapter.setFooterState(CkCommentAdapter.FooterViewHolder.STATE_RESET);
                    }

                });
            }
        });
    }

    /**
     * state 0 replaces the list from the first page, and any other value appends; returns the
     * shared list without waiting for the request.
     */
    public final List<Comment> loadComments(int page,int state){
        viewModel.loadCommentList(requireActivity(),page,state);
        viewModel.getCommentListResult().observe(requireActivity(),result -> {
            if(result.isSuccess()){
                binding.swipeRefreshLayout.setRefreshing(false);
                //state为0时清空列表重新加载
                if (state==0) {
                    this.page=0;
                    comments.clear();
                }
                // result.data[0] is cast unchecked to List<Comment>, so the view model must put
                // the page list there.
                comments.addAll((List<Comment>)result.data[0]);
                // After a reset this leaves page at 1, so the next scroll requests page 1.
                this.page++;
                adapter.notifyDataSetChanged();
            }else if(result.isError()){
                binding.swipeRefreshLayout.setRefreshing(false);
                MToast.show(requireActivity(),result.message+result.data[0]);
            }

        });
        return comments;
    }
}
