/*
 * Shows a vertical list of supply entries, fetched page by page through
 * Releasepresenter.getsupply, with pull-to-refresh and load-more on a SmartRefreshLayout. The
 * isNew flag is given at construction and kept in the arguments; when true, it sets queryDay to 30
 * in every request. page is shared by the listeners, setPost and the callbacks. recordSupplyList
 * fills or extends the adapter, and getCarError takes back a page raised for a failed load-more.
 */
package com.evradex.business.engine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.RecommendAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.SupplyBean;
import com.evradex.business.engine.presenter.Releasepresenter;
import com.evradex.business.engine.view.ReleaseView;

import java.util.List;

public class RecommendFragment extends BaseFragment2<Releasepresenter> implements ReleaseView {
    private RecyclerView mRecyclerview;
    RecommendAdapter recommendAdapter;
    private SmartRefreshLayout smartRefresh;
    @Override
    protected int getLayoutId() {

        return R.layout.recommend_fragment;
    }

    @Override
    public void init(View view) {
        // Without arguments isNew is false; with them the stored flag is read back, matching what
        // the constructor set.
        isNew = getArguments() != null && getArguments().getBoolean("isNew");
        mRecyclerview = view.findViewById(R.id.recyclerview);
        recommendAdapter =new RecommendAdapter(getActivity());
        mRecyclerview.setAdapter(recommendAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again in getCarError if that
                // request fails.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which an empty page may have turned off.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        setPost(page);
    }

    private int page = 1;
    /**
     * Field initialisers run before any constructor body, so RecommendFragment(true) still ends
     * with isNew true.
     */
    boolean isNew = false;

    /**
     * isNew is also kept in the arguments, so a fragment re-created through the no-arg constructor
     * gets it back in init.
     */
    public RecommendFragment(boolean isNew) {
        this.isNew = isNew;
        Bundle args = new Bundle();
        args.putBoolean("isNew", isNew);
        setArguments(args);
    }

    public RecommendFragment() {
    }
    /**
     * The parameter shadows the field page, and callers pass the field. The body is built as JSON,
     * encrypted with the one-argument encryptByPublicKey, Base64-encoded and sent as the request
     * string of a JsonRootBean.
     */
    private void setPost( int page) {
        SupplyBean shopGoodsBean = new SupplyBean();
        shopGoodsBean.setPageNum(page);
        // queryDay is set only when isNew is true; otherwise the bean's field is left as it is.
        if (isNew) {
            shopGoodsBean.setQueryDay(30);
        }
        Gson gson = new Gson();
        String s = gson.toJson(shopGoodsBean).toString();
        Log.e("RSASTRING", s);
        byte[] temp = new byte[0];
        try {
            temp = RSAJavaUtil.encryptByPublicKey(s.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = Base64Utils.encode(temp);
        Log.e("RSASTRING", str.toString());

        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(str);
        mPresenter.getsupply(jsonRootBean);

    }



    @Override
    protected Releasepresenter createPresenter() {
        return new Releasepresenter((BaseActivity) getActivity(),this);
    }

    @Override
    public void recordDetail(List<Data> dataList) {

    }

    @Override
    public void recordActionResult(String dataMaps) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> dataList) {
        // The whole received list is serialised again just for the debug log.
        Gson gson = new Gson();
        String s = gson.toJson(dataList).toString();
        Log.d("---dataBeanBaseDataBean",s);

        endSmart();
        // An empty page only turns load-more off. The adapter keeps its rows, on page 1 as well,
        // so an empty refresh still shows the earlier rows.
        if (dataList.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            // Page 1 replaces the rows; a later page such as 3 is appended after pages 1 and 2.
            if (page == 1) {
                recommendAdapter.setData(dataList);
            } else {
                recommendAdapter.addData(dataList);
            }
        }


    }

    @Override
    public void getCarError(String message) {
        endSmart();
        // For example, a load-more that raised page from 1 to 2 and then failed sets it back to 1;
        // a failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void goLogin() {
        backLogin();
    }
    private void endSmart(){
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
    @Override
    public void search(String s) {

    }
}
