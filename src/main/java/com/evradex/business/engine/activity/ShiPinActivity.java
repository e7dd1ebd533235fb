/*
 * Shows a paged two-column waterfall of ShiPinBean items, loaded from the getshipin endpoint, with
 * pull-to-refresh and load-more. initView hides the two unused header views, requests the first
 * page and installs the refresh listener. Both gestures funnel into postList, which sends the
 * shared page counter. The reply callback finishes both refresh animations, then replaces the list
 * for page 1 or appends for later pages. An empty page turns load-more off until the next refresh.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.adapter.WaterfallAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.FullyStaggeredGridLayoutManager;
import com.evradex.business.engine.widget.StaggeredDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiPinActivity extends BaseTopBarActivity {

    @BindView(R.id.title_list)
    RecyclerView title_list;
    @BindView(R.id.clockInList)
    RecyclerView mRvWaterfall;
    @BindView(R.id.xiugai_list)
    ImageView xiugai_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * One-based page number shared by postList and the refresh listener. It grows by one per
     * load-more and returns to 1 on refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_native_content;
    }

    /**
     * Created once with the activity and reused for every response, so appended pages land in the
     * same list.
     */
    WaterfallAdapter mWaterfallAdapter = new WaterfallAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("视频带货");
        // Only the waterfall list is used by this screen, so the title list and its edit icon are
        // hidden.
        title_list.setVisibility(View.GONE);
        xiugai_list.setVisibility(View.GONE);
        postList();
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request, so postList sends the next page number; e.g. after
                // pages 1 and 2 it sends 3.
                page++;
                postList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, because an earlier empty page may have switched it off.
                refreshLayout.setEnableLoadMore(true);
                postList();
            }
        });
    }

    /**
     * Wraps the page number as the pageNum parameter and subscribes on the io_main scheduler pair,
     * so doOnNext runs where it can touch views.
     */
    private void postList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        BuildService.build()
                .getshipin(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ShiPinBean>>() {

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseReponse<List<ShiPinBean>> baseReponse) {
                        // Adapter, layout manager and gap strategy are applied again on every
                        // response, not only the first one.
                        mRvWaterfall.setNestedScrollingEnabled(false);
                        mRvWaterfall.setAdapter(mWaterfallAdapter);
                        FullyStaggeredGridLayoutManager layoutManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        mRvWaterfall.setLayoutManager(layoutManager);
                        // The count check keeps the divider decoration from being added once more
                        // per page; without it the spacing would grow with each load.
                        if (mRvWaterfall.getItemDecorationCount() == 0) {
                            mRvWaterfall.addItemDecoration(new StaggeredDividerItemDecoration(ShiPinActivity.this, 10, 2));
                        }
                        mWaterfallAdapter.setIndex(20, ShiPinActivity.this);
                        // Both animations are finished whichever gesture started the request, so
                        // neither spinner stays visible.
                        endSmart();
                        // An empty result stops further load-more; on page 1 it also clears the
                        // adapter's items.
                        if (baseReponse.getResults().size() == 0) {
                            smartRefresh.setEnableLoadMore(false);
                            if (page == 1) {
                                mWaterfallAdapter.setData(baseReponse.getResults());
                            }
                        } else {
                            // Page 1 (first load or refresh) replaces the data; any higher page
                            // appends to it.
                            if (page == 1) {
                                mWaterfallAdapter.setData(baseReponse.getResults());
                            } else {
                                mWaterfallAdapter.addData(baseReponse.getResults());
                            }
                        }
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        endSmart();
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                    }
                });
    }

    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
