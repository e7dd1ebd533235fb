/*
 * Lists FansBean entries with an avatar, a name, a creation time and a state label. setContext
 * must supply the Context before rows are bound because Glide loads with it; setData swaps the
 * list and rebinds, and setThis only stores an activity reference. Each holder saves the label's
 * initial text and background from the layout so a reused row can be reset to them.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.activity.FansActivity;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.model.Constants;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.MyHolder> {
    List<FansBean> dataBeanBaseDataBean;
    private Context context;
    FansActivity fansActivity;


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_fans, null);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Each photo value is appended directly to Constants.URL to form the address Glide loads.
        Glide.with(context).load(Constants.URL + dataBeanBaseDataBean.get(position).getPhoto()).into(holder.iv_messege);
        holder.tv_name.setText(dataBeanBaseDataBean.get(position).getName());
        holder.tv_time.setText(dataBeanBaseDataBean.get(position).getCreated());
        // Only state 1 changes the label and background; other states restore the layout's
        // original label and background.
        if (dataBeanBaseDataBean.get(position).getState() == 1) {
            holder.tv_steat.setText("互相关注");
            holder.tv_steat.setBackgroundResource(R.drawable.huisebeijing);
        } else {
            // Resetting is needed because holders are reused: without it a row that once showed
            // state 1 would keep that label and background after being rebound to an entry with
            // another state.
            holder.tv_steat.setText(holder.steatText);
            holder.tv_steat.setBackground(holder.steatBackground);
        }

        holder.tv_steat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null and no rows are shown.
        if (dataBeanBaseDataBean != null) {
            return dataBeanBaseDataBean.size();
        }
        return 0;

    }

    /**
     * Must be called before any row binds, since Glide.with in onBindViewHolder uses this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<FansBean> dataBeanBaseDataBean) {
        // The list is kept by reference, so the adapter shows the caller's list as it stands at
        // each bind.
        this.dataBeanBaseDataBean = dataBeanBaseDataBean;
        notifyDataSetChanged();
    }

    public void setThis(FansActivity fansActivity) {
        this.fansActivity = fansActivity;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_messege;
        private TextView tv_time;
        private TextView tv_steat;
        private Button mButConfirm;
        private RelativeLayout rl_start;
        /**
         * Captured once when the holder is built, from the freshly inflated layout before any bind
         * changes them.
         */
        private CharSequence steatText;
        private Drawable steatBackground;

        public MyHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_messege = view.findViewById(R.id.iv_messege);
            tv_time = view.findViewById(R.id.tv_time);
            tv_steat = view.findViewById(R.id.tv_steat);
            steatText = tv_steat.getText();
            steatBackground = tv_steat.getBackground();

        }
    }


}
