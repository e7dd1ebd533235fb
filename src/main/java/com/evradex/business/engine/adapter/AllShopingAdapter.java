/*
 * Shows ShopingListBean orders in all_item rows with the avatar, the goods image, the name, the
 * introduction, the total, the count and the unit price, plus a status label. Tapping a row opens
 * ShipmentDetailsActivity with the order id. setData replaces the list, addData appends to it, and
 * both redraw every row. setContext must be called before binding, because Glide and the click
 * listener use the context field and nothing else sets it.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.activity.ShipmentDetailsActivity;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.view.RoundImageView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllShopingAdapter extends RecyclerView.Adapter<AllShopingAdapter.MyHolder> {
	private Context context;
	List<ShopingListBean> result = null;

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = View.inflate(viewGroup.getContext(), R.layout.all_item, null);
		MyHolder holder = new MyHolder(view);
		return holder;
	}

	/**
	 * The avatar URL is Constants.URL followed by getPhoto, while getMainImg is loaded as given.
	 * The count appears twice: a price of 10 with 3 goods shows 共3件 and ¥10   x3.
	 */
	@Override
	public void onBindViewHolder(final MyHolder myHolder, int position) {
		//头像
		Glide.with(context).load(Constants.URL + result.get(position).getPhoto()).into(myHolder.iv_photo);
		//图片
		Glide.with(context).load(result.get(position).getMainImg()).into(myHolder.photo_view);
		//标题
		myHolder.tv_name.setText(result.get(position).getName());
		//描述
		myHolder.tv_content.setText(result.get(position).getIntroduce());
		//总价
		myHolder.tv_money.setText(result.get(position).getTotalAmount()+"");
		//个数
		myHolder.tv_all.setText("共"+result.get(position).getShopGoodsNum()+"件");
		//价格
		myHolder.tv_danjia.setText("¥"+result.get(position).getPrice()+"   x"+result.get(position).getShopGoodsNum());
		//订单状态
		if (result.get(position).getOrderStatus()==1){
			// Status 1, 2 and 3 map to 待发货, 已发货 and 已收货; any other value, for example 0 or 4,
			// shows 订单完成.
			myHolder.tv_orderstatus.setText("待发货");
		}else if (result.get(position).getOrderStatus()==2){
			myHolder.tv_orderstatus.setText("已发货");
		}else if (result.get(position).getOrderStatus()==3){
			myHolder.tv_orderstatus.setText("已收货");
		}else {
			myHolder.tv_orderstatus.setText("订单完成");
		}
		myHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//成交详情页面
				Intent it = new Intent(context, ShipmentDetailsActivity.class);
				// Sends the id under the key "id", reading the list at tap time with the position
				// captured at binding.
				it.putExtra("id",result.get(position).getId());
				context.startActivity(it);
			}
		});

	}




	public void setContext(Context context) {
		this.context = context;
	}
	@Override
	public int getItemCount() {
		if (result != null) {
			return result.size();
		}
		return 0;
	}

	/**
	 * Keeps the given list itself; a later addData appends into it.
	 */
	public void setData(List<ShopingListBean> result) {
		this.result = result;
		notifyDataSetChanged();
	}

	public void addData(List<ShopingListBean> result) {
		// Needs setData to have supplied a non-null list that accepts addAll.
		this.result.addAll(result);
		notifyDataSetChanged();
	}

	class MyHolder extends RecyclerView.ViewHolder {
		private CircleImageView iv_photo;
		private TextView tv_name;
		private TextView tv_money;
		private TextView tv_danjia;
		private TextView tv_all;
		private TextView tv_orderstatus;
		private RoundImageView2 photo_view;
		private TextView tv_content;
		private RelativeLayout rl_layout;
		public MyHolder(View view) {
			super(view);
			iv_photo = view.findViewById(R.id.iv_photo);
			tv_name = view.findViewById(R.id.tv_name);
			photo_view = view.findViewById(R.id.photo_view);
			tv_content = view.findViewById(R.id.tv_content);
			tv_money = view.findViewById(R.id.tv_money);
			tv_all = view.findViewById(R.id.tv_all);
			tv_orderstatus = view.findViewById(R.id.tv_orderstatus);
			tv_danjia = view.findViewById(R.id.tv_danjia);
			rl_layout = view.findViewById(R.id.rl_layout);
		}
	}

}
