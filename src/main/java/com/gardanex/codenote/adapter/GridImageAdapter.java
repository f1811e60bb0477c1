/*
 * Shows picked media in a grid, followed by an "add" cell while fewer than maxSelectNum items are
 * picked. getItemCount and getItemViewType together decide whether the slot after the last media
 * item is the add cell. onBindViewHolder then either wires the add cell to the
 * OnAddPicClickListener or fills a media cell with its thumbnail, a duration label and a delete
 * button that removes the item from medias. setData stores the caller's list by reference, so
 * removals made here change that same list.
 */
package com.gardanex.codenote.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Decryptor;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        public TextView durationView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.fiv);
            deleteView = view.findViewById(R.id.iv_del);
            durationView = view.findViewById(R.id.tv_duration);
        }
    }

    // view types: the trailing "add" cell and a picture cell
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public static final String DEFAULT_VALUE = Decryptor.decode("");

    /**
     * Starts as an empty list; setData swaps in the caller's list by reference.
     */
    public List<LocalMedia> medias = new ArrayList<>();
    public LayoutInflater inflater;

    /**
     * Upper bound on picked items, 9 by default; once medias reaches it, the add cell is no longer
     * counted.
     */
    public int maxSelectNum = 9;

    public OnAddPicClickListener addPicClickListener;
    public OnItemClickListener itemClickListener;

    /**
     * The add-cell listener is fixed at construction, while the item click listener is set later
     * through setOnItemClickListener.
     */
    public GridImageAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // The add cell reuses the picture layout with the delete icon hidden; INVISIBLE keeps the
        // cell's layout unchanged.
        if (getItemViewType(i) == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.img_release_addimg);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because earlier deletions shift
                    // positions; the checks skip holders that are already detached (NO_POSITION)
                    // and positions past the current list end.
                    int position=holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && medias.size() > position) {
                        medias.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the cells from the removed slot onward: removing index 1 of 3
                        // items calls notifyItemRangeChanged(1, 2).
                        notifyItemRangeChanged(position, medias.size());
                    }
                }
            });
            LocalMedia media = medias.get(i);
            // A null item or one with an empty path keeps its delete button, which is already
            // wired, but gets no thumbnail, duration or click handler.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            final int chooseModel = media.getChooseModel();
            String path;
            // Picks the file to display: the cut path when cut but not compressed, the compressed
            // path whenever compressed, so an item that is both cut and compressed shows
            // getCompressPath, and otherwise the original path.
            if (media.isCut() && !media.isCompressed()) {
                //裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                //原图
                path = media.getPath();
            }
            // 原图地址
            final String originalPath = Decryptor.decode("") + media.getPath();
            if (media.isCut()) {
                // 裁剪后路径
                final String cutPath = Decryptor.decode("") + media.getCutPath();
            }
            if (media.isCompressed()) {
                // 压缩后路径
                final String compressPath = Decryptor.decode("") + media.getCompressPath();
                // 压缩后大小
                final String size = Decryptor.decode("") + new File(media.getCompressPath()).length() / 1024
                        + Decryptor.decode("");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                // Android Q 特有Path
                final String androidQToPath = Decryptor.decode("") + media.getAndroidQToPath();
            }
            if (media.isOriginal()) {
                //原图
                final String largeImgHint = Decryptor.decode("");
                final String origin = Decryptor.decode("") + media.getOriginalPath();
            }
            final long duration = media.getDuration();
            // The duration label is visible for video MIME types; the audio check below then
            // forces it visible for audio picks too and swaps in the audio icon.
            holder.durationView.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_icon, 0, 0, 0);
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_icon, 0, 0, 0);
            }

            // Duration text is set on every media cell, even when the label is hidden.
            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            // Audio picks get a fixed placeholder; everything else goes through Glide with center
            // crop, a color placeholder while loading and full disk caching.
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // A content path is loaded as a Uri only when it is the untouched original; cut or
                // compressed paths are passed to Glide as plain strings.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                                Uri.parse(path) : path)
                        .apply(options)
                        .into(holder.imageView);
            }
            //itemView 的点击事件
            if(itemClickListener != null){
                // Attached only if a listener was set before this bind; the adapter position is
                // read at click time, so it reflects any deletions made since binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(v, adapterPosition);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell sits right after the last media item, at index medias.size(); with 2 picks,
     * position 2 is the add cell.
     */
    public final boolean isAddPosition(int position) {
        return position == medias.size();
    }

    public void setData(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public List<LocalMedia> getData() {
        // Returns a new empty list when medias is null, so callers never receive null; otherwise
        // it returns the live list itself.
        return medias == null ? new ArrayList<LocalMedia>() : medias;
    }

    @Override
    public int getItemCount() {
        // Below the limit, one extra slot holds the add cell: 3 picks out of 9 give 4 cells. At 9
        // out of 9 only the 9 media cells are counted, so position 9 is never bound.
        if (medias.size() < maxSelectNum) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        }
        return TYPE_PICTURE;
    }

    /**
     * The new limit is seen on the next count query; no notify is issued here, so the caller must
     * refresh the list.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

}
