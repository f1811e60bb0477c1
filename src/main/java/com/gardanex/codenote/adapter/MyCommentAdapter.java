/*
 * Shows the user's comments in a RecyclerView followed by one extra footer row whose look depends
 * on footerState. getItemCount adds the footer slot, getItemViewType marks the last position as
 * type 2, onCreateViewHolder inflates item_comment or footer_load_more to match, and
 * onBindViewHolder either fills a comment row or applies the footer state. Callers change the
 * footer through setFooterState, which rebinds every row. In a GridLayoutManager the footer is
 * stretched across all columns. Each comment row shows the fragment title, author name, time,
 * content and a circular author avatar loaded with Glide.
 */
package com.gardanex.codenote.adapter;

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
import com.gardanex.codenote.httpservice.model.Comment;

import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Comment> comments;

    /**
     * View type for comment rows; footer rows use 2, so this must differ from 2 for
     * onCreateViewHolder and the span lookup to tell the two apart.
     */
    public int commentViewType = 1;
    // footer state: 1 = loading, 2 = hidden, 3 = show footer layout
    public int footerState = 2;

    public CommentClickListener listener;

    public MyCommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the footer, so the new state appears on the
     * next layout pass. A value outside 1 to 3 leaves the footer's views as they were.
     */
    public void setFooterState(int newState) {
        footerState = newState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One slot past the comments is reserved for the footer: 3 comments give 4 items,
        // positions 0 to 2 being comments and 3 the footer. A null list gives 0, so no footer
        // appears either; an empty list gives 1, the footer alone.
        return comments == null ? 0 : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with a count of 4, position 3 gives 3 + 1 == 4 and
        // so type 2, while positions 0 to 2 give commentViewType.
        return position + 1 == getItemCount() ? 2 : commentViewType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every column, for example all 3 in a 3-span grid, while
                    // each comment takes one.
                    return getItemViewType(position) == 2 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder realHolder = (CommentViewHolder) holder;
            // position is always below comments.size() here, because only the last position maps
            // to a footer holder.
            Comment item = comments.get(position);
            CommentViewHolder.getTitleView(realHolder).setText(item.getCodeFragment().getTitle());
            CommentViewHolder.getAuthorView(realHolder).setText(item.getAuthor().getUsername());
            CommentViewHolder.getTimeView(realHolder).setText(item.getCreatedAt());
            CommentViewHolder.getContentView(realHolder).setText(item.getContent());
            // A NullPointerException thrown while building or starting the avatar request is
            // caught, and the default avatar is loaded instead; error() shows the same default
            // when the URL itself fails to load.
            try {
                Glide.with(context).load(item.getAuthor().getTxUrl()).error(R.mipmap.ic_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(CommentViewHolder.getAvatarView(realHolder));
            } catch (NullPointerException np) {
                np.printStackTrace();
                Glide.with(context).load(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(CommentViewHolder.getAvatarView(realHolder));
            }
            // Handlers are attached only when a listener is present. Positions come from
            // getLayoutPosition at click time, and returning true from the long press consumes it.
            if (listener != null) {
                realHolder.itemView.setOnClickListener((view) -> listener.onItemClick(realHolder.itemView, realHolder.getLayoutPosition()));
                realHolder.itemView.setOnLongClickListener((view -> {
                    listener.onItemLongClick(realHolder.itemView, realHolder.getLayoutPosition());
                    return true;
                }));
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder realHolder = (FooterViewHolder) holder;
            // Each state sets all three footer views, because the footer holder is reused and
            // would otherwise keep the previous state's visibility. State 2 uses INVISIBLE rather
            // than GONE for the spinner and text, so the footer keeps its space while showing
            // nothing.
            switch (footerState) {
                case 1:
                    FooterViewHolder.getProgressBar(realHolder).setVisibility(View.VISIBLE);
                    FooterViewHolder.getFooterText(realHolder).setVisibility(View.VISIBLE);
                    FooterViewHolder.getFooterLayout(realHolder).setVisibility(View.GONE);
                    break;
                case 2:
                    FooterViewHolder.getProgressBar(realHolder).setVisibility(View.INVISIBLE);
                    FooterViewHolder.getFooterText(realHolder).setVisibility(View.INVISIBLE);
                    FooterViewHolder.getFooterLayout(realHolder).setVisibility(View.GONE);
                    break;
                case 3:
                    FooterViewHolder.getProgressBar(realHolder).setVisibility(View.GONE);
                    FooterViewHolder.getFooterText(realHolder).setVisibility(View.GONE);
                    FooterViewHolder.getFooterLayout(realHolder).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type commentViewType maps to the comment layout and 2 to the footer layout, the same two
        // values getItemViewType produces.
        if (viewType == commentViewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        } else if (viewType == 2) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more, parent, false));
        }
        return null;
    }

    public void setOnItemClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView titleView, authorView, timeView, contentView;

        /**
         * The views are found once per inflated row, so binding only sets text and the avatar
         * image.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            titleView = itemView.findViewById(R.id.title);
            authorView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            contentView = itemView.findViewById(R.id.content);
        }

        public static TextView getTitleView(CommentViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getAuthorView(CommentViewHolder holder) {
            return holder.authorView;
        }

        public static TextView getTimeView(CommentViewHolder holder) {
            return holder.timeView;
        }

        public static TextView getContentView(CommentViewHolder holder) {
            return holder.contentView;
        }

        public static ImageView getAvatarView(CommentViewHolder holder) {
            return holder.avatarView;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView footerText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.loadMore_progress);
            footerText = view.findViewById(R.id.loadMore_text);
            footerLayout = view.findViewById(R.id.footer_layout);
        }

        public static ProgressBar getProgressBar(FooterViewHolder holder) {
            return holder.progressBar;
        }

        public static TextView getFooterText(FooterViewHolder holder) {
            return holder.footerText;
        }

        public static LinearLayout getFooterLayout(FooterViewHolder holder) {
            return holder.footerLayout;
        }
    }

    public interface CommentClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
