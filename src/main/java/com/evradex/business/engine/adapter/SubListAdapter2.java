/*
 * Lists the SupplyTypeBean sub-entries handed to setData by name. Tapping either the title or the
 * image passes that entry's name to the CustomFullScreenPopup supplied with the data. setData
 * replaces the list, keeps the popup and refreshes all rows. Before it runs the list is empty, so
 * nothing is bound and no click can reach an unset popup.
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
import com.evradex.business.engine.bean.SupplyTypeBean;
import com.evradex.business.engine.view.CustomFullScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class SubListAdapter2 extends RecyclerView.Adapter<SubListAdapter2.MyHolder> {

    private Context context;
    List<SupplyTypeBean.SubBean> subList = new ArrayList<>();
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

    public SubListAdapter2() {

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the item root's layout parameters are not taken
        // from the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_sub, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // No image is loaded here; the image view only serves as a second tap target next to the
        // title.
        holder.tv_title.setText(subList.get(position).getName());
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners send the same name, read from the list at tap time using the
                // position captured when the row was bound.
                customFullScreenPopup.setString(subList.get(position).getName());
            }
        });
        holder.iv_accurate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFullScreenPopup.setString(subList.get(position).getName());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list from setData gives zero rows.
        if (subList != null) {
            return subList.size();
        }
        return 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<SupplyTypeBean.SubBean> rankBeanList, CustomFullScreenPopup mPresenter) {
        this.subList = rankBeanList;
        this.customFullScreenPopup = mPresenter;
        notifyDataSetChanged();
    }


}
