/*
 * Binds saved supply entries from ScListBean into the recomment_item layout, reading every shown
 * field from the nested supply object. The name slot shows the supply title, the industry slot its
 * industry and the content slot its description. The supply's photo list goes to a nested
 * GridRecommendAdapter. The avatar and the row container are looked up but receive no data here.
 */
package com.evradex.business.engine.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ScListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 用于收藏供应 需求
 */
public class ScRecommendAdapter extends BaseRyAdapter<ScListBean> {
    /**
     * Reuses the recomment_item layout of the recommend feed.
     */
    public ScRecommendAdapter(List<ScListBean> data) {
        super(R.layout.recomment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScListBean item, int position) {
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        RelativeLayout rl_layouts=helper.getView(R.id.rl_layouts);
        TextView iv_name=helper.getView(R.id.iv_name);
        TextView tv_industry=helper.getView(R.id.tv_industry);
        TextView tv_content=helper.getView(R.id.tv_content);
        CircleImageView iv_photo=helper.getView(R.id.iv_photo);

        iv_name.setText(item.getSupply().getTitle());
        tv_industry.setText(item.getSupply().getIndustry());
        tv_content.setText(item.getSupply().getDescription());
        // Passes the whole photo list without trimming to three, and creates a new nested adapter
        // on every bind.
        recyclerView.setAdapter(new GridRecommendAdapter(getContext(), item.getSupply().getPhotoalbums()));


    }
}
