/*
 * Shows a two-column grid of clock-in items of one type, with pull-to-refresh, load-more, sharing
 * and a detail screen. init restores the type from the arguments, sets up the refresh listeners,
 * the grid adapter and its click handlers, and then sends the first page request. Each request is
 * the type and page as JSON, RSA-encrypted, Base64-encoded and wrapped in JsonRootBean for the
 * presenter's getWENZHANG. Replies arrive in ClockInBean, which replaces or appends grid items
 * according to the shared page counter, or in getCarError, which stops the spinners and undoes a
 * failed advance. Sharing depends on a stored VIP count being above zero.
 */
package com.evradex.business.engine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.DayTuPianDetailActivity;
import com.evradex.business.engine.adapter.NewClockInAdapter;
import com.evradex.business.engine.bean.ClockBean;
import com.evradex.business.engine.bean.ClockInBean;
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
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.ClockInPresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.ClockView;

import java.util.List;

/**
 * Of the ClockView callbacks, only ClockInBean, getCarError and goLogin do any work. The rest have
 * empty bodies.
 */
public class ClockInFragment extends BaseFragment2<ClockInPresenter> implements ClockView {
    private SmartRefreshLayout smartRefresh;
    /**
     * Next page to request, starting at 1. The refresh listeners set it, and ClockInBean reads it
     * to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Filled only by ClockInBean replies. The share and detail handlers read items from it by the
     * clicked position.
     */
    NewClockInAdapter newClockInAdapter;
    // 声明RecyclerView
    private RecyclerView mRvWaterfall;
    /**
     * Type sent with every request; also kept in the arguments, so a fragment re-created through
     * the no-argument constructor gets it back in init. Null when none was given.
     */
    private String stust;

    public ClockInFragment () {
    }

    /**
     * setArguments runs here, before the fragment is attached, so the type is in the arguments
     * when init reads it back.
     */
    public ClockInFragment (String v) {
        stust = v;
        Bundle args = new Bundle();
        args.putString("stust", v);
        setArguments(args);
    }


