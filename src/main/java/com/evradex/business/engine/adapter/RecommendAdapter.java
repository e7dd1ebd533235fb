/*
 * Feed of supply and purchase posts. Each row shows the poster's name and avatar, a category label
 * and icon, the title, and up to three photos in a nested three-column grid. setData replaces the
 * list and addData appends to it, and both refresh the whole list. Tapping a row opens
 * OpportunityDetailsActivity with the post id. Tapping the avatar stores the poster's user id in
 * Constants.ID and opens UserDetailsActivity with the same id.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.activity.OpportunityDetailsActivity;
import com.evradex.business.engine.activity.UserDetailsActivity;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.model.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyHolder> {
    /**
     * Null until setData; getItemCount treats null as an empty list.
     */
    List<MyListtBean> dataBeanBaseDataBean = null;
    private Context context;

    /**
     * This context is used for the Glide loads, the nested grids and starting activities.
     */
    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecommendAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.recomment_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecommendAdapter.MyHolder holder, final int position) {

        // A fresh three-column GridLayoutManager is set on each bind, so the at most three photos
        // fill a single grid row.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.iv_name.setText(dataBeanBaseDataBean.get(position).getUserDto().getName());
        // Category "1" means purchase, and both the label and the icon switch on this same check;
        // any other value, null included, shows the supply text and icon.
        holder.tv_industry.setText(("1".equals(dataBeanBaseDataBean.get(position).getCategories()))?"我要采购":"货源供应");
        holder.iv.setBackgroundResource(("1".equals(dataBeanBaseDataBean.get(position).getCategories()))?R.mipmap.woyaocaigou:R.mipmap.ziyuangongying2);
        holder.tv_content.setText(dataBeanBaseDataBean.get(position).getTitle());
        holder.tv_address.setText(dataBeanBaseDataBean.get(position).getCooperationarea());
        // The address is filled in but made INVISIBLE, which still reserves its space in the
        // layout.
        holder.tv_address.setVisibility(View.INVISIBLE);
        //不显示地址

        if(dataBeanBaseDataBean.get(position).getPhotoalbums().size()>3){
            // Runs only for more than three photos: the first three are copied into a new list,
            // e.g. five photos give indices 0 to 2. Otherwise the post's own list is passed
            // unchanged.
            List<String> img=new ArrayList<>();
            for(int i=0;i<3;i++){
                img.add(dataBeanBaseDataBean.get(position).getPhotoalbums().get(i));
            }
            holder.recyclerView.setAdapter(new GridRecommendAdapter(context, img));
        }else {
            holder.recyclerView.setAdapter(new GridRecommendAdapter(context, dataBeanBaseDataBean.get(position).getPhotoalbums()));
        }
        // The listeners capture this bind's position and read the list only when clicked.
        holder.rl_layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpportunityDetailsActivity.class);
                intent.putExtra("id", dataBeanBaseDataBean.get(position).getId());
                context.startActivity(intent);
            }
        });
        // An exception while starting the avatar load is printed and swallowed, so the avatar
        // click listener below is still attached.
        try {
            Glide.with(context).load(dataBeanBaseDataBean.get(position).getUserDto().getPhoto()).into(holder.iv_photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared static Constants.ID as well as the intent extra, so readers of
                // either see the same user id.
                Constants.ID = dataBeanBaseDataBean.get(position).getUserid();
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("id", dataBeanBaseDataBean.get(position).getUserid());
                context.startActivity(intent);
            }
        });

    }


    class MyHolder extends RecyclerView.ViewHolder {
        private Button mButConfirm;
        private RecyclerView recyclerView;
        private TextView iv_name;
        private CircleImageView iv_photo;
        private TextView tv_industry, tv_address;
        private TextView tv_content;
        private RelativeLayout rl_layouts;
        private ImageView iv;


        /**
         * Looks up the views that onBindViewHolder fills.
         */
        public MyHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_address = itemView.findViewById(R.id.tv_address);
            rl_layouts = itemView.findViewById(R.id.rl_layouts);
            iv_name = itemView.findViewById(R.id.iv_name);
            tv_industry = itemView.findViewById(R.id.tv_industry);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanBaseDataBean != null ? dataBeanBaseDataBean.size() : 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Stores the caller's list itself, so later addData calls append into that same list.
     */
    public void setData(List<MyListtBean> dataBeanBaseDataBean) {
        this.dataBeanBaseDataBean = dataBeanBaseDataBean;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list from setData, so setData must have supplied a modifiable list
     * first.
     */
    public void addData(List<MyListtBean> data) {
        dataBeanBaseDataBean.addAll(data);
        notifyDataSetChanged();
    }
}
