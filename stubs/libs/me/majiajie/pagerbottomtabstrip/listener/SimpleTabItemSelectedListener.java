/*
 * Stand-in for pager-bottom-tab-strip's selection listener
 * (me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener, library not served).
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    /**
     * Called when another item gets selected.
     *
     * @param index the newly selected item
     * @param old   the item selected before
     */
    void onSelected(int index, int old);
}
