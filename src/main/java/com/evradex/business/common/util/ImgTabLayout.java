/*
 * Draws a row of tabs for a ViewPager and keeps the highlighted tab and the pager's page in step
 * in both directions. setViewPager rebuilds the tabs from the adapter and listens for page
 * changes, which call select. A tab click goes through setCurrentItem, which turns the pager and
 * selects the tab. Each tab is a vertical LinearLayout whose first child is the title and whose
 * second is the indicator bar, and styleTab depends on that order. selected remembers the
 * highlighted tab, so only that tab needs restyling on the next change.
 */
package com.evradex.business.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one equal-width tab per page, titled from the adapter's page
 * titles. The selected tab shows its title in bold blue over an indicator bar; a click on a tab
 * turns the pager to it, and paging moves the selection.
 */
public class ImgTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF1B69FD;
    private static final int COLOR_NORMAL = 0xFF3E3E3E;

    private ViewPager viewPager;
    /**
     * -1 means no tab is highlighted, as right after a rebuild.
     */
    private int selected = -1;

    /**
     * Kept as one object so exactly this listener can be removed from the old pager when another
     * one is attached.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ImgTabLayout(Context context) {
        this(context, null);
    }

    public ImgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per page of the pager's current adapter; call again after giving the pager a
     * new adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaches from the previous pager so its paging no longer moves these tabs.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        removeAllViews();
        // Reset before rebuilding so select doesn't try to restyle a tab that has just been
        // removed.
        selected = -1;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter there are no tabs, and select below then ignores the current item.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Width 0 with weight 1 shares the row equally, so three pages get a third each. A
            // null page title leaves that tab's text empty.
            addView(createTab(adapter.getPageTitle(i), i),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(pager.getCurrentItem());
    }

    /**
     * Turns the pager to the page and selects its tab.
     */
    public void setCurrentItem(int position) {
        // Positions outside the adapter's range are never passed to the pager.
        if (viewPager != null && viewPager.getAdapter() != null
                && position >= 0 && position < viewPager.getAdapter().getCount()) {
            // This fires onPageSelected, which selects again; repeating select changes nothing.
            viewPager.setCurrentItem(position);
        }
        // Also selects directly, because the pager sends no page-selected event when the page is
        // already current.
        select(position);
    }

    private View createTab(CharSequence title, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.setPadding(0, dp(8), 0, dp(6));

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        tab.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        View indicator = new View(getContext());
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(COLOR_SELECTED);
        bar.setCornerRadius(dp(2));
        indicator.setBackground(bar);
        LayoutParams indicatorParams = new LayoutParams(dp(20), dp(3));
        indicatorParams.topMargin = dp(4);
        tab.addView(indicator, indicatorParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab keeps the position it was built with.
                setCurrentItem(position);
            }
        });
        styleTab(tab, false);
        return tab;
    }

    private void select(int position) {
        // Out-of-range positions, including -1 and every position when there are no tabs, are
        // ignored and keep the current highlight.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Skips restyling when the remembered index no longer names a child.
        if (selected >= 0 && selected < getChildCount()) {
            styleTab(getChildAt(selected), false);
        }
        selected = position;
        styleTab(getChildAt(position), true);
    }

    private void styleTab(View tab, boolean isSelected) {
        LinearLayout layout = (LinearLayout) tab;
        TextView titleView = (TextView) layout.getChildAt(0);
        titleView.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 16 : 14);
        titleView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // INVISIBLE rather than GONE keeps the bar's space, so a tab's height doesn't change when
        // the selection moves.
        layout.getChildAt(1).setVisibility(isSelected ? VISIBLE : INVISIBLE);
        tab.setSelected(isSelected);
    }

    private int dp(int value) {
        // Converts dp to whole pixels, truncating; at density 3.0, dp(8) is 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
