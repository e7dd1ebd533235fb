/*
 * Shows a two-column grid of poster items loaded page by page through AllShopingpresenter, with
 * pull-to-refresh, load-more and a search query. Each request is a HaiBean holding the page number
 * and query, turned into JSON, encrypted with RSAJavaUtil's public key, Base64-encoded and wrapped
 * in a JsonRootBean before it is handed to the presenter's getHaiBao. The presenter answers
 * through the AllShopView callbacks, of which only recordHaiBao, getCarError and goLogin act here.
 * The page field is shared by both sides: it is advanced before a load-more request and rolled
 * back on error, and recordHaiBao reads it to decide between replacing and appending.
 */
package com.evradex.business.engine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.activity.TuPianDetailActivity;
import com.evradex.business.engine.adapter.NewHaibaoAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.HaiBean;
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
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.AllShopingpresenter;
import com.evradex.business.engine.view.AllShopView;

import java.util.List;

public class HaiBaoFragment extends BaseFragment2<AllShopingpresenter> implements AllShopView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    /**
     * 1-based page counter; page 1 means the reply replaces the list rather than extending it.
     */
    private int page = 1;
    /**
     * Sent with every request; search is the only thing that changes it.
     */
    String query = "";
    NewHaibaoAdapter newHaibaoAdapter;
    private String stust;


    /**
     * The no-argument constructor lets Android re-create the fragment from saved state.
     */
    public HaiBaoFragment() {

    }

    public HaiBaoFragment(String stust) {
        this.stust = stust;
    }

    /**
     * A new query starts again from page 1 and turns load-more back on, since an earlier empty
     * page may have turned it off; the null check covers a call that comes before init has found
     * the view.
     */
    @Override
    public void search(String l) {
        this.query = l;
        page = 1;
        if (smartRefresh != null) {
            smartRefresh.setEnableLoadMore(true);
        }
        setPost(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haibao_layout;
    }

    @Override
    public void init(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts with no items, so the empty view shows until the first page arrives.
        newHaibaoAdapter = new NewHaibaoAdapter(null);
        recyclerView.setAdapter(newHaibaoAdapter);
        newHaibaoAdapter.setEmptyView(R.layout.view_list_null);
        newHaibaoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TuPianDetailActivity.class);
                // The list item is passed as a Serializable extra, so the item type has to
                // implement Serializable.
                intent.putExtra(Constants.HAIBAOBEAN, newHaibaoAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        smartRefresh = root.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves ahead before the request; if it fails, getCarError moves it
                // back, e.g. 3 becomes 4 for the request and returns to 3 on error.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enabled because an earlier empty page may have switched load-more off.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        // First load, page 1 with the current query.
        setPost(page);
    }

    private void setPost(int i) {
        HaiBean haiBean = new HaiBean();
        haiBean.setPageNum(i);
        haiBean.setQuery(query);
        String str = new Gson().toJson(haiBean);
        byte[] bs = new byte[0];
        Log.e("RSASTRING", str);
        try {
            // If encryption throws, the stack trace is printed and bs stays the empty array, and
            // the request is still sent with its encoding.
            bs = RSAJavaUtil.encryptByPublicKey(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String RSASTRING  = Base64Utils.encode(bs);
        Log.e("RSASTRING", RSASTRING);
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(RSASTRING);
        // mPresenter is the instance returned by createPresenter.
        mPresenter.getHaiBao(jsonRootBean);
    }


    @Override
    protected AllShopingpresenter createPresenter() {
        // The host activity must be a BaseActivity or this cast throws.
        return new AllShopingpresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void getCarError(String msg) {
        // Both spinners are stopped whichever action failed.
        endSmart();
        // Page 1 is never rolled back, so the counter stays at 1 or above.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordDetail2(String data) {

    }

    @Override
    public void recordDetail3(MyListtBean data) {

    }

    @Override
    public void recordwx(WXRootBean data) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean data) {

    }

    @Override
    public void recordshop(List<ShopingListBean> data) {

    }

    @Override
    public void recordShop(MyShopBean data) {

    }

    @Override
    public void recordUser(List<UserListBean> userListBeans) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean data) {

    }

    @Override
    public void recordShipmentDetailsBean(ShipmentDetailsBean data) {

    }

    @Override
    public void recordShiPin(List<ShiPinBean> data) {

    }

    @Override
    public void recordWenzhang(List<WenZhangBean> data) {

    }


    /**
     * For example, page 1 with 10 items replaces the list, page 2 with 10 items appends for 20
     * shown, and an empty page 3 leaves those 20 in place with load-more off.
     */
    @Override
    public void recordHaiBao(List<HaiBaoBean> data) {
        endSmart();
        // An empty page is taken as the end of the data: load-more is turned off and, on page 1,
        // the list is cleared. The page counter is not rolled back.
        if (data.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                newHaibaoAdapter.setDatas(data);
            }
        } else {
            if (page ==1) {
                newHaibaoAdapter.setDatas(data);
            } else {
                newHaibaoAdapter.addData(data);
            }
        }
    }

    @Override
    public void goLogin() {
        // Handing the login redirect to the base class.
        backLogin();
    }

    /**
     * Both finish calls are made because the same callbacks serve refresh and load-more, and only
     * one of the two animations may be running.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
