/*
 * Row view holder that finds each child view by id once and caches it, so repeated binds skip
 * findViewById.
 */
package com.evradex.business.engine.view;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;


    public RecyclerViewHolder(View view) {
        super(view);
        this.mViews = new SparseArray<>();
    }

    /**
     * 通过ViewId获取控件
     *
     */
    public View getView(int viewId) {
        View view = this.mViews.get(viewId);
        // A null lookup is cached as null too, so a missing id is searched again on every call.
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        return view;
    }

}
