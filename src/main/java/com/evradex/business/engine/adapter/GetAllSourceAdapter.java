/*
 * Shows AllSourceResBean entries as a name and a contact number, falling back from phone to
 * telephone when phone is missing. The list passed to the constructor or to setData is held by
 * reference, addData appends to it in place, and every change rebinds all rows.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.bean.AllSourceResBean;

import java.util.List;

public class GetAllSourceAdapter extends RecyclerView.Adapter<GetAllSourceAdapter.MyHolder> {


    List<AllSourceResBean> dataBeanBaseDataBean = null;
    private Context context;

    public GetAllSourceAdapter(Context context, List<AllSourceResBean> dataBeanBaseDataBean) {
        this.context = context;
        this.dataBeanBaseDataBean = dataBeanBaseDataBean;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.allsource_item, null);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.tv_content.setText(dataBeanBaseDataBean.get(position).getName());
        holder.tv_phone.setText(dataBeanBaseDataBean.get(position).getPhone());
        // Null and empty phone both count as missing: phone "" with telephone "555" shows 555,
        // overwriting the text set just above.
        if(dataBeanBaseDataBean.get(position).getPhone()==null||"".equals(dataBeanBaseDataBean.get(position).getPhone())){
            holder.tv_phone.setText(dataBeanBaseDataBean.get(position).getTelephone());

        }

    }

    @Override
    public int getItemCount() {
        if (dataBeanBaseDataBean != null) {
            return dataBeanBaseDataBean.size();
        }
        return 0;

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<AllSourceResBean> dataBeanBaseDataBean) {
        this.dataBeanBaseDataBean = dataBeanBaseDataBean;
        notifyDataSetChanged();
    }
    /**
     * Appends into the held list itself, so that list must be non-null and support addAll; the
     * whole list is then rebound rather than only the new range.
     */
    public void addData(List<AllSourceResBean> data) {
        dataBeanBaseDataBean.addAll(data);
        notifyDataSetChanged();
    }




    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_phone;

        public MyHolder(View view) {
            super(view);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_content = view.findViewById(R.id.tv_content);

        }
    }
}
