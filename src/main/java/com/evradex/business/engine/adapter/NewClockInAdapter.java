/*
 * Binds each ClockInBean into new_zaoan_item, showing its text and loading its image with Glide.
 */
package com.evradex.business.engine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ClockInBean;

import java.util.List;

public class NewClockInAdapter extends BaseRyAdapter<ClockInBean> {

    public NewClockInAdapter(List<ClockInBean> data) {
        super(R.layout.new_zaoan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockInBean item, int posotion) {
        ImageView ivPhoto = helper.getView(R.id.photo_view);
        helper.setText(R.id.tv_content, item.getText());
        // Glide takes its context from getContext in the base adapter, so no context has to be
        // passed to this class.
        Glide.with(getContext()).load(item.getImage()).into(ivPhoto);
    }

}
