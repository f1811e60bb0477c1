/*
 * Shows a list of plate names as rows of the item_plate layout, each with the name text and an
 * icon. onBindViewHolder sets the name, gives the name view a fixed left margin, and then picks
 * the icon drawable by comparing the displayed name with a fixed set of names, each guarded by its
 * String hash in a switch. PlateViewHolder finds the two views once per inflated row. An optional
 * PlateClickListener receives clicks and long clicks with the row's layout position, read when the
 * click happens.
 */
package com.gardanex.codenote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.R;

import java.util.List;

import unnamed.Decryptor;

public class PlateAdapter extends RecyclerView.Adapter<PlateAdapter.PlateViewHolder> {

    /**
     * Names are shown in list order, and each name also decides its row's icon.
     */
    public List<String> plates;
    public Context context;

    public PlateClickListener listener;

    public PlateAdapter(Context context, List<String> plates) {
        this.context = context;
        this.plates = plates;
    }

    @NonNull
    @Override
    public PlateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plate, parent, false);
        return new PlateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlateViewHolder holder, int position) {
        String item = plates.get(position);
        PlateViewHolder.getNameView(holder).setText(item);
        // New layout params are built on every bind, replacing the ones the layout gave the name
        // view. setMargins takes pixels, so the 60-pixel left margin looks narrower on denser
        // screens.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(60, 0, 0, 0);
        PlateViewHolder.getNameView(holder).setLayoutParams(llp);
        // After setText(item) this text is the same as item, so the icon choice depends only on
        // the list entry.
        String plateName = PlateViewHolder.getNameView(holder).getText().toString();
        // pick the plate icon: match the name's hash first, then the decrypted plate name
        switch (plateName.hashCode()) {
            case -1889329924:
                if (plateName.equals(Decryptor.decode(""))) {
                    // The icon is applied as the image view's background rather than its image
                    // drawable.
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_python));
                }
                break;
            case 76760:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_lua));
                }
                break;
            case 79192:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_php));
                }
                break;
            case 82350:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_sql));
                }
                break;
            case 2259915:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_html));
                }
                break;
            case 2301506:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_java));
                }
                break;
            case 23389270:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_checking));
                }
                break;
            case 24292447:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_passed));
                }
                break;
            case 63341847:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_cpp));
                }
                break;
            case 803262031:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_android));
                }
                break;
            case 1266327981:
                if (plateName.equals(Decryptor.decode(""))) {
                    PlateViewHolder.getIconView(holder).setBackground(context.getResources().getDrawable(R.drawable.plate_javascript));
                }
                break;
            default:
                break;
        }
        // Handlers are attached only when a listener exists; returning true from the long press
        // consumes it, so no click follows.
        if (listener != null) {
            holder.itemView.setOnClickListener((view) -> listener.onItemClick(holder.itemView, holder.getLayoutPosition()));
            holder.itemView.setOnLongClickListener((view) -> {
                listener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return plates == null ? 0 : plates.size();
    }

    public void setOnItemClickListener(PlateClickListener listener) {
        this.listener = listener;
    }

    public static class PlateViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        /**
         * Both views are found once when the row is inflated, so each bind reuses them.
         */
        public PlateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            iconView = itemView.findViewById(R.id.icon);
        }

        public static TextView getNameView(PlateViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getIconView(PlateViewHolder holder) {
            return holder.iconView;
        }
    }

    public interface PlateClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
