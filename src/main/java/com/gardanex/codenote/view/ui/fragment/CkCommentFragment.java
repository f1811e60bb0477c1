/*
 * Shows a paged, pull-to-refresh list of comments. The view model is created with the binding in
 * onCreateView, and setupList runs in onActivityCreated, building the adapter around the shared
 * comments list. loadComments asks the view model for a page and observes getComments; on success
 * it fills comments in place, advances page and notifies the adapter. Scrolling to the end first
 * checks the comment count, then loads the next page, and onResume reloads page 0.
 */
package com.gardanex.codenote.view.ui.fragment;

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
import com.gardanex.codenote.databinding.FragmentCommentMainBinding;
import com.gardanex.codenote.service.model.Comment;
import com.gardanex.codenote.view.adapter.CkCommentAdapter;
import com.gardanex.codenote.viewmodel.CkCommentViewModel;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;

public class CkCommentFragment extends Fragment {

    public FragmentCommentMainBinding binding;
    public CkCommentAdapter adapter;
    /**
     * Shared with the adapter and filled in place, so the adapter sees each load without being
     * rebuilt.
     */
    public List<Comment> comments = new ArrayList<>();
    public CkCommentViewModel viewModel;
    /**
     * Number of pages loaded; a scroll-to-end load requests this index, and a type 0 load resets
     * it before incrementing it to 1.
     */
    public int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_main, container, false);
        // The view model is scoped to this fragment, while the LiveData observers below use the
        // activity as lifecycle owner.
        viewModel = new ViewModelProvider(this).get(CkCommentViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    public final void setupList() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        // The first load uses type 0, so it clears any rows before adding page 0; the returned
        // comments list is what the adapter wraps.
        adapter = new CkCommentAdapter(requireActivity(), loadComments(0, 0));
        binding.recyclerView.setAdapter(adapter);

        // 显示刷新
        binding.swipeRefresh.setRefreshing(true);
        // 设置下拉进度条的颜色
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        // 设置下拉刷新
        binding.swipeRefresh.setEnabled(true);
        // The spinner is hidden at once, and the list is reloaded from page 0, replacing the
        // current rows when the result arrives.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);

            loadComments(0, 0);
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                adapter.setLoadState(adapter.LOADING);

                // The total is compared with comments.size(). For example, with a count of 12 and
                // 10 comments loaded, page is requested with type 1 and appended; with 12 loaded
                // the state becomes LOADING_END.
                viewModel.countComments(requireActivity());
                viewModel.getCommentCount().observe(requireActivity(), result -> {
                    if (result.isSuccess()) {

                        if (comments.size() < (int) result.data[0]) {
                            loadComments(page, 1);
                            adapter.setLoadState(adapter.LOADING_COMPLETE);
                        } else {
                            adapter.setLoadState(adapter.LOADING_END);
                        }
                    } else if (result.isError()) {
                        // On failure the message is shown joined with data[0], and the state goes
                        // back to LOADING_COMPLETE so a later scroll can retry.
                        MessageUtil.show(requireActivity(), result.message + result.data[0]);
                        adapter.setLoadState(adapter.LOADING_COMPLETE);
                    }
                });
            }
        });
    }

    public final List<Comment> loadComments(int page, int type) {
        // Unlike the other loaders, the type is passed on to the view model as well as used by the
        // observer.
        viewModel.loadComments(requireActivity(), page, type);
        viewModel.getComments().observe(requireActivity(), result -> {
            if (result.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);

                // type 为 0 表示刷新，先清空已有数据
                if (type == 0) {
                    this.page = 0;
                    comments.clear();
                }

                comments.addAll((List<Comment>) result.data[0]);

                this.page += 1;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.swipeRefresh.setRefreshing(false);
                MessageUtil.show(requireActivity(), result.message + result.data[0]);
            }
        });
        return comments;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onActivityCreated, and each time it
        // reloads page 0 with type 0, so the shown comments are cleared and fetched again.
        loadComments(0, 0);
    }
}
