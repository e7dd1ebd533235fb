/*
 * Lists the user's fans page by page. setPost serializes the requested page number, encrypts and
 * Base64-encodes it, and asks the presenter for that page; recordDetail receives the result. The
 * page field ties the two together: refresh resets it to 1, load-more increments it, and
 * recordDetail reads it to choose between replacing and appending. A per-item button sends that
 * fan's id to the presenter, and when it completes the first page is requested again.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.NewFansAdapter;
import com.evradex.business.engine.bean.BAIDusBean;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;
import com.evradex.business.engine.presenter.FansPresenter;
import com.evradex.business.engine.view.FansView;

import java.util.List;

//粉丝
public class FansActivity extends BaseTopBarActivity<FansPresenter> implements FansView {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    NewFansAdapter newFansAdapter;
    /**
     * 1-based; holds the last page requested, not the last page received.
     */
    private int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("粉丝");
        // Starts with no data; the empty view set below shows until a page arrives.
        newFansAdapter = new NewFansAdapter(null);
        //绑定ID,用于事件设置
        newFansAdapter.addChildClickViewIds(R.id.tv_steat);
        newFansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_steat:
                        // position indexes the adapter's current data, so the id sent is that of
                        // the clicked row's FansBean.
                        mPresenter.toggleFollow(newFansAdapter.getData().get(position).getId());
                        break;
                }
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerview.setAdapter(newFansAdapter);
        newFansAdapter.setEmptyView(R.layout.view_list_null);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so with pages 1 and 2 loaded the next load asks
                // for page 3.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // An earlier empty page may have switched load-more off; a refresh turns it back
                // on.
                refreshlayout.setEnableLoadMore(true);
                setPost(page);
            }
        });
        setPost(page);
    }

    /**
     * The parameter shadows the field: the request uses the value passed in, while recordDetail
     * still reads the field.
     */
    private void setPost(int page) {
        BAIDusBean baiDusBean = new BAIDusBean();
        baiDusBean.setPageNum(page + "");
        String RSASTRING = new Gson().toJson(baiDusBean);
        Log.e("RSASTRING", RSASTRING);
        byte[] enbyte = new byte[0];
        try {
            // If encryption throws, enbyte stays empty and that empty array is still encoded and
            // sent.
            enbyte = RSAJavaUtil.encryptByPublicKey(RSASTRING.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encode = Base64Utils.encode(enbyte);
        Log.e("RSASTRING", encode.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);
        mPresenter.myFans(jsonRootBean);
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter(this, this);
    }

    @Override
    public void recordDetail(List<FansBean> messegeBeans) {
        endSmart();
        // An empty page stops further load-more until the next refresh; an empty page 1 clears the
        // list, a later one leaves it as it is. For example, if page 4 returns nothing, pages 1 to
        // 3 stay shown and page stays 4.
        if (messegeBeans.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                newFansAdapter.setDatas(messegeBeans);
            }
        } else {
            // Page 1 replaces the list so a refresh drops stale rows; later pages are appended.
            if (page == 1) {
                newFansAdapter.setDatas(messegeBeans);
            } else {
                newFansAdapter.addData(messegeBeans);
            }
        }
    }

    @Override
    public void recordActionResult(String s) {
        // Requests page 1 again after the fan action completes, resetting the page field so the
        // result replaces the list.
        page = 1;
        setPost(page);
    }

    /**
     * 上拉刷新下来加载结束
     */
    private void endSmart() {
        // Both are finished because either gesture may have started the request.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }


    @Override
    public void recordMessage(List<MessegeFragmentBean> messegeFragmentBeans) {
    }

    @Override
    public void recordsendMsgdetail(List<MessegeDetailBean> messegeBeans) {
    }

    @Override
    public void getCarError(String msg) {
        // A failed request stops both spinners, and a failed load-more gives its page back.
        endSmart();
        if (page > 1) {
            page--;
        }
    }


}
