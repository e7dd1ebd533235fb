/*
 * Shows a paged list of ZanBean items in a vertical RecyclerView with pull-to-refresh and
 * load-more. The page field is the shared cursor: initView loads page 1, onRefresh resets it to 1,
 * onLoadMore increments it, and setPost sends it to the server as pageNum. setPost's callbacks
 * replace the adapter's items for page 1 and append them for later pages. They also stop both
 * spinners and turn load-more off once a page comes back empty, and onRefresh turns it on again.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.adapter.ZanListAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.ZanBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZanActivity extends BaseTopBarActivity {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private ZanListAdapter zanListAdapter;
    /**
     * Next page to request, starting at 1; doOnError compares it with the page a response was
     * requested for.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the list is loaded directly in setPost, not through a presenter.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_zan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("赞");
        // Starts with null data; items arrive only through setDatas or addData in setPost's
        // callback.
        zanListAdapter = new ZanListAdapter(this, null);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(zanListAdapter);
        // Layout the adapter shows while it holds no items, for example after an empty first page.
        zanListAdapter.setEmptyView(R.layout.view_list_null);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is advanced before the request; a failed load-more moves it back in
                // doOnError.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Turns back on the load-more that an earlier empty page switched off in doOnNext.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });

        // First load of page 1 when the screen is built.
        setPost(page);
    }

    /**
     * The parameter shadows the field, so every callback below sees the page this request was made
     * for, not the field's current value.
     */
    private void setPost(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        BuildService.build().zanList(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<ZanBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<ZanBean>> listBaseReponse) {
                endSmart();

                // An empty first page clears the shown items; an empty later page leaves them.
                if (listBaseReponse.getResults().size() == 0) {
                    if (page == 1) {
                        zanListAdapter.setDatas(listBaseReponse.getResults());
                    }
                    // Once any page comes back empty, load-more stays off until onRefresh enables
                    // it again.
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    // This reads the requested page, so a refresh started while this request is
                    // in flight does not change whether the result replaces or appends.
                    if (page == 1) {
                        zanListAdapter.setDatas(listBaseReponse.getResults());
                    } else {
                        zanListAdapter.addData(listBaseReponse.getResults());
                    }
                }

            }

            @Override
            public void doOnError(String message, int errorCode) {
                endSmart();
                // Rolls back only a failed load-more whose page is still current: field 3, request
                // 3 fails, field becomes 2, so the next load-more asks for page 3 again. If a
                // refresh has reset the field to 1 in the meantime, nothing changes.
                if (page > 1 && ZanActivity.this.page == page) {
                    ZanActivity.this.page--;
                }
            }

            @Override
            public void onCodeError(BaseReponse listBaseReponse) {
                // Responses carrying an error code go to checkPost instead of doOnNext, so both
                // spinners are stopped here.
                endSmart();
                checkPost(listBaseReponse);
            }

            @Override
            public void doOnCompleted() {
                // Only this callback calls hideLoading; the other three call endSmart.
                hideLoading();
            }
        });
    }

    /**
     * Finishes both indicators, because setPost does not record whether a refresh or a load-more
     * started the request.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
