/*
 * Shows a paged, searchable list of contacts fetched from getAllSouceList. init wires up the list
 * and the refresh layout, then requests the first page. Refresh, load-more and search each change
 * the shared page and query fields and then call postList, which sends both to the server. The
 * reply handler uses page to decide whether to replace or append rows, and every outcome first
 * stops the refresh and load-more indicators.
 */
package com.evradex.business.engine.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.adapter.GetAllSourceAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.AllSourceResBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "客源" tab of WholeNetworkActivity: every collected contact (name and phone) across the
 * customer history, filtered by the screen's search text, paged with refresh and load-more.
 */
public class SourceNewFragment extends BaseFragment2 {

    private RecyclerView mRecyclerview;
    private SmartRefreshLayout smartRefresh;
    /**
     * Created with null data, so rows appear only through the setData and addData calls in
     * postList's reply handler.
     */
    GetAllSourceAdapter getAllSourceAdapter;
    /**
     * The 1-based page number sent as pageNum. Load-more raises it before the request, refresh and
     * search reset it to 1, and a failed request steps it back. For example, if page 3 fails it
     * returns to 2, so the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * Starts empty, so the first load requests page 1 with no filter.
     */
    String query = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source_new;
    }

    @Override
    public void init(View view) {
        mRecyclerview = view.findViewById(R.id.recyclerView);
        getAllSourceAdapter = new GetAllSourceAdapter(getActivity(), null);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(getAllSourceAdapter);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so postList asks for the next page; doOnError undoes
                // the step if the call fails.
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
     * A new query restarts paging at 1 so the reply replaces the list rather than appending.
     */
    @Override
    public void search(String text) {
        query = text;
        page = 1;
        // smartRefresh is null until init has run, so an early search only stores query and page;
        // the postList at the end of init then uses them.
        if (smartRefresh != null) {
            smartRefresh.setEnableLoadMore(true);
            postList();
        }
    }

    private void postList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("query", query);
        // Each request carries the current page and query. io_main delivers the callbacks on the
        // main thread, so they may touch the adapter and the refresh layout directly.
        BuildService.build().getAllSouceList(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<AllSourceResBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<AllSourceResBean>> baseReponse) {
                        // The indicators are stopped first, because either refresh or load-more
                        // may have started this request.
                        endSmart();
                        List<AllSourceResBean> data = baseReponse.getResults();
                        // An empty page ends paging; page 1 replaces the rows and later pages
                        // append.
                        if (data == null || data.size() == 0) {
                            smartRefresh.setEnableLoadMore(false);
                            if (page == 1) {
                                // On page 1 the empty result, possibly null, still goes to setData
                                // so the previous query's rows are replaced. An empty later page
                                // leaves the rows already shown.
                                getAllSourceAdapter.setData(data);
                            }
                        } else if (page == 1) {
                            getAllSourceAdapter.setData(data);
                        } else {
                            getAllSourceAdapter.addData(data);
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // A code error also has to end the indicators, or the refresh or load-more
                        // spinner would keep running.
                        endSmart();
                        // 401/403 mean the session is gone: back to the login screen.
                        if (baseReponse != null && (baseReponse.getCode() == 401 || baseReponse.getCode() == 403)) {
                            backLogin();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        endSmart();
                        if (page > 1) {
                            page--;
                        }
                        Log.e("RSASTRING", errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * postList does not record whether refresh or load-more started it, so both indicators are
     * finished.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this fragment calls BuildService itself.
        return null;
    }
}