    @Override
    public void init(View view) {
        // getString gives null when the key is missing, and requests then carry a null type. Gson
        // leaves null fields out of the JSON by default.
        if (getArguments() != null) {
            stust = getArguments().getString("stust");
        }
        // 查找 SmartRefreshLayout 并设置刷新/加载监听
        smartRefresh = view.findViewById(R.id.smartRefresh);
        // The listener is registered before the adapter exists. Its callbacks only run on user
        // gestures, after init has finished building the grid.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before sending; a failed load steps the counter back.
                page++;
                // Builds the same request as the initial load, inline: type and page go into a
                // ClockBean, then Gson, RSA and Base64 follow. For example, with page 2 shown, a
                // swipe sets page to 3 and asks for page 3.
                ClockBean allShopingBean = new ClockBean();
                allShopingBean.setType(stust);
                allShopingBean.setPageNum(page);
                String json = new Gson().toJson(allShopingBean);
                Log.e("RSASTRING", json);
                // Starts empty, so if encryption throws, the trace is printed and this empty array
                // is encoded and sent.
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
                mPresenter.getWENZHANG(jsonRootBean);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables load-more, which an empty page may
                // have turned off. It then sends the same request as load-more, with page 1.
                page = 1;
                refreshlayout.setEnableLoadMore(true);
                ClockBean allShopingBean = new ClockBean();
                allShopingBean.setType(stust);
                allShopingBean.setPageNum(page);
                String json = new Gson().toJson(allShopingBean);
                Log.e("RSASTRING", json);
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
                mPresenter.getWENZHANG(jsonRootBean);
            }


        });
        // Both gestures start enabled. ClockInBean turns load-more off after an empty page, and
        // refresh turns it back on.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        // 给 RecyclerView 初始化数据
        newClockInAdapter = new NewClockInAdapter(null);
        mRvWaterfall = view.findViewById(R.id.recyclerView);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRvWaterfall.setLayoutManager(layoutManager);
        mRvWaterfall.setAdapter(newClockInAdapter);
        // 无数据时的显示
        newClockInAdapter.setEmptyView(R.layout.view_list_null);
        newClockInAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            }
        });

        // Only views registered here produce child clicks. The handler below tells the share icon
        // from the item body by view id.
        newClockInAdapter.addChildClickViewIds(R.id.share_img,R.id.rl_layout);
        newClockInAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.share_img) {
                    // Permission is the VIP count read from SPUtil. Any value above zero lets the
                    // user share the clicked item's image, and zero or less shows the dialog
                    // instead.
                    if (SPUtil.getInstance().getVipNum() > 0) {
                        //有权限
                        // The item at the clicked position supplies the image to share to the
                        // WeChat moments channel.
                        Utils.Share(getActivity(), newClockInAdapter.getData().get(i).getImage(), SHARE_MEDIA.WEIXIN_CIRCLE);
                    }else {
                        // 没有权限
                        new DialogUitl.Builder(getActivity())
                                .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                                .setCancelString("暂不")
                                .setConfrimString("联系客服")
                                .setClickCallback(new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        // Confirming only shows a toast and dismisses the dialog.
                                        // No request is sent from here.
                                        ToastUtils.show("已通知客服，请等待客服联系");
                                        dialog.dismiss();
                                    }
                                }).build().show();
                    }
                }
                // A separate if rather than an else-if. Both checks run on every click, but a view
                // has only one id, so at most one branch acts.
                if (view.getId() == R.id.rl_layout) {
                    Intent intent = new Intent(getActivity(), DayTuPianDetailActivity.class);
                    // The item is passed as Serializable, so the clicked bean type must be
                    // serializable.
                    intent.putExtra(Constants.HAIBAOBEAN, newClockInAdapter.getData().get(i));
                    // The detail activity receives the clicked item under the Constants.HAIBAOBEAN
                    // key.
                    startActivity(intent);
                }
            }
        });


        // Initial load of page 1 with the type restored above, built the same way as in the
        // listeners.
        ClockBean allShopingBean = new ClockBean();
        allShopingBean.setType(stust);
        allShopingBean.setPageNum(page);
        String json = new Gson().toJson(allShopingBean);
        Log.e("RSASTRING", json);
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
        // The reply arrives through ClockInBean, or through getCarError on failure.
        mPresenter.getWENZHANG(jsonRootBean);
    }

    @Override
    protected ClockInPresenter createPresenter() {
        // Casts the host to BaseActivity, so any other host throws ClassCastException.
        return new ClockInPresenter((BaseActivity) getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clockin_item;
    }

    @Override
    public void ClockInBean ( List<ClockInBean> clockInBean ) {
        // The spinners stop first, so every reply ends the running indicator.
        endSmart();
        // An empty reply ends paging by disabling load-more; on page 1 it also clears the grid.
        if (clockInBean.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                newClockInAdapter.setDatas(clockInBean);
            }
        } else if (page == 1) {
            // For example, page 1 with 10 items replaces the grid and page 2 with 10 appends,
            // giving 20. Replacing uses setDatas, while appending uses addData.
            newClockInAdapter.setDatas(clockInBean);
        } else {
            newClockInAdapter.addData(clockInBean);
        }
    }

    private void endSmart () {
        // Ends both indicators because a reply does not say whether a refresh or a load-more asked
        // for it.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    public void getCarError ( String msg ) {
        endSmart();
        // A failed load-more steps page back. For example, page 3 fails, page returns to 2, and
        // the next swipe asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void recordDetail ( List<Data> list ) {

    }

    @Override
    public void recordFollowResult ( String s ) {

    }

    @Override
    public void recordDetail3 ( MyListtBean myListtBean ) {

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
    public void recordwx ( WXRootBean t ) {

    }

    @Override
    public void recordShiPin ( List<ShiPinBean> t ) {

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

    @Override
    public void recordzfb ( ZhiFuBaoBean zhiFuBaoBean ) {

    }

    @Override
    public void recordshop(ShopingListBean data) {

    }

    @Override
    public void recordWenzhang(List<WenZhangBean> wenZhangBean) {

    }

    @Override
    public void search(String msg) {

    }
}
