/*
 * Shows VipCustomtBean entries as single-title rows of vip_item and filters them by type name for
 * a search box. Two references are kept: getDataBeanBaseDataBean is the full list from setData,
 * and dataBeanBaseDataBean is what is currently displayed. Both point to the same list until a
 * filter publishes a narrower one. Tapping a title hands the whole bean to the onclick callback
 * set through setSetonclick.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.bean.VipCustomtBean;

import java.util.ArrayList;
import java.util.List;

public class VIPAdapter extends RecyclerView.Adapter<VIPAdapter.MyHolder> implements Filterable {

    private Context context;
    /**
     * Displayed list, read by binding and by getItemCount, and replaced by publishResults.
     */
    List<VipCustomtBean> dataBeanBaseDataBean = null;
    /**
     * Unfiltered source list; every filter pass starts from it, so narrowing never compounds
     * across successive queries.
     */
    List<VipCustomtBean> getDataBeanBaseDataBean = null;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.vip_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        myHolder.tv_title.setText(dataBeanBaseDataBean.get(position).getTypeName());

        myHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSetonclick must have been called before any title is tapped.
                setonclick.onClick(dataBeanBaseDataBean.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanBaseDataBean != null ? dataBeanBaseDataBean.size() : 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<VipCustomtBean> dataBeanBaseDataBean) {
        this.dataBeanBaseDataBean = dataBeanBaseDataBean;
        // Both fields share one reference, so clearing the query later restores exactly this list.
        this.getDataBeanBaseDataBean = dataBeanBaseDataBean;

        notifyDataSetChanged();

    }

    /**
     * 搜索过滤
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<VipCustomtBean> shownList;
                // An empty query publishes the full list unchanged.
                if (charString.isEmpty()) {
                    shownList = getDataBeanBaseDataBean;
                } else {
                    List<VipCustomtBean> filteredList =new ArrayList<>();
                    for (VipCustomtBean starInfoBean : getDataBeanBaseDataBean) {
                        String conObj = starInfoBean.getTypeName();
                        // String.contains is a case-sensitive substring test, so the query "VIP"
                        // keeps "Gold VIP" but not "vip card". Each type name must be non-null,
                        // and setData must have run first so the source list exists.
                        if (conObj.contains(charString)) {
                            filteredList.add(starInfoBean);
                        }
                    }
                    shownList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after filtering; the published value must be an
                // ArrayList or null for this cast.
                dataBeanBaseDataBean = (ArrayList<VipCustomtBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class MyHolder extends RecyclerView.ViewHolder {


        private TextView tv_title;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }

    private onclick setonclick;

    public void setSetonclick(onclick setonclick) {
        this.setonclick = setonclick;
    }

    public interface onclick {
        void onClick(VipCustomtBean typeName);
    }
}
