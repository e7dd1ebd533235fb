/*
 * Binds saved shop goods from ScListBean into addswaterfall_item, reading every value from
 * item.getShopGoods(). The first main image is loaded into the rounded image view. The
 * introduction, the price and the seller's name fill the text views.
 */
package com.evradex.business.engine.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ScListBean;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.RoundImageView2;

import java.util.List;

public class ScShoppingAdapter extends BaseRyAdapter<ScListBean> {
    public ScShoppingAdapter(List<ScListBean> data) {
        super(R.layout.addswaterfall_item, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, ScListBean item,int position) {
        RoundImageView2 photoView =helper.getView(R.id.photo_view);
        TextView tvContent=helper.getView(R.id.tv_content);
        TextView tvMoney=helper.getView(R.id.tv_money);
        TextView tvName=helper.getView(R.id.tv_name);

      // Only the first main image is shown, so the list must hold at least one entry or get(0)
      // throws.
      Utils.setGlideImage(getContext(),photoView,item.getShopGoods().getMainImgs().get(0));
      tvContent.setText(item.getShopGoods().getIntroduce());
      // The price is prefixed with the yuan sign and concatenated as is, e.g. a price of 12.5
      // shows "¥12.5".
      tvMoney.setText("¥"+item.getShopGoods().getPrice());
      // The seller name comes from the user DTO nested in the goods.
      tvName.setText(item.getShopGoods().getUserDto().getName());
    }
}
