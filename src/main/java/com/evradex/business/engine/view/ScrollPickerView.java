/*
 * The constructor adds an item decoration that draws the selection lines over the rows, and a
 * scroll listener that restyles rows on every scroll step and snaps when scrolling stops.
 * mItemHeight is shared state: it is measured lazily from one row and then used by onMeasure,
 * lineTop, drawLines and the snapping. When the adapter does not implement IPickerViewOperation,
 * every hook returns early and the view sizes itself like a plain RecyclerView.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.engine.library.IPickerViewOperation;

/**
 * Wheel picker on a RecyclerView. Its adapter must implement IPickerViewOperation: the view is
 * visibleItemNumber rows tall, draws two lines in the adapter's line colour around the row
 * selectedItemOffset rows from the top, snaps the nearest row onto that line when scrolling
 * stops, and lets the adapter restyle every row as it enters or leaves the line.
 */
public class ScrollPickerView extends RecyclerView {
    /**
     * The stroke is density pixels wide but at least 1 px: density 3 gives 3 px.
     */
    private final Paint mLinePaint = new Paint();
    /**
     * Zero until a row has been measured; while it is zero, no lines are drawn and measuring is
     * retried.
     */
    private int mItemHeight;
    private int mItemWidth;

    public ScrollPickerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        setOverScrollMode(OVER_SCROLL_NEVER);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                // onDrawOver runs after the rows are drawn, so the lines lie on top of them.
                drawLines(c);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Snapping waits for the idle state so it never fights a drag or fling. The
                    // snap's own scroll ends idle again with a distance of 0, which stops the
                    // cycle.
                    snapToLine();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateRows();
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        IPickerViewOperation operation = operation();
        if (operation == null) {
            return;
        }
        // Measured only once; later changes to the rows do not update the stored height.
        if (mItemHeight == 0) {
            measureItem();
        }
        if (mItemHeight > 0) {
            // An exact width is kept; otherwise the wider of the measured width and the row width
            // is used. The height is rows times visible count plus padding: 40 px rows, 5 visible
            // and no padding give 200 px.
            int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(widthSpec) : Math.max(getMeasuredWidth(), mItemWidth);
            setMeasuredDimension(width, mItemHeight * operation.getVisibleItemNumber()
                    + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Restyling after layout highlights the row on the line before any scrolling happens.
        updateRows();
    }

    /**
     * Height of one row, from a laid-out row or, before the first layout, from a row made for it.
     */
    private void measureItem() {
        // A laid-out row is preferred. Otherwise a holder is created for item 0 without binding,
        // so its height comes from the row layout alone.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null && getAdapter() != null && getAdapter().getItemCount() > 0) {
            ViewHolder holder = getAdapter().createViewHolder(this, getAdapter().getItemViewType(0));
            child = holder.itemView;
            // The measuring step below reads getLayoutParams().height, so the created row needs
            // params.
            if (child.getLayoutParams() == null) {
                child.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (child == null) {
            return;
        }
        if (child.getMeasuredHeight() == 0) {
            // A fixed row height in the row layout is kept; otherwise the row measures its content.
            int rowHeight = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), rowHeight > 0
                    ? MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        mItemHeight = child.getMeasuredHeight();
        mItemWidth = child.getMeasuredWidth();
    }

    private IPickerViewOperation operation() {
        Adapter adapter = getAdapter();
        return adapter instanceof IPickerViewOperation ? (IPickerViewOperation) adapter : null;
    }

    private int lineTop() {
        IPickerViewOperation operation = operation();
        // Example: an offset of 2, 40 px rows and 10 px top padding put the first line at 90.
        return getPaddingTop() + (operation == null ? 0 : operation.getSelectedItemOffset()) * mItemHeight;
    }

    private void drawLines(Canvas c) {
        IPickerViewOperation operation = operation();
        if (operation == null || mItemHeight == 0) {
            return;
        }
        mLinePaint.setColor(operation.getLineColor());
        int top = lineTop();
        c.drawLine(0, top, getWidth(), top, mLinePaint);
        // The second line sits one row lower, so the two lines frame the selected row.
        c.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
    }

    /**
     * Tells the adapter which row lies on the selection line and which rows do not.
     */
    private void updateRows() {
        IPickerViewOperation operation = operation();
        if (operation == null) {
            return;
        }
        if (mItemHeight == 0) {
            measureItem();
        }
        View centre = rowOnLine();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every row except the nearest is reset first, so exactly one row ends up styled as
            // selected.
            if (child != centre) {
                operation.updateView(child, false);
            }
        }
        if (centre != null) {
            operation.updateView(centre, true);
        }
    }

    private View rowOnLine() {
        // Example: with the line at 90 and 40 px rows, the centre is 110. A row spanning 95 to 135
        // has its centre at 115, a distance of 5.
        int lineCentre = lineTop() + mItemHeight / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With no children, the loop never runs and null is returned.
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - lineCentre);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void snapToLine() {
        View centre = rowOnLine();
        if (centre == null) {
            return;
        }
        // Example: a row top at 100 with the line at 90 gives 10, and scrolling by 10 moves the
        // row up onto the line; a negative distance moves it down.
        int distance = centre.getTop() - lineTop();
        if (distance != 0) {
            smoothScrollBy(0, distance);
        }
    }
}
