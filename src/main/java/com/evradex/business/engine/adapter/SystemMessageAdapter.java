/*
 * Fills item_messege rows for system messages through BaseRyAdapter, showing each message's
 * creation time and content. The message list is given once to the constructor.
 */
package com.evradex.business.engine.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.SysMsgBean;

import java.util.List;

public class SystemMessageAdapter extends BaseRyAdapter<SysMsgBean> {

    public SystemMessageAdapter(List<SysMsgBean> list) {
        super(R.layout.item_messege, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysMsgBean item, int position) {
        TextView tvIsxitong=helper.getView(R.id.tv_isxitong);
        ImageView ivMessege=helper.getView(R.id.iv_messege);
        TextView tvTime=helper.getView(R.id.tv_time);
        TextView tvContent=helper.getView(R.id.tv_content);
        RelativeLayout rlLayout=helper.getView(R.id.rl_layout);
        // Only the time and content views receive data; the other views looked up above keep what
        // the layout defines.
        tvTime.setText(item.getCreated());
        tvContent.setText(item.getContent());


    }
}
