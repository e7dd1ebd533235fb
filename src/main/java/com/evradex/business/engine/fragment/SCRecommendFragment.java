package com.evradex.business.engine.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.engine.adapter.ScRecommendAdapter;
import com.evradex.business.engine.bean.ScListBean;
import com.evradex.business.engine.presenter.MyScpresenter;
import com.evradex.business.engine.view.MySCView;

import java.util.List;

/**
 * "商机" tab of CollectionActivity: the saved supply/demand posts (collection type 1), one column,
 * with refresh and paging.
 */
public class SCRecommendFragment extends BaseFragment2<MyScpresenter> implements MySCView {
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout smartRefresh;
    ScRecommendAdapter scRecommendAdapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_fragment;
    }

    @Override
    public void init(View view) {
        mRecyclerview = view.findViewById(R.id.recyclerview);
        scRecommendAdapter = new ScRecommendAdapter(null);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(scRecommendAdapter);
        scRecommendAdapter.setEmptyView(R.layout.view_list_null);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // An empty page turns load-more off, so a refresh turns it back on.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        setPost(page);
    }

    /**
     * Type "1" asks for the saved posts; the page goes out as a string like the type.
     */
    private void setPost(int page) {
        mPresenter.MyScList(String.valueOf(page), "1");
    }

    @Override
    protected MyScpresenter createPresenter() {
        return new MyScpresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void scShangjiList(List<ScListBean> scListBeans) {
        endSmart();
        if (scListBeans == null || scListBeans.size() == 0) {
            // An empty first page clears the list so the empty view shows; any empty page ends
            // paging.
            if (page == 1) {
                scRecommendAdapter.setDatas(scListBeans);
            }
            smartRefresh.setEnableLoadMore(false);
        } else {
            // Page 1 replaces the rows and later pages append.
            if (page == 1) {
                scRecommendAdapter.setDatas(scListBeans);
            } else {
                scRecommendAdapter.addData(scListBeans);
            }
        }
    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
    public void getCarError(String msg) {
        endSmart();
        if (page > 1) {
            page--;
        }
    }

    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    public void search(String s) {

    }
}
