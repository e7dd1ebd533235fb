/*
 * Shows the user's own products. Each row has the product's first image, the stored nickname, its
 * price, its introduction, and an overlay for products whose shelf flag is 0. Tapping a row opens
 * MyProductDetailsActivity for that product. The constructor supplies the context, setData
 * replaces the list, and addData appends to it. setData must come first, because addData adds to
 * the stored list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.MyProductDetailsActivity;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.view.RoundImageView2;

import java.util.List;

public class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.MyHolder> {
    private Context context;

     /**
      * Null until setData runs. getItemCount returns zero in that case, and addData needs it to be
      * non-null.
      */
     List<MyShopBean> dataBeanBaseDataBean = null;

    public MyShopAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.addswaterfall_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
   // Only the first entry of getMainImgs is shown, cast to String. Each product therefore needs at
   // least one image.
   Glide.with(context).load((String) dataBeanBaseDataBean.get(position).getMainImgs().get(0)).into(holder.photo_view);
        // Every row shows the same text: the value stored under Constants.NickName, or "" if none
        // is stored.
        holder.tv_content.setText((String) SPUtil.getInstance().getParam(Constants.NickName,""));
     // The price follows a fixed "¥" prefix, so a price of 25 shows as "¥25".
     holder.tv_money.setText("¥"+dataBeanBaseDataBean.get(position).getPrice());
     holder.tv_ins.setText(dataBeanBaseDataBean.get(position).getIntroduce());
     // getIsShelf of 0 shows rel_yxj and any other value hides it. Both cases are set because a
     // reused holder keeps the previous row's visibility.
     if (dataBeanBaseDataBean.get(position).getIsShelf()==0){
         holder.rel_yxj.setVisibility(View.VISIBLE);
     }else {
         holder.rel_yxj.setVisibility(View.GONE);
     }
     holder.rl_layout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             Intent intent=new Intent(context, MyProductDetailsActivity.class);
             // The product's id is sent under the key "name", which the details screen must read.
             intent.putExtra("name",dataBeanBaseDataBean.get(position).getId());
             // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
             // Activity.
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             context.startActivity(intent);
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
        private TextView tv_name,tv_ins,tv_money,tv_content;
        private RoundImageView2 photo_view;
        private RelativeLayout rl_layout;
        private RelativeLayout rel_yxj;
        public MyHolder(View view) {
            super(view);
            rl_layout =view.findViewById(R.id.rl_layout);
            photo_view =view.findViewById(R.id.photo_view);
            tv_content =view.findViewById(R.id.tv_content);
            tv_money =view.findViewById(R.id.tv_money);
            tv_ins =view.findViewById(R.id.tv_ins);
            rel_yxj =view.findViewById(R.id.rel_yxj);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData( List<MyShopBean> dataBeanBaseDataBean) {
        this.dataBeanBaseDataBean=dataBeanBaseDataBean;
        notifyDataSetChanged();
    }
    /**
     * Appends to the list given to setData, which also changes the caller's list, and then redraws
     * everything.
     */
    public void addData( List<MyShopBean> dataBeanBase) {
        dataBeanBaseDataBean.addAll(dataBeanBase);
        notifyDataSetChanged();
    }


}
