/*
 * Binds ChatMessageActivity's recycler view and message field, and sends tv_guanli clicks to
 * target.onViewClicked through a DebouncingOnClickListener that filters rapid repeat clicks. Each
 * lookup throws if its id is missing from the source view. unbind nulls both fields, removes the
 * listener and forgets the view. It throws on a second call, because target is cleared first.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  private ChatMessageActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View tvGuanliView;

  public ChatMessageActivity_ViewBinding(ChatMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatMessageActivity_ViewBinding(final ChatMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.editTextTextMultiLine = Utils.findRequiredViewAsType(source, R.id.editTextTextMultiLine, "field 'editTextTextMultiLine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_guanli, "method 'onViewClicked'");
    tvGuanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.editTextTextMultiLine = null;

    tvGuanliView.setOnClickListener(null);
    tvGuanliView = null;
  }
}
