/*
 * Wires MyFragment to its inflated layout. The constructor finds each view under source by id and
 * stores twelve of them in the fragment's fields. It also gives seventeen clickable views a
 * debouncing listener that forwards every click to target.onViewClicked. unbind undoes all of
 * this, nulling the fragment's fields and detaching and dropping each listener. The binding holds
 * target and the clicked views from construction until unbind, which may run only once.
 */
package com.evradex.business.engine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

/**
 * Implements Unbinder, so its owner keeps this object and calls unbind when the views go away;
 * target is non-null from construction until that call.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, where its null value marks the binding as
   * already cleared.
   */
  private MyFragment target;

  /**
   * Each of the seventeen View fields keeps one view that got a click listener, so unbind can
   * detach it. For the twelve ids bound only for clicks, such as ll_gz, this field is the only
   * reference the binding has.
   */
  private View rlGuanliView;

  private View rlShopView;

  private View llShouhuoView;

  private View tvZiliaoView;

  private View tvOpenView;

  private View llGzView;

  private View relFsView;

  private View relScView;

  private View relHzView;

  private View rlHangyeView;

  private View rlSalesView;

  private View llMingpianView;

  private View llMoneybagView;

  private View helpLlView;

  private View userTeachView;

  private View lianxiWeLlView;

  private View mySettingLlView;

  /**
   * source is the root searched for every id. Each id must exist under it: findRequiredView throws
   * IllegalStateException, using the description string that names the field or method, when an id
   * is missing.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // For ids that are both a field and a click source, the view is found once and cast with
    // castView, which throws if it is not the given class, here RelativeLayout. It is then kept
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.rl_guanli, "field 'rl_guanli' and method 'onViewClicked'");
    target.rl_guanli = Utils.castView(view, R.id.rl_guanli, "field 'rl_guanli'", RelativeLayout.class);
    rlGuanliView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onViewClicked once. Every listener here passes the clicked view,
    // which is how onViewClicked tells the seventeen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rl_shop' and method 'onViewClicked'");
    target.rl_shop = Utils.castView(view, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouhuo, "field 'll_shouhuo' and method 'onViewClicked'");
    target.ll_shouhuo = Utils.castView(view, R.id.ll_shouhuo, "field 'll_shouhuo'", LinearLayout.class);
    llShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tv_ziliao' and method 'onViewClicked'");
    target.tv_ziliao = Utils.castView(view, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    tvZiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment only reads these views, so findRequiredViewAsType finds and casts each in one
    // step, and no listener or extra field is kept.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gznum = Utils.findRequiredViewAsType(source, R.id.tv_gznum, "field 'tv_gznum'", TextView.class);
    target.tv_fsnum = Utils.findRequiredViewAsType(source, R.id.tv_fsnum, "field 'tv_fsnum'", TextView.class);
    target.tv_scnum = Utils.findRequiredViewAsType(source, R.id.tv_scnum, "field 'tv_scnum'", TextView.class);
    target.tv_hznum = Utils.findRequiredViewAsType(source, R.id.tv_hznum, "field 'tv_hznum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onViewClicked'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // The fragment field smartRefreshLayout gets the SwipeRefreshLayout found under
    // list_refreshLayout, so the field's declared type has to accept a SwipeRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refreshLayout, "field 'smartRefreshLayout'", SwipeRefreshLayout.class);
    // From here on the ids are bound only for clicks. The description names just the method,
    // nothing is written into the fragment, and the View field alone remembers the view.
    view = Utils.findRequiredView(source, R.id.ll_gz, "method 'onViewClicked'");
    llGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_fs, "method 'onViewClicked'");
    relFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_sc, "method 'onViewClicked'");
    relScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_hz, "method 'onViewClicked'");
    relHzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hangye, "method 'onViewClicked'");
    rlHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales, "method 'onViewClicked'");
    rlSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mingpian, "method 'onViewClicked'");
    llMingpianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moneybag, "method 'onViewClicked'");
    llMoneybagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ll, "method 'onViewClicked'");
    helpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_teach, "method 'onViewClicked'");
    userTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxi_we_ll, "method 'onViewClicked'");
    lianxiWeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_ll, "method 'onViewClicked'");
    mySettingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws here, because the first call nulled this.target before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it stops holding views of a layout that is going away;
    // the click-only views have no field there and are handled below.
    target.rl_guanli = null;
    target.rl_shop = null;
    target.ll_shouhuo = null;
    target.tv_ziliao = null;
    target.tv_name = null;
    target.tv_gznum = null;
    target.tv_fsnum = null;
    target.tv_scnum = null;
    target.tv_hznum = null;
    target.tv_open = null;
    target.iv_photo = null;
    target.smartRefreshLayout = null;

    // Each listener is removed before the reference is dropped, so that view no longer calls
    // onViewClicked on the fragment after unbind.
    rlGuanliView.setOnClickListener(null);
    rlGuanliView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    llShouhuoView.setOnClickListener(null);
    llShouhuoView = null;
    tvZiliaoView.setOnClickListener(null);
    tvZiliaoView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    llGzView.setOnClickListener(null);
    llGzView = null;
    relFsView.setOnClickListener(null);
    relFsView = null;
    relScView.setOnClickListener(null);
    relScView = null;
    relHzView.setOnClickListener(null);
    relHzView = null;
    rlHangyeView.setOnClickListener(null);
    rlHangyeView = null;
    rlSalesView.setOnClickListener(null);
    rlSalesView = null;
    llMingpianView.setOnClickListener(null);
    llMingpianView = null;
    llMoneybagView.setOnClickListener(null);
    llMoneybagView = null;
    helpLlView.setOnClickListener(null);
    helpLlView = null;
    userTeachView.setOnClickListener(null);
    userTeachView = null;
    lianxiWeLlView.setOnClickListener(null);
    lianxiWeLlView = null;
    mySettingLlView.setOnClickListener(null);
    mySettingLlView = null;
  }
}
