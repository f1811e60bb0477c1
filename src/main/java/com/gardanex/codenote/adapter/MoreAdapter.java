/*
 * Shows a list of More records as rows of the item_version_update layout, putting each record's
 * version, update content and creation time into three text views. MoreViewHolder looks up the
 * views once per inflated row, onBindViewHolder fills them for each position, and an optional
 * MoreClickListener receives clicks and long clicks. The listener is read at bind time, so it must
 * be set before rows are bound, or the data rebound, for the handlers to be attached.
 */
package com.gardanex.codenote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.R;
import com.gardanex.codenote.httpservice.model.More;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> {

    /**
     * Held by reference as passed in; a null list is shown as an empty list.
     */
    public List<More> items;

    public MoreClickListener listener;

    public MoreAdapter(Context context, List<More> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_version_update, parent, false);
        return new MoreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        More item = items.get(position);
        MoreViewHolder.getVersionView(holder).setText(item.getVersion());
        MoreViewHolder.getContentView(holder).setText(item.getUpdateContent());
        MoreViewHolder.getDateView(holder).setText(item.getCreatedAt());
        // When no listener is set, no handlers are attached here, so a recycled row keeps whatever
        // handlers a previous bind left on it.
        if (listener != null) {
            // getLayoutPosition is read when the click happens rather than captured from position,
            // so the index matches the row's place at that moment even after items move.
            holder.itemView.setOnClickListener((view) -> listener.onItemClick(holder.itemView, holder.getLayoutPosition()));
            // Returning true consumes the long press, so it is not also delivered as a plain
            // click.
            holder.itemView.setOnLongClickListener((view -> {
                listener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                return true;
            }));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener (MoreClickListener listener) {
        this.listener = listener;
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public TextView versionView, contentView, dateView;

        /**
         * The three text views are found once when the row is inflated, so each later bind only
         * sets text.
         */
        public MoreViewHolder(View itemView) {
            super(itemView);
            versionView = itemView.findViewById(R.id.version);
            contentView = itemView.findViewById(R.id.update_content);
            dateView = itemView.findViewById(R.id.date);
        }

        public static TextView getVersionView(MoreViewHolder holder) {
            return holder.versionView;
        }

        public static TextView getContentView(MoreViewHolder holder) {
            return holder.contentView;
        }

        public static TextView getDateView(MoreViewHolder holder) {
            return holder.dateView;
        }
    }

    public interface MoreClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view,int position);
    }
}
