/*
 * Shows the user's own entries in a vertical list, loaded through Releasepresenter.getList on init
 * and again after each action result. Deleting goes through remove, which asks for confirmation
 * and then passes the id to getDel. The id travels as JSON, encrypted with RSAJavaUtil,
 * Base64-encoded and wrapped in a JsonRootBean. The resulting recordActionResult reloads the list.
 * setBianji opens XZReleaseActivity to edit one entry.
 */
package com.evradex.business.engine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.activity.XZReleaseActivity;
import com.evradex.business.engine.adapter.MyReleaseAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.SaveOrUpdateBean;
import com.evradex.business.engine.presenter.Releasepresenter;
import com.evradex.business.engine.view.ReleaseView;
import com.evradex.business.engine.widget.CommonDialog;

import java.util.List;

public class MyReleaseFragment extends BaseFragment2<Releasepresenter> implements ReleaseView {
    private RecyclerView mRecyclerview;
    MyReleaseAdapter myReleaseAdapter;
    /**
     * Holds the confirmation dialog shown by remove so its button listeners can dismiss it; each
     * remove call replaces it with a new dialog.
     */
    private CommonDialog diologConfirm;
    @Override
    protected int getLayoutId() {

        return R.layout.relsase_fragment;
    }

    @Override
    public void init(View view) {
        mRecyclerview = view.findViewById(R.id.recyclerview);
        // The adapter is given this fragment as well as the activity.
        myReleaseAdapter=new MyReleaseAdapter(getActivity(),this);
        mRecyclerview.setAdapter(myReleaseAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // The whole list comes in one request, and recordSupplyList puts the result into the
        // adapter.
        mPresenter.getList();

    }

    @Override
    protected Releasepresenter createPresenter() {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        return new Releasepresenter((BaseActivity) getActivity(),this);

    }

    @Override
    public void recordDetail(List<Data> dataList) {

    }

    @Override
    public void recordActionResult(String dataMaps) {
        // Any action result, whatever dataMaps holds, triggers a fresh getList so the list shows
        // the change.
        mPresenter.getList();
    }

    @Override
    public void recordSupplyList(List<MyListtBean> dataList) {
        // setData gets the full list each time, since this list has no paging.
        myReleaseAdapter.setData(dataList);
    }

    @Override
    public void getCarError(String message) {

    }
    /**
     * Nothing is sent until the user confirms: rl_layout only closes the dialog, while rl_del
     * closes it and starts the delete.
     */
    public  void  remove(String id){
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_adress, null);
        diologConfirm = new CommonDialog(getActivity(), dialogView,false);
        diologConfirm.show();
        dialogView.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diologConfirm.dismiss();
            }
        });
        dialogView.findViewById(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diologConfirm.dismiss();
                // The request body is a SaveOrUpdateBean carrying only the id. It is turned into
                // JSON, encrypted, Base64-encoded and set as the request string of a JsonRootBean.
                SaveOrUpdateBean bean = new SaveOrUpdateBean();
                bean.setId(id);
                Gson gson = new Gson();
                String s = gson.toJson(bean).toString();
                Log.e("RSASTRING", s);
                byte[] temp = new byte[0];
                try {
                    temp = RSAJavaUtil.encryptByPublicKey(s.getBytes(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String str = Base64Utils.encode(temp);
                Log.e("RSASTRING", str.toString());

                JsonRootBean jsonRootBean = new JsonRootBean();
                jsonRootBean.setRequest(str);
                mPresenter.getDel(jsonRootBean);
            }
        });


    }
    public  void  setBianji(MyListtBean myListtBean){
        Intent intent = new Intent(getActivity(), XZReleaseActivity.class);
        // putExtra with this object compiles only if MyListtBean is Serializable or Parcelable;
        // the receiving activity reads it under the key listdetail.
        intent.putExtra("listdetail", myListtBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
    public void search(String s) {

    }


}
