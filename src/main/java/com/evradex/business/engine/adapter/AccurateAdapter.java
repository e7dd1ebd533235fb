/*
 * Shows a fixed menu of five entries, each an icon and a title, and opens a different activity
 * when an entry is tapped. onBindViewHolder picks the icon and title from the position, 0 to 4.
 * The click listener picks the target by comparing the title text shown at click time, so the
 * strings set in binding and the strings tested in onClick must stay identical. setContext must be
 * called before any tap, because the context field is set only there and is used to start every
 * activity.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.activity.AccurateActivity;
import com.evradex.business.engine.activity.FuJinActivity;
import com.evradex.business.engine.activity.SourceActivity;
import com.evradex.business.engine.activity.TheSameCityActivity;
import com.evradex.business.engine.activity.WholeNetworkActivity;

public class AccurateAdapter extends RecyclerView.Adapter<AccurateAdapter.MyHolder> {
	private Context context;

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = View.inflate(viewGroup.getContext(), R.layout.accurate_item, null);
		MyHolder holder = new MyHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyHolder myHolder, int position) {
		// mTvTitle is the same TextView as tv_title, so the position-4 branch below overwrites
		// this text with 客户管理.
		if (position == 4) {
			myHolder.mTvTitle.setText("查看全部");
		}
		myHolder.rl_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title is read when tapped, after binding has set it; a title matching none
				// of the five strings does nothing.
				if (myHolder.tv_title.getText().equals("客户管理")) { //客户管理
					Bundle bundle = new Bundle();
					// 客户管理 is the only entry that passes extras, a keyuan_type of "0".
					bundle.putString("keyuan_type","0");
					Intent it = new Intent(context, SourceActivity.class);
					it.putExtras(bundle);
					context.startActivity(it);
				} else if (myHolder.tv_title.getText().equals("同城获客")) { //同城获客
					context.startActivity(new Intent(context, TheSameCityActivity.class));

				} else if (myHolder.tv_title.getText().equals("附近获客")) {  //附近获客
					context.startActivity(new Intent(context, FuJinActivity.class));

				} else if (myHolder.tv_title.getText().equals("全网获客")) { //全网获客
					context.startActivity(new Intent(context, WholeNetworkActivity.class));

				} else if (myHolder.tv_title.getText().equals("精准获客")) { //精准获客
					Intent intent = new Intent(context, AccurateActivity.class);

					context.startActivity(intent);

				}

			}
		});
		// Position to entry: 0 精准获客, 1 附近获客, 2 全网获客, 3 同城获客, 4 客户管理. For example, tapping position
		// 2 matches 全网获客 in onClick and opens WholeNetworkActivity.
		if (position == 0) {
			myHolder.iv_accurate.setImageResource(R.mipmap.jingzhuikeyuan);
			myHolder.tv_title.setText("精准获客");
		} else if (position == 1) {
			myHolder.iv_accurate.setImageResource(R.mipmap.fujinkeyuan);
			myHolder.tv_title.setText("附近获客");
		} else if (position == 2) {
			myHolder.iv_accurate.setImageResource(R.mipmap.quanwangkeyuan);
			myHolder.tv_title.setText("全网获客");
		} else if (position == 3) {
			myHolder.iv_accurate.setImageResource(R.mipmap.tongchengkeyuan);
			myHolder.tv_title.setText("同城获客");
		} else if (position == 4) {
			myHolder.iv_accurate.setImageResource(R.mipmap.keuanguanli);
			myHolder.tv_title.setText("客户管理");
		}

}

	public void setContext(Context context) {
		this.context = context;
	}
	@Override
	public int getItemCount() {
		// Fixed at five to match the positions handled in onBindViewHolder.
		return 5;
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
			mTvTitle = view.findViewById(R.id.tv_title);
			// Uses the same id as mTvTitle, so both fields refer to one view.
			tv_title = view.findViewById(R.id.tv_title);
							rl_start = view.findViewById(R.id.rl_start);

				iv_accurate = view.findViewById(R.id.iv_accurate);

		}
	}

}
