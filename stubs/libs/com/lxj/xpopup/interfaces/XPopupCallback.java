/*
 * Stand-in for XPopup's popup life-cycle callback (com.lxj.xpopup.interfaces.XPopupCallback,
 * library not served). Own code: the two events the app listens to.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Called each time the popup has been shown. */
    void onShow(BasePopupView popupView);

    /** Called each time the popup has been dismissed. */
    void onDismiss(BasePopupView popupView);
}
