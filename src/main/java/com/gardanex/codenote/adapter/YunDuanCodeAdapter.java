/*
 * Feeds a RecyclerView with CodeFragment rows plus one trailing load-more footer, using the same
 * counting, footer-state and grid-span rules as SoundCodeAdapter. Each item row shows a title and
 * creation time and, when a boolean preference is on, an image loaded with Glide from a decoded
 * base string plus a random digit. Clicks and long clicks are passed on with the row's position to
 * an OnItemClickListener supplied through setOnItemClickListener, which has to be set before rows
 * are bound for them to react.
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
import com.gardanex.codenote.httpservice.model.CodeFragment;

import java.util.List;
import java.util.Random;

import unnamed.Decryptor;

public class YunDuanCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Footer state: 1 shows loading, 3 shows the stopped container, and 2 (the start value) hides
     * everything.
     */
    public int displayMode = 2; // 3 表示停止加载

    public List<CodeFragment> fragments;

    public Context context;

    /**
     * Null until setOnItemClickListener is called; rows bound while it is null get no click or
     * long-click handlers.
     */
    public OnItemClickListener itemClickListener;
    public YunDuanCodeAdapter(Context context, List<CodeFragment> list) {
        this.context = context;
        this.fragments = list;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; otherwise one extra position holds the footer, so 3 fragments
        // give a count of 4 and position 3 is the footer.
        return fragments == null? 0: fragments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        if ((position + 1) == getItemCount()) {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the footer spans every column; the check runs only once, when the adapter is
        // attached to the RecyclerView.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CodeFragmentViewHolder) {
            final CodeFragment codeFragment = fragments.get(position);
            final CodeFragmentViewHolder viewHolder = (CodeFragmentViewHolder) holder;
            CodeFragmentViewHolder.getTitle(viewHolder).setText(codeFragment.getTitle());
            CodeFragmentViewHolder.getDate(viewHolder).setText(codeFragment.getCreatedAt());
            // The preference is read on each bind, so a change to it shows up as rows are next
            // bound.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isThumbs = sharedPreferences.getBoolean(Decryptor.decode(""), false);
            if (isThumbs) {
                // nextInt(10) returns 0 to 9, so the image string ends in one of ten digits,
                // chosen anew on every bind with a freshly created Random.
                String baseUrl = Decryptor.decode("") ;
                Random rand = new Random();
                baseUrl = baseUrl + rand.nextInt(10);

                Glide.with(context).load(baseUrl).into(CodeFragmentViewHolder.getImage(viewHolder));
            }

            if (itemClickListener != null) {
                // getLayoutPosition is read at click time instead of capturing position, so the
                // reported position follows later moves of the row.
                viewHolder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition()));
                viewHolder.itemView.setOnLongClickListener(view -> {
                    itemClickListener.onItemLongClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Same footer states as SoundCodeAdapter; a value other than 1, 2 or 3 leaves the
            // footer views as they were.
            switch (displayMode) {
                case 1: // 加载中
                    FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.VISIBLE);
                    FooterViewHolder.getHint(footerViewHolder).setVisibility(View.VISIBLE);
                    FooterViewHolder.getContainer(footerViewHolder).setVisibility(View.GONE);
                    break;
                case 3: // 停止加载
                    FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.GONE);
                    FooterViewHolder.getHint(footerViewHolder).setVisibility(View.GONE);
                    FooterViewHolder.getContainer(footerViewHolder).setVisibility(View.VISIBLE);
                    break;
                case 2: // 隐藏
                    FooterViewHolder.getProgressBar(footerViewHolder).setVisibility(View.INVISIBLE);
                    FooterViewHolder.getHint(footerViewHolder).setVisibility(View.INVISIBLE);
                    FooterViewHolder.getContainer(footerViewHolder).setVisibility(View.GONE);
                    break;
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses code_fragment_list for items and load_more for the footer, based on the type
        // from getItemViewType.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.code_fragment_list, parent, false);
            return new CodeFragmentViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.load_more, parent, false);
            return new FooterViewHolder(itemView);
        }
        return null;
    }


    /**
     * Caches the three row views once per inflated row; the static getters simply return those
     * fields.
     */
    public static class CodeFragmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;                         // 图标
        public TextView date;                          // 发布日期
        public TextView title;                          // 源码名称

        public CodeFragmentViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.code_fragment_image_view);
            title = itemView.findViewById(R.id.code_fragment_title);
            date = itemView.findViewById(R.id.code_fragment_date);
        }
        public  static TextView getTitle(CodeFragmentViewHolder fragmentViewHolder) {
            return fragmentViewHolder.title;
        }
        public  static TextView getDate(CodeFragmentViewHolder fragmentViewHolder) {
            return fragmentViewHolder.date;
        }
        public static ImageView getImage(CodeFragmentViewHolder fragmentViewHolder) {
            return fragmentViewHolder.image;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public static ProgressBar getProgressBar(FooterViewHolder footerViewHolder) {
            return footerViewHolder.progressBar;
        }

        public static TextView getHint(FooterViewHolder footerViewHolder) {
            return footerViewHolder.hint;
        }

        public static LinearLayout getContainer(FooterViewHolder footerViewHolder) {
            return footerViewHolder.container;
        }

        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups run.
         */
        public ProgressBar progressBar = itemView.findViewById(R.id.pb_load_more);
        public TextView hint = itemView.findViewById(R.id.tv_hint);
        public LinearLayout container = itemView.findViewById(R.id.ll_container);


    }


    //实现点击事件的接口OnItemClickListener
    public interface OnItemClickListener {
        void onItemClick(View view, int position);                                                  // 点击事件
        void onItemLongClick(View view, int position);                                              // 长按事件
    }
    /**
     * Stores the listener without notifying the adapter, so only rows bound afterwards pick it up.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
