/*
 * Binds FansBean rows into item_fans for a fan or follow list built on BaseRyAdapter. Each bind
 * first restores the state label's inflated text and background from a snapshot cached on the
 * view, so a recycled row never keeps another row's overrides. The isFlo flag switches the row to
 * the following-list arrangement of fields, and state 1 overrides the label last.
 */
package com.evradex.business.engine.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.service.Utils;

import java.util.List;

public class NewFansAdapter extends BaseRyAdapter<FansBean> {
    /**
     * Set only at construction; false keeps the fan-list wording and the created time.
     */
    boolean isFlo=false;
    public NewFansAdapter(List<FansBean> data) {
        super(R.layout.item_fans, data);
    }
    public NewFansAdapter(List<FansBean> data,boolean isFlo) {
        super(R.layout.item_fans, data);
        this.isFlo=isFlo;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item,int position) {
        TextView tvName=helper.getView(R.id.tv_name);
        ImageView ivMessage=helper.getView(R.id.iv_messege);
        TextView tvTime=helper.getView(R.id.tv_time);
        TextView tvState=helper.getView(R.id.tv_steat);
        TextView tvContent=helper.getView(R.id.tv_content);
        // The first bind of each view captures the text and background as inflated from the
        // layout, and every later bind of that view reuses this snapshot.
        if(tvState.getTag(R.id.tv_steat)==null){
            tvState.setTag(R.id.tv_steat,new Object[]{tvState.getText(),tvState.getBackground()});
        }
        Object[] stateDefault=(Object[])tvState.getTag(R.id.tv_steat);
        tvState.setText((CharSequence)stateDefault[0]);
        tvState.setBackground((Drawable)stateDefault[1]);
        Utils.setGlideImage(getContext(),ivMessage,Constants.URL + item.getPhoto());
        tvName.setText(item.getName());
        tvTime.setText(item.getCreated());
        // In follow mode the time slot shows the business text and the content joins province,
        // city and occupation, e.g. "A"+"B"+"|"+"C" gives "AB|C".
        if(isFlo){
            tvState.setText("取消关注");
            tvTime.setText(item.getBusiness());
            tvContent.setText(item.getProvince()+item.getCity()+"|"+item.getOccupation());
        }
        // Checked after isFlo, so state 1 wins in either mode: the label reads mutual-follow on a
        // grey background.
        if(item.getState()==1){
            tvState.setText("互相关注");
            tvState.setBackgroundResource(R.drawable.huisebeijing);
        }
    }
}
