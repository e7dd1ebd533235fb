/*
 * Lists WenZhangBean articles as wenzhang_item rows with an image, a title and a creation time. A
 * tap does not open the article directly. It first requests the article's URL by id through
 * BuildService.getArticleUrl, and on a successful response starts WebViewActivity with that URL, a
 * fixed title and the bean itself. The host must call setContext before binding and before taps,
 * and setData before addData.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.activity.WebViewActivity;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WenZhangAdapter extends RecyclerView.Adapter<WenZhangAdapter.MyHolder> {

    private Context context;
    List<WenZhangBean> result = null;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.wenzhang_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        // Image load failures are caught and printed, so the title and time below are still bound.
        try {
            Glide.with(context).load(result.get(position).getImage()).into(myHolder.iv_image);
        } catch (Exception e) {

            e.printStackTrace();
        }
        myHolder.tv_title.setText(result.get(position).getTitle());
        myHolder.tv_time.setText(result.get(position).getCreated());

        myHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id and bean are read at click time from the position captured when the row
                // was bound.
                post(result.get(position).getId(), result.get(position));
            }
        });

    }

    /**
     * Wraps the id in a map passed through Utils.setParams, then opens WebViewActivity from
     * doOnNext. The error callbacks are empty, so a failed request or an error code leaves the
     * screen as it is.
     */
    private void post(String id, WenZhangBean item) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        BuildService.build().getArticleUrl(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> response) {
                        Bundle mBundle = new Bundle();
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // The URL travels in a Bundle under "webViewUrl", which putExtras merges
                        // into the intent, while the title and the bean are added as separate
                        // extras.
                        mBundle.putString("webViewUrl", response.getResults());

                        intent.putExtras(mBundle);
                        intent.putExtra("title", "文章内容");
                        // Intent.putExtra has no plain Object overload, so WenZhangBean must be
                        // Serializable or Parcelable for this call to compile.
                        intent.putExtra("bean", item);

                        context.startActivity(intent);

                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void onCodeError(BaseReponse response) {

                    }

                    @Override
                    public void doOnError(String errMsg, int errCode) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<WenZhangBean> result) {
        this.result = result;
        notifyDataSetChanged();

    }

    public void addData(List<WenZhangBean> result) {
        // Appends in place, so setData must have supplied a mutable list first; the field starts
        // null.
        this.result.addAll(result);
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_time;
        private RelativeLayout rl_layout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            rl_layout = itemView.findViewById(R.id.rl_layout);

        }
    }

}
