package com.evradex.business.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to show a menu. A row is a horizontal ViewGroup whose first
 * child fills the width and whose last child, of fixed width, is the menu (e.g. a delete button)
 * lying past the right edge; dragging a row left scrolls it by up to the menu's width. A row opens
 * or closes when the drag ends (by speed, else by whether half the menu shows); touching another
 * row or calling closeMenu closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    private static final int SNAP_VELOCITY = 600;
    private final int mTouchSlop;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * The row being dragged or last opened.
     */
    private ViewGroup mFlingView;
    private int mMenuViewWidth;
    private float mFirstX;
    private float mFirstY;
    private float mLastX;
    private boolean mIsSlide;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    if (mFlingView != null) {
                        mFlingView.scrollTo(mScroller.getFinalX(), 0);
                    }
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View touched = findChildViewUnder(x, y);
                ViewGroup row = touched instanceof ViewGroup && ((ViewGroup) touched).getChildCount() > 1
                        ? (ViewGroup) touched : null;
                // Touching any other row closes the open one first.
                if (mFlingView != null && mFlingView != row && mFlingView.getScrollX() != 0) {
                    mFlingView.scrollTo(0, 0);
                }
                mFlingView = row;
                mMenuViewWidth = row != null ? row.getChildAt(row.getChildCount() - 1).getWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mFirstX;
                float dy = y - mFirstY;
                if (mFlingView != null && mMenuViewWidth > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSlide = true;
                    mLastX = x;
                    // A list holding this one (a row of an outer list) must not take the drag.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = mFlingView.getScrollX() + (int) (mLastX - x);
                mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuViewWidth)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int current = mFlingView.getScrollX();
                int target;
                if (velocity < -SNAP_VELOCITY) {
                    target = mMenuViewWidth;
                } else if (velocity > SNAP_VELOCITY) {
                    target = 0;
                } else {
                    target = current >= mMenuViewWidth / 2 ? mMenuViewWidth : 0;
                }
                mScroller.startScroll(current, 0, target - current, 0);
                invalidate();
                mIsSlide = false;
                releaseVelocity();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (mFlingView != null) {
                mFlingView.scrollTo(mScroller.getCurrX(), 0);
            }
            invalidate();
        }
    }

    /**
     * Closes every open row at once (called after a row was deleted through its menu).
     */
    public void closeMenu() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getScrollX() != 0) {
                child.scrollTo(0, 0);
            }
        }
        if (mFlingView != null) {
            mFlingView.scrollTo(0, 0);
        }
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        if (child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
    }

    private void obtainVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
