/*
 * Shows a bottom-sheet popup that lists VipCustomtBean items in a vertical RecyclerView and
 * narrows them as the user types, by passing each text change to the adapter's filter. Callers
 * supply the list through setData and may store a Handler through setHandle. When the popup is
 * created, it also reads industry.json, parses it into a ReleseBean and logs the result. The
 * popup's height is capped at 70% of the screen height.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evradex.business.R;
import com.evradex.business.common.util.GetJson;
import com.evradex.business.engine.adapter.VIPAdapter;
import com.evradex.business.engine.bean.ReleseBean;
import com.evradex.business.engine.bean.VipCustomtBean;

import java.util.List;

public class ReleaseCommentPopup extends BottomPopupView {
     private RecyclerView mRecyclerview;
     private EditText editTextTextMultiLine;
     VIPAdapter vipAdapter = new VIPAdapter();
     Handler handler;
     Context context;
    public ReleaseCommentPopup(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after the layout named by getImplLayoutId is inflated, so they are
        // looked up here rather than in the constructor.
        editTextTextMultiLine =   findViewById(R.id.editTextTextMultiLine);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setAdapter(vipAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        editTextTextMultiLine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // The filter gets the whole current text on every change, not just the inserted
                // characters, so clearing the field passes an empty query.
                vipAdapter.getFilter().filter(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reads the file with the Context given to the constructor and trims surrounding
        // whitespace before Gson parses it.
        String json = GetJson.getJson("industry.json",context).toString().trim();
        ReleseBean releseBean = new Gson().fromJson(json, ReleseBean.class);
        Log.e("TAG", releseBean.toString());

    }
    @Override
    protected void onShow() {
        super.onShow();
    }
    @Override
    protected void onDismiss() {
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_layout;
    }
    @Override
    protected int getMaxHeight() {
        // For example, a screen height of 2000 px gives a maximum popup height of 1400 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }

    public  void setHandle(Handler handler){
        this.handler = handler;
    }
    public void setData(List<VipCustomtBean> dataBeans){
        // The adapter is created along with the field, so data can be set before or after
        // onCreate.
        vipAdapter.setData(dataBeans);
    }
}
