/*
 * Feeds an AdapterView with one image cell per string in urlList. Cells are reused through a
 * ViewHolder stored in the view tag. Each URL is loaded by Glide with a cross-fade, and the "plus"
 * entry shows a local icon instead.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evradex.business.R;

import java.util.ArrayList;

/**
 * @classname : BitmapAdapter
 * @describe : 图片展示
 */
public class BitmapAdapter extends BaseAdapter {
    /**
     * Must be non-null with non-null entries, because getCount calls size() and getView calls
     * equals on each entry.
     */
    private ArrayList<String> urlList;
    private Context mContext;
    private LayoutInflater inflater;

    public BitmapAdapter(ArrayList<String> urlList, Context mContext) {
        this.urlList = urlList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable if entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view. A recycled view carries its
        // ViewHolder in its tag, which avoids a second findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_grid_image, parent, false);
            holder.iv = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String url = urlList.get(position);
        if (url.equals("plus")) {  // "plus" 占位项显示加号图标
            // Clearing cancels any Glide request still pending on this recycled ImageView, so an
            // earlier URL load cannot replace the icon afterwards.
            Glide.with(mContext).clear(holder.iv);
            holder.iv.setImageResource(R.drawable.plus);
        } else {
            // Glide ties the load to the ImageView, so rebinding the view to another URL replaces
            // the earlier request.
            Glide.with(mContext)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.iv);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
    }
}
