/*
 * Supplies the scroll picker's default row layout, puts each String item into its text view, and
 * restyles a row as it enters or leaves the center; onBindView sets size 18, which updateView
 * later overrides.
 */
package com.evradex.business.engine.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evradex.business.R;
import com.evradex.business.engine.library.IViewProvider;

/**
 * description：组件默认的视图渲染方式
 */

public class DefaultItemViewProvider implements IViewProvider<String> {

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }


    @Override
    public void onBindView(View itemView, String item) {
        TextView tv = itemView.findViewById(R.id.tv_content);
        tv.setText(item);
        itemView.setTag(item);
        tv.setTextSize(18);
    }

    @Override
    public void updateView(View itemView, boolean isCenter) {
        TextView tv = itemView.findViewById(R.id.tv_content);
        // Only the center row gets the larger 18 size and the colored text; every other row gets
        // 14 and black.
        tv.setTextSize(isCenter ? 18 : 14);
        tv.setTextColor(Color.parseColor(isCenter ? "#ED5275" : "#000000"));
    }

}
