/*
 * Lists Licensing entries, one row each showing a title and its content text, and forwards clicks
 * and long clicks to an optional listener. There is no footer, so positions map directly onto the
 * licenses list.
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
import com.gardanex.codenote.httpservice.model.Licensing;

import java.util.List;

public class LicensingAdapter extends RecyclerView.Adapter<LicensingAdapter.LicensingViewHolder> {

    public List<Licensing> licenses;
    public LicensingAdapter.OnItemClickListener itemClickListener;

    /**
     * Only the list is stored, as passed in; a null list yields zero rows.
     */
    public LicensingAdapter(Context context, List<Licensing> licenses) {
        this.licenses = licenses;
    }

    @Override
    public void onBindViewHolder(@NonNull LicensingViewHolder viewHolder, int i) {
        // Position i indexes licenses directly, since every row is a list entry.
        Licensing licensing = licenses.get(i);
        LicensingViewHolder.getTitleView(viewHolder).setText(licensing.getTitle());
        LicensingViewHolder.getContentView(viewHolder).setText(licensing.getContent());

        // Handlers are attached only when a listener was set before this bind. They read
        // getLayoutPosition at click time, so rows that have shifted report their current
        // position.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so onItemClick is not also fired.
                    return true;
                }
            });
        }

    }

    @NonNull
    @Override
    public LicensingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_licensing, viewGroup, false);
        return new LicensingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (licenses == null) {
            return 0;
        } else {
            return licenses.size();
        }
    }

    /**
     * Caches the title and content views of one row, looked up once when the holder is created.
     */
    public static class LicensingViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;

        public LicensingViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);

        }

        public static TextView getTitleView(LicensingViewHolder holder) {
            return holder.titleView;
        }
        public static TextView getContentView(LicensingViewHolder holder) {
            return holder.contentView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
