/*
 * Finds the wangzhan_dz view under a root view and stores it as the activity's wangzhanDz field,
 * then clears it on unbind. A missing view or a wrong class throws at bind time, and a second
 * unbind throws because target is nulled first.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class WangzhanDzActivity_ViewBinding implements Unbinder {
    private WangzhanDzActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    @UiThread
    public WangzhanDzActivity_ViewBinding(WangzhanDzActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WangzhanDzActivity_ViewBinding(WangzhanDzActivity target, View source) {
        this.target = target;

        target.wangzhanDz = Utils.findRequiredViewAsType(source, R.id.wangzhan_dz, "field 'wangzhanDz'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WangzhanDzActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wangzhanDz = null;
    }
}
