/*
 * Finds the RecyclerView with id system_xiaoxi in SystemMsgActivity's view tree and stores it in
 * systemList; unbind clears it again.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
    private SystemMsgActivity target;

    public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a RecyclerView.
        target.systemList = Utils.findRequiredViewAsType(source, R.id.system_xiaoxi, "field 'systemList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemMsgActivity target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.systemList = null;
    }
}
