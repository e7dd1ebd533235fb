/*
 * A feedback screen. The top-right "send" button checks that the text box isn't empty. It then
 * posts the text as "content" through BuildService.fankuiAdd, with the work done on the IO thread
 * and the result delivered on the main thread. On success it shows the server's message and
 * closes. A loading indicator covers the request, and the completion callback hides it. No
 * presenter is used: the request is made directly from the click handler.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助与反馈
 */
public class MyHelpActivity extends BaseTopBarActivity {

    @BindView(R.id.edit_fankui)
    EditText edit_fankui;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("帮助与反馈");
        setTopRightButton("发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stops here with a prompt, so no request is sent and no loading
                // indicator is shown.
                if (TextUtils.isEmpty(edit_fankui.getText().toString())){
                    ToastUtils.show("请输入内容");
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", edit_fankui.getText().toString());
                    // Paired with hideLoading in doOnCompleted.
                    showLoading();
                    // The map goes through Utils.setParams before the call.
                    BuildService.build().fankuiAdd(Utils.setParams(map))
                            .compose(RxSchedulerHelper.io_main())
                            .safeSubscribe(new BaseObserver<String>() {
                                @Override
                                public void doOnError(String msg, int errCode) {

                                }

                                @Override
                                public void doOnNext(BaseReponse<String> result) {
                                    ToastUtils.show(result.getResults());
                                    // Closes the screen after the toast, so a successful
                                    // submission can't be sent twice from this screen.
                                    finish();
                                }

                                @Override
                                public void onCodeError(BaseReponse result) {
                                    // Non-success response codes are handed to the base activity's
                                    // checkPost instead of being handled here.
                                    checkPost(result);
                                }

                                @Override
                                public void doOnCompleted() {
                                    hideLoading();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means mPresenter is null for this activity, so nothing here may call it.
        return null;
    }



}
