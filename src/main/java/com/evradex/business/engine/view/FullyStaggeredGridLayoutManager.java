/*
 * Lets a RecyclerView with a staggered grid size itself to its content when width and height are
 * not both given exactly. onMeasure measures items one at a time through measureChild, which
 * builds child specs from padding, margins and decorations and recycles each view afterwards. For
 * a vertical grid it replays the staggered placement and takes the tallest column as the height.
 * On each non-exact axis padding is added and the result is clamped to any limit. Reflection marks
 * decoration insets dirty around each measurement and is switched off for every instance after its
 * first failure.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;

public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Indexes into childDimensions; they equal StaggeredGridLayoutManager's HORIZONTAL (0) and
     * VERTICAL (1), so both sets of names address the same slots.
     */
    private static final int CHILD_WIDTH = 0x00000000;
    private static final int CHILD_HEIGHT = 0x00000001;
    private static final int DEFAULT_CHILD_SIZE = 100;
    /**
     * Static, so one failed reflective lookup disables the dirty-insets step for every instance
     * from then on.
     */
    private static boolean canMakeInsetsDirty = true;
    private static Field insetsDirtyField;
    /**
     * Set by each constructor from the span count; onMeasure divides by it with i % spanCount.
     */
    private int spanCount = 0;
    /**
     * Holds the last measured item's width and height with margins; it is reused across items, so
     * an item that is not measured keeps the previous item's values.
     */
    private final int[] childDimensions = new int[2];
    private int childSize = DEFAULT_CHILD_SIZE;
    /**
     * When true, onMeasure measures no items and each one takes whatever childDimensions already
     * holds.
     */
    private boolean hasChildSize;
    private final Rect tmpRect = new Rect();
    /**
     * One measured height per item position, rebuilt on each non-exact pass; only the vertical
     * branch fills it.
     */
    private int[] childColumnDimensions;

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }

    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    private void logMeasureWarning(int child) {
    }

    /**
     * Size 0 with UNSPECIFIED mode lets a child take whatever size it wants along that axis.
     */
    public static int makeUnspecifiedSpec() {
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize =MeasureSpec.getSize(heightSpec);

        boolean hasWidthSizeLimit = widthMode != MeasureSpec.UNSPECIFIED;
        boolean hasHeightSizeLimit = heightMode != MeasureSpec.UNSPECIFIED;
        boolean exactWidthSpec = widthMode == MeasureSpec.EXACTLY;
        boolean exactHeightSpec = heightMode == MeasureSpec.EXACTLY;

        int unspecified = makeUnspecifiedSpec();

        if (exactWidthSpec && exactHeightSpec) {
            // in case of exactly width and height specified, we can save some calculations
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return ;
        }

        final boolean vertical = getOrientation() == RecyclerView.VERTICAL;

        // Seeds childDimensions only when both slots are zero; e.g. vertical with widthSize 1080
        // and the default child size gives [1080, 100].
        initChildDimensions(widthSize, heightSize, vertical);

        int width = 0;
        int height = 0;

        recycler.clear();
        int stateItemCount = state.getItemCount();
        final int itemCount = getItemCount();

        childColumnDimensions=new int[itemCount];
        for (int i = 0; i < itemCount; i++) {
            if (vertical) {
                if (!hasChildSize) {
                    // Positions at or past state.getItemCount() are not measured and keep the
                    // previous item's dimensions.
                    if (i < stateItemCount) {
                        measureChild(recycler, i, widthSize, unspecified, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }

               childColumnDimensions[i]  =childDimensions[CHILD_HEIGHT];

                if (i == 0) {
                    width = childDimensions[CHILD_WIDTH];
                }

                if (hasHeightSizeLimit) {
                    if (height >= heightSize) {
                        break;
                    }
                }
            } else {
                if (!hasChildSize) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }

                }

                // In a horizontal grid widths add up and the loop stops once they reach a width
                // limit; the height is the first item's.
                width += childDimensions[CHILD_WIDTH];

                if (i == 0) {
                    height = childDimensions[CHILD_HEIGHT];
                }

                if (hasWidthSizeLimit) {
                    if (width >= widthSize) {
                        break;
                    }
                }
            }
        }


        //计算每一列的高度
        int[] heights = new int[spanCount];
        // Replays placement: e.g. with 2 spans and item heights 100, 60, 50, 80, the first row
        // gives [100, 60], 50 goes to the shorter column 1 giving [100, 110], and 80 goes to
        // column 0 giving [180, 110].
        for (int i = 0; i < itemCount; i++) {
            int columnIndex = i % spanCount;
            if (i<spanCount){
                //第一行直接累加
                heights[columnIndex]+=childColumnDimensions[i];
            }else {
                if (columnIndex<spanCount){
                    int temp = heights[0];
                    int index=0;
                    // Finds the shortest column; the strict comparison keeps the lowest index on
                    // ties.
                    for (int j = 0; j < spanCount; j++) {
                        if (temp>heights[j]){
                            temp = heights[j];
                            index=j;
                        }

                    }
                    heights[index]+=childColumnDimensions[i];
                }

            }
        }
        // Bubble-sorts the column heights in descending order so heights[0] is the tallest; the
        // example above becomes [180, 110].
        for (int i = 0; i < spanCount; i++) {
            for (int j = 0; j < spanCount-i-1; j++) {
                if (heights[j]<heights[j+1]){
                    int temp = heights[j];
                    heights[j]=heights[j+1];
                    heights[j+1]=temp;
                }
            }
        }

        // Only a vertical grid takes its height from the column totals; with no items every column
        // is 0, so the height is just the padding.
        if (vertical) {
            height = heights[0];
        }

        if (!exactWidthSpec) {
            int widthPadding = getPaddingLeft() + getPaddingRight();
            width += widthPadding;
            if (hasWidthSizeLimit) {
                width = Math.min(width, widthSize);
            }
        }
        if (!exactHeightSpec) {
            int heightPadding = getPaddingTop() + getPaddingBottom();
            height += heightPadding;

            if (hasHeightSizeLimit) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    private void initChildDimensions(int width, int height, boolean vertical) {
        // Any non-zero slot means a size is already seeded or measured, so the seed is written
        // only until setOrientation zeroes both slots.
        if (childDimensions[HORIZONTAL] != 0 || childDimensions[VERTICAL] != 0) {
            return;
        }

        if (vertical) {
            childDimensions[HORIZONTAL] = width;
            childDimensions[VERTICAL] = childSize;
        } else {
            childDimensions[HORIZONTAL] = childSize;
            childDimensions[VERTICAL] = height;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The null check covers calls made before field initializers run, as when a superclass
        // constructor calls this override.
        if (childDimensions != null) {
            if (getOrientation() != orientation) {
                childDimensions[HORIZONTAL] = 0;
                childDimensions[VERTICAL] = 0;
            }
        }

        super.setOrientation(orientation);
    }


    /**
     * Restores the default child size and clears hasChildSize, so after this call items are
     * measured again.
     */
    public void clearChildSize() {
        setChildSize(DEFAULT_CHILD_SIZE);
        hasChildSize = false;
    }

    public void setChildSize(int childSize) {
        hasChildSize = true;
        if (this.childSize != childSize) {
            this.childSize = childSize;
            requestLayout();
        }
    }

    private void measureChild(@NonNull RecyclerView.Recycler recycler, int position, int widthSize, int heightSize, int[] dimensions) {
        View child;
        try {
            // If the position cannot be fetched the method returns without touching dimensions, so
            // the previous values stand.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int hMargin = lp.leftMargin + lp.rightMargin;
        final int vMargin = lp.topMargin + lp.bottomMargin;

        // we must make insets dirty in order calculateItemDecorationsForChild to work
        makeInsetsDirty(lp);

        //  this method should be called before any getXxxDecorationXxx() methods after onMeasure is called before this,
        //  otherwise those getXxxDecorationXxx() methods will return a stale value if the item decorations change
        //  between this onMeasure() call and the next layout pass
        calculateItemDecorationsForChild(child, tmpRect);

        // helper method which takes all item decorations into account
        final int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // getChildMeasureSpec removes padding, margins and decorations from the available size and
        // applies lp.width or lp.height; the canScroll flag for each axis changes how wrap and
        // match sizes resolve there.
        final int childWidthSpec = getChildMeasureSpec(widthSize, hPadding + hMargin + hDecoration, lp.width, canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(heightSize, vPadding + vMargin + vDecoration, lp.height, canScrollVertically());
        child.measure(childWidthSpec, childHeightSpec);

        // Stored sizes include decorations and margins, which is what onMeasure sums into column
        // heights.
        dimensions[HORIZONTAL] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        dimensions[VERTICAL] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;
        // Marked dirty again so the next layout pass recomputes insets instead of reusing those
        // from this measurement.
        makeInsetsDirty(lp);
        recycler.recycleView(child);
    }

    private static void makeInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!canMakeInsetsDirty) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A missing or inaccessible field turns the step off; measurement still runs without
            // it.
            onMakeInsertDirtyFailed();
        }
    }

    private static void onMakeInsertDirtyFailed() {
        canMakeInsetsDirty = false;
    }

}
