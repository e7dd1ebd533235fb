/*
 * Lists Data items in caiji_item rows, showing each item's name and telephone number. setData
 * replaces the list and redraws every row. Until setData is called the list is null, getItemCount
 * reports 0, and no row is bound.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.bean.Data;

import java.util.List;

public class AccurateCJAdapter extends RecyclerView.Adapter<AccurateCJAdapter.MyHolder> {
	private Context context;
	/**
	 * Holds the caller's list by reference; setData is the only method here that assigns it.
	 */
	List<Data> data = null;

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated without a parent, so no parent applies the row root's layout parameters from
		// the XML.
		View view = View.inflate(viewGroup.getContext(), R.layout.caiji_item, null);
		MyHolder holder = new MyHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyHolder myHolder, int position) {
		myHolder.tv_title.setText(data.get(position).getName());
		myHolder.tv_number.setText(data.get(position).getTelephone());

	}


	public void setContext(Context context) {
		this.context = context;
	}
	@Override
	public int getItemCount() {
		if (data != null) {
			return data.size();
		}
		return 0;
	}

	/**
	 * Passing null empties the view, because getItemCount counts a null list as zero rows.
	 */
	public void setData(List<Data> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	class MyHolder extends RecyclerView.ViewHolder {
		private ImageView iv_accurate;
		private TextView mTvTitle;
		private TextView tv_title;
		private Button mButConfirm;
		private RelativeLayout rl_start;
		private TextView tv_number;

		public MyHolder(View view) {
			super(view);
			tv_title = view.findViewById(R.id.tv_title);
			tv_number = view.findViewById(R.id.tv_number);
		}
	}

}
