/*
 * Binds the rlMain and fabuLl fields of MainActivity from the decor view or a given root, and
 * fails if a view is missing or has the wrong type. unbind clears both fields and the target, and
 * calling it a second time throws.
 */
package com.evradex.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // fabuLl is the publish button that gets a click listener in initView.
    target.fabuLl = Utils.findRequiredViewAsType(source, R.id.fabu_ll, "field 'fabuLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.fabuLl = null;
  }
}
