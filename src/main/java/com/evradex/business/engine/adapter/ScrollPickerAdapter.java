/*
 * Besides feeding rows, the adapter is the IPickerViewOperation the wheel queries for line colour,
 * selection offset and visible row count, and it forwards row restyling to the item view provider.
 * It keeps the RecyclerView it is attached to between attach and detach, so a row tap can be
 * measured against the selection line. The constructor is private, so instances come only from the
 * builder, whose build() clamps the settings and fills the padded row list.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.engine.library.IPickerViewOperation;
import com.evradex.business.engine.library.IViewProvider;
import com.evradex.business.engine.provider.DefaultItemViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a ScrollPickerView wheel, built with ScrollPickerAdapterBuilder. The data list is padded
 * with empty rows above and below, so the first and the last item can both reach the selection
 * line (selectedItemOffset rows from the top of visibleItemNumber rows). The item view provider
 * draws each row and styles the centred one; a tap on the centred row goes to the
 * OnClickListener, a tap on another row scrolls it to the centre.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerAdapterHolder>
        implements IPickerViewOperation {
    /**
     * Padded rows: selectedItemOffset nulls, then the data, then visibleItemNumber - offset - 1
     * nulls; only build() fills it.
     */
    private final List<T> mDataList = new ArrayList<>();
    private final Context mContext;
    private OnClickListener mOnItemClickListener;
    /**
     * Row index of the selection line, counted from the top of the visible rows; build() clamps it
     * to 0..visibleItemNumber-1.
     */
    private int mSelectedItemOffset;
    private int mVisibleItemNum = 3;
    private IViewProvider<T> mViewProvider;
    private int mLineColor = Color.GRAY;
    /**
     * Non-null only while attached; onRowClicked measures row positions against it.
     */
    private RecyclerView mRecyclerView;

    private ScrollPickerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Receives the tap on the centred row; the view is the row, its tag the item bound to it.
     */
    public interface OnClickListener {
        void onSelectedItemClicked(View v);
    }

    @NonNull
    @Override
    public ScrollPickerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own layout
        // params while leaving RecyclerView to add the view.
        View view = LayoutInflater.from(mContext).inflate(mViewProvider.resLayout(), parent, false);
        return new ScrollPickerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollPickerAdapterHolder holder, int position) {
        // Padding rows pass null as the item, so any provider must accept null; the default one
        // shows an empty string for it.
        mViewProvider.onBindView(holder.itemView, mDataList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    private void onRowClicked(View v) {
        int distance = 0;
        if (mRecyclerView != null && v.getHeight() > 0) {
            // The line's top is the top padding plus offset whole rows, assuming every row has
            // this row's height. Example: padding 0, offset 1, height 40 gives a line at 40; a row
            // whose top is 80 yields distance 40.
            int lineTop = mRecyclerView.getPaddingTop() + mSelectedItemOffset * v.getHeight();
            distance = v.getTop() - lineTop;
        }
        // Within half a row (at least 1 px) of the line counts as the centred row. With height 40,
        // |distance| < 20 calls the listener, while distance 40 scrolls 40 px so that row reaches
        // the line. With no RecyclerView or a zero-height row, distance stays 0, so the tap counts
        // as centred and the scroll branch is never reached.
        if (Math.abs(distance) < Math.max(1, v.getHeight() / 2)) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onSelectedItemClicked(v);
            }
        } else {
            mRecyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public void updateView(View itemView, boolean isSelected) {
        // Delegates to the provider, which restyles a row as selected or not.
        mViewProvider.updateView(itemView, isSelected);
    }

    @Override
    public int getLineColor() {
        return mLineColor;
    }

    @Override
    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    @Override
    public int getVisibleItemNumber() {
        return mVisibleItemNum;
    }

    static class ScrollPickerAdapterHolder extends RecyclerView.ViewHolder {
        ScrollPickerAdapterHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds a ScrollPickerAdapter; every setter returns the builder.
     */
    public static class ScrollPickerAdapterBuilder<T> {
        /**
         * The adapter is created up front and setters write straight into its fields; mDataList
         * holds the caller's list until build() copies it into the padded rows.
         */
        private final ScrollPickerAdapter<T> mAdapter;
        private List<T> mDataList = new ArrayList<>();

        public ScrollPickerAdapterBuilder(Context context) {
            mAdapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> list) {
            // A null list becomes an empty one, so build() then produces only padding rows.
            mDataList = list != null ? list : new ArrayList<T>();
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            mAdapter.mSelectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int num) {
            mAdapter.mVisibleItemNum = num;
            return this;
        }

        /**
         * Colour of the two lines around the selection, as "#RRGGBB".
         */
        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // this setter does not catch it.
            mAdapter.mLineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider<T> viewProvider) {
            mAdapter.mViewProvider = viewProvider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(OnClickListener listener) {
            mAdapter.mOnItemClickListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            // Defaults and clamps run in this order because the offset's upper bound depends on
            // the final visible count. Example: visible 0 and offset 5 become visible 1 and offset
            // 0.
            if (mAdapter.mViewProvider == null) {
                mAdapter.mViewProvider = new TextItemViewProvider<>();
            }
            if (mAdapter.mVisibleItemNum < 1) {
                mAdapter.mVisibleItemNum = 1;
            }
            mAdapter.mSelectedItemOffset = Math.max(0,
                    Math.min(mAdapter.mSelectedItemOffset, mAdapter.mVisibleItemNum - 1));
            List<T> rows = mAdapter.mDataList;
            // Clearing first means a second build() rebuilds the same adapter's rows rather than
            // appending another set.
            rows.clear();
            for (int i = 0; i < mAdapter.mSelectedItemOffset; i++) {
                rows.add(null);
            }
            rows.addAll(mDataList);
            // Example: visible 5, offset 2 gives 2 nulls above the data and, for i = 3 and 4, 2
            // nulls below, so the last item can sit on the line with two empty rows under it.
            for (int i = mAdapter.mSelectedItemOffset + 1; i < mAdapter.mVisibleItemNum; i++) {
                rows.add(null);
            }
            return mAdapter;
        }
    }

    /**
     * Used when no provider is given: the default text row showing each item's toString.
     */
    private static class TextItemViewProvider<T> implements IViewProvider<T> {
        /**
         * Wraps the default string provider so that any T can be shown: null padding rows become
         * "" and every other item becomes String.valueOf(t).
         */
        private final DefaultItemViewProvider mDefault = new DefaultItemViewProvider();

        @Override
        public int resLayout() {
            return mDefault.resLayout();
        }

        @Override
        public void onBindView(View view, T t) {
            mDefault.onBindView(view, t == null ? "" : String.valueOf(t));
        }

        @Override
        public void updateView(View view, boolean isCenterLabel) {
            mDefault.updateView(view, isCenterLabel);
        }
    }
}
