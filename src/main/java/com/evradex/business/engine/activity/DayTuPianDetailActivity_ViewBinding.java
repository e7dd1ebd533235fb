/*
 * Finds the four views the poster screen uses under a root view and assigns them to the activity's
 * fields. It attaches no listeners, since the activity wires its own clicks in initView. unbind
 * clears the target and the fields once and throws if called again.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class DayTuPianDetailActivity_ViewBinding implements Unbinder {
  private DayTuPianDetailActivity target;

  public DayTuPianDetailActivity_ViewBinding(DayTuPianDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DayTuPianDetailActivity_ViewBinding(DayTuPianDetailActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of another class, naming the field in the message.
    target.tv_finsh = Utils.findRequiredViewAsType(source, R.id.tv_finsh, "field 'tv_finsh'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.share_haibao = Utils.findRequiredViewAsType(source, R.id.share_haibao, "field 'share_haibao'", ImageView.class);
    target.haibao_img = Utils.findRequiredViewAsType(source, R.id.haibao_img, "field 'haibao_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    DayTuPianDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_finsh = null;
    target.tv_title = null;
    target.share_haibao = null;
    target.haibao_img = null;
  }
}
