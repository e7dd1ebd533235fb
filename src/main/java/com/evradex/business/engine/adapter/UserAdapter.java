/*
 * Binds a list of UserListBean users to rows of uese_item, each showing a name, a
 * location-and-occupation line, a company, a photo and a pair of follow buttons. Only one of
 * but_comment and but_comment2 is visible at a time. The bean's isFollow picks which one when the
 * row is bound, and a click swaps them locally after asking the UserFragment given to setThis to
 * run setAddOrDel with that user's id. The host must call setContext and setThis before rows bind
 * or buttons are pressed, and uses setData or addData to supply and refresh the list.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.fragment.UserFragment;
import com.evradex.business.engine.model.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.MyHolder> {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 and addData can append before any setData
     * call; setData replaces it with the caller's own list, which addData then mutates.
     */
    List<UserListBean> result = new ArrayList<>();
    UserFragment userFragment;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.uese_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // isFollow 0 shows but_comment and hides but_comment2; any other value shows but_comment2
        // instead.
        if (result.get(position).getIsFollow() == 0) {
            myHolder.but_comment.setVisibility(View.VISIBLE);
            myHolder.but_comment2.setVisibility(View.GONE);
        } else {
            myHolder.but_comment.setVisibility(View.GONE);
            myHolder.but_comment2.setVisibility(View.VISIBLE);
        }

        myHolder.tv_name.setText(result.get(position).getName());
        // Province and city are joined with no separator, so province "P", city "C" and occupation
        // "O" give "PC|O".
        myHolder.tv_weikaitong.setText(result.get(position).getProvince() + result.get(position).getCity() + "|" + result.get(position).getOccupation());
        myHolder.tv_content.setText(result.get(position).getCompany());

        // The photo field is a path appended to Constants.URL; Glide needs the context from
        // setContext.
        Glide.with(context).load(Constants.URL + result.get(position).getPhoto()).into(myHolder.iv_photo);

        myHolder.but_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility change below happens right away and does not wait for the outcome
                // of setAddOrDel.
                userFragment.setAddOrDel(result.get(position).getId());

                // The next state comes from isFollow as read at click time, which this adapter
                // never changes: with isFollow 0 the click leaves but_comment2 showing.
                if (result.get(position).getIsFollow() == 0) {
                    myHolder.but_comment.setVisibility(View.GONE);
                    myHolder.but_comment2.setVisibility(View.VISIBLE);
                } else {
                    myHolder.but_comment.setVisibility(View.VISIBLE);
                    myHolder.but_comment2.setVisibility(View.GONE);
                }
            }
        });
        myHolder.but_comment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the listener above: the resulting state depends on isFollow,
                // not on which of the two buttons was pressed.
                userFragment.setAddOrDel(result.get(position).getId());

                if (result.get(position).getIsFollow() == 0) {
                    myHolder.but_comment.setVisibility(View.GONE);
                    myHolder.but_comment2.setVisibility(View.VISIBLE);
                } else {
                    myHolder.but_comment.setVisibility(View.VISIBLE);
                    myHolder.but_comment2.setVisibility(View.GONE);
                }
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

    public void setData(List<UserListBean> result) {
        // Expects a non-null list, since the log line reads its size before the field is replaced.
        Log.d("---setData", result.size() + "--");
        this.result = result;
        notifyDataSetChanged();
    }

    public void addData(List<UserListBean> result) {
        // Appends in place, so after setData the list the caller passed in grows too.
        this.result.addAll(result);
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {


        private Button but_comment;
        private Button but_comment2;
        private TextView tv_name;
        private CircleImageView iv_photo;
        private TextView tv_weikaitong;
        private TextView tv_content;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_weikaitong = itemView.findViewById(R.id.tv_weikaitong);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            but_comment = itemView.findViewById(R.id.but_comment);
            but_comment2 = itemView.findViewById(R.id.but_comment2);
        }
    }

    public void setThis(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
