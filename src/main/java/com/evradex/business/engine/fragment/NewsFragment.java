/*
 * Shows a two-column grid of shop items for one category, fetched page by page through
 * Shoppresenter.getShopList. Pull-to-refresh resets page to 1, load-more raises it, and both call
 * setPost to build the encrypted request for that page. The presenter answers through recordShop,
 * which replaces or appends rows by page, or through getCarError, which undoes a page raise. Both
 * callbacks end the refresh and load-more animations. page is shared by the listener, setPost and
 * these callbacks.
 */
package com.evradex.business.engine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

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

public class NewsFragment extends BaseFragment2<Shoppresenter> implements ShopView {
    /**
     * Category sent with every request; it stays empty when the fragment has no arguments.
     */
    String leibie="";
    /**
     * Fragments are re-created through the no-arg constructor, so leibie is also kept in the
     * arguments and read back in init.
     */
    public NewsFragment(String leibie) {
        this.leibie= leibie;
        Bundle args = new Bundle();
        args.putString("leibie", leibie);
        setArguments(args);
    }
    /**
     * Used when the fragment is re-created; leibie then comes from the arguments in init.
     */
    public NewsFragment() {
    }
    private RecyclerView recyclerView;
    AddsAdapter addsAdapter;
    private SmartRefreshLayout smartRefresh;
    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment;
    }

    @Override
    public void init(View view) {
        // Reading the arguments here sets leibie to the same string the constructor stored, and
        // restores it after re-creation.
        if (getArguments() != null) {
            leibie = getArguments().getString("leibie", "");
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        addsAdapter=new AddsAdapter(getContext());
        recyclerView.setAdapter(addsAdapter);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; a failed request lowers it again, so the next
                // load-more asks for the same page.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // An earlier empty page may have turned load-more off, so a refresh turns it back
                // on before asking for page 1.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        // The first load asks for page 1, because page is set when the fragment is constructed,
        // before init runs.
        setPost(page);
    }

    private int page=1;
    /**
     * The page parameter shadows the field, and every caller passes the field. Each request
     * carries that page, leibie as the category and isFollow set to 1. The bean is serialised to
     * JSON, encrypted, Base64-encoded and set as the request string of a JsonRootBean.
     */
    private void setPost(int page) {
        ShopGoodsBean shopGoodsBean = new ShopGoodsBean();
        shopGoodsBean.setPageNum(page);
        shopGoodsBean.setCategory(leibie);
        shopGoodsBean.setIsFollow(1);
        Gson gson = new Gson();
        String s = gson.toJson(shopGoodsBean).toString();
        Log.e("RSASTRING", s);
        byte[] temp = new byte[0];
        try {
            temp = RSAJavaUtil.encryptByPublicKey(s.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = Base64Utils.encode(temp);
        Log.e("RSASTRING", str.toString());

        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(str);
        mPresenter.getShopList(jsonRootBean);
    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter((BaseActivity) getActivity(),this);
    }

    @Override
    public void recordDetail(List<Data> dataList) {

    }

    @Override
    public void recordActionResult(String dataMaps) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> dataList) {

    }

    @Override
    public void dianzan(String dataMaps) {

    }

    @Override
    public void soucang(String dataMaps) {

    }

    @Override
    public void recordwx(WXRootBean data) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean data) {

    }

    @Override
    public void getCarError(String message) {
        // Both animations are ended, whichever one was running.
        endSmart();
        // A failed load-more gives back its page: after a raise from 2 to 3, a failure sets page
        // to 2 again. On page 1 nothing is undone, so a failed refresh keeps page 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void recordShop(List<MyShopBean> dataList) {
        endSmart();
        // An empty page means the end of the list: load-more is turned off and the shown rows stay
        // as they are, except on page 1, where the emptied list is cleared.
        if (dataList.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                addsAdapter.setData(dataList);
            }
        } else {
            // A non-empty page 1 replaces the rows, as after a refresh; any later page is appended
            // below the rows already shown.
            if (page == 1) {
                addsAdapter.setData(dataList);
            } else {
                addsAdapter.addData(dataList);
            }
        }


    }
    @Override
    public void recordShopdetail(ShopDetailBean data) {

    }


    @Override
    public void goLogin() {
        backLogin();
    }
    /**
     * Calling both finish methods lets one helper serve refresh and load-more alike.
     */
    private void endSmart(){
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
    @Override
    public void search(String s) {

    }
}
