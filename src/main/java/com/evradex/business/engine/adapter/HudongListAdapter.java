/*
 * Binds each MyPinglunBean to an item_pinglun_list row: the text fields come straight from the
 * bean, and the avatar loads through Utils.setGlideImage with the adapter's context.
 */
package com.evradex.business.engine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.MyPinglunBean;
import com.evradex.business.engine.service.Utils;

import java.util.List;

/**
 * Interaction messages: comments others left on my posts, with the sender's name, avatar, time
 * and text.
 */
public class HudongListAdapter extends BaseRyAdapter<MyPinglunBean> {
    public HudongListAdapter(List<MyPinglunBean> data) {
        super(R.layout.item_pinglun_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPinglunBean item, int position) {
        // The avatar view is fetched directly because its image goes through Utils rather than the
        // holder's setters.
        ImageView imageView = helper.getView(R.id.user_avatar);
        helper.setText(R.id.tv_content, item.getContent());
        // The created value is shown exactly as the bean holds it, with no formatting.
        helper.setText(R.id.tv_time, item.getCreated());
        helper.setText(R.id.tv_name, item.getFromName());
        Utils.setGlideImage(getContext(), imageView, item.getFromPhoto());
    }
}
