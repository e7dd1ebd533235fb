/*
 * Binds the record details screen's list view to the activity's recycler_view_list field, and
 * clears it again on unbind. The one-argument constructor searches for the view under the window's
 * decor view.
 */
package com.evradex.business.engine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;
import com.evradex.business.engine.view.SlideRecyclerView;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
    private RecordDetailsActivity target;

    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target, View source) {
        this.target = target;

        target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recycler_view_list'", SlideRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordDetailsActivity target = this.target;
        // Once the first unbind has cleared target, a second call throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view_list = null;
    }
}
