/*
 * Shows customer-source records fetched through Accuratrresenter. The query type comes from the
 * launching Intent and, in management mode, from a filter popup. Every request is built the same
 * way: an AddBean is turned into JSON with Gson, encrypted by RSAJavaUtil's public-key method,
 * Base64-encoded and wrapped in a JsonRootBean before the presenter call. The popup reports its
 * choice through the Handler, results arrive in recordSourceList for TouristSourceAdapter, and map
 * holds the ids that tv_delete sends for removal and that detail clears before reloading.
 */
package com.evradex.business.engine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.SourceAdapter;
import com.evradex.business.engine.adapter.TouristSourceAdapter;
import com.evradex.business.engine.bean.AddBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.view.AccurateView;
import com.evradex.business.engine.view.CustomPartShadowPopupView;
import com.evradex.business.engine.widget.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 客源管理
 */
public class SourceActivity extends BaseTopBarActivity<Accuratrresenter> implements AccurateView{


    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    SourceAdapter sourceAdapter;
    /**
     * Launch mode from the keyuan_type extra: "0" is management with the filter bar, while "1",
     * "2" and "4" are fixed query types.
     */
    private String type = "0";
    private CommonDialog diologConfirm;
    TouristSourceAdapter touristSourceAdapter;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @Override
    protected void initView(Bundle savedInstanceState) {
        AddBean bean = new AddBean();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("keyuan_type");
        }
        if (type.equals("0")) {
            setTitle("客源管理");
            rl_layout.setVisibility(View.VISIBLE);
        } else {
            // Outside mode "0", the bean type equals the mode for "1", "2" and "4"; any other
            // value leaves it unset. In mode "0" the first request goes out with no type at all.
            if (type.equals("1")) {//精准获客
                setTitle("精准获客");
                bean.setType(1);
            }
            if (type.equals("2")) {//附近获客
                setTitle("附近获客");
                bean.setType(2);
            }
            if (type.equals("4")) {//全网获客
                setTitle("全网获客");
                bean.setType(4);
            }
            rl_layout.setVisibility(View.GONE);
        }

