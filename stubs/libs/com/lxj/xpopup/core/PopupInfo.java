/*
 * Stand-in for XPopup's option holder (com.lxj.xpopup.core.PopupInfo, library not served).
 * Own code: the options XPopup.Builder collects for one popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public Boolean autoOpenSoftInput = false;
    public View atView;
    public boolean isClickThrough = false;
    public XPopupCallback xPopupCallback;
}
