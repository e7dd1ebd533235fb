/*
 * Binds ZanBean entries into item_zan_list rows showing the sender's name, the content, the
 * creation time, the sender's avatar and the related article's picture.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ZanBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.service.Utils;

import java.util.List;

public class ZanListAdapter extends BaseRyAdapter<ZanBean> {
    Context context;

    public ZanListAdapter(Context context, List<ZanBean> list) {
        super(R.layout.item_zan_list, list);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZanBean item, int position) {
        ImageView avatar = helper.getView(R.id.user_avatar);
        ImageView itemImg = helper.getView(R.id.item_img);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreated());
        helper.setText(R.id.tv_name, item.getFromUserName());
        // The article photo is a relative path prefixed with Constants.URL, while the avatar below
        // is passed to Utils.setGlideImage unchanged.
        Utils.setGlideImage(getContext(), itemImg, Constants.URL + item.getArticlePhoto());
        Utils.setGlideImage(getContext(), avatar, item.getPhoto());

    }
}
