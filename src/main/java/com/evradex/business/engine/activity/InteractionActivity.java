/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more. The network call
 * is made here directly, because no presenter is created. setPost sends a pageNum and handles the
 * reply in an observer: an error reply goes to checkPost, and a result list replaces or extends
 * the adapter's items. The page field is shared by the refresh listeners and the error rollback.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.evradex.business.engine.adapter.HudongListAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.MyPinglunBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionActivity extends BaseTopBarActivity {


    /**
     * This adapter is created in initView with null data.
     */
    HudongListAdapter hudongListAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The 1-based page of the latest request. Load-more raises it before sending, and doOnError
     * lowers it again.
     */
    private int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_interaction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("互动消息");
        hudongListAdapter = new HudongListAdapter(null);
        mRecyclerview.setAdapter(hudongListAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        hudongListAdapter.setEmptyView(R.layout.view_list_null);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Load-more is re-enabled because an empty page turns it off.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        // The first load requests page 1 when the view is created.
        setPost(page);
    }

    @Override
    protected BasePresenter createPresenter() {
        // With a null presenter, this activity must not rely on anything that uses mPresenter.
        return null;
    }

    /**
     * The parameter shadows the field. Inside the observer, page means the requested page, while
     * doOnError changes the field through InteractionActivity.this.
     */
    private void setPost(int page){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",page);
        BuildService.build().hudongList(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<MyPinglunBean>>() {
            @Override
            public void onCodeError(BaseReponse reponse) {
                endSmart();
                // An error-code reply stops the indicators and hands the whole response to
                // checkPost. The page field is left unchanged here.
                checkPost(reponse);
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }

            @Override
            public void doOnError(String s, int i) {
                endSmart();
                // Example: a load-more for page 3 fails, so the field goes back to 2 and the next
                // pull requests 3 again.
                if (InteractionActivity.this.page>1){
                    InteractionActivity.this.page--;
                }
            }

            @Override
            public void doOnNext(BaseReponse<List<MyPinglunBean>> reponse) {
                endSmart();
                // An empty page turns off load-more, and an empty page 1 also clears the current
                // items.
                if (reponse.getResults().size()==0){
                    smartRefresh.setEnableLoadMore(false);
                    if (page==1){
                       hudongListAdapter.setDatas(reponse.getResults());
                    }
                }else {
                    // Checks the requested page, so a refresh started while this request is in
                    // flight does not change it. Page 1 replaces the items and later pages append.
                    if (page==1){
                       hudongListAdapter.setDatas(reponse.getResults());
                    }else {
                       hudongListAdapter.addData(reponse.getResults());
                    }
                }
            }
        });

    }


    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }



}
