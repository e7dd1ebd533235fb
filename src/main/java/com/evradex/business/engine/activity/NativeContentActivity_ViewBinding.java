/*
 * Assigns NativeContentActivity's four bound view fields from a root view, and sets them to null
 * again on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails if an id is missing or the view has another type, and its message
 * names the field.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;

/**
 * Looks up NativeContentActivity's four bound views under a root view; unbind clears them.
 */
public class NativeContentActivity_ViewBinding implements Unbinder {
    private NativeContentActivity target;

    @UiThread
    public NativeContentActivity_ViewBinding(NativeContentActivity target) {
        // The decor view covers the whole window, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NativeContentActivity_ViewBinding(NativeContentActivity target, View source) {
        this.target = target;

        // The fields are package-visible on the activity so that this class, in the same package,
        // can assign them.
        target.title_list = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'title_list'", RecyclerView.class);
        target.clockInList = Utils.findRequiredViewAsType(source, R.id.clockInList, "field 'clockInList'", RecyclerView.class);
        target.xiugai_list = Utils.findRequiredViewAsType(source, R.id.xiugai_list, "field 'xiugai_list'", ImageView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NativeContentActivity target = this.target;
        // A second unbind throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call takes the check above.
        this.target = null;

        target.title_list = null;
        target.clockInList = null;
        target.xiugai_list = null;
        target.smartRefresh = null;
    }
}
