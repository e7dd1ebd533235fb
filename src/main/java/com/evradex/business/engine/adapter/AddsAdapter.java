/*
 * Shows MyShopBean products in addswaterfall_item cards with the first main image, the seller's
 * name and photo, the price, the introduction and the sales count. Tapping a card opens
 * ProductDetailsActivity with the product's id. setData replaces the list and addData appends to
 * it, and both redraw every row. addData needs an earlier setData to have supplied a non-null list
 * that accepts addAll.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.activity.ProductDetailsActivity;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.view.RoundImageView2;

import java.util.List;

public class AddsAdapter extends RecyclerView.Adapter<AddsAdapter.MyHolder> {
	private Context context;
	List<MyShopBean> dataList = null;

	public AddsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = View.inflate(viewGroup.getContext(), R.layout.addswaterfall_item, null);
		MyHolder holder = new MyHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyHolder myHolder, int position) {
		// get(0) needs at least one main image for each product.
		Glide.with(context).load(dataList.get(position).getMainImgs().get(0)).into(myHolder.photo_view);
		// Both tv_content and tv_name show the seller's name from getUserDto.
		myHolder.tv_content.setText(dataList.get(position).getUserDto().getName());
		myHolder.tv_money.setText("¥" + dataList.get(position).getPrice());
		myHolder.tv_name.setText(dataList.get(position).getUserDto().getName());
		myHolder.tv_ins.setText(dataList.get(position).getIntroduce());
		myHolder.tv_xl.setText("销量：" + dataList.get(position).getSalesVolume());
		// Only the seller-photo load is wrapped, so a failure there is logged and the rest of the
		// row stays bound.
		try {
			Glide.with(context).load(dataList.get(position).getUserDto().getPhoto()).into(myHolder.iv_head);
		} catch (Exception e) {
			e.printStackTrace();
		}
		myHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ProductDetailsActivity.class);
				// The list is read at tap time with the position captured at binding; the id
				// travels under the key "name".
				it.putExtra("name", dataList.get(position).getId());
				context.startActivity(it);
			}
		});
	}


	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		if (dataList != null) {
			return dataList.size();
		}
		return 0;
	}

	/**
	 * Keeps the given list itself, so later addData calls append into the caller's list.
	 */
	public void setData(List<MyShopBean> result) {
		this.dataList = result;
		notifyDataSetChanged();
	}

	/**
	 * Appends into the list from setData; notifyDataSetChanged then redraws every row, not only
	 * the new ones.
	 */
	public void addData(List<MyShopBean> result) {
		dataList.addAll(result);
		notifyDataSetChanged();
	}

	class MyHolder extends RecyclerView.ViewHolder {
		private ImageView iv_head;
		private TextView tv_name;
		private TextView tv_money;
		private TextView tv_xl;
		private TextView tv_ins;
		private RoundImageView2 photo_view;
		private TextView tv_content;
		private Button mButConfirm;
		private RelativeLayout rl_layout;
		public MyHolder(View view) {
			super(view);
			rl_layout = view.findViewById(R.id.rl_layout);
			photo_view = view.findViewById(R.id.photo_view);
			tv_content = view.findViewById(R.id.tv_content);
			tv_money = view.findViewById(R.id.tv_money);
			iv_head = view.findViewById(R.id.iv_head);
			tv_name = view.findViewById(R.id.tv_name);

			tv_xl = view.findViewById(R.id.tv_xl);
			tv_ins = view.findViewById(R.id.tv_ins);
		}
	}

}
