/*
 * Stand-in for XPopup's drop-down (com.lxj.xpopup.impl.PartShadowPopupView, library not served).
 * Own code: a BasePopupView shown right under the Builder's atView, with the shadow below it only.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context, KIND_PART_SHADOW);
    }
}
