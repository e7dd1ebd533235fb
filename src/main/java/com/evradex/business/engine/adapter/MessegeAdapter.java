/*
 * Lists conversation entries, treating type "1" as a system entry and every other type as a
 * message from a user. Binding sets a label, a circle-cropped icon, the time and the content for
 * each entry. A tap opens the system message screen or a chat with that user, depending on the
 * same type check. setContext must be called before binding. setData must be called before
 * addData, because addData appends to the stored list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evradex.business.R;
import com.evradex.business.engine.activity.ChatMessageActivity;
import com.evradex.business.engine.activity.SystemMsgActivity;
import com.evradex.business.engine.bean.MessegeFragmentBean;

import java.util.List;

public class MessegeAdapter extends RecyclerView.Adapter<MessegeAdapter.MyHolder> {
    private Context context;
     /**
      * Null until setData runs. getItemCount returns zero while it is null, and addData needs it
      * to be non-null.
      */
     List<MessegeFragmentBean> result;


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_messege, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
     // Type "1" gets a fixed label and a bundled icon. Any other type gets the other label and the
     // photo from getUserDto, so those entries need a non-null user. getType must not be null.
     if (result.get(position).getType().equals("1")){
         holder.tv_isxitong.setText("系统消息");
         // CircleCrop is applied in both branches, so the bundled icon and user photos are drawn
         // in the same round shape.
         Glide.with(context).load(R.mipmap.xitongxiaoxi).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_messege);
     }else {
         holder.tv_isxitong.setText("用户消息");
         Glide.with(context).load(result.get(position).getUserDto().getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_messege);
     }
     holder.tv_time.setText(result.get(position).getCreated());
     holder.tv_content.setText(result .get(position).getContent());

        // The click checks the type again. Type "1" opens SystemMsgActivity with no extras. Other
        // types open ChatMessageActivity with the user's id and name under "id" and "name".
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (result.get(position).getType().equals("1")){
                    Intent intent=new Intent(context,SystemMsgActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context, ChatMessageActivity.class);
                    intent.putExtra("id", result .get(position).getUserDto().getId());
                    intent.putExtra("name", result .get(position).getUserDto().getName());

                    context.startActivity(intent);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        if (result != null) {
            return result .size();
        }
        return 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private Button mButConfirm;
        private TextView tv_isxitong,tv_time,tv_content;
        private RelativeLayout rl_layout;
        private ImageView iv_messege;
        public MyHolder(View view) {
            super(view);
            tv_isxitong=view.findViewById(R.id.tv_isxitong);
            iv_messege=view.findViewById(R.id.iv_messege);
            tv_time=view.findViewById(R.id.tv_time);
            tv_content=view.findViewById(R.id.tv_content);
            rl_layout =view.findViewById(R.id.rl_layout);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The caller's list object is kept as it is, so a later addData also grows the list the caller
     * passed in.
     */
    public void setData( List<MessegeFragmentBean> result) {
        this.result=result;
        notifyDataSetChanged();
    }
    /**
     * Appends to the stored list and redraws every row rather than only the new range.
     */
    public void addData( List<MessegeFragmentBean> result1) {
        result.addAll(result1);
        notifyDataSetChanged();
    }
}
