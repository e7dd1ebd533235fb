/*
 * Loads video material one page at a time through AllShopingpresenter and shows it in a two-column
 * staggered grid. The page counter and query are shared between the refresh listener, search and
 * the result callbacks: postList reads them for each request, and recordShiPin and getCarError
 * read the page or roll it back when the reply arrives. Only getshipin is called on the presenter,
 * and the other AllShopView callbacks are left empty.
 */
package com.evradex.business.engine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.engine.adapter.WaterfallAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.AllShopingpresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.AllShopView;
import com.evradex.business.engine.view.FullyStaggeredGridLayoutManager;
import com.evradex.business.engine.widget.StaggeredDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "视频带货" tab of HomeFragment and WholeNetworkActivity: the same two-column waterfall of video
 * covers as ShiPinActivity, paged with pull-to-refresh and load-more; a tap opens the player.
 */
public class ShiPinFragment extends BaseFragment2<AllShopingpresenter> implements AllShopView {

    private RecyclerView mRvWaterfall;
    private SmartRefreshLayout smartRefresh;
    /**
     * This is the page of the request in flight or last loaded. It starts at 1, rises on load-more
     * and drops back by one when that load fails.
     */
    private int page = 1;
    /**
     * Starts empty, so the first load requests page 1 with no filter.
     */
    String query = "";
    WaterfallAdapter mWaterfallAdapter = new WaterfallAdapter();

    public ShiPinFragment() {
    }

    /**
     * A new query restarts paging at 1 so recordShiPin replaces the list rather than appending.
     */
    @Override
    public void search(String l) {
        this.query = l;
        page = 1;
        // smartRefresh is assigned in init, so search must not run before init.
        smartRefresh.setEnableLoadMore(true);
        postList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haibao_layout;
    }

    @Override
    public void init(View root) {
        mRvWaterfall = root.findViewById(R.id.recyclerView);
        mRvWaterfall.setNestedScrollingEnabled(false);
        FullyStaggeredGridLayoutManager layoutManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps, so cards stay in the column they were first placed in.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRvWaterfall.setLayoutManager(layoutManager);
        // The 2 matches the span count of the layout manager above.
        mRvWaterfall.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10, 2));
        // setIndex hands the adapter the context Glide and the click handler need.
        mWaterfallAdapter.setIndex(20, getActivity());
        mRvWaterfall.setAdapter(mWaterfallAdapter);
        smartRefresh = root.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page rises before the request; getCarError rolls it back if the load fails,
                // so the next load-more asks for the same page again.
                page++;
                postList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which an earlier empty page turned off.
                refreshLayout.setEnableLoadMore(true);
                postList();
            }
        });
        postList();
    }

    /**
     * Sends the page number, and the search text when there is one.
     */
    private void postList() {
        Map<String, Object> map = new HashMap<>();
        // pageNum goes in as an Integer, not a string; the map is handed to Utils.setParams and
        // its result goes to the presenter.
        map.put("pageNum", page);
        // The literal comes first, so a null query does not throw here; a null would then be put
        // into the map as is.
        if (!"".equals(query)) {
            map.put("query", query);
        }
        mPresenter.getshipin(Utils.setParams(map));
    }

    @Override
    protected AllShopingpresenter createPresenter() {
        return new AllShopingpresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void recordShiPin(List<ShiPinBean> data) {
        // Stops both indicators first, whichever action started the request.
        endSmart();
        // An empty page ends paging and keeps the current items; page 1 replaces the data and any
        // higher page appends to it.
        if (data == null || data.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                mWaterfallAdapter.setData(data);
                mWaterfallAdapter.notifyDataSetChanged();
            }
        } else {
            if (page == 1) {
                mWaterfallAdapter.setData(data);
            } else {
                mWaterfallAdapter.addData(data);
            }
            // setData and addData do not notify the adapter themselves.
            mWaterfallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCarError(String msg) {
        endSmart();
        // This undoes the load-more increment but never lowers page below 1. For example, if page
        // 3 fails, page becomes 2 and the next pull asks for 3 again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * The callbacks from here down are not used by this screen, which only requests video pages.
     */
    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordDetail2(String data) {

    }

    @Override
    public void recordDetail3(MyListtBean data) {

    }

    @Override
    public void recordwx(WXRootBean data) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean data) {

    }

    @Override
    public void recordshop(List<ShopingListBean> data) {

    }

    @Override
    public void recordShop(MyShopBean data) {

    }

    @Override
    public void recordUser(List<UserListBean> userListBeans) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean data) {

    }

    @Override
    public void recordShipmentDetailsBean(ShipmentDetailsBean data) {

    }

    @Override
    public void recordWenzhang(List<WenZhangBean> data) {

    }

    @Override
    public void recordHaiBao(List<HaiBaoBean> data) {

    }

    @Override
    public void goLogin() {
        // When the presenter reports the login is needed, the base fragment's backLogin handles
        // the move to the login screen.
        backLogin();
    }

    /**
     * Both indicators are finished because the callbacks cannot tell whether a refresh or a
     * load-more started the request.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
