/*
 * Stand-in for XPopup's full-screen popup (com.lxj.xpopup.impl.FullScreenPopupView, library not
 * served). Own code: a BasePopupView whose content fills the screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(@NonNull Context context) {
        super(context, KIND_FULL_SCREEN);
    }
}
