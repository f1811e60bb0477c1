/*
 * Lists File objects in a RecyclerView, one row per file, showing the file name, its last-modified
 * time and an optional thumbnail. Unlike the paged adapters there is no footer, so positions map
 * one-to-one onto the files list. Click and long-click handlers are attached at bind time, and
 * only when a listener was set before that row was bound.
 */
package com.gardanex.codenote.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import unnamed.Decryptor;

public class BenDiCodeAdapter extends RecyclerView.Adapter<BenDiCodeAdapter.FileViewHolder> {

    public Context context;
    /**
     * Stored as passed in; a null list yields zero rows.
     */
    public List<File> files;
    public OnItemClickListener itemClickListener;


    public BenDiCodeAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder viewHolder, int i) {
        // With no extra row, position i indexes the files list directly.
        File path = files.get(i);

        FileViewHolder.getNameView(viewHolder).setText(path.getName());
        // lastModified gives milliseconds since the epoch, or 0 when the file is missing or cannot
        // be read. The value goes through a Calendar into a Date and is formatted with a pattern
        // from Decryptor, in the default locale and time zone.
        Calendar cal = Calendar.getInstance();
        long time = path.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(Decryptor.decode(""));
        cal.setTimeInMillis(time);
        FileViewHolder.getTimeView(viewHolder).setText(formatter.format(cal.getTime()));

        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        boolean isThumbs = sharedPreferences.getBoolean(Decryptor.decode(""), false);

        // The preference is read on each bind; when it is true, Glide loads a decoded prefix
        // followed by a random digit from 0 to 9.
        if (isThumbs) {
            Glide.with(context).
                    load(Decryptor.decode("") + new Random().nextInt(10)).
                    into(FileViewHolder.getThumbView(viewHolder));
        }

        /*
         * 点击事件处理
         * */
        if (itemClickListener != null) {
            // Because the null check runs at bind time, a listener set later reaches only rows
            // bound after it. The handlers read getLayoutPosition at click time, so the reported
            // position stays right after rows move.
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
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows use item_list, the same layout as the backup list, so the title, date and thumb ids
        // are shared.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list, viewGroup, false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    /**
     * Caches a row's three views: the file name goes into the title view and the formatted
     * modification time into the date view.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView timeView;
        public ImageView thumbView;

        public FileViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.date);
            thumbView = itemView.findViewById(R.id.thumb);

        }

        public static TextView getNameView(FileViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getTimeView(FileViewHolder holder) {
            return holder.timeView;
        }

        public static ImageView getThumbView(FileViewHolder holder) {
            return holder.thumbView;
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
