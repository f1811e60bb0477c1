/*
 * Shows a list of BackupCode entries in a RecyclerView, followed by one extra footer row that
 * reports paging progress. getItemCount adds the footer slot and getItemViewType marks the last
 * position as the footer. onCreateViewHolder and onBindViewHolder then branch on that type to
 * inflate and fill either an item row or the footer. footerState is shared between setFooterState
 * and the footer branch of onBindViewHolder, so callers change the footer only through
 * setFooterState, which rebinds every row. Clicks and long clicks on item rows go to the listener
 * given to setOnItemClickListener.
 */
package com.gardanex.codenote.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.gardanex.codenote.httpservice.model.BackupCode;

import java.util.List;
import java.util.Random;

import unnamed.Decryptor;

public class BackupCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used on every item bind for the default preferences lookup and as the Glide request owner.
     */
    public Context context;
    /**
     * Stored as passed in, not copied; a null list yields zero rows, so not even the footer is
     * shown.
     */
    public List<BackupCode> backupCodes;
    public OnItemClickListener itemClickListener;
    /**
     * Current footer mode, one of the FooterViewHolder STATE_ values; it starts at STATE_RESET, so
     * the footer row exists but its progress bar and text are invisible.
     */
    public int footerState = FooterViewHolder.STATE_RESET;

    public BackupCodeAdapter(Context context, List<BackupCode> backupCodes) {
        this.context = context;
        this.backupCodes = backupCodes;
    }

    /**
     * Rebinds all rows through notifyDataSetChanged, not just the footer; a value that matches no
     * STATE_ case leaves the footer views as they were last set.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the footer: 5 codes give 6 rows, an empty
        // list gives 1 row (the footer alone), and a null list gives 0.
        return backupCodes == null ? 0 : backupCodes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 5 codes getItemCount is 6, so position 5 (5 + 1 ==
        // 6) is TYPE_FOOTER and positions 0 to 4 are TYPE_ITEM.
        return position + 1 == getItemCount()?
                FooterViewHolder.TYPE_FOOTER : ContentViewHolder.TYPE_ITEM;
    }

    /**
     * The layout manager is read when the adapter is attached, so it must already be set on the
     * RecyclerView. With a GridLayoutManager, the footer then spans the full row width while each
     * item takes one cell; other managers are left alone.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == FooterViewHolder.TYPE_FOOTER ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof ContentViewHolder) {

            // Position i can index backupCodes directly because the footer is always the last
            // position, so every item position is below the list size.
            BackupCode backupCode = backupCodes.get(i);

            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            ContentViewHolder.getTitleView(contentViewHolder).setText(backupCode.getTitle());
            ContentViewHolder.getDateView(contentViewHolder).setText(backupCode.getCreatedAt());

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The thumbnail setting is read on every bind, so a changed preference shows as soon
            // as rows are rebound; it defaults to false when the key is absent.
            boolean isThumbs = sharedPreferences.getBoolean(Decryptor.decode(""), false);

            // When thumbnails are on, Glide loads a decoded prefix followed by a random digit from
            // 0 to 9, so the same row can show a different thumbnail each time it is bound.
            if (isThumbs) { // if true
                /*
                 * 设置缩略图
                 * */
                Glide.with(context).
                        load(Decryptor.decode("") + new Random().nextInt(10)).
                        into(ContentViewHolder.getThumbView(contentViewHolder));
            }
            // The position is read with getLayoutPosition at click time rather than captured from
            // i, so it stays current after rows shift; a listener must have been set before the
            // user clicks, since it is called here without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(contentViewHolder.itemView, contentViewHolder.getLayoutPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(contentViewHolder.itemView, contentViewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered.
                    return true;
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // Each state sets all three footer views, so a recycled footer never keeps a stale
            // mix. RESET uses INVISIBLE, which hides the content but keeps the footer's height,
            // while NO_MORE removes the spinner and text and shows the no-more layout.
            switch (footerState) {

                case FooterViewHolder.STATE_LOADING:
                    // 正在加载
                    FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.VISIBLE);
                    FooterViewHolder.getLoadText(footerViewHolder).setVisibility(View.VISIBLE);
                    FooterViewHolder.getNoMoreLayout(footerViewHolder).setVisibility(View.GONE);
                    break;

                case FooterViewHolder.STATE_RESET:
                    // 不可见状态
                    FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.INVISIBLE);
                    FooterViewHolder.getLoadText(footerViewHolder).setVisibility(View.INVISIBLE);
                    FooterViewHolder.getNoMoreLayout(footerViewHolder).setVisibility(View.GONE);
                    break;

                case FooterViewHolder.STATE_NO_MORE:
                    // 没有更多数据
                    FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.GONE);
                    FooterViewHolder.getLoadText(footerViewHolder).setVisibility(View.GONE);
                    FooterViewHolder.getNoMoreLayout(footerViewHolder).setVisibility(View.VISIBLE);
                    break;

            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType; item rows use item_list and the footer uses
        // foot_view.
        if (i == ContentViewHolder.TYPE_ITEM) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_list, viewGroup, false);
            return new ContentViewHolder(itemView);

        } else if (i == FooterViewHolder.TYPE_FOOTER) {
            View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.foot_view, viewGroup, false);
            return new FooterViewHolder(footerView);
        } else {
            return null;
        }
    }

    /**
     * Holds the title, date and thumbnail views of one item row, looked up once when the holder is
     * created so that binding does no view searches.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Returned by getItemViewType for data rows; it must stay different from
         * FooterViewHolder.TYPE_FOOTER, or onCreateViewHolder would pick the wrong layout.
         */
        public static final int TYPE_ITEM = 0x0001;

        public TextView titleView;
        public TextView dateView;
        public ImageView thumbView;

        public ContentViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            dateView = itemView.findViewById(R.id.date);
            thumbView = itemView.findViewById(R.id.thumb);

        }

        public static TextView getTitleView(ContentViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getDateView(ContentViewHolder holder) {
            return holder.dateView;
        }

        public static ImageView getThumbView(ContentViewHolder holder) {
            return holder.thumbView;
        }
    }

    /**
     * Footer row holding a progress bar, a loading label and a no-more layout, whose visibility is
     * set in onBindViewHolder from footerState.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_FOOTER = 0x0002;

        /**
         * These are the values accepted by setFooterState and compared against footerState in the
         * footer switch.
         */
        public static final int STATE_LOADING = 0x0001; // 正在加载
        public static final int STATE_RESET = 0x0002;   // 不可见状态
        public static final int STATE_NO_MORE = 0x0003; // 没有更多数据

        public ProgressBar progressBar;
        public TextView loadText;
        public LinearLayout noMoreLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
            loadText = itemView.findViewById(R.id.load_text);
            noMoreLayout = itemView.findViewById(R.id.no_more_layout);
        }

        public static ProgressBar getProgressBar(FooterViewHolder holder) {
            return holder.progressBar;
        }

        public static TextView getLoadText(FooterViewHolder holder) {
            return holder.loadText;
        }

        public static LinearLayout getNoMoreLayout(FooterViewHolder holder) {
            return holder.noMoreLayout;
        }

    }

    /**
     * Replaces any earlier listener; item rows call it on click and on long click, passing the row
     * view and its current layout position.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
