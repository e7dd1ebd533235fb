/*
 * Shows a two-column grid of shops that pages through server results, driven by pull-to-refresh,
 * load-more and search. Each trigger sets page and query, then setPost wraps them in a
 * ShopGoodsBean, turns it into JSON, encrypts and Base64-encodes it, and hands it to
 * Shoppresenter.getShopList. Answers come back through ShopView: recordShop fills or extends the
 * adapter, and getCarError rolls the page back. The page field is the shared state, so it must be
 * set before setPost runs, and it is read again when the answer arrives.
 */
package com.evradex.business.engine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evradex.business.engine.adapter.AddsAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopGoodsBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.ShopView;

import java.util.List;

public class AddsFragment extends BaseFragment2<Shoppresenter> implements ShopView {
    private RecyclerView recyclerView;
    private RelativeLayout list_null;
    private SmartRefreshLayout smartRefresh;
    AddsAdapter addsAdapter;
    /**
     * This is the 1-based page last requested; recordShop reads it to choose between replacing and
     * appending, so it has to stay in step with the request in flight.
     */
    private int page = 1;
    String query="";
    @Override
    public void search(String t) {
        // A new query starts again at page 1 and re-enables load more, which an earlier empty page
        // may have switched off.
        query=t;
        page=1;
        smartRefresh.setEnableLoadMore(true);
        setPost(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fadd;
    }

    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        list_null = view.findViewById(R.id.list_null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        addsAdapter = new AddsAdapter(getContext());
        recyclerView.setAdapter(addsAdapter);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; if the request fails, getCarError
                // lowers it again.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        setPost(page);

    }

    /**
     * The page parameter shadows the field, but every caller passes the field's current value, so
     * the two always match.
     */
    private void setPost(int page) {
        ShopGoodsBean shopGoodsBean = new ShopGoodsBean();
        shopGoodsBean.setPageNum(page);
        shopGoodsBean.setQuery(query);
        String json = new Gson().toJson(shopGoodsBean);
        Log.d("---search", json);
        // If encryption throws, no request is sent.
        byte[] result = new byte[0];

        try {
            result = RSAJavaUtil.encryptByPublicKey(json.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String encodeToString = Base64Utils.encode(result);
        Log.e("RSASTRING", encodeToString.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encodeToString);
        mPresenter.getShopList(jsonRootBean);
    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter((BaseActivity) getActivity(), this);
    }

    /*店铺*/
    @Override
    public void recordShop(List<MyShopBean> myShopBean) {
        endSmart();
        // An empty first page clears the adapter, so results of an earlier query do not stay
        // visible, and it shows the empty-state view.
        if (page == 1 && myShopBean.size() == 0) {
            addsAdapter.setData(myShopBean);
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        // Any empty page ends paging by disabling load more. For example, page 3 returning 0 items
        // keeps the first two pages shown and stops further load-more requests until onRefresh or
        // search enables it again.
        if (myShopBean.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            if (page == 1) {
                addsAdapter.setData(myShopBean);
            } else {
                addsAdapter.addData(myShopBean);
            }
        }
    }

    /**
     * This and the next three callbacks belong to ShopView but do nothing here, so any data passed
     * to them is dropped.
     */
    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> data) {

    }

    @Override
    public void recordActionResult(String data) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {

    }

    @Override
    public void getCarError(String msg) {
        endSmart();
        // Example: load more from page 2 sets page 3, and an error puts it back to 2, so the next
        // load more asks for page 3 again. Page 1 never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * This and the next three ShopView callbacks are also empty here.
     */
    @Override
    public void soucang(String msg) {

    }

    @Override
    public void dianzan(String msg) {

    }

    @Override
    public void recordwx(WXRootBean wxRootBean) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean zhiFuBaoBean) {

    }

    /**
     * It finishes both the load-more and the refresh animation, because the callbacks do not know
     * which gesture sent the request.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
    @Override
    public void goLogin() {
        backLogin();
    }
}
