/*
 * Shows one page of orders filtered by a status code in a vertical list. The status arrives
 * through the constructor and is kept in the fragment's arguments. init reads it back, builds an
 * AllShopingBean for page 1, turns it into JSON, encrypts and Base64-encodes it, and asks
 * AllShopingpresenter.getshoppingList. The answer comes back through recordshop, which hands the
 * list to the adapter; the other AllShopView callbacks are left empty.
 */
package com.evradex.business.engine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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

public class AllSalesFragment extends BaseFragment2<AllShopingpresenter> implements AllShopView {
    private RecyclerView mRecyclerview;
    AllShopingAdapter allShopingAdapter;
    /**
     * This is the order status sent as orderStatus; it stays 0 unless the constructor sets it or
     * it is restored from the arguments.
     */
    private int stust = 0;
    /**
     * Storing type under the "stust" key lets it survive recreation; for example, new
     * AllSalesFragment(2) leads init to request orderStatus 2 on page 1.
     */
    public AllSalesFragment(int type) {
        this.stust = type;
        Bundle args = new Bundle();
        args.putInt("stust", type);
        setArguments(args);
    }
    /**
     * No-argument constructor for when the system recreates the fragment; init then reads stust
     * back from the arguments.
     */
    public AllSalesFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_shoping_item;
    }

    @Override
    public void init(View view) {
        // Reading the arguments again covers the no-argument constructor path; without arguments,
        // stust keeps its current value.
        if (getArguments() != null) {
            stust = getArguments().getInt("stust");
        }
        mRecyclerview = view.findViewById(R.id.recyclerView);
        allShopingAdapter = new AllShopingAdapter();
        allShopingAdapter.setContext(getActivity());
        mRecyclerview.setAdapter(allShopingAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        AllShopingBean allShopingBean = new AllShopingBean();
        allShopingBean.setOrderStatus(stust);
        // Only page 1 is ever requested, because this fragment has no paging or refresh.
        allShopingBean.setPageNum(1);
        String json = new Gson().toJson(allShopingBean);
        Log.e("RSASTRING", json);
        byte[] result = new byte[0];
        try {
            // This uses the same encryption and Base64 wrapping as AddsFragment.setPost, and the
            // resulting string becomes the JsonRootBean request.
            result = RSAJavaUtil.encryptByPublicKey(json.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encodeToString = Base64Utils.encode(result);
        Log.e("RSASTRING", encodeToString.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encodeToString);
        mPresenter.getshoppingList(jsonRootBean);
    }

    @Override
    protected AllShopingpresenter createPresenter() {
        return new AllShopingpresenter((BaseActivity) getActivity(), this);
    }

    /**
     * This callback and every other one here except recordshop and goLogin are empty, so their
     * data is dropped.
     */
    @Override
    public void recordShipmentDetailsBean(ShipmentDetailsBean shipmentDetailsBean) {

    }

    @Override
    public void recordShiPin(List<ShiPinBean> homeBean) {

    }

    @Override
    public void recordHaiBao(List<HaiBaoBean> haiBaoBeans) {

    }

    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordDetail3(MyListtBean data) {

    }

    @Override
    public void recordDetail2(String data) {

    }

    @Override
    public void recordwx(WXRootBean wxRootBean) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean zhiFuBaoBean) {

    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {

    }

    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void recordShop(MyShopBean myShopBean) {

    }

    @Override
    public void recordUser(List<UserListBean> userListBean) {

    }

    @Override
    public void recordshop(List<ShopingListBean> shopingListBean) {
        // Passes the list to the adapter's setData, the same call AddsFragment uses for a first
        // page rather than addData.
        allShopingAdapter.setData(shopingListBean);
    }

    @Override
    public void recordWenzhang(List<WenZhangBean> wenZhangBean) {

    }

    @Override
    public void search(String t) {

    }
}
