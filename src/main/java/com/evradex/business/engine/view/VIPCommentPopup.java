/*
 * A bottom popup sheet that shows a list of VIP customers, narrows it as the user types, and
 * reports the tapped customer through a callback. The adapter exists from construction, so setData
 * can fill it before or after the sheet is shown. onCreate connects the multi-line EditText's text
 * changes to the adapter's filter, and the adapter's item clicks to callBack.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evradex.business.R;
import com.evradex.business.engine.adapter.VIPAdapter;
import com.evradex.business.engine.bean.VipCustomtBean;

import java.util.List;

public class VIPCommentPopup extends BottomPopupView {
    private RecyclerView mRecyclerview;
    /**
     * The adapter is created with the popup so that setData works even before onCreate attaches it
     * to the RecyclerView.
     */
    VIPAdapter vipAdapter=new VIPAdapter();
    Handler handler;
    private EditText editTextTextMultiLine;
    Context context;
    /**
     * Set by VIPCommentPopup_ViewBinding, which looks up R.id.tv_numbers.
     */
    @BindView(R.id.tv_numbers)
    TextView tv_numbers;
    private  callBack callBack;
    public VIPCommentPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public void setSetonclick(VIPCommentPopup.callBack setonclick) {
        callBack = setonclick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_layout;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        editTextTextMultiLine=findViewById(R.id.editTextTextMultiLine);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setAdapter(vipAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        editTextTextMultiLine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text to the filter, so the list always
                // matches the full query and not just the last edit.
                vipAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // pass the clicked customer to the callback
        vipAdapter.setSetonclick(new VIPAdapter.onclick() {
            @Override
            public void onClick(VipCustomtBean cityBean) {
                // setSetonclick must be called before the user can tap an item, because callBack
                // is used here directly.
                callBack.Popup(cityBean);
            }
        });
    }


    @Override
    protected void onDismiss() {

    }
    @Override
    protected void onShow() {
        super.onShow();
    }
    @Override
    protected int getMaxHeight() {
        // Limits the sheet to 70% of the screen height; for example, a 1600 px screen gives 1120
        // px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }
    public void setHandle(Handler handler) {
        this.handler = handler;
    }



    /**
     * Hands the list straight to the adapter, which decides how it is shown and filtered.
     */
    public void setData(List<VipCustomtBean> customerVos) {
        vipAdapter.setData(customerVos);

    }

    /**
     * Implemented by the opener of the popup to receive the chosen customer.
     */
    public interface callBack{
        void Popup(VipCustomtBean cityBean);
    }

}
