/*
 * Shows goods in a two-column grid with pull-to-refresh and load-more paging. Each fetch builds a
 * ShopGoodsBean for one page, serialises it to JSON, encrypts it with the public key,
 * Base64-encodes the bytes into a JsonRootBean and passes it to the presenter. Results are handled
 * by the ShopView callbacks: recordShop replaces the list on page 1 and appends on later pages,
 * and getCarError stops the spinners. The page field is shared by the listener, onResume and both
 * callbacks, so a callback reads whatever page is current when it runs.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.MyShopAdapter;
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

public class CommodityManagementActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Found with findViewById in initView, not bound through the binding class.
     */
    private RecyclerView recyclerView;
    MyShopAdapter addsAdapter;
    String leibie = "";
    /**
     * 1-based page index: reset to 1 by refresh and onResume, raised by load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品管理");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);

        // Two spans, so items fill the grid two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        addsAdapter = new MyShopAdapter(this);
        recyclerView.setAdapter(addsAdapter);
        // recordShop turns load-more off when a page comes back empty; onRefresh turns it back on.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; getCarError steps a failed load back.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables loading more, since an earlier empty page may have switched it off.
                refreshLayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        setPost(page);

    }

    /**
     * The parameter shadows the page field; the request uses the value passed in. The sort flag
     * and storeBy values are the same for every request, and only the page number varies.
     */
    private void setPost(int page) {
        ShopGoodsBean shopGoodsBean = new ShopGoodsBean();
        shopGoodsBean.setIsDesc(0);
        shopGoodsBean.setPageNum(page);
        shopGoodsBean.setStoreBy(2);
        Gson gson = new Gson();
        String toJson = gson.toJson(shopGoodsBean);


        Log.e("RSASTRING", toJson);
        // If encryption throws, no request is sent.
        byte[] publicEncrypt = new byte[0];
        try {
            RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
            //使用公钥加密
            publicEncrypt = rsaJavaUtil.encryptByPublicKey(toJson.getBytes(), "");

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The encrypted bytes travel as Base64 text in the request field of the wrapper.
        String encode = Base64Utils.encode(publicEncrypt);
        Log.e("RSASTRING", encode.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);
        // Results are handled in recordShop and getCarError.
        mPresenter.getShopingList(jsonRootBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground resets to page 1 and reloads, so recordShop replaces the
        // list rather than appending.
        page = 1;
        setPost(page);
    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter(this, this);
    }

    @Override
    public void recordShop(List<MyShopBean> myShopBeanList) {
        // Both indicators are stopped first, whatever the result.
        endSmart();
        // An empty page means no more data: paging stops, and an empty page 1 empties the list.
        if (myShopBeanList.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                addsAdapter.setData(myShopBeanList);
            }
        } else {
            // For example, after a refresh page is 1 and the list is replaced; after two
            // load-mores page is 3 and the new items are appended.
            if (page == 1) {
                addsAdapter.setData(myShopBeanList);
            } else {
                addsAdapter.addData(myShopBeanList);
            }
        }
    }

    /**
     * Called from both callbacks because either gesture may be the one in progress.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    /**
     * The remaining ShopView callbacks are left empty; this screen only requests the goods list.
     */
    @Override
    public void recordSupplyList(List<MyListtBean> myListtBeanList) {

    }

    @Override
    public void recordwx(WXRootBean WXRootBean) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean ZhiFuBaoBean) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {

    }

    @Override
    public void dianzan(String msg) {

    }

    @Override
    public void soucang(String msg) {

    }

    @Override
    public void recordDetail(List<Data> dataList) {

    }

    @Override
    public void recordActionResult(String msg) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_commodity_management;
    }

    @Override
    public void getCarError(String msg) {
        // On failure, for example page 3 failing leaves page at 2, so the next load-more asks for
        // 3 again; page 1 is never lowered.
        endSmart();
        if (page > 1) {
            page--;
        }
    }
}
