/*
 * Lists the sub-entries handed to setData, with an image and a name in each row; tapping the image
 * passes that entry's name to the CustomFullScreenPopup given with the data. setData replaces the
 * list, stores the popup and refreshes all rows. Both image loading and clicks go through that
 * popup, so setData must run first; until then the list is empty and no row is bound.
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

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.view.CustomFullScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.MyHolder> {

    private Context context;
    List<ShopListTypeBean.SubListBean> subList = new ArrayList<>();
    private CustomFullScreenPopup customFullScreenPopup;
    class MyHolder extends RecyclerView.ViewHolder {
        private Button mButConfirm;
        private TextView mTvTitle;
        private RelativeLayout rl_start;
        private ImageView iv_accurate;
        private TextView tv_title;
        private TextView tv_content;

        public MyHolder(View itemView) {
            super(itemView);

            iv_accurate = itemView.findViewById(R.id.iv_accurate);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }

    public SubListAdapter() {

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the item root's layout parameters are not applied from
        // the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_sub, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Glide requests are started through the popup given in setData, not through the stored
        // context.
        Glide.with(customFullScreenPopup).load(subList.get(position).getAimageUrl()).into(holder.iv_accurate);
        holder.tv_title.setText(subList.get(position).getName());
        holder.iv_accurate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position captured at bind time and reads the entry from the
                // current list when tapped.
                customFullScreenPopup.setString(subList.get(position).getName());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list passed to setData gives zero rows instead of failing.
        if (subList != null) {
            return subList.size();
        }
        return 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<ShopListTypeBean.SubListBean> rankBeanList, CustomFullScreenPopup mPresenter) {
        this.subList = rankBeanList;
        this.customFullScreenPopup = mPresenter;
        notifyDataSetChanged();
    }
}
