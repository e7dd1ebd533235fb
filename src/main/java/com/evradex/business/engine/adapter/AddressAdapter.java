/*
 * Shows twenty rows of the address_item layout and binds no data to them. onBindViewHolder leaves
 * each inflated row as the layout defines it, and the holder looks up none of the views it
 * declares.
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

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyHolder> {
	private Context context;

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated without a parent, so no parent applies the row root's layout parameters from
		// the XML.
		View view = View.inflate(viewGroup.getContext(), R.layout.address_item, null);
		MyHolder holder = new MyHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyHolder myHolder, int position) {

	}


	public void setContext(Context context) {
		this.context = context;
	}
	@Override
	public int getItemCount() {
		// The row count is the constant 20 and does not depend on any data.
		return 20;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		private ImageView iv_accurate;
		private TextView mTvTitle;
		private TextView tv_title;
		private Button mButConfirm;
		private TextView tv_content;
		private RelativeLayout rl_start;
		public MyHolder(View view) {
			super(view);
		}
	}

}
