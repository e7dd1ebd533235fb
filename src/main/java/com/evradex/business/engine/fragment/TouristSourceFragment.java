/*
 * Shows a paged, filterable list of supply records and keeps it in step with the server. Every
 * request is a SupplyBean serialized with Gson, passed through RSAJavaUtil.encryptByPublicKey,
 * Base64-encoded, wrapped in a JsonRootBean and sent with the presenter's getsupply. Replies come
 * back through recordSupplyList or getCarError. The three filter popups post Messages to the
 * shared handler, which builds a page-1 request and stores it in supplyBean so that setPost can
 * repeat it for later pages. The fields page, query, type, cityBean and supplyBean are shared by
 * the refresh listener, search, the handler and setPost, and every path that starts a new list
 * sets page back to 1 before it sends.
 */
package com.evradex.business.engine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.RecommendAdapter;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.SupplyBean;
import com.evradex.business.engine.presenter.Releasepresenter;
import com.evradex.business.engine.view.CityShadowPopupView;
import com.evradex.business.engine.view.IndustryPopupView;
import com.evradex.business.engine.view.MorePopupView;
import com.evradex.business.engine.view.ReleaseView;

import java.util.List;

public class TouristSourceFragment extends BaseFragment2<Releasepresenter> implements ReleaseView, View.OnClickListener {


    private SmartRefreshLayout smartRefresh;
    private RecyclerView mRecyclerview;
    /**
     * Page last requested, starting at 1. Load-more raises it before sending, and getCarError
     * steps it back after a failed later page. Search, refresh and every popup choice set it back
     * to 1. recordSupplyList reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    RecommendAdapter recommendAdapter;
    private RelativeLayout rl_layout;
    private TextView tv_all;
    private TextView tv_hangye;
    private TextView tv_more;
    /**
     * Holds the city last chosen in the city popup. Refresh replaces it with a fresh bean, and the
     * industry choice sends its city again, so both filters combine.
     */
    AccuratetBean cityBean = new AccuratetBean();
    /**
     * Last request built by the handler. setPost reuses it, with only the page number changed, for
     * every page after 1. When it is null, setPost builds a plain request from type and query
     * instead; search and refresh set it to null.
     */
    SupplyBean supplyBean;
    /**
     * Keyword sent with plain, city and industry requests. It is set by search and by the industry
     * popup.
     */
    String query = "";
    String city = "";

    /**
     * A new keyword restarts at page 1 so that recordSupplyList replaces the list instead of
     * appending to it.
     */
    @Override
    public void search(String keyword) {
        query = keyword;
        page = 1;
        supplyBean = null;
        setPost(page);
    }

    @Override
    public void recordActionResult(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.touristsource_layout;
    }

    public TouristSourceFragment() {
    }

    /**
     * The type is also put in the arguments because the framework recreates fragments through the
     * no-argument constructor and restores only the arguments. init reads it back from there.
     */
    public TouristSourceFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void init(View view) {
        // With no arguments the field keeps its current value; a bundle without the key gives 1.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
        rl_layout = view.findViewById(R.id.rl_layout);
        rl_layout.setOnClickListener(this);
        tv_all = view.findViewById(R.id.tv_all);
        tv_hangye = view.findViewById(R.id.tv_hangye);
        tv_more = view.findViewById(R.id.tv_more);
        tv_all.setOnClickListener(this);
        tv_hangye.setOnClickListener(this);
        tv_more.setOnClickListener(this);

        mRecyclerview = view.findViewById(R.id.recyclerview);
        recommendAdapter = new RecommendAdapter(getActivity());
        mRecyclerview.setAdapter(recommendAdapter);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, getCarError lowers
                // it again, so the next pull asks for the same page.
                page++;

                setPost(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the labels and the filters they show, and re-enables load-more,
                // which an empty reply had turned off. The request sends only the page, type and
                // the searched keyword; a picked industry is dropped with its label.
                page = 1;
                supplyBean = null;
                cityBean = new AccuratetBean();
                if (query.equals(tv_hangye.getText().toString())) {
                    query = "";
                }
                tv_all.setText("全部地区");
                tv_hangye.setText("全部行业");
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });

