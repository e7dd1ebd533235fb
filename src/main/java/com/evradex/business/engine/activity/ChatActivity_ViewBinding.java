/*
 * Binds ChatActivity's recycler view and message field, and routes clicks on tv_guanli to
 * target.onViewClicked through a DebouncingOnClickListener, which filters rapid repeat clicks.
 * unbind clears the two fields, removes the click listener and drops the view reference. It throws
 * if called twice, because target is cleared first.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity itself has no field for this view.
   */
  private View tvGuanliView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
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
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.editTextTextMultiLine = null;

    tvGuanliView.setOnClickListener(null);
    tvGuanliView = null;
  }
}
