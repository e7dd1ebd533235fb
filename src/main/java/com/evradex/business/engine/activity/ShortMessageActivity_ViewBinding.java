/*
 * Binds ShortMessageActivity's five view fields through ButterKnife and sends clicks on iv_but to
 * onViewClicked; unbind clears the fields and that listener. iv_s is bound without a listener here
 * because the activity attaches its own in onCreate.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ShortMessageActivity_ViewBinding implements Unbinder {
  private ShortMessageActivity target;

  private View ivButView;

  @UiThread
  public ShortMessageActivity_ViewBinding(ShortMessageActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortMessageActivity_ViewBinding(final ShortMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mPublishEdDesc = Utils.findRequiredViewAsType(source, R.id.publish_ed_desc, "field 'mPublishEdDesc'", EditText.class);
    target.publish_text_num = Utils.findRequiredViewAsType(source, R.id.publish_text_num, "field 'publish_text_num'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Lookups throw if an id is missing or the view has another type. The debouncing listener
    // drops rapid repeat taps on the send button.
    view = Utils.findRequiredView(source, R.id.iv_but, "field 'iv_but' and method 'onViewClicked'");
    target.iv_but = Utils.castView(view, R.id.iv_but, "field 'iv_but'", ImageView.class);
    ivButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_s = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'iv_s'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortMessageActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishEdDesc = null;
    target.publish_text_num = null;
    target.tv_number = null;
    target.iv_but = null;
    target.iv_s = null;

    // Detaching the listener drops the reference to the activity that the anonymous class holds.
    ivButView.setOnClickListener(null);
    ivButView = null;
  }
}