        // An encryption or presenter failure is only logged, and no request is sent.
        try {
            String str =  new Gson().toJson(bean);
            String strpublic_ = Base64Utils.encode(RSAJavaUtil.encryptByPublicKey(str.getBytes()));
            JsonRootBean jsonRootBean = new JsonRootBean();
            jsonRootBean.setRequest(strpublic_);
            mPresenter.gehistory(jsonRootBean);
        } catch (Exception e) {
            Log.e("RSASTRING", e.toString());
        }
        touristSourceAdapter = new TouristSourceAdapter(this);
        mRecyclerview.setAdapter(touristSourceAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPartShadow(rl_layout);
            }
        });
    }
    /**
     * Fetches the records of one type using the same encrypt-and-wrap steps as initView; the popup
     * choices call it.
     */
    private void postHistioy(int type) {
        try {
            AddBean bean = new AddBean();
            bean.setType(type);
            String str =  new Gson().toJson(bean);
            String strpublic_ = Base64Utils.encode(RSAJavaUtil.encryptByPublicKey(str.getBytes()));
            JsonRootBean jsonRootBean = new JsonRootBean();
            jsonRootBean.setRequest(strpublic_);
            mPresenter.gehistory(jsonRootBean);
        } catch (Exception e) {
            Log.e("RSASTRING", e.toString());
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_source;
    }
    /**
     * Selected record ids. A key is present only while its record is selected, and every value is
     * true, so only the keys matter.
     */
    private Map<String, Boolean> map = new HashMap<>();
    private List<String> ids = new ArrayList<>();
    public void removeMap(String id) {
        map.remove(id);
    }

    /**
     * Selecting the same id again keeps a single entry.
     */
    public void putMap(String id) {
        map.put(id, true);
    }
    @Override
    protected Accuratrresenter createPresenter() {
        return new Accuratrresenter(this, this);
    }


    //客源筛选弹框
    private CustomPartShadowPopupView popupView;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://全部客源
                    popupView.dismiss();
                    try {
                        // "All sources" sends an AddBean with no type set, unlike the other cases.
                        AddBean addBean = new AddBean();
                        String str =  new Gson().toJson(addBean);
                        String strpublic_ = Base64Utils.encode(RSAJavaUtil.encryptByPublicKey(str.getBytes()));
                        JsonRootBean jsonRootBean = new JsonRootBean();
                        jsonRootBean.setRequest(strpublic_);
                        mPresenter.gehistory(jsonRootBean);
                        tv_all.setText("全部客源");
                        Log.d("---全部客源","---");
                    } catch (Exception e) {
                        Log.d("---e",e.toString());
                    }
                    break;
                case 2://精准客源
                    popupView.dismiss();
                    // Popup choices map to request types as precise 1, nearby 2 and same city 3,
                    // so a what of 4 sends type 2.
                    postHistioy(1);
                    tv_all.setText("精准客源");
                    break;
                case 3://同城客源
                    popupView.dismiss();
                    postHistioy(3);
                    tv_all.setText("同城客源");
                    break;
                case 4://附近客源
                    popupView.dismiss();
                    postHistioy(2);
                    tv_all.setText("附近客源");
                    break;
            }

        }
    };
    /**
     * The popup is built once, on first use, and then reused. The handler is set again before each
     * toggle, which opens the popup if it is closed and closes it if it is open.
     */
    private void showPartShadow(View view) {
        if (popupView == null)
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(this)
                    .atView(view)
                    .isClickThrough(true)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new CustomPartShadowPopupView(this));
        popupView.setHandler(handler);
        popupView.toggle();
    }

    @Override
    public void recordSourceList(List<SourceBean> list){
        // The adapter receives the presenter together with the list.
        touristSourceAdapter.setData(list,mPresenter);

    }
    @Override
    public void recordLiShi(List<LiShiBean> list) {
    }

    @Override
    public void getCarError(String response) {

    }

    @Override
    public void detail() {//历史搜索
        // The removed records leave the selection.
        map.clear();
        try {
            AddBean bean = new AddBean();
            bean.setType(Integer.parseInt(type));
            String str =  new Gson().toJson(bean);
            String strpublic_ = Base64Utils.encode(RSAJavaUtil.encryptByPublicKey(str.getBytes()));
            JsonRootBean jsonRootBean = new JsonRootBean();
            jsonRootBean.setRequest(strpublic_);
            mPresenter.gehistory(jsonRootBean);
        } catch (Exception e) {
            Log.e("RSASTRING", e.toString());
        }
    }
    @Override
    public void recordExportBean(ExportBean bean) {
    }

    /**
     * Asks for confirmation first; only on confirm are the selected ids sent to the presenter's
     * remove.
     */
    @OnClick({R.id.tv_delete})//删除管理
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                DialogUitl.showSimpleDialog(this, "确定删除吗", new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        try {
                            // ids is rebuilt from the map keys on every confirm, so ids from an
                            // earlier delete do not carry over. With nothing selected, an empty
                            // list is sent.
                            ids.clear();
                            Iterator iter = map.keySet().iterator();
                            while (iter.hasNext()) {
                                Object key = iter.next();
                                ids.add(key.toString());
                            }
                            AddBean addBean = new AddBean();
                            addBean.setIds(ids);
                            String str =  new Gson().toJson(addBean);
                            Log.e("RSASTRING",str);
                            // Uses the two-argument encryptByPublicKey overload, unlike the other
                            // requests in this class.
                            String strpublic_ = Base64Utils.encode(RSAJavaUtil.encryptByPublicKey(str.getBytes(),""));
                            Log.e("RSASTRING",strpublic_.toString());
                            JsonRootBean jsonRootBean = new JsonRootBean();
                            jsonRootBean.setRequest(strpublic_);
                            mPresenter.remove(jsonRootBean);
                        } catch (Exception e) {
                            Log.e("RSASTRING", e.toString());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void recordDetail(List<Data> list) {

    }
}
