/*
 * Looks up the list and the refresh layout of InteractionActivity's layout and stores them in its
 * fields. unbind clears those fields again. No listeners are attached.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;

public class InteractionActivity_ViewBinding implements Unbinder {
    private InteractionActivity target;


    @UiThread
    public InteractionActivity_ViewBinding(InteractionActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InteractionActivity_ViewBinding(InteractionActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, with the quoted field named in the
        // message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InteractionActivity target = this.target;
        // unbind can run once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.smartRefresh = null;

    }
}
