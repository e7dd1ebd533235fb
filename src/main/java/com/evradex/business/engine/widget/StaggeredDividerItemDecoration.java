package com.evradex.business.engine.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps of spacing dp around the cells of a staggered grid with spanCount columns: the outer
 * edges and the gaps between columns are all the same width.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, int spacingDp, int spanCount) {
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int column = 0;
        boolean fullSpan = false;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            fullSpan = params.isFullSpan();
            column = fullSpan ? 0 : params.getSpanIndex();
        }
        // Each cell takes its share of the outer edges and the inner gaps, so all cells keep the
        // same width.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = fullSpan ? spacing : (column + 1) * spacing / spanCount;
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position >= 0 && position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
