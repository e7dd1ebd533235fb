package com.evradex.business.engine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evradex.business.R;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.bean.MyData;
import com.evradex.business.engine.library.IViewProvider;

/**
 * Draws MyData rows of a picker wheel and remembers the centred row: its text is stored under
 * "HMT", which the number header, segment and quantity pickers read when confirmed.
 */
public class MyViewProvider implements IViewProvider<MyData> {
    private final String key;

    public MyViewProvider() {
        this("HMT");
    }

    /**
     * @param key preference key the centred row's text is stored under
     */
    protected MyViewProvider(String key) {
        this.key = key;
    }

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void onBindView(View view, MyData myData) {
        TextView tv = view.findViewById(R.id.tv_content);
        // Padding rows above and below the list have no item and stay blank.
        tv.setText(myData == null ? "" : myData.text);
        view.setTag(myData);
    }

    @Override
    public void updateView(View view, boolean isCenterLabel) {
        TextView tv = view.findViewById(R.id.tv_content);
        tv.setTextSize(isCenterLabel ? 18 : 14);
        tv.setTextColor(Color.parseColor(isCenterLabel ? "#1B69FD" : "#999999"));
        MyData myData = (MyData) view.getTag();
        if (isCenterLabel && myData != null && myData.text != null) {
            SPUtil.getInstance().saveParam(key, myData.text);
        }
    }
}
