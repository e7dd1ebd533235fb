/*
 * Shows a paged, pull-to-refresh list of orders filtered by one order status. init wires up the
 * list, its adapter and the refresh layout, then asks for page 1. Refresh and load-more both go
 * through setPost, which turns the status and page into JSON, RSA-encrypts it, Base64-encodes it
 * and hands it to the presenter. Replies land in recordshop, which replaces or appends rows
 * according to the shared page counter, or in getCarError, which stops the spinners and steps the
 * page back. Apart from goLogin, the other callbacks of the shared view interface have empty
 * bodies.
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
import com.evradex.business.engine.adapter.AllShopingAdapter;
import com.evradex.business.engine.bean.AllShopingBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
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
import com.evradex.business.engine.view.AllShopView;

import java.util.List;

/**
 * The class implements the shared AllShopView, so the language makes it provide every callback,
 * though this screen only acts on the order list, errors and the login redirect.
 */
public class AllShopingFragment extends BaseFragment2<AllShopingpresenter> implements AllShopView {


    private SmartRefreshLayout smartRefresh;
    /**
     * Holds the shown rows: page 1 replaces its data and later pages append to it.
     */
    AllShopingAdapter allShopingAdapter;
    private RecyclerView mRecyclerview;
    /**
     * Next page to request, starting at 1. The listeners change it, setPost sends it and
     * recordshop reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Order status sent with every request; also kept in the arguments, so a fragment re-created
     * through the no-argument constructor gets it back in init.
     */
    private int stust = 0;


    public  AllShopingFragment ( ) {
    }

    /**
     * setArguments runs here, before the fragment is attached, so the status is already in the
     * arguments when init reads it back.
     */
    public  AllShopingFragment (int s) {
        stust = s;
        Bundle args = new Bundle();
        args.putInt("stust", s);
        setArguments(args);
    }

    @Override
    public void search ( String s ) {

    }

    @Override
    public void init(View view) {
        // Without arguments stust keeps its default of 0. getInt also yields 0 when the key is
        // absent.
        if (getArguments() != null) {
            stust = getArguments().getInt("stust");
        }
        mRecyclerview = view.findViewById(R.id.recyclerView);
        allShopingAdapter = new AllShopingAdapter();
        allShopingAdapter.setContext(getActivity());
        mRecyclerview.setAdapter(allShopingAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        smartRefresh = view.findViewById(R.id.smartRefresh);
        // Both gestures start enabled. recordshop turns load-more off after an empty page, and
        // onRefresh turns it back on.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; getCarError steps a failed load
                // back, while an empty load still leaves the counter one page ahead.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables load-more, which an empty page may
                // have turned off. For example, after page 4 came back empty, pulling down asks
                // for page 1 and lets paging resume.
                page = 1;
                refreshlayout.setEnableLoadMore(true);
                setPost(page);
            }


        });
        setPost(page);

    }

    /**
     * The parameter shadows the field, and every caller passes the field's current value.
     */
    private void setPost ( int page) {
        AllShopingBean allShopingBean = new AllShopingBean();
        allShopingBean.setOrderStatus(stust);
        allShopingBean.setPageNum(page);
        String json = new Gson().toJson(allShopingBean);
        Log.e("RSASTRING", json);
        // Starts empty, so if encryption throws, the trace is printed and this empty array is what
        // gets Base64-encoded and sent.
        byte[] encryptedData = new byte[0];
        try {

            encryptedData = RSAJavaUtil.encryptByPublicKey(json.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String request = Base64Utils.encode(encryptedData);
        Log.e("RSASTRING", request.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(request);
        // The result is handled by recordshop, or by getCarError on failure.
        mPresenter.getshoppingList(jsonRootBean);
    }

    @Override
    protected AllShopingpresenter createPresenter() {
        // Casts the host to BaseActivity, so a host of any other type throws ClassCastException
        // here.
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
        // The spinners stop before the list is inspected, so every reply ends the running
        // indicator.
        endSmart();
        // An empty reply only disables load-more, and rows already shown stay, even on page 1. For
        // example, page 2 with 10 rows appends them, and an empty page 3 stops paging.
        if (list.size() == 0) {
            smartRefresh.setEnableLoadMore(false);

        } else if (page == 1) {
            allShopingAdapter.setData(list);
        } else {
            allShopingAdapter.addData(list);
        }

    }

    @Override
    public void recordWenzhang (List<WenZhangBean> list ) {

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

    /**
     * Ends both indicators because a reply does not say whether a refresh or a load-more asked for
     * it.
     */
    private  void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override

    public void getCarError(String msg) {
        endSmart();
        // A failed load-more steps page back, so the next swipe asks for the same page again. For
        // example, page 3 fails, page returns to 2, and the next load-more requests 3. Page 1 is
        // never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_shoping_item;
    }
}
