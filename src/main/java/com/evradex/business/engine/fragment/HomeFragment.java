/*
 * Builds the home screen: two icon grids, a pager of four content tabs under an image tab strip, a
 * pull-to-refresh wrapper and several shortcut entries that each open an activity. Views reach the
 * @BindView fields through HomeFragment_ViewBinding, and initView wires them; no presenter is
 * used. The four tab titles and the four fragments are paired by index in the two lists passed to
 * ImgTabFragmentPagerAdapter.addFrag. Pull-to-refresh rebuilds the pager adapter from those same
 * lists and returns to the first tab, while load-more stays disabled.
 */
package com.evradex.business.engine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseFragment3;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.ImgTabLayout;
import com.evradex.business.engine.activity.ClockInActivity;
import com.evradex.business.engine.activity.HaiBaoActivity;
import com.evradex.business.engine.activity.NativeContentActivity;
import com.evradex.business.engine.activity.ShiPinActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;
import com.evradex.business.engine.adapter.AccurateAdapter;
import com.evradex.business.engine.adapter.ToolAdapter;
import com.evradex.business.engine.view.ImgTabFragmentPagerAdapter;
import com.evradex.business.engine.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment  extends BaseFragment3 {

    @BindView(R.id.recyclerview)
    RecyclerView mAccurateRecyclerview;
    @BindView(R.id.recyclerview_tool)
    RecyclerView mRvTool;
    /**
     * Both grid adapters exist from construction, but they get their context only in initView.
     */
    AccurateAdapter mAccurateAdapter = new AccurateAdapter();
    ToolAdapter toolAdapter = new ToolAdapter();
    @BindView(R.id.rl_meiridaka)
    RelativeLayout rl_meiridaka;
    @BindView(R.id.rl_yinliuruanwen)
    RelativeLayout rl_yinliuruanwen;
    @BindView(R.id.list_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.home_tab)
    ImgTabLayout homeTab;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * Creates the fragment with no arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

        iv_head.setFocusable(true);   //设置控件能够获得焦点
        iv_head.setFocusableInTouchMode(true);
        // Focus is placed on the header image so that no other view holds it when the screen
        // opens.
        iv_head.requestFocus();

        // Titles must stay in the same order as mFragments: index 0 pairs with ClockInFragment, 1
        // with ArticleFragment, 2 with HaiBaoFragment and 3 with ShiPinFragment.
        final List<String> data = new ArrayList<>();
        data.add("每日分享");
        data.add("引流软文");
        data.add("拓客海报");
        data.add("视频带货");

       final  ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new ClockInFragment(null));
        mFragments.add(new ArticleFragment(null));
        mFragments.add(new HaiBaoFragment(null));
        mFragments.add(new ShiPinFragment());
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        final ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFrag(mFragments, data);
        viewPager.setAdapter(adapter);
        homeTab.setViewPager(viewPager);
        homeTab.setCurrentItem(0);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            // A new adapter is built over the same fragment instances and the tab strip is
            // rebound, so a refresh always lands on the first tab.
            ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getChildFragmentManager());
            adapter.addFrag(mFragments, data);
            viewPager.setAdapter(adapter);
            homeTab.setViewPager(viewPager);
            homeTab.setCurrentItem(0);
                // Closes the refresh header, with a delay, once the pager is rebuilt.
                endRefreshOrLoad();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {


            }
        });
        mAccurateRecyclerview.setAdapter(mAccurateAdapter);
        // The first grid shows five items per row and the second, below, four.
        GridLayoutManager gridLayoutManager  = new GridLayoutManager(getContext(), 5);
        mAccurateRecyclerview.setLayoutManager(gridLayoutManager);

        mRvTool.setAdapter(toolAdapter);
        GridLayoutManager gridLayoutManager1  = new GridLayoutManager(getContext(), 4);
        mRvTool.setLayoutManager(gridLayoutManager1);

        mAccurateAdapter.setContext(getActivity());
        toolAdapter.setContext(getActivity());
      // Keeps one page on each side of the current tab alive.
      viewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onResume() {
        super.onResume();




    }


    /**
     * Each bound id opens one activity; rl_search starts its activity through the host activity,
     * the others through the fragment.
     */
    @OnClick({R.id.rl_meiridaka, R.id.rl_yinliuruanwen,R.id.haibaosucai,R.id.rl_shipindaihuo,R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_meiridaka:
                Intent i = new Intent(getActivity(), ClockInActivity.class);
                startActivity(i);
                break;
            case R.id.rl_yinliuruanwen:
                Intent r = new Intent(getActivity(), NativeContentActivity.class);
                startActivity(r);
                break;
            case R.id.rl_search:
               Intent m = new Intent(getActivity(), WholeNetworkActivity.class);
                getActivity().startActivity(m);
                break;
            case R.id.haibaosucai:
                Intent t = new Intent(getActivity(), HaiBaoActivity.class);
                startActivity(t);
                break;
            case R.id.rl_shipindaihuo:
                Intent y = new Intent(getActivity(), ShiPinActivity.class);
                startActivity(y);
                break;
        }
    }

    private void endRefreshOrLoad() {
        // The header is closed after a 2000 ms delay; the load-more call has nothing to stop,
        // because load-more is disabled.
        smartRefreshLayout.finishRefresh(2000);
        smartRefreshLayout.finishLoadMore();
    }
}
