/*
 * Shows a list of image URLs, one oppo_item per string, each loaded into the row's image with
 * Glide. The caller must call setContext before the first bind, because Glide is given that field.
 * setData then supplies or replaces the list, and getItemCount reports zero until it has been
 * called.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;

import java.util.List;

public class OppoAdapter extends RecyclerView.Adapter<OppoAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference, not copied; later changes to the caller's list appear only after another
     * notify.
     */
    List<String> photoalbums=null;


    @Override
    public OppoAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the root of oppo_item are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.oppo_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(OppoAdapter.MyHolder holder, int position) {
        // The position indexes straight into photoalbums, and getItemCount keeps it in range.
        Glide.with(context).load(photoalbums.get(position).toString()).into(holder.iv_image);
    }

    /**
     * Reads the display width in pixels through the WindowManager, using the context field rather
     * than the parameter.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dp = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dp);
        return dp.widthPixels;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private Button mButConfirm;
        private ImageView iv_image;
        private RelativeLayout rl_start;
        private TextView tv_content;
        private TextView tv_title;
        private TextView mTvTitle;


        public MyHolder(View itemView) {
            super(itemView);
            // Only iv_image is looked up, so the other holder fields stay null.
            iv_image=itemView.findViewById(R.id.iv_image);

        }
    }

    @Override
    public int getItemCount() {
        return photoalbums!=null?photoalbums.size():0;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setData(List<String>  photoalbums) {
        this.photoalbums = photoalbums;
        // Full refresh after the list reference is swapped.
        notifyDataSetChanged();
    }


}
