/*
 * Shows a list of comments followed by one footer row for paging status. The item count is the
 * list size plus one, the last position is given the footer type, and onCreateViewHolder and
 * onBindViewHolder branch on that type. A comment row shows the author name, a floor number taken
 * from its position, the time, the text and a round avatar loaded by Glide, with the floor colored
 * from the hosting activity's theme. footerState, changed through setFooterState, decides which
 * footer views are visible, and clicks and long clicks on comment rows go to an optional listener.
 */
package com.gardanex.codenote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.httpservice.model.Comment;

import java.util.List;

import unnamed.Decryptor;
import unnamed.ThemeProvider;

public class CkCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a BaseActivity: onBindViewHolder casts it to read the theme, so any other Context
     * type throws ClassCastException on the first comment bind.
     */
    public Context context;
    /**
     * Stored as passed in, not copied; a null list gives zero rows and no footer.
     */
    public List<Comment> comments;
    public CkCommentAdapter.OnItemClickListener itemClickListener;
    /**
     * Footer mode, one of the FooterViewHolder STATE_ values; STATE_RESET at start keeps the
     * footer present but with its content hidden.
     */
    public int footerState = CkCommentAdapter.FooterViewHolder.STATE_RESET;

    public CkCommentAdapter(Context context, List<Comment> data) {
        this.context = context;
        this.comments = data;
    }

    /**
     * Rebinds all rows through notifyDataSetChanged; a value outside the STATE_ constants leaves
     * the footer views as they were.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer: 3 comments give 4 rows, an empty list gives
        // 1 row with only the footer.
        return comments == null ? 0 : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position where position + 1 equals the count is the footer. With 3 comments,
        // position 3 is the footer and positions 0 to 2 are comments.
        return position + 1 == getItemCount()?
                FooterViewHolder.TYPE_FOOTER : CkCommentAdapter.CommentViewHolder.TYPE_COMMENT;
    }

    /**
     * The layout manager must be set before this adapter is attached, or no lookup is installed.
     * With a grid, the footer spans every column while each comment takes one cell.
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

    /**
     * Suppresses the lint warning for the concatenated floor label passed to setText below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof CkCommentAdapter.CommentViewHolder) {
            CkCommentAdapter.CommentViewHolder commentHolder = (CkCommentAdapter.CommentViewHolder) holder;

            // Because the footer is always last, every comment position is a valid index into
            // comments.
            Comment comment = comments.get(i);
            ThemeProvider theme = ((BaseActivity) context).theme;

            CkCommentAdapter.CommentViewHolder.getNameView(commentHolder).setText(comment.getAuthor().getUsername());

            // The floor is the 1-based bind position plus a decoded suffix: the first comment, i =
            // 0, shows 1 followed by the suffix. Since it comes from the bind position, the label
            // changes only when the row is rebound.
            CkCommentAdapter.CommentViewHolder.getFloorView(commentHolder).setText((i + 1) + Decryptor.decode("h8vY"));
            // The floor text takes its color from the hosting activity's ThemeProvider, read
            // afresh on every bind.
            CkCommentAdapter.CommentViewHolder.getFloorView(commentHolder).setTextColor(theme.getColor());

            CkCommentAdapter.CommentViewHolder.getTimeView(commentHolder).setText(comment.getCreatedAt());
            CkCommentAdapter.CommentViewHolder.getContentView(commentHolder).setText(comment.getContent());

            // If building the avatar request throws NullPointerException, the stack trace is
            // printed and the bundled default avatar is loaded instead. A failure inside Glide
            // itself falls back to the same drawable through error(), and both paths crop the
            // image to a circle.
            try {
                Glide.with(context)
                        .load(comment.getAuthor().getTxUrl())
                        .error(R.drawable.avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(CkCommentAdapter.CommentViewHolder.getAvatarView(commentHolder));
            } catch (NullPointerException e) {
                e.printStackTrace();
                Glide.with(context)
                        .load(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(CkCommentAdapter.CommentViewHolder.getAvatarView(commentHolder));
            }

            // Handlers are attached only if a listener was set before this bind. They report
            // getLayoutPosition at click time, so positions stay correct after inserts or
            // removals.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(commentHolder.itemView, commentHolder.getLayoutPosition());
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemClickListener.onItemLongClick(commentHolder.itemView, commentHolder.getLayoutPosition());
                        // Returning true consumes the long press, so onItemClick is not also
                        // fired.
                        return true;
                    }
                });
            }

        } else if (holder instanceof CkCommentAdapter.FooterViewHolder) {
            CkCommentAdapter.FooterViewHolder footerViewHolder = (CkCommentAdapter.FooterViewHolder) holder;

            // Every branch sets all three footer views, so a recycled footer never keeps a stale
            // mix. RESET uses INVISIBLE to keep the footer's space while hiding its content.
            switch (footerState) {

                case CkCommentAdapter.FooterViewHolder.STATE_LOADING:
                    // 正在加载
                    CkCommentAdapter.FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.VISIBLE);
                    CkCommentAdapter.FooterViewHolder.getLoadText(footerViewHolder).setVisibility(View.VISIBLE);
                    CkCommentAdapter.FooterViewHolder.getNoMoreLayout(footerViewHolder).setVisibility(View.GONE);
                    break;

                case CkCommentAdapter.FooterViewHolder.STATE_RESET:
                    // 不可见状态
                    CkCommentAdapter.FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.INVISIBLE);
                    CkCommentAdapter.FooterViewHolder.getLoadText(footerViewHolder).setVisibility(View.INVISIBLE);
                    CkCommentAdapter.FooterViewHolder.getNoMoreLayout(footerViewHolder).setVisibility(View.GONE);
                    break;

                case CkCommentAdapter.FooterViewHolder.STATE_NO_MORE:
                    // 没有更多数据
                    CkCommentAdapter.FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.GONE);
                    CkCommentAdapter.FooterViewHolder.getLoadText(footerViewHolder).setVisibility(View.GONE);
                    CkCommentAdapter.FooterViewHolder.getNoMoreLayout(footerViewHolder).setVisibility(View.VISIBLE);
                    break;

            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // i is the view type from getItemViewType; comments use item_comment_view and the footer
        // uses foot_view.
        if (i == CkCommentAdapter.CommentViewHolder.TYPE_COMMENT) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_comment_view, viewGroup, false);
            return new CkCommentAdapter.CommentViewHolder(itemView);

        } else if (i == CkCommentAdapter.FooterViewHolder.TYPE_FOOTER) {
            View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.foot_view, viewGroup, false);
            return new CkCommentAdapter.FooterViewHolder(footerView);
        } else {
            return null;
        }
    }

    /**
     * Caches the avatar, name, floor, time and content views of one comment row, so binding does
     * no view lookups.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Returned by getItemViewType for comment rows; it must differ from
         * FooterViewHolder.TYPE_FOOTER.
         */
        public static final int TYPE_COMMENT = 0x0001;

        public ImageView avatarView;
        public TextView nameView;
        public TextView floorView;
        public TextView timeView;
        public TextView contentView;

        public CommentViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.comment_user);
            floorView = itemView.findViewById(R.id.floor);
            timeView = itemView.findViewById(R.id.comment_time);
            contentView = itemView.findViewById(R.id.comment_content);
        }

        public static TextView getNameView(CkCommentAdapter.CommentViewHolder holder) {
            return holder.nameView;
        }
        public static TextView getFloorView(CkCommentAdapter.CommentViewHolder holder) {
            return holder.floorView;
        }
        public static TextView getTimeView(CkCommentAdapter.CommentViewHolder holder) {
            return holder.timeView;
        }
        public static TextView getContentView(CkCommentAdapter.CommentViewHolder holder) {
            return holder.contentView;
        }
        public static ImageView getAvatarView(CkCommentAdapter.CommentViewHolder holder) {
            return holder.avatarView;
        }

    }

    /**
     * Footer row whose progress bar, loading text and no-more layout are shown or hidden in
     * onBindViewHolder according to footerState.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_FOOTER = 0x0002;

        /**
         * These are the values setFooterState accepts and the footer switch compares against.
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
     * Replaces any earlier listener; only rows bound afterwards get click handlers that call it.
     */
    public void setOnItemClickListener(CkCommentAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
