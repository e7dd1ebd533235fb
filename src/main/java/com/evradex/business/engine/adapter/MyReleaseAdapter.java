/*
 * Lists the items the user has published, with a 3-column photo grid nested in each row. Each row
 * shows the industry, a review-state label and the description. Delete and edit taps are passed to
 * MyReleaseFragment with the item's id or the whole item. A tap on the row opens
 * MyOpportunityDetailsActivity. The constructor supplies the context and the fragment, and setData
 * supplies the list.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.activity.MyOpportunityDetailsActivity;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.fragment.MyReleaseFragment;

import java.util.List;

public class MyReleaseAdapter extends RecyclerView.Adapter<MyReleaseAdapter.MyHolder> {
    private Context context;
     /**
      * Null until setData runs. getItemCount returns zero rows in that case.
      */
     List<MyListtBean> dataBeanBaseDataBean = null;
     MyReleaseFragment myReleaseFragment;
    /**
     * The fragment passed here receives every delete and edit tap. The adapter does not change its
     * own list for these taps.
     */
    public MyReleaseAdapter(Context context, MyReleaseFragment myReleaseFragment) {
        this.context = context;
        this.myReleaseFragment = myReleaseFragment;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.release_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder,final int position) {
        // Each bind sets a new 3-column grid manager on the nested list. Later in this method it
        // also sets a new GridRecommendAdapter, because a reused holder would otherwise keep the
        // previous item's photos.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        holder.tv_industry.setText(dataBeanBaseDataBean.get(position).getIndustry());
        // getIsaudit values 0, 1 and 2 each set their own fixed label. Any other value leaves
        // whatever text the reused holder last showed.
        if (dataBeanBaseDataBean.get(position).getIsaudit()==0){
            holder.tv_isaudit.setText("审核中");
        }
        if (dataBeanBaseDataBean.get(position).getIsaudit()==1){
            holder.tv_isaudit.setText("审核通过");
        }
        if (dataBeanBaseDataBean.get(position).getIsaudit()==2){
            holder.tv_isaudit.setText("审核失败");
        }
        holder.tv_content.setText(dataBeanBaseDataBean.get(position).getDescription());
            holder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the item's id goes to the fragment. Removing it from the list and
                    // redrawing is left to the fragment.
                    myReleaseFragment.remove(dataBeanBaseDataBean.get(position).getId());
                }
            });
        holder.tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole bean is handed over, so the fragment gets every field of the item
                // being edited.
                myReleaseFragment.setBianji(dataBeanBaseDataBean.get(position));
            }
        });
    holder.recyclerView.setAdapter(new  GridRecommendAdapter(context,dataBeanBaseDataBean.get(position).getPhotoalbums()));
     holder.rl_layouts.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // The item's id is sent to the details screen under the key "id".
             context.startActivity(new Intent(context, MyOpportunityDetailsActivity.class).putExtra("id", dataBeanBaseDataBean.get(position).getId()));
         }
     });
    }

    @Override
    public int getItemCount() {
        if (dataBeanBaseDataBean != null) {
            return dataBeanBaseDataBean.size();
        }
        return 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private Button mButConfirm;
        private RelativeLayout rl_layouts;
        private TextView tv_isaudit,tv_industry,tv_content;
        private RecyclerView recyclerView;
        private TextView tv_shanchu,tv_bianji;

        public MyHolder(View view) {
            super(view);
            recyclerView =view.findViewById(R.id.recyclerView);
            rl_layouts =view.findViewById(R.id.rl_layouts);
            tv_industry =view.findViewById(R.id.tv_industry);
            tv_isaudit =view.findViewById(R.id.tv_isaudit);
            tv_content =view.findViewById(R.id.tv_content);
            tv_shanchu =view.findViewById(R.id.tv_shanchu);
            tv_bianji =view.findViewById(R.id.tv_bianji);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored list and redraws all rows.
     */
    public void setData( List<MyListtBean> dataBeanBaseDataBean) {
        this.dataBeanBaseDataBean=dataBeanBaseDataBean;
        notifyDataSetChanged();
    }



}
