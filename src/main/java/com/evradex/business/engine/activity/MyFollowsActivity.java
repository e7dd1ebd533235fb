/*
 * Shows the list of accounts the user follows and lets a row's action button call the presenter.
 * initView sets up the adapter and list, then sends the first-page request. That request is a
 * BAIDusBean with pageNum "1", turned into JSON, RSA-encrypted, Base64-encoded and wrapped in a
 * JsonRootBean for mPresenter.myFollow. The presenter reports back through the FansView callbacks:
 * recordDetail fills the list, and recordActionResult sends the same first-page request again. The
 * other callbacks do nothing here.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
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

/**
 * 关注
 */
public class MyFollowsActivity extends BaseTopBarActivity<FansPresenter> implements FansView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Shared by the child-click listener, which reads the tapped row's id from its data, and by
     * recordDetail, which replaces that data wholesale.
     */
    NewFansAdapter newFansAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("关注");
        newFansAdapter = new NewFansAdapter(null,true);
        newFansAdapter.addChildClickViewIds(R.id.tv_steat);
        // 监听子view的点击事件
        newFansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_steat){
                    // position indexes the adapter's current data list, so the id belongs to the
                    // row as it was last set by recordDetail.
                    mPresenter.toggleFollow(newFansAdapter.getData().get(position).getId());
                }

            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(MyFollowsActivity.this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(newFansAdapter);
        // Shown in place of rows whenever the adapter holds no items, including before the first
        // response arrives.
        newFansAdapter.setEmptyView(R.layout.view_list_null);
        // Only page 1 is ever requested here; nothing in this activity advances pageNum.
        BAIDusBean pageRequest = new BAIDusBean();
        pageRequest.setPageNum("1");
        //2.请求参数转成json
        Gson gson = new Gson();
        String s = gson.toJson(pageRequest);
        Log.e("RSASTRING", s);
        // Starts as an empty array so the variable is assigned even when encryption throws; in
        // that case the empty array is still encoded and sent.
        byte[] encrypted = new byte[0];
        try {
            //3.拿到加密后的字节数组
            encrypted = RSAJavaUtil.encryptByPublicKey(s.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //6.加密结果转成base64
        String encoded = Base64Utils.encode(encrypted);
        Log.e("RSASTRING", encoded.toString());
        JsonRootBean request = new JsonRootBean();
        request.setRequest(encoded);
        // The reply comes back asynchronously through recordDetail, so the list stays empty until
        // then.
        mPresenter.myFollow(request);
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter(MyFollowsActivity.this, this);
    }

    @Override
    public void recordMessage(List<MessegeFragmentBean> data) {

    }

    @Override
    public void recordsendMsgdetail(List<MessegeDetailBean> datas) {

    }

    @Override
    public void recordDetail(List<FansBean> fansBeans) {
        Log.e("---size2", fansBeans.size() + "--");
        // Replaces the whole list rather than appending, which matches every request asking for
        // page 1 only.
        newFansAdapter.setNewInstance(fansBeans);

    }

    @Override
    public void recordActionResult(String s) {
        // The string argument s is ignored; this rebuilds exactly the same encrypted page-1
        // request as initView so the list is reloaded from the server.
        BAIDusBean pageRequest = new BAIDusBean();
        pageRequest.setPageNum("1");
        //2.请求参数转成json
        Gson gson = new Gson();
        String s2 = gson.toJson(pageRequest);
        Log.e("RSASTRING", s2);
        byte[] encrypted = new byte[0];
        try {
            //3.拿到加密后的字节数组
            encrypted = RSAJavaUtil.encryptByPublicKey(s2.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //6.加密结果转成base64
        String encoded = Base64Utils.encode(encrypted);
        Log.e("RSASTRING", encoded.toString());
        JsonRootBean request = new JsonRootBean();
        request.setRequest(encoded);
        mPresenter.myFollow(request);
    }

    @Override
    public void getCarError(String message) {

    }
}
