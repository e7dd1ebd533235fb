/*
 * Connects SourceDetails4kyActivity to its layout: the constructor finds six TextViews by id and
 * stores them in the activity's fields, and unbind releases them again.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class SourceDetails4kyActivity_ViewBinding implements Unbinder {
    private SourceDetails4kyActivity target;

    public SourceDetails4kyActivity_ViewBinding(SourceDetails4kyActivity target) {
        // Uses the window's decor view as the search root, so the views are found anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SourceDetails4kyActivity_ViewBinding(SourceDetails4kyActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or is not a TextView; the quoted text names
        // the field in that error.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_p1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'tv_p1'", TextView.class);
        target.tv_p2 = Utils.findRequiredViewAsType(source, R.id.tv_p2, "field 'tv_p2'", TextView.class);
        target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
        target.tv_call2 = Utils.findRequiredViewAsType(source, R.id.tv_call2, "field 'tv_call2'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        SourceDetails4kyActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.tv_p1 = null;
        target.tv_p2 = null;
        target.tv_call = null;
        target.tv_call2 = null;
        target.tv_name = null;
    }
}
