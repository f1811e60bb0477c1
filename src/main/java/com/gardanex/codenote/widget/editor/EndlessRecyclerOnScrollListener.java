package com.gardanex.codenote.widget.editor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the list is scrolled down to its last item.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean atEnd;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean end = manager.findLastVisibleItemPosition() == manager.getItemCount() - 1;
        if (dy > 0 && end && !atEnd) {
            onLoadMore();
        }
        atEnd = end;
    }

    public abstract void onLoadMore();
}
