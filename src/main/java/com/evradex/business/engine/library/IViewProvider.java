package com.evradex.business.engine.library;

import android.view.View;

/**
 * Supplies the item layout and binds one bean of type T to each wheel row.
 */
public interface IViewProvider<T> {
    /**
     * Set up the layout view,
     *
     * @return layout resource id
     */
    int resLayout();

    /**
     * Binding data to the view
     *
     * @param view layout view
     * @param t Bean
     */
    void onBindView(View view, T t);

    /**
     * Update the middle of the view style
     *
     * @param view layout view
     */
    void updateView(View view, boolean isCenterLabel);

}
