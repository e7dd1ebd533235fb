/*
 * Binds HaiBaoBean items into new_zaoan_item, showing the description as text and loading the
 * image from getImgA into photo_view with Glide.
 */
package com.evradex.business.engine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.HaiBaoBean;

import java.util.List;

public class NewHaibaoAdapter extends BaseRyAdapter<HaiBaoBean> {
    public NewHaibaoAdapter(List<HaiBaoBean> data) {
        super(R.layout.new_zaoan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HaiBaoBean item,int position) {
        ImageView imageView=helper.getView(R.id.photo_view);
        helper.setText(R.id.tv_content,item.getDescribes());
        // Glide is bound to the adapter's context, so the request follows that context's
        // lifecycle.
        Glide.with(getContext()).load(item.getImgA()).into(imageView);
    }
}
