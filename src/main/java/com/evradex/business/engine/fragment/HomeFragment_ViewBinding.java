/*
 * Connects HomeFragment's view fields and its onViewClicked handler to views found under a root
 * view, and undoes that on unbind. The constructor looks up each id as required and fills eight
 * fields. Five clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and
 * those five are kept in fields so unbind can detach the listeners again. unbind clears the
 * target's fields and the listeners, and it may run only once.
 */
package com.evradex.business.engine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;
import com.evradex.business.common.util.ImgTabLayout;
import com.evradex.business.engine.view.WrapContentHeightViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View view7f0802af;

  private View view7f0802bc;

  private View view7f080151;

  private View view7f0802b4;

  private View view7f0802b3;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once; the quoted text names the field in
    // that error.
    target.mAccurateRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mAccurateRecyclerview'", RecyclerView.class);
    target.mRvTool = Utils.findRequiredViewAsType(source, R.id.recyclerview_tool, "field 'mRvTool'", RecyclerView.class);
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.rl_meiridaka, "field 'rl_meiridaka' and method 'onViewClicked'");
    target.rl_meiridaka = Utils.castView(view, R.id.rl_meiridaka, "field 'rl_meiridaka'", RelativeLayout.class);
    view7f0802af = view;
    // The debouncing listener drops a repeat click until a re-enable task posted to the main
    // thread has run, so a double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinliuruanwen, "field 'rl_yinliuruanwen' and method 'onViewClicked'");
    target.rl_yinliuruanwen = Utils.castView(view, R.id.rl_yinliuruanwen, "field 'rl_yinliuruanwen'", RelativeLayout.class);
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", ImgTabLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // These three ids are bound only for clicks and get no field in HomeFragment.
    view = Utils.findRequiredView(source, R.id.haibaosucai, "method 'onViewClicked'");
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shipindaihuo, "method 'onViewClicked'");
    view7f0802b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of acting on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields keeps the fragment from holding views after unbind.
    target.mAccurateRecyclerview = null;
    target.mRvTool = null;
    target.rl_meiridaka = null;
    target.rl_yinliuruanwen = null;
    target.smartRefreshLayout = null;
    target.viewPager = null;
    target.homeTab = null;
    target.iv_head = null;

    // Listeners are removed so the views no longer call back into the fragment.
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f0802b4.setOnClickListener(null);
    view7f0802b4 = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
  }
}
