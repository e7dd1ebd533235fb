/*
 * Shows the message history with one contact, sends new messages and lets the user report the
 * conversation. Every request to FansPresenter uses one format: a bean serialized with Gson,
 * encrypted with RSAJavaUtil, Base64-encoded and wrapped in a JsonRootBean. initView loads page 1
 * of the history through sendMsgdetail and recordsendMsgdetail shows it. recordActionResult
 * requests page 1 again, so the list refreshes whenever the presenter reports an action result.
 * The report button asks for confirmation and then calls jb, which goes to BuildService directly
 * rather than through the presenter.
 */
package com.evradex.business.engine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.adapter.MessageDetailAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MessageBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;
import com.evradex.business.engine.bean.SupplyBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.presenter.FansPresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.FansView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageActivity extends BaseTopBarActivity<FansPresenter> implements FansView{
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.editTextTextMultiLine)
    EditText editTextTextMultiLine;
    MessageDetailAdapter fansAdapter;
    /**
     * Contact id from the intent extra "id". It is sent as toId when sending and as the id when
     * loading history, and it is passed to the adapter with each page.
     */
    String id;
    List<String> message =new ArrayList<>();
    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("name"));
        // Reporting needs a confirmation: only the positive button dismisses the dialog and calls
        // jb, while the negative button has no listener and just closes the dialog.
        setTopRightButton("举报", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder  builder = new  AlertDialog.Builder(ChatMessageActivity. this  );
                builder.setTitle( "提示" ); //设置标题
                builder.setMessage( "点击确定，会提交双方聊天记录到后台审核，确定举报吗？" ); //设置内容
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        jb();

                    }
                });
                //设置取消按钮,null是什么都不执行，添加"Cancel"的ClickListener就可以了
                builder.setNegativeButton("取消" , null );
                builder.create().show();
            }
        });
        // The adapter and layout manager are set before the history request is made, so a result
        // that arrives later finds fansAdapter already in place.
        fansAdapter =new MessageDetailAdapter();
        mRecyclerview.setAdapter(fansAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // History is requested from page 1 for this contact id, here and in recordActionResult; no
        // other page is fetched on this screen.
        SupplyBean supplyBean = new SupplyBean();
        supplyBean.setPageNum(1);
        supplyBean.setId(id);
        Gson gson = new Gson();
        String json = gson.toJson(supplyBean);
        Log.e("RSASTRING",json);
        byte[] data = new byte[0];
        try {
            RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
            data = rsaJavaUtil.encryptByPublicKey(json.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String pw= Base64Utils.encode(data);
        Log.e("RSASTRING",pw.toString());
        JsonRootBean rootBean = new JsonRootBean();
        rootBean.setRequest(pw);
        mPresenter.sendMsgdetail(rootBean);
    }

    /**
     * Sends the input text to the contact. Unlike ChatActivity, nothing is added to the list
     * locally; the shown list changes only when a new history page reaches recordsendMsgdetail.
     */
    @OnClick({R.id.tv_guanli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guanli:
                MessageBean messageBean = new MessageBean();
                messageBean.setContent(editTextTextMultiLine.getText().toString());
                messageBean.setToId(id);
                Gson gson = new Gson();
                String json = gson.toJson(messageBean);
                Log.e("RSASTRING","message json length: " + json.length());
                byte[] data = new byte[0];
                try {
                    RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                    // This is the two-argument encryption call that ChatActivity's send path also
                    // uses. On failure the user gets a toast and no request is made.
                    data = rsaJavaUtil.encryptByPublicKey(json.getBytes(),"");

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pw= Base64Utils.encode(data);
                Log.e("RSASTRING",pw.toString());
                JsonRootBean rootBean = new JsonRootBean();
                rootBean.setRequest(pw);
                mPresenter.sendMsg(rootBean);
                break;
        }
    }

    /**
     * Empty: this screen ignores the fans-list and message-list callbacks of FansView.
     */
    @Override
    public void recordDetail(List<FansBean> result) {

    }

    /**
     * Any action result triggers a fresh page-1 history request built the same way as in initView;
     * msg itself is not read.
     */
    @Override
    public void recordActionResult(String msg) {
        SupplyBean supplyBean = new SupplyBean();
        supplyBean.setPageNum(1);
        supplyBean.setId(id);
        Gson gson = new Gson();
        String json = gson.toJson(supplyBean);
        Log.e("RSASTRING",json);
        byte[] data = new byte[0];
        try {
            RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
            data = rsaJavaUtil.encryptByPublicKey(json.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String pw= Base64Utils.encode(data);
        Log.e("RSASTRING",pw.toString());
        JsonRootBean rootBean = new JsonRootBean();
        rootBean.setRequest(pw);
        mPresenter.sendMsgdetail(rootBean);
    }

    /**
     * Empty, so a presenter error leaves the current history on screen without any notice.
     */
    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void recordMessage(List<MessegeFragmentBean> result) {

    }
    /**
     * The last history page received, held in the reversed order the adapter shows.
     */
    List<MessegeDetailBean> result;
    @Override
    public void recordsendMsgdetail(List<MessegeDetailBean> result) {
        this.result= result;
        // Reverses the received list in place, so the adapter and the result field share the same
        // reordered list; for example, a page [a, b, c] is shown as c, b, a.
        Collections.reverse(result);
        fansAdapter.setContext(this);
        fansAdapter.setData(result,id);
    }
    /**
     * Submits the report through sysMsg with the current user id and pageNum 10. The success toast
     * is shown only from doOnNext, as a refusal still ends in doOnCompleted.
     */
    private void jb() {
        // hideLoading runs in doOnCompleted, onCodeError and doOnError.
        showLoading();
        // id is the user id stored in SPUtil, not the contact id, and pageNum is sent as 10.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", SPUtil.getInstance().getUserId());
        maps.put("pageNum", 10);
        BuildService.build().sysMsg(Utils.setParams(maps)).compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void onCodeError(BaseReponse msg) {
                        hideLoading();
                        Toast.makeText(ChatMessageActivity.this,"举报失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> msg) {
                        Toast.makeText(ChatMessageActivity.this,"举报成功,已经提交后台审核！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }

                    @Override
                    public void doOnError(String error,int code) {
                        hideLoading();
                        Toast.makeText(ChatMessageActivity.this,"举报失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
