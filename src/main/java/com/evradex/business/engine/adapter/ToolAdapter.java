/*
 * Shows six tool entries and turns a tap on one into navigation; onBindViewHolder picks each
 * entry's icon and title by position. The click handler compares the title currently shown against
 * six known titles. It then either starts the matching activity or, for the sixth entry, opens a
 * mini program page for the current user. Every launch goes through the context set by setContext,
 * so setContext must be called before any row is tapped.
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

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.common.util.AppletUtils;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.OpportunityActivity;
import com.evradex.business.engine.activity.PersonalTailorActivity;
import com.evradex.business.engine.activity.ShortMessageActivity;
import com.evradex.business.engine.activity.WangzhanDzActivity;
import com.evradex.business.engine.activity.XcxDzActivity;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.MyHolder> {

    private Context context;

    class MyHolder extends RecyclerView.ViewHolder {
        private Button mButConfirm;
        private TextView mTvTitle;
        private RelativeLayout rl_start;
        private ImageView iv_accurate;
        private TextView tv_title;
        private TextView tv_content;

        public MyHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            rl_start = itemView.findViewById(R.id.rl_start);
            iv_accurate = itemView.findViewById(R.id.iv_accurate);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }

    public ToolAdapter() {

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without a parent, so the tool_item root's layout parameters are not
        // applied from the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.tool_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int position) {

        // The target screen is chosen by the title shown in the item
        myHolder.rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The six titles are distinct, so at most one of these independent checks matches
                // and a tap starts at most one screen.
                if (myHolder.tv_title.getText().equals("短信群发")) {
                    context.startActivity(new Intent(context, ShortMessageActivity.class));
                }

                if (myHolder.tv_title.getText().equals("私人定制")) {
                    context.startActivity(new Intent(context, PersonalTailorActivity.class));
                }
                if (myHolder.tv_title.getText().equals("商机在线")) {
                        context.startActivity(new Intent(context, OpportunityActivity.class));
                }

                if (myHolder.tv_title.getText().equals("网站定制")) {
                    context.startActivity(new Intent(context, WangzhanDzActivity.class));
                }

                if (myHolder.tv_title.getText().equals("小程序定制")) {
                    context.startActivity(new Intent(context, XcxDzActivity.class));
                }

                // This entry starts no activity. It builds a mini program path carrying the stored
                // user id and hands it to AppletUtils; user id 42, for example, gives
                // pages/micro/index?id=42.
                if (myHolder.tv_title.getText().equals("微官网")) {
                    String pathUrl;
                    pathUrl = "pages/micro/index"+"?id=" + SPUtil.getInstance().getUserId();
                    new AppletUtils().toWxAl(context, pathUrl);

                }


            }
        });

        // Position fixes both icon and title: 0 leads to OpportunityActivity, 1 to
        // ShortMessageActivity, 2 to PersonalTailorActivity, 3 to WangzhanDzActivity, 4 to
        // XcxDzActivity and 5 to the mini program page. The listener above reads the title only
        // when tapped, so setting the title after registering the listener is fine.
        if (position == 0) {
            myHolder.iv_accurate.setImageResource(R.mipmap.yunkeshangji);
            myHolder.tv_title.setText("商机在线");
        } else if (position == 1) {
                myHolder.iv_accurate.setImageResource(R.mipmap.duanxinqunfa);
                myHolder.tv_title.setText("短信群发");
        } else if (position == 2) {
            myHolder.iv_accurate.setImageResource(R.mipmap.sirendingzhi);
            myHolder.tv_title.setText("私人定制");
        } else if (position == 3) {
            myHolder.iv_accurate.setImageResource(R.mipmap.wangzhandingzhi);
            myHolder.tv_title.setText("网站定制");
        } else if (position == 4) {
            myHolder.iv_accurate.setImageResource(R.mipmap.xiaochenguxdianghzi);
            myHolder.tv_title.setText("小程序定制");
        } else if (position == 5) {
            myHolder.iv_accurate.setImageResource(R.mipmap.icon_wgw);
            myHolder.tv_title.setText("微官网");
        }
    }


    @Override
    public int getItemCount() {
        // The six rows match positions 0 to 5, each of which onBindViewHolder gives an icon and
        // title.
        return 6;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
