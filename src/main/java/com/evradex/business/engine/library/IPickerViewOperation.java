package com.evradex.business.engine.library;

import android.view.View;

/**
 * Styling hooks a picker wheel asks for when drawing its items.
 */
public interface IPickerViewOperation {
    /**
     * Updates the style of an item view
     */
    void updateView(View view, boolean isCenterLabel);

    /**
     * Divider color
     */
    int getLineColor();

    /**
     * Font movement increments at the time of item selection
     */
    int getSelectedItemOffset();

    /**
     * Number of visible items
     *
     * @return number of visible items
     */
    int getVisibleItemNumber();
}
