/*
 * Binds each shop comment into an item_pinglun_list row through the BaseRyAdapter base, which is
 * given the whole list once in the constructor. The comment's content, creation time and author
 * name go into text views, and the author photo goes into the avatar image.
 */
package com.evradex.business.engine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.service.Utils;

import java.util.List;

public class ShopPinglunListAdapter extends BaseRyAdapter<ShopDetailBean.Comments> {

    public ShopPinglunListAdapter(List<ShopDetailBean.Comments> list) {
        super(R.layout.item_pinglun_list, list);

    }


    @Override
    protected void convert(BaseViewHolder helper, ShopDetailBean.Comments item, int position) {
        ImageView iv_photo=helper.getView(R.id.user_avatar);
       helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getCreated());
        helper.setText(R.id.tv_name,item.getFromName());
       // The avatar is loaded last, from the photo address carried by the comment, using the
       // context the base adapter supplies.
       Utils.setGlideImage(getContext(),iv_photo,item.getFromPhoto());

    }
}
