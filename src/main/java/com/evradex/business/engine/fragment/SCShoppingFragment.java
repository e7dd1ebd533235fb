package com.evradex.business.engine.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.engine.adapter.ScShoppingAdapter;
import com.evradex.business.engine.bean.ScListBean;
import com.evradex.business.engine.presenter.MyScpresenter;
import com.evradex.business.engine.view.MySCView;

import java.util.List;

/**
 * "商品" tab of CollectionActivity: the saved goods (collection type 2) as two-column cards, with
 * refresh and paging.
 */
public class SCShoppingFragment extends BaseFragment2<MyScpresenter> implements MySCView {
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout smartRefresh;
    private View list_null;
    ScShoppingAdapter scShoppingAdapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fadd;
    }

    @Override
    public void init(View view) {
        mRecyclerview = view.findViewById(R.id.recyclerView);
        scShoppingAdapter = new ScShoppingAdapter(null);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerview.setAdapter(scShoppingAdapter);
        list_null = view.findViewById(R.id.list_null);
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
     * Type "2" asks for the saved goods; the page goes out as a string like the type.
     */
    private void setPost(int page) {
        mPresenter.MyScList(String.valueOf(page), "2");
    }

    @Override
    protected MyScpresenter createPresenter() {
        return new MyScpresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void scShangjiList(List<ScListBean> scListBeans) {
        endSmart();
        boolean empty = scListBeans == null || scListBeans.size() == 0;
        // The placeholder shows only for an empty first page; an empty later page keeps the rows.
        if (page == 1 && empty) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        if (empty) {
            // An empty first page clears the list; any empty page ends paging.
            if (page == 1) {
                scShoppingAdapter.setDatas(scListBeans);
            }
            smartRefresh.setEnableLoadMore(false);
        } else {
            // Page 1 replaces the rows and later pages append.
            if (page == 1) {
                scShoppingAdapter.setDatas(scListBeans);
            } else {
                scShoppingAdapter.addData(scListBeans);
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
