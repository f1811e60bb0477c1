/*
 * Feeds a RecyclerView with SoundCode rows followed by one load-more footer row, so a non-null
 * list always reports one more position than it holds. getItemViewType marks the last position as
 * the footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills
 * an item row or sets footer visibility from displayMode. An item row gets text fields, an icon
 * loaded with Glide, a colored type tag and a click handler that opens the details screen. Callers
 * change the footer through setDisplayMode, which rebinds every row, and in a GridLayoutManager
 * the footer spans the whole grid row.
 */
package com.gardanex.codenote.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.gardanex.codenote.httpservice.model.SoundCode;
import com.gardanex.codenote.ui.activity.SourceCodeDetailsActivity;

import java.util.List;

import unnamed.Decryptor;

// Android paging加载

public class SoundCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Prefix joined to every trimmed file URL, both for the row icon and for the URLs passed to
     * the details screen.
     */
    public String baseUrl = Decryptor.decode("");


    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;


    /**
     * Footer state read when the footer is bound: 1 shows the progress bar and hint, 3 shows only
     * the container, and 2 (the start value) hides all three.
     */
    public int displayMode = 2; // 3 表示停止加载

    /**
     * Backing list shared with the caller; the adapter only reads it by position and never changes
     * it, so a caller that changes it has to notify the adapter itself.
     */
    public List<SoundCode> soundCodes;

    public Context context;

    public SoundCodeAdapter(Context context, List<SoundCode> list) {
        this.context = context;
        this.soundCodes = list;
    }

    /**
     * Stores the footer state and calls notifyDataSetChanged, which rebinds every row and not just
     * the footer.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer; a non-null list, even an empty
        // one, gets one extra position for the footer, so 5 items give a count of 6.
        if (soundCodes==null){
            return 0;
        }
        return soundCodes.size() +1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        // Only the last position is the footer: with 5 items the count is 6, so position 5 (5 + 1
        // == 6) is TYPE_FOOTER and positions 0 to 4 are TYPE_ITEM.
        if ((position + 1) == getItemCount()) {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup, and the check runs when the adapter is
        // attached, so the layout manager has to be set on the RecyclerView before the adapter is.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span and each item takes one; with a span count of 2,
                    // items pair up side by side and the footer sits alone on its own line.
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SoundCodeViewHolder) {

            // Item positions map straight to list indices because the footer always comes after
            // the last item.
            final SoundCode soundCode = soundCodes.get(position);
            SoundCodeViewHolder viewHolder = (SoundCodeViewHolder) holder;


            // Only the part of the created-at text before the first space is shown; a value with
            // no space is kept whole as dates[0].
            String[] dates = soundCode.getCreatedAt().split(" ");

            viewHolder.name.setText(soundCode.getSound_Code_Name());
            viewHolder.type.setText(soundCode.getSound_Code_Type());
            viewHolder.size.setText(soundCode.getSound_Code_Size());
            // Every occurrence of the decoded string is removed from that first part before it is
            // shown.
            viewHolder.date.setText(dates[0].replace(Decryptor.decode(""), ""));


            try {
                // The URL loses three leading segments: each pass keeps what follows the first
                // occurrence of the decoded separator, so for a URL shaped A·B·C·D, with · as that
                // separator, the result is D, which is then prefixed with baseUrl. When the
                // separator is missing, indexOf gives -1, substring(0) keeps the whole string, and
                // that pass changes nothing.
                String urlStr = soundCode.getSound_Code_Icon().getFileUrl();
                for (int i = 0; i < 3; i++) {
                    urlStr = urlStr.substring(urlStr.indexOf(Decryptor.decode("")) + 1);
                }
                urlStr = baseUrl + urlStr;
                Glide.with(context).load(urlStr).into(viewHolder.icon);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Glide.with(context).load(R.mipmap.application_icon2).into(viewHolder.icon);
            }
            // 按源码类型设置标签的背景和文字颜色
            String soundCodeType = soundCode.getSound_Code_Type();
            // Each branch compares against a different decoded type name and the first match wins;
            // a type matching none of them leaves the tag's background and text color unchanged.
            if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_default));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.default_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_red));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.red_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_pink));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.pink_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_orange));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.orange_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_yellow));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.yellow_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_blue));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.blue_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_green));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.green_ck));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_brown));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.type_tag_brown));
            } else if (soundCodeType.equals(Decryptor.decode(""))) {
                viewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.type_tag_purple));
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.purple_ck));
            }
            // The listener captures the SoundCode bound here, and binding the row again replaces
            // it with a listener for the new item.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every field goes out as a string extra under a decoded key, so the details
                    // activity has to read the same keys to get them.
                    Intent intent = new Intent(context, SourceCodeDetailsActivity.class);
                    intent.putExtra(Decryptor.decode(""), soundCode.getSound_Code_Name());
                    intent.putExtra(Decryptor.decode(""), soundCode.getSound_Code_Type());
                    intent.putExtra(Decryptor.decode(""), soundCode.getSound_Code_Size());
                    intent.putExtra(Decryptor.decode(""), soundCode.getSound_Code_Size_Str());
                    intent.putExtra(Decryptor.decode(""), soundCode.getAuthor().getUsername());
                    intent.putExtra(Decryptor.decode(""), soundCode.getSound_Code_Content());

                    // The download URL is trimmed and prefixed the same way as the icon URL, but
                    // outside the try block.
                    String urlStr = soundCode.getFile().getFileUrl();
                    for (int i = 0; i < 3; i++) {
                        urlStr = urlStr.substring(urlStr.indexOf(Decryptor.decode("")) + 1);
                    }
                    urlStr = baseUrl + urlStr;
                    intent.putExtra(Decryptor.decode(""), urlStr);
                    intent.putExtra(Decryptor.decode(""), soundCode.getCreatedAt());
                    //   获取图片
                    try {
                        // All five URLs are read and trimmed before any of them is added, so one
                        // missing image or icon throws before the put calls and none of these five
                        // extras is sent, while the earlier extras still go out and the activity
                        // still starts.
                        String urlStr1 = soundCode.getSound_Code_Image1().getFileUrl();
                        String urlStr2 = soundCode.getSound_Code_Image2().getFileUrl();
                        String urlStr3 = soundCode.getSound_Code_Image3().getFileUrl();
                        String urlStr4 = soundCode.getSound_Code_Image4().getFileUrl();
                        String urlIconStr = soundCode.getSound_Code_Icon().getFileUrl();
                        for (int i = 0; i < 3; i++) {
                            urlStr1 = urlStr1.substring(urlStr1.indexOf(Decryptor.decode("")) + 1);
                            urlStr2 = urlStr2.substring(urlStr2.indexOf(Decryptor.decode("")) + 1);
                            urlStr3 = urlStr3.substring(urlStr3.indexOf(Decryptor.decode("")) + 1);
                            urlStr4 = urlStr4.substring(urlStr4.indexOf(Decryptor.decode("")) + 1);
                            urlIconStr = urlIconStr.substring(urlIconStr.indexOf(Decryptor.decode("")) + 1);
                        }
                        urlStr1 = baseUrl + urlStr1;
                        urlStr2 = baseUrl + urlStr2;
                        urlStr3 = baseUrl + urlStr3;
                        urlStr4 = baseUrl + urlStr4;
                        urlIconStr = baseUrl + urlIconStr;
                        intent.putExtra(Decryptor.decode(""), urlStr1);
                        intent.putExtra(Decryptor.decode(""), urlStr2);
                        intent.putExtra(Decryptor.decode(""), urlStr3);
                        intent.putExtra(Decryptor.decode(""), urlStr4);
                        intent.putExtra(Decryptor.decode(""), urlIconStr);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A footer bound with a value other than 1, 2 or 3 matches no case and keeps the
            // visibility it already had.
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
                    // INVISIBLE hides the progress bar and hint but keeps their space, so the
                    // footer row keeps its height, whereas GONE in the other cases removes the
                    // views from the layout.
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
        // The view type from getItemViewType picks the layout: download_list for items and
        // load_more for the footer.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.download_list, parent, false);
            return new SoundCodeViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.load_more, parent, false);
            return new FooterViewHolder(itemView);
        }
        return null;
    }


    /**
     * Holds the row views, looked up once per inflated download_list row, so binding does not
     * search the layout again.
     */
    public static class SoundCodeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;                         // 图标
        public TextView type;                          // 源码类型
        public TextView size;                          // 源码大小 (MB KB)
        public TextView date;                          // 发布日期
        public TextView name;                          // 源码名称

        public View rootView;                          // rootView

        public SoundCodeViewHolder(@NonNull View view) {
            super(view);
            rootView = view;
            icon = rootView.findViewById(R.id.icon);
            name = rootView.findViewById(R.id.name);
            type = rootView.findViewById(R.id.type);
            size = rootView.findViewById(R.id.size);
            date = rootView.findViewById(R.id.date);

        }
    }

    /**
     * Footer views for the load_more layout, reached through static getters that simply return its
     * fields.
     */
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
         * These field initializers run after super(itemView) has set itemView, which is why the
         * lookups can sit at field level.
         */
        public ProgressBar progressBar = itemView.findViewById(R.id.pb_load_more);
        public TextView hint = itemView.findViewById(R.id.tv_hint);
        public LinearLayout container = itemView.findViewById(R.id.ll_container);


    }
}
