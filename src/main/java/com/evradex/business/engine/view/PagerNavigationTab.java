package com.evradex.business.engine.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evradex.business.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Tab items of MainActivity's bottom bar: an icon over a title, each with a normal and a checked
 * look.
 */
public final class PagerNavigationTab {

    private PagerNavigationTab() {
    }

    /**
     * Standard tab: small icon over the title. initialize must run before the bar shows the item.
     */
    public static class SpecialTab extends BaseTabItem {
        private final ImageView mIcon;
        private final TextView mTitle;
        private final TextView mBadge;
        private int mDefaultDrawable;
        private int mCheckedDrawable;
        private int mDefaultTextColor = Color.GRAY;
        private int mCheckedTextColor = Color.BLACK;
        private boolean mChecked;

        public SpecialTab(Context context) {
            this(context, R.layout.special_tab);
        }

        SpecialTab(Context context, int layoutId) {
            super(context);
            LayoutInflater.from(context).inflate(layoutId, this, true);
            mIcon = findViewById(R.id.tab_icon);
            mTitle = findViewById(R.id.tab_title);
            mBadge = findViewById(R.id.tab_badge);
            mBadge.setBackgroundColor(Color.RED);
        }

        public void initialize(int drawableRes, int checkedDrawableRes, String title) {
            mDefaultDrawable = drawableRes;
            mCheckedDrawable = checkedDrawableRes;
            mTitle.setText(title);
            refresh();
        }

        @Override
        public void setChecked(boolean checked) {
            mChecked = checked;
            refresh();
        }

        @Override
        public void setMessageNumber(int number) {
            // A positive number shows the badge with the count (99+ above 99); zero hides it.
            if (number > 0) {
                mBadge.setText(number > 99 ? "99+" : String.valueOf(number));
                mBadge.setVisibility(View.VISIBLE);
            } else {
                mBadge.setText("");
                mBadge.setVisibility(View.GONE);
            }
        }

        @Override
        public void setHasMessage(boolean hasMessage) {
            // A message without a count shows an empty badge.
            mBadge.setText("");
            mBadge.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        }

        @Override
        public String getTitle() {
            return mTitle.getText().toString();
        }

        public void setTextDefaultColor(int color) {
            mDefaultTextColor = color;
            refresh();
        }

        public void setTextCheckedColor(int color) {
            mCheckedTextColor = color;
            refresh();
        }

        private void refresh() {
            int drawable = mChecked ? mCheckedDrawable : mDefaultDrawable;
            if (drawable != 0) {
                mIcon.setImageResource(drawable);
            }
            mTitle.setTextColor(mChecked ? mCheckedTextColor : mDefaultTextColor);
        }
    }

    /**
     * Round centre tab: a large icon over the title, otherwise the same as SpecialTab.
     */
    public static class SpecialTabRound extends SpecialTab {

        public SpecialTabRound(Context context) {
            super(context, R.layout.special_tab_round);
        }
    }
}
