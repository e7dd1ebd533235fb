/*
 * Shows, in a two-column grid, the shop entries the presenter returns for the user id held in
 * Constants.ID. init sends one request for page 1: a UseridBean serialized with Gson, passed
 * through RSAJavaUtil.encryptByPublicKey, Base64-encoded, wrapped in a JsonRootBean and sent with
 * getShopListUserlist. recordShop puts the reply into the adapter, and the other ShopView
 * callbacks do nothing here.
 */
package com.evradex.business.engine.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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
import com.evradex.business.engine.bean.UseridBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.ShopView;

import java.util.List;

public class USERNewsFragment extends BaseFragment2<Shoppresenter> implements ShopView {


    private RecyclerView recyclerView;
    AddsAdapter addsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment;
    }

    public USERNewsFragment() {

    }

    String leibie = "";

    /**
     * leibie is kept on this instance only; it is not put in the fragment arguments.
     */
    public USERNewsFragment(String leibie) {
        this.leibie = leibie;
    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {

    }

    @Override
    public void soucang(String msg) {

    }

    @Override
    public void dianzan(String msg) {

    }


    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        addsAdapter = new AddsAdapter(getContext());
        recyclerView.setAdapter(addsAdapter);
        // Only page 1 is ever asked for. There is no refresh or load-more, so the grid shows the
        // first page until init runs again.
        UseridBean useridBean = new UseridBean();
        useridBean.setPageNum(1);
        useridBean.setUserid(Constants.ID);
        String rs = new Gson().toJson(useridBean);
        Log.e("RSASTRING", rs);
        byte[] encryptByPublicKey = new byte[0];
        try {
            // This call passes a second argument, unlike the single-argument form the other list
            // fragments use. If it throws, an empty byte array is encoded and still sent.
            encryptByPublicKey = RSAJavaUtil.encryptByPublicKey(rs.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encode = Base64Utils.encode(encryptByPublicKey);
        Log.e("RSASTRING", encode.toString());

        final JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);
        mPresenter.getShopListUserlist(jsonRootBean);
    }


    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordActionResult(String msg) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> data) {

    }

    @Override
    public void recordShop(List<MyShopBean> data) {
        // Each reply replaces the whole grid, since no page is ever appended.
        addsAdapter.setData(data);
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
    public void getCarError(String msg) {

    }

    @Override
    public void search(String keyword) {

    }
}
