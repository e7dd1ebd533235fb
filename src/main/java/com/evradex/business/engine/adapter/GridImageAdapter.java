/*
 * Shows the picked LocalMedia pictures, then one add tile as the last item while fewer than
 * selectMax are picked. getItemCount and getItemViewType agree that the position equal to the list
 * size is the add tile. Picture tiles load through Glide, using the path chosen by showPath. A
 * delete removes the picture from the shared list and redraws the whole grid.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a post, followed by an add tile while fewer than selectMax are
 * picked. The add tile calls onAddPicClick; the cross on a picture removes it. The list given to
 * setList is kept by reference, so a removal also leaves the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both view types use the same row layout; the type only decides how a row is bound.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; setSelectMax changes how many pictures are allowed before the add tile
     * disappears.
     */
    private int selectMax = 9;

    /**
     * Called when the add tile is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list is replaced by a new empty one, so getItemCount and the binder never see
        // null.
        this.list = list != null ? list : new ArrayList<>();
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and a maximum of 9 there are 4 items, the last being the add tile; with
        // 9 pictures there are 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, position 3 is the add tile; when the grid is full, no position equals
        // the size, so every row is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are recycled between both kinds, so each branch resets the delete icon, the scale
        // type and the click listener.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER);
            // Clearing Glide cancels a pending load left from a recycled picture row, which could
            // otherwise overwrite the add icon.
            Glide.with(context).clear(holder.ivImage);
            holder.ivImage.setImageResource(android.R.drawable.ic_input_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        // Removes a listener left from a recycled add tile, so tapping a picture does not call
        // onAddPicClick.
        holder.itemView.setOnClickListener(null);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(showPath(list.get(position))).into(holder.ivImage);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier removals shift rows; the
                // bounds check skips positions that no longer exist.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh, since the add tile may come back with the removal.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The compressed copy, else the cropped one, else the original.
     */
    private static String showPath(LocalMedia media) {
        // A flag alone is not enough: the matching path must also be non-null before it is used.
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        if (media.isCut() && media.getCutPath() != null) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_grid_image);
            ivDel = view.findViewById(R.id.iv_grid_del);
        }
    }
}
