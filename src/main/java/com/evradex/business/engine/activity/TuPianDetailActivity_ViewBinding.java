/*
 * Looks up the four views that TuPianDetailActivity declares with @BindView and stores them on the
 * activity; unbind clears them again. No listeners are attached here, because the activity sets
 * its own in initView.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class TuPianDetailActivity_ViewBinding implements Unbinder {
    private TuPianDetailActivity target;

    @UiThread
    public TuPianDetailActivity_ViewBinding(TuPianDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view of the wrong class, throws right away with the quoted field name in
     * the message.
     */
    @UiThread
    public TuPianDetailActivity_ViewBinding(TuPianDetailActivity target, View source) {
        this.target = target;

        target.tv_finsh = Utils.findRequiredViewAsType(source, R.id.tv_finsh, "field 'tv_finsh'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.share_haibao = Utils.findRequiredViewAsType(source, R.id.share_haibao, "field 'share_haibao'", ImageView.class);
        target.haibao_img = Utils.findRequiredViewAsType(source, R.id.haibao_img, "field 'haibao_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuPianDetailActivity target = this.target;
        // target is nulled first, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_finsh = null;
        target.tv_title = null;
        target.share_haibao = null;
        target.haibao_img = null;
    }
}
