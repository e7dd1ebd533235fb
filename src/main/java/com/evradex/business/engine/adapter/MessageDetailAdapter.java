/*
 * Shows the messages of one conversation, choosing a layout for each row. A row uses rl_layout
 * when the message's toId matches the id given to setData, and ll_layout otherwise. Each side has
 * its own text view and avatar. setContext must run before any row is bound, because Glide and the
 * click intents both use the stored context. setData supplies the list and the id together and
 * redraws every row. Tapping an avatar opens UserDetailsActivity for the message's sender.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.activity.FansActivity;
import com.evradex.business.engine.activity.UserDetailsActivity;
import com.evradex.business.engine.bean.MessegeDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.MyHolder> {
    /**
     * Stays null until setData runs, and getItemCount reports zero rows in that case, so the
     * adapter can be attached before data arrives.
     */
    List<MessegeDetailBean> dataBeanBaseDataBean;
    private Context context;
     FansActivity fansActivity;
     /**
      * The value each message's toId is compared with to pick a row's layout. It is set only in
      * setData, together with the list.
      */
     String id;
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.message_datail_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder,final int position) {
// Example: with id "7", a message whose toId is "7" shows in rl_layout through tv_contentyou and
// iv_photoyou, and any other toId shows in ll_layout. getToId must not return null, because equals
// is called on it.
if (dataBeanBaseDataBean.get(position).getToId().equals(id)){
    // Each branch sets the visibility of both layouts because a recycled holder still carries the
    // visibility left by the row it showed before.
    holder.ll_layout.setVisibility(View.GONE);
    holder.rl_layout.setVisibility(View.VISIBLE);
    holder.tv_contentyou.setText(dataBeanBaseDataBean.get(position).getContent());
    // Both branches load the sender's photo from getFromUser, whichever side the row is drawn on.
    Glide.with(context).load(dataBeanBaseDataBean.get(position).getFromUser().getPhoto()).into(holder.iv_photoyou);
    // The listener is replaced on every bind, so a tap uses the list entry at this row's position.
    // The sender's id is passed under the key "id".
    holder.iv_photoyou.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent=new Intent(context,UserDetailsActivity.class);
            intent.putExtra("id",dataBeanBaseDataBean.get(position).getFromUser().getId());
            context.startActivity(intent);
        }
    });
}else {
    holder.ll_layout.setVisibility(View.VISIBLE);
    holder.rl_layout.setVisibility(View.GONE);
    holder.tv_content.setText(dataBeanBaseDataBean.get(position).getContent());
    Glide.with(context).load(dataBeanBaseDataBean.get(position).getFromUser().getPhoto()).into(holder.iv_photo);
    holder.iv_photo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent=new Intent(context,UserDetailsActivity.class);
            intent.putExtra("id",dataBeanBaseDataBean.get(position).getFromUser().getId());
            context.startActivity(intent);
        }
    });
}


    }

    @Override
    public int getItemCount() {
        if (dataBeanBaseDataBean != null) {
            return dataBeanBaseDataBean.size();
        }
        return 0;
    }

    class MyHolder  extends RecyclerView.ViewHolder  {
        private Button mButConfirm;
          private TextView tv_content,tv_contentyou;
        private RelativeLayout rl_layout;
         private CircleImageView iv_photoyou,iv_photo;
        private ImageView iv_messege;
        private LinearLayout ll_layout;
        private TextView tv_steat,tv_time;
        public MyHolder(View view) {
            super(view);
            tv_content=view.findViewById(R.id.tv_content);
            rl_layout=view.findViewById(R.id.rl_layout);
            ll_layout=view.findViewById(R.id.ll_layout);
            tv_contentyou=view.findViewById(R.id.tv_contentyou);
            iv_photo=view.findViewById(R.id.iv_photo);
            iv_photoyou=view.findViewById(R.id.iv_photoyou);
        }



    }
    public void setContext(Context context) {
        this.context=context;
    }

    /**
     * The id and the list are stored together because the id decides the layout of every row, so
     * all rows are redrawn.
     */
    public void setData( List<MessegeDetailBean> dataBeanBaseDataBean,String id) {
    this.id=id;
    this.dataBeanBaseDataBean=dataBeanBaseDataBean;
        notifyDataSetChanged();
    }

    public void setThis(FansActivity fansActivity) {
        this.fansActivity=fansActivity;
    }



}
