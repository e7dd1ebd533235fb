/*
 * Sends a chat message to one recipient and lists what was typed on this screen. initView reads
 * the recipient id and name from the launching intent and attaches a MessageAdapter. Each click on
 * tv_guanli appends the input text to the message list and gives the whole list to the adapter. It
 * then serializes a MessageBean to JSON, encrypts it with RSAJavaUtil's encryptByPublicKey,
 * Base64-encodes it into a JsonRootBean and hands it to FansPresenter.sendMsg. The FansView
 * callbacks the presenter can call are all left empty here.
 */
package com.evradex.business.engine.activity;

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
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.MessageAdapter;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MessageBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;
import com.evradex.business.engine.presenter.FansPresenter;
import com.evradex.business.engine.view.FansView;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseTopBarActivity<FansPresenter> implements FansView{
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.editTextTextMultiLine)
    EditText editTextTextMultiLine;
    MessageAdapter fansAdapter;
    /**
     * Recipient id from the intent extra "id", sent as toId with every message.
     */
    String id;
    /**
     * Texts sent from this screen, kept only in memory. The adapter shows this list, so it starts
     * empty each time the activity is created.
     */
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
        fansAdapter =new MessageAdapter();
        mRecyclerview.setAdapter(fansAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick({R.id.tv_guanli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guanli:
                // The list grows on every click, even for empty input, and the adapter receives
                // the full list each time.
                message.add(editTextTextMultiLine.getText().toString());
                fansAdapter.setContext(this);
                fansAdapter.setData(message);
                MessageBean messageBean = new MessageBean();
                messageBean.setContent(editTextTextMultiLine.getText().toString());
                messageBean.setToId(id);
                Gson gson = new Gson();
                String json = gson.toJson(messageBean);
                Log.e("RSASTRING",json);
                // If encryption throws, the user is told and no request is sent.
                byte[] data = new byte[0];
                try {
                    RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                    data = rsaJavaUtil.encryptByPublicKey(json.getBytes(),"");

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The encrypted bytes are Base64-encoded so they can travel in JsonRootBean's
                // string request field.
                String pw= Base64Utils.encode(data);
                Log.e("RSASTRING",pw.toString());
                JsonRootBean rootBean = new JsonRootBean();
                rootBean.setRequest(pw);
                mPresenter.sendMsg(rootBean);
                break;
        }
    }

    /**
     * Empty: this screen does not react to any presenter result.
     */
    @Override
    public void recordDetail(List<FansBean> result) {

    }

    @Override
    public void recordActionResult(String msg) {

    }

    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void recordMessage(List<MessegeFragmentBean> result) {

    }

    @Override
    public void recordsendMsgdetail(List<MessegeDetailBean> result) {

    }
}
