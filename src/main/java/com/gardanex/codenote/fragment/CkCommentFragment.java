/*
 * Lists the comments of one code fragment, named by the "objectId" intent extra, ten per page from
 * Bmob. getComment queries Comment rows whose codeFragment pointer matches, including the author,
 * and on success either resets or extends the shared data list before notifying the adapter.
 * Pull-to-refresh and onResume load page 0, while load-more asks for page curPage. The swipe
 * spinner and load-more footer are stopped on success and on failure.
 */
package com.gardanex.codenote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.CkCommentAdapter;
import com.gardanex.codenote.bmob.CodeFragment;
import com.gardanex.codenote.bmob.Comment;
import com.gardanex.codenote.utils.MToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class CkCommentFragment extends Fragment {
    private LFRecyclerView rv;
    private List<Comment> data = new ArrayList<>();
    private CkCommentAdapter adapter;
    /**
     * Next page to fetch: reset to 0 on refresh and raised by one after each successful load, so
     * it is 1 right after a refresh.
     */
    private int curPage = 0;   //当前页的页码
    private SwipeRefreshLayout swipeRefreshLayout;
    private static final int STATE_REFRESH = 0; // 下拉刷新
    private static final int STATE_MORE = 1;    // 加载更多


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_main, container, false);
        rv = view.findViewById(R.id.comment_main_lfrecyclerview);
        swipeRefreshLayout = view.findViewById(R.id.fragment_comment_main_swipe);
        initData();
        return view;
    }

    private void initData() {
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Spinner hidden at once; the query callback hides it again when the query ends.
                swipeRefreshLayout.setRefreshing(false);
                getComment(0, STATE_REFRESH);
            }
        });

        // LFRecyclerView handles only load-more, while pulling to refresh goes through the
        // SwipeRefreshLayout.
        rv.setLoadMore(true);
        rv.setRefresh(false);
        rv.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                getComment(curPage, STATE_MORE);
            }
        });

        rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // getComment returns the data field before the query answers, so the adapter holds the
        // same list the callback later fills.
        adapter = new CkCommentAdapter(getActivity(), getComment(0, STATE_REFRESH));
        rv.setAdapter(adapter);
    }

    private List<Comment> getComment(int page, final int type) {
        Bundle bundle = Objects.requireNonNull(Objects.requireNonNull(getActivity()).getIntent().getExtras());
        String objectId = bundle.getString("objectId");
        BmobQuery<Comment> query = new BmobQuery<>();
        // A CodeFragment with only its objectId set is enough to build the pointer for the where
        // clause.
        CodeFragment codeFragment = new CodeFragment();
        codeFragment.setObjectId(objectId);
        query.addWhereEqualTo("codeFragment",new BmobPointer(codeFragment));
        query.include("author");
        // Page n skips n*10 rows; page 2 starts at row 20.
        query.setSkip(page * 10);
        query.setLimit(10);
        query.findObjects(new FindListener<Comment>() {
            @Override
            public void done(List<Comment> object, BmobException e) {
                if (e == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    rv.stopLoadMore();

                    // A refresh replaces the list, and a load-more appends to it.
                    if (type == STATE_REFRESH) {
                        curPage = 0;
                        data.clear();
                    }
                    data.addAll(object);
                    // After a refresh curPage becomes 1, so the next load-more skips 10 rows.
                    curPage++;
                    adapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    rv.stopLoadMore();
                    // Error code 9016 shows a no-network message; any other error shows its own
                    // text.
                    if (e.getErrorCode() == 9016) {
                        MToast.show(getActivity(), "无网络连接，请检查您的网络");
                    } else {
                        MToast.show(getActivity(), "" + e);
                    }
                }
            }
        });

        return data;
    }

    @Override
    public void onResume() {
        super.onResume();
        getComment(0, STATE_REFRESH);
    }
}
