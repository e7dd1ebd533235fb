/*
 * The adapter is made with the popup and given a reference back to it, so a tapped row reaches
 * setGroupName, which posts the name and closes the sheet. onCreate attaches the adapter to the
 * list and re-runs its filter on every text change. setData can be called at any time, because the
 * adapter exists from construction.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evradex.business.R;
import com.evradex.business.engine.adapter.ZYAdapter;
import com.evradex.business.engine.bean.OccupationBean;

/**
 * Bottom sheet listing the occupations, narrowed as the user types; the tapped occupation is
 * posted as message what=2 with its name, then the sheet closes.
 */
public class MyCommentPopup extends BottomPopupView {
    /**
     * Made with the popup rather than in onCreate, so setData can fill it before the sheet's views
     * exist.
     */
    private final ZYAdapter zyAdapter = new ZYAdapter();
    private Handler handler;

    public MyCommentPopup(@NonNull Context context) {
        super(context);
        zyAdapter.setContext(context);
        zyAdapter.setPopup(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editTextTextMultiLine = findViewById(R.id.editTextTextMultiLine);
        RecyclerView mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(zyAdapter);
        editTextTextMultiLine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters with the whole current text, not just the typed
                // characters.
                zyAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The sheet stops at 70% of the screen: on a 2000 px screen it is at most 1400 px tall.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }

    /**
     * The occupations to offer; may be called before or after the sheet is created.
     */
    public void setData(OccupationBean occupationBean) {
        // A null bean or a null list is ignored, and the adapter keeps the rows it already had.
        if (occupationBean != null && occupationBean.getData() != null) {
            zyAdapter.setData(occupationBean.getData());
        }
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    /**
     * The occupation tapped in the list: posted as what=2, then the sheet closes.
     */
    public void setGroupName(CharSequence name) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 2;
            // The name is converted to a String, so the receiver gets a plain String even when a
            // styled CharSequence came in.
            message.obj = name.toString();
            handler.sendMessage(message);
        }
        // The sheet closes even when no handler is set.
        dismiss();
    }
}
