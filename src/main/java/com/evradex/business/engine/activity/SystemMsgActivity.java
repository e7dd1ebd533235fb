/*
 * Lists the system messages for the signed-in user. initView sets up a vertical list with an empty
 * adapter and an empty-state layout. It then requests page 1 of messages for the stored user id
 * through BuildService and hands the results to the adapter when they arrive. Only the first page
 * is requested here.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.adapter.SystemMessageAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.SysMsgBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseTopBarActivity {
    @BindView(R.id.system_xiaoxi)
    RecyclerView systemList;
    private SystemMessageAdapter systemMessageAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("系统消息");
        // Starts with no data, so the empty view set below applies until the response arrives.
        systemMessageAdapter = new SystemMessageAdapter(null);
        systemList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        systemList.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setEmptyView(R.layout.view_list_null);
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the value stored in SPUtil; the request is keyed by this "id" and
        // by "pageNum".
        params.put("id", SPUtil.getInstance().getUserId());
        params.put("pageNum", 1);
        BuildService.build().sysMsg(Utils.setParams(params))
                .compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<List<SysMsgBean>>() {
            @Override
            public void doOnNext(BaseReponse<List<SysMsgBean>> reponse) {
                // Replaces the adapter's data with the results of the page.
                systemMessageAdapter.setDatas(reponse.getResults());
            }

            @Override
            public void doOnCompleted() {
                // Runs after a normal completion of the request.
                hideLoading();
            }

            @Override
            public void doOnError(String message, int code) {
            }

            @Override
            public void onCodeError(BaseReponse reponse) {
                // Passes a response that carries an error code to checkPost.
                checkPost(reponse);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_system_msg;
    }

}