        // First load: page 1 with the constructor's type and an empty query.
        setPost(page);
    }

    /**
     * Builds the request from page, type and query; later pages repeat the last popup request
     * with the new page number. If encryption throws, an empty byte array is encoded and sent.
     */
    private void setPost(int pages) {

        // Example: after a city choice the stored bean holds that city; a load-more with pages 2
        // reuses it, sets pageNum to 2 and sends the city again. With pages 1, or with no stored
        // bean, a new bean is made, so a refresh never carries a popup filter.
        SupplyBean supplyBean = pages > 1 && this.supplyBean != null ? this.supplyBean : new SupplyBean();
        supplyBean.setPageNum(pages);
        // Reference check: only a freshly made bean gets type and query. A reused one keeps the
        // filter values the handler gave it, and its pageNum now holds the last page sent.
        if (supplyBean != this.supplyBean) {
            supplyBean.setType(type);
            supplyBean.setQuery(query);
        }
        String rs = new Gson().toJson(supplyBean);
        Log.d("---setPost", rs);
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
        // The reply arrives later through recordSupplyList or getCarError; nothing here touches
        // the list.
        mPresenter.getsupply(jsonRootBean);
    }

    @Override
    protected Releasepresenter createPresenter() {
        return new Releasepresenter((BaseActivity) getActivity(), this);
    }


    /**
     * Ends both indicators, since a reply does not say whether a refresh or a load-more started
     * it.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void getCarError(String msg) {
        endSmart();
        // Example: a failed load-more for page 3 sets page back to 2, so the next pull requests 3
        // again. A failure on page 1 leaves it at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
    public void onClick(View v) {
        // tv_all opens the city popup through showPartShadowHangYe, and tv_hangye opens the
        // industry popup through showPartShadow. All three popups anchor to rl_layout.
        switch (v.getId()) {
            case R.id.tv_all:
                showPartShadowHangYe(rl_layout);
                break;
            case R.id.tv_hangye:
                showPartShadow(rl_layout);
                break;
            case R.id.tv_more:
                showPartShadowShai(rl_layout);
                break;
        }
    }

    /**
     * Defaults to 1 when the no-argument constructor is used and no arguments hold it; sent as the
     * type in every request except the "more" filter.
     */
    int type = 1;

    /**
     * Receives the popup choices: what 1 carries an AccuratetBean with the city, 2 a String
     * industry name, and 3 an AccuratetBean with the extra filters. Built with the no-argument
     * Handler constructor, it runs messages on the looper of the thread that constructs the
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String key = "";
            switch (msg.what) {
                case 1:
                    //选择城市
                    page = 1;
                    // Clears the rows at once, so the old results do not show while the filtered
                    // page 1 loads.
                    recommendAdapter.setData(null);
                    cityBean = (AccuratetBean) msg.obj;
                    tv_all.setText(cityBean.getCity());
                    city = cityBean.getCity();
                    // The bean is kept in supplyBean, so load-more repeats this city filter with
                    // later page numbers.
                    supplyBean = new SupplyBean();
                    supplyBean.setPageNum(1);
                    supplyBean.setType(type);
                    supplyBean.setCooperationarea(cityBean.getCity());
                    supplyBean.setQuery(query);
                    String postData = new Gson().toJson(supplyBean);

                    Log.e("---", postData);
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
                    mPresenter.getsupply(jsonRootBean);
                    break;
                case 2:
                    //选择行业
                    page = 1;
                    recommendAdapter.setData(null);
                    // The industry name replaces the search keyword and becomes the label.
                    // onRefresh compares the label with query to clear it again.
                    key = (String) msg.obj;
                    query = key;
                    tv_hangye.setText(query);
                    supplyBean = new SupplyBean();
                    supplyBean.setPageNum(1);
                    supplyBean.setType(type);
                    // Keeps a city chosen earlier, so the city and industry filters are sent
                    // together.
                    supplyBean.setCooperationarea(cityBean.getCity());
                    supplyBean.setQuery(query);
                    String postData2 = new Gson().toJson(supplyBean);

                    Log.e("RSASTRING", postData2);
                    byte[] encryptByPublicKey2 = new byte[0];
                    try {
                        encryptByPublicKey2 = RSAJavaUtil.encryptByPublicKey(postData2.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String encode2 = Base64Utils.encode(encryptByPublicKey2);
                    Log.e("RSASTRING", encode2.toString());

                    final JsonRootBean jsonRootBean2 = new JsonRootBean();
                    jsonRootBean2.setRequest(encode2);
                    mPresenter.getsupply(jsonRootBean2);
                    break;
                case 3:
                    //更多筛选条件
                    page = 1;
                    // The list is not cleared here. It is replaced when the page-1 reply arrives,
                    // because page is 1.
                    AccuratetBean filterBean = (AccuratetBean) msg.obj;
                    supplyBean = new SupplyBean();
                    supplyBean.setPageNum(1);
                    // Only page, queryDay and the filter's own type are sent; this request drops
                    // the keyword and any city.
                    supplyBean.setQueryDay(filterBean.getqueryDay());
                    supplyBean.setType(filterBean.gettype());
                    String postData3 = new Gson().toJson(supplyBean);

                    Log.e("RSASTRING", postData3);
                    byte[] encryptByPublicKey3 = new byte[0];
                    try {
                        encryptByPublicKey3 = RSAJavaUtil.encryptByPublicKey(postData3.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String encode3 = Base64Utils.encode(encryptByPublicKey3);
                    Log.e("RSASTRING", encode3.toString());

                    final JsonRootBean jsonRootBean3 = new JsonRootBean();
                    jsonRootBean3.setRequest(encode3);
                    mPresenter.getsupply(jsonRootBean3);
                    break;
            }

        }
    };

    IndustryPopupView popupViews = null;
    private CityShadowPopupView popupView;

    private void showPartShadow(View v) {

        // Built once and reused, so the popup keeps its state between opens. toggle shows it if
        // hidden and hides it if shown.
        if (popupViews == null) {
            popupViews = (IndustryPopupView) new XPopup.Builder(getActivity())
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .isClickThrough(true)//点击透传
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // 创建或者显示回调
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // 销毁或者隐藏回调
                        }
                    })
                    .asCustom(
                            new IndustryPopupView(getActivity()));
        }
        // The handler is set before each toggle, so a choice always reaches this fragment's
        // handler.
        popupViews.setHandler(handler);
        popupViews.toggle();
    }

    @Override
    public void recordSupplyList(List<MyListtBean> data) {
        endSmart();
        // An empty page turns off load-more until the next refresh. The rows already shown are
        // kept unless this was page 1.
        if (data.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                recommendAdapter.setData(data);
            }
        } else {
            if (page == 1) {
                recommendAdapter.setData(data);
            } else {
                recommendAdapter.addData(data);
            }

        }
    }

    private void showPartShadowHangYe(View v) {

        // Same reuse as showPartShadow, applied to the city popup.
        if (popupView == null) {
            popupView = (CityShadowPopupView) new XPopup.Builder(getActivity())
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .isClickThrough(true)//点击透传
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // 创建或者显示回调
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // 销毁或者隐藏回调
                        }
                    })
                    .asCustom(
                            new CityShadowPopupView(getActivity()));
        }
        popupView.setHandler(handler);
        popupView.toggle();
    }

    private void showPartShadowShai(View v) {
        // Unlike the other two popups, a new one is built on each click, and no earlier instance
        // is kept or reused.
        MorePopupView morePopup = (MorePopupView) new XPopup.Builder(getActivity())
                .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true)//点击透传
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // 创建或者显示回调
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // 销毁或者隐藏回调
                    }
                })
                .asCustom(
                        new MorePopupView(getActivity()));
        morePopup.setHandler(handler);
        morePopup.toggle();
    }
}
