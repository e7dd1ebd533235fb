/*
 * Binds WenZhangBean articles into wenzhang_item rows through the BaseRyAdapter base; it uses the
 * same layout as WenZhangAdapter but adds no tap handling.
 */
package com.evradex.business.engine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.service.Utils;

import java.util.List;

public class WzDataListAdapter extends BaseRyAdapter<WenZhangBean> {
    public WzDataListAdapter(List<WenZhangBean> list) {
        super(R.layout.wenzhang_item, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WenZhangBean item, int position) {
        ImageView photo = helper.getView(R.id.iv_image);
        TextView title = helper.getView(R.id.tv_title);
        TextView time = helper.getView(R.id.tv_time);

        title.setText(item.getTitle());
        time.setText(item.getCreated());

        // The image string is passed to Utils.setGlideImage as it is, without the Constants.URL
        // prefix that some other adapters add.
        Utils.setGlideImage(getContext(), photo, item.getImage());
    }
}
