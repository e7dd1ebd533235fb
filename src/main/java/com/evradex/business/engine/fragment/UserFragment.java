/*
 * Shows a paged list of users with pull-to-refresh, load-more and keyword search. setPost builds a
 * SupplyBean holding only the page and query, serializes it with Gson, passes it through
 * RSAJavaUtil.encryptByPublicKey, Base64-encodes it and sends it with the presenter's getUser.
 * recordUser then replaces or appends rows according to the shared page field, and getCarError
 * undoes a failed page step. The adapter is given this fragment through setThis; setAddOrDel
 * forwards a user id to the presenter's toggleFollow, and recordDetail2 reloads page 1. Most of
 * the other AllShopView callbacks are empty here.
 */
package com.evradex.business.engine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.evradex.business.engine.adapter.UserAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.SupplyBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.AllShopingpresenter;
import com.evradex.business.engine.view.AllShopView;

import java.util.List;

public class UserFragment extends BaseFragment2<AllShopingpresenter> implements AllShopView {

    private SmartRefreshLayout smartRefresh;
    private RecyclerView mRecyclerview;
    /**
     * Page last requested, starting at 1. recordUser reads it to replace rows on page 1 and to
     * append them after that.
     */
    private int page = 1;
    UserAdapter allShopingAdapter;
    private int stust = 0;


    /**
     * Called after an add or delete action. It reloads page 1 with the current query and resets
     * the page field, so a later load-more continues from page 1.
     */
    @Override
    public void recordDetail2(String msg) {
        page = 1;
        // Built like setPost's request for page 1. Load-more is left as it is here; only search
        // and refresh turn it back on.
        SupplyBean supplyBean = new SupplyBean();
        supplyBean.setPageNum(1);
        supplyBean.setQuery(query);
        String postData = new Gson().toJson(supplyBean);
        Log.e("RSASTRING", postData);
        byte[] encryptByPublicKey = new byte[0];
        try {
            encryptByPublicKey = RSAJavaUtil.encryptByPublicKey(postData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encode = Base64Utils.encode(encryptByPublicKey);
        Log.e("RSASTRING", encode.toString());

        final JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);
        mPresenter.getUser(jsonRootBean);
    }

    @Override
    public void recordDetail3(MyListtBean gongyu) {

    }

    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordshop(List<ShopingListBean> data) {

    }

    @Override
    public void recordShop(MyShopBean data) {

    }

    @Override
    public void recordWenzhang(List<WenZhangBean> data) {

    }

    @Override
    public void recordShiPin(List<ShiPinBean> data) {

    }

    @Override
    public void recordHaiBao(List<HaiBaoBean> data) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {

    }

    @Override
    public void recordwx(WXRootBean wxRootBean) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean zhiFuBaoBean) {

    }

    @Override
    public void recordShipmentDetailsBean(ShipmentDetailsBean shipmentDetailsBeanList) {

    }

    public UserFragment() {

    }

    public UserFragment(int stust) {
        this.stust = stust;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ueselyout;
    }

    @Override
    public void init(View view) {
        mRecyclerview = view.findViewById(R.id.recyclerView);
        allShopingAdapter = new UserAdapter();
        // The adapter gets the activity as its context and this fragment, whose public setAddOrDel
        // it can call.
        allShopingAdapter.setContext(getActivity());
        allShopingAdapter.setThis(this);
        mRecyclerview.setAdapter(allShopingAdapter);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before sending. getCarError lowers it again if the request fails, so the
                // same page is asked for next time.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the current search query and only restarts paging. Load-more is
                // re-enabled because an empty page may have turned it off.
                page = 1;

                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });

        // First load: page 1 with an empty query.
        setPost(page);
    }

    /**
     * Keyword sent with every request. Only search changes it; neither refresh nor paging clears
     * it.
     */
    String query = "";

    @Override
    public void search(String str) {
        Log.d("----search", str + "search");
        query = str;
        page = 1;
        // Re-enables load-more, which an earlier empty reply may have turned off, since the new
        // keyword starts a new list.
        smartRefresh.setEnableLoadMore(true);
        setPost(page);

    }

    private void setPost(int pages) {

        // A new bean is built each time, with no type or other filters: the page number and query
        // are the whole request. If encryption throws, an empty byte array is encoded and sent.
        SupplyBean supplyBean = new SupplyBean();
        supplyBean.setPageNum(pages);
        supplyBean.setQuery(query);
        String rs = new Gson().toJson(supplyBean);
        Log.d("----", rs);
        byte[] encryptByPublicKey = new byte[0];
        try {
            encryptByPublicKey = RSAJavaUtil.encryptByPublicKey(rs.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encode = Base64Utils.encode(encryptByPublicKey);
        Log.e("RSASTRING", encode.toString());

        final JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);
        mPresenter.getUser(jsonRootBean);
    }

    public void setAddOrDel(String userid) {

        // Only forwards the id; nothing in the list changes here.
        mPresenter.toggleFollow(userid);
    }

    @Override
    protected AllShopingpresenter createPresenter() {
        return new AllShopingpresenter((BaseActivity) getActivity(), this);
    }


    @Override
    public void recordUser(List<UserListBean> data) {
        endSmart();
        // An empty reply clears the list on page 1 only, turns off load-more and shows a
        // short toast.
        if (data.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_SHORT).show();
            if (page == 1) {
                allShopingAdapter.setData(data);
            }
        } else {
            if (page == 1) {
                allShopingAdapter.setData(data);
            } else {
                allShopingAdapter.addData(data);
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
        // Example: a failed load-more for page 4 sets page back to 3, so the next pull asks for 4
        // again. A failure on page 1 leaves it at 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Stops both the refresh and the load-more indicators. Both reply paths call it first,
     * whichever gesture started the request.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
