package com.evradex.business.engine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.OPPOBean;
import com.evradex.business.engine.service.Utils;

import java.util.List;

/**
 * Lists comments with the sender's name, time, text and avatar.
 */
public class PinglunListAdapter extends BaseRyAdapter<OPPOBean.Comments> {
    public PinglunListAdapter(List<OPPOBean.Comments> data) {
        super(R.layout.item_pinglun_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OPPOBean.Comments item,int position) {
        ImageView imageView=helper.getView(R.id.user_avatar);
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getCreated());
        helper.setText(R.id.tv_name,item.getFromName());
        // The avatar value goes to Utils.setGlideImage as is, unlike NewFansAdapter, which adds a
        // host prefix.
        Utils.setGlideImage(getContext(),imageView,item.getFromPhotoA());
    }
}
