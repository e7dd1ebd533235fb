/*
 * Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces.SimpleCallback, library not
 * served). Own code: an XPopupCallback with empty bodies, so callers override what they need.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
