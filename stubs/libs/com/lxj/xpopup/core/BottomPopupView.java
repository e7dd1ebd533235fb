/*
 * Stand-in for XPopup's bottom sheet (com.lxj.xpopup.core.BottomPopupView, library not served).
 * Own code: a BasePopupView whose content sits at the bottom of the screen, full width.
 */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context, KIND_BOTTOM);
    }
}
