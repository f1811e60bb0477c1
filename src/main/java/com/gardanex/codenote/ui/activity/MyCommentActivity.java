/*
 * Lists comments page by page, with pull-to-refresh and load-more on scroll, and opens the
 * commented code in CkCodeMainActivity on tap. requestComments is the one loader: it asks
 * MyCommentViewModel for a page and, through a LiveData observer, appends the results to the
 * comments list the adapter was built on, then advances page. Refresh calls it with operate 0 to
 * reset. Scrolling to the end first fetches the total comment count and requests another page only
 * while fewer comments are shown. The adapter footer is set to 1 when loading starts, 2 after a
 * page request or an error, and 3 once everything is shown.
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

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.MyCommentAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityStarBinding;
import com.gardanex.codenote.httpservice.model.Comment;
import com.gardanex.codenote.viewmodel.MyCommentViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.Decryptor;

public class MyCommentActivity extends BaseActivity {

    public ActivityStarBinding binding;
    public MyCommentAdapter adapter;
    public MyCommentViewModel viewModel;
    /**
     * Backing list shared with the adapter. requestComments appends to it and clears it on
     * refresh, so the same object must stay in place.
     */
    public List<Comment> comments = new ArrayList<>();
    /**
     * Index of the next page to request; it starts at 0, rises after each successful load and is
     * reset to 0 on refresh just before that rise.
     */
    public int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star);
        viewModel = new ViewModelProvider(this).get(MyCommentViewModel.class);

        setupToolbar();
        setupRecyclerView();
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(Decryptor.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The first page is requested before the adapter exists; the returned value is the
        // comments field itself, filled once the result arrives.
        List<Comment> commentList = requestComments(page, 1);
        adapter = new MyCommentAdapter(this, commentList);
        binding.recyclerView.setAdapter(adapter);

        // The spinner shows at once for the initial load, and requestComments hides it when a
        // success or error result arrives.
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright
        );
        binding.swipeRefresh.setEnabled(true);
        // Hides the spinner right away and reloads from page 0 with operate 0, which clears the
        // list before the first page is added.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            requestComments(0, 0);
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Footer state 1 is set as soon as the end of the list is reached, before the
                // count request returns.
                adapter.setFooterState(1);
                // The count is fetched again on every load-more, so the stop check compares
                // against the current total.
                viewModel.countMyComments();
                viewModel.getMyCommentCountResult().observe(MyCommentActivity.this, result -> {
                    if (result.isSuccess()) {
                        // load the next page only while fewer comments are shown than the reported total
                        if (comments.size() < (int) result.data[0]) {
                            // Requests the current page index, which requestComments increments
                            // once that page loads.
                            requestComments(page, 1);
                            adapter.setFooterState(2);
                        } else {
                            // Every comment is already shown, so no page is requested and the
                            // footer moves to state 3.
                            adapter.setFooterState(3);
                        }
                    } else if (result.isError()) {
                        MToast.show(MyCommentActivity.this, result.message + result.data[0]);
                        adapter.setFooterState(2);
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new MyCommentAdapter.CommentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into comments, so it matches only while
                // the adapter lists rows in that same order.
                Comment comment = comments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getTitle());
                bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getContent());
                // The author lookups are wrapped so that a comment without author data still opens
                // without that entry; this block catches any Exception, while the avatar block
                // below catches only NullPointerException.
                try {
                    bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getAuthor().getUsername());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getCreatedAt());
                bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getPlate());
                try {
                    bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getAuthor().getTxUrl());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                bundle.putString(Decryptor.decode(""), comment.getCodeFragment().getObjectId());

                Intent intent = new Intent();
                intent.setClass(MyCommentActivity.this, CkCodeMainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    // operate == 0 clears the list and restarts paging from the first page
    public final List<Comment> requestComments(final int page, final int operate) {
        // Each call adds another observer on the page result and returns comments at once; the
        // list grows only when the callback runs.
        viewModel.loadCommentPage(page);
        viewModel.getCommentPageResult().observe(this, result -> {
            if (result.isSuccess()) {
                binding.swipeRefresh.setRefreshing(false);
                if (operate == 0) {
                    this.page = 0;
                    comments.clear();
                }
                comments.addAll((List<Comment>) result.data[0]);
                // page counts successful loads since the last reset: after a refresh it becomes 1,
                // so the next load-more asks for page 1.
                this.page++;
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                binding.swipeRefresh.setRefreshing(false);
                MToast.show(this, result.message + result.data[0]);
            }
        });
        return comments;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
