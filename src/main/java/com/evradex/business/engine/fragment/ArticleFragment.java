/*
 * Shows a searchable, paged list of articles. init sets up the list and the refresh layout and
 * loads page 1. Refresh, load-more and search all send the shared page counter and the current
 * query through setPost, which turns them into JSON, RSA-encrypts it, Base64-encodes it and passes
 * it to the presenter's getWENZHANG. Replies arrive in recordWenzhang, which replaces the list on
 * page 1 and appends on later pages. getCarError stops the spinners and undoes a failed page
 * advance. The presenter and view interface are the ones the order list also uses, so most
 * callbacks here are empty.
 */
package com.evradex.business.engine.fragment;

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
import com.evradex.business.engine.adapter.WenZhangAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.QuanWangBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.AllShopingpresenter;
import com.evradex.business.engine.view.AllShopView;

import java.util.List;

/**
 * Of the presenter's requests, only getWENZHANG is sent from this class, and recordWenzhang is the
 * result callback that acts.
 */
public class ArticleFragment extends BaseFragment2<AllShopingpresenter> implements AllShopView {


    private SmartRefreshLayout smartRefresh;
    private RecyclerView mRecyclerview;
    /**
     * Next page to request, starting at 1. search and onRefresh reset it, onLoadMore raises it,
     * and recordWenzhang reads it to pick between replacing and appending.
     */
    private int page = 1;
    WenZhangAdapter allShopingAdapter;
    private String stust;
    /**
     * Search text sent with every request. It stays empty until search is called and is kept
     * across refresh and load-more, so paging stays within the current search.
     */
    String query = "";


    public  ArticleFragment ( ) {
    }

    public  ArticleFragment ( String v ) {
        stust = v;
    }

    @Override
    public void search ( String s ) {
        // A new search restarts at page 1 and re-enables load-more, since the previous results may
        // have ended paging. It uses smartRefresh, which init assigns, so it must not run before
        // init. For example, after paging to page 3 of one query, a new query asks for its page 1
        // and the reply replaces the list.
        query = s;
        page = 1;
        smartRefresh.setEnableLoadMore(true);
        setPost(page);

    }

    @Override
    public void init(View view) {
        mRecyclerview = view.findViewById(R.id.recyclerView);
        allShopingAdapter = new WenZhangAdapter();
        allShopingAdapter.setContext(getActivity());
        mRecyclerview.setAdapter(allShopingAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        smartRefresh = view.findViewById(R.id.smartRefresh);
        // Both gestures start enabled. recordWenzhang turns load-more off after an empty page, and
        // refresh or search turns it back on.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page moves forward before the request, so an empty page still
                // leaves it advanced.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh keeps the current query. It only restarts paging and re-enables
                // load-more.
                page = 1;
                refreshlayout.setEnableLoadMore(true);
                setPost(page);
            }


        });
        // Initial load of page 1 with an empty query.
        setPost(page);

    }

    /**
     * The request holds the page and query, with no status. The chain is JSON, then RSA
     * encryption, then Base64, wrapped in JsonRootBean.
     */
    private void setPost ( int page) {
        QuanWangBean allShopingBean = new QuanWangBean();
        allShopingBean.setPageNum(page);
        allShopingBean.setQuery(query);
        String json = new Gson().toJson(allShopingBean);
        Log.e("RSASTRING", json);
        // Starts empty, so if encryption throws, the trace is printed and this empty array is what
        // gets encoded and sent.
        byte[] encryptedData = new byte[0];
        try {

            encryptedData = RSAJavaUtil.encryptByPublicKey(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String request = Base64Utils.encode(encryptedData);
        Log.e("RSASTRING", request.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(request);
        // The result comes back through recordWenzhang, or through getCarError on failure.
        mPresenter.getWENZHANG(jsonRootBean);
    }

    @Override
    protected AllShopingpresenter createPresenter() {
        // Casts the host to BaseActivity, so any other host throws ClassCastException.
        return new AllShopingpresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void recordzfb ( ZhiFuBaoBean m ) {

    }

    @Override
    public void recordwx ( WXRootBean t ) {

    }

    @Override
    public void recordShiPin (List<ShiPinBean> list ) {

    }


    @Override
    public void recordDetail ( List<Data> list ) {

    }

    @Override
    public void recordDetail2 ( String s ) {

    }

    @Override
    public void recordDetail3 ( MyListtBean myListtBean ) {

    }

    @Override
    public void recordshop (List<ShopingListBean> list ) {
    }

    @Override
    public void recordWenzhang (List<WenZhangBean> list ) {
        // The spinners stop first, so every reply ends the running indicator.
        endSmart();
        // An empty reply stops further load-more; on page one it also clears the shown articles.
        if (list.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                allShopingAdapter.setData(list);
            }

        } else if (page == 1) {
            // For example, page 1 with 20 articles replaces the list and page 2 with 20 appends,
            // giving 40. A later empty page stops paging and keeps the 40.
            allShopingAdapter.setData(list);
        } else {
            allShopingAdapter.addData(list);
        }

    }

    @Override
    public void recordShipmentDetailsBean ( ShipmentDetailsBean shipmentDetailsBean ) {

    }

    @Override
    public void recordShop ( MyShopBean myShopBean ) {

    }

    @Override
    public void recordUser ( List<UserListBean> list ) {

    }

    @Override
    public void recordHaiBao ( List<HaiBaoBean> t ) {

    }

    @Override
    public void recordShopdetail ( ShopDetailBean shopDetailBean ) {

    }

    @Override
    public void goLogin() {
        backLogin();
    }

    private  void endSmart() {
        // Ends both indicators because a reply does not say which gesture started it.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override

    public void getCarError(String msg) {
        endSmart();
        // A failed load-more steps page back. For example, page 3 fails, page returns to 2, and
        // the next swipe asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wenzhang_layout;
    }
}
