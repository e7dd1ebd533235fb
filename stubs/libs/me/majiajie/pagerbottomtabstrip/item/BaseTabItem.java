/*
 * Stand-in for pager-bottom-tab-strip's tab item (me.majiajie.pagerbottomtabstrip.item.BaseTabItem,
 * library not served). Own code: the abstract view every tab of PageNavigationView extends.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the item as selected or not. */
    public abstract void setChecked(boolean checked);

    /** Shows a message count badge; 0 hides it. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides a small "new" dot. */
    public abstract void setHasMessage(boolean hasMessage);

    /** Title text of the item. */
    public abstract String getTitle();
}
