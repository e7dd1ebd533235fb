/*
 * Shows a vertical list of recommendations for one user. init restores the user id from the
 * fragment arguments and wraps a first-page request for that id in an RSA-encrypted,
 * Base64-encoded JsonRootBean. It then hands that request to the presenter's userList. The
 * presenter answers through the ReleaseView callbacks, and recordSupplyList fills the
 * RecommendAdapter that init creates, so init must run before any reply arrives.
 */
package com.evradex.business.engine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.RecommendAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.UseridBean;
import com.evradex.business.engine.presenter.Releasepresenter;
import com.evradex.business.engine.view.ReleaseView;

import java.util.List;

/**
 * Lists one user's recommendations, with the user id taken at construction; only recordSupplyList and
 * goLogin act, the other view callbacks are left empty.
 */
public class UserRecommendFragment extends BaseFragment2<Releasepresenter> implements ReleaseView {
    private RecyclerView mRecyclerview;

    RecommendAdapter recommendAdapter;

   /**
    * Set by the one-argument constructor and overwritten in init from the arguments; it keeps its
    * default only when neither supplies a value.
    */
   String id="";

    /**
     * The system uses this constructor when it re-creates the fragment, so in that case the id
     * comes only from the arguments read in init.
     */
    public UserRecommendFragment() {
    }

    /** The id is also kept in the arguments, which a fragment re-created by the system gets back. */
    public UserRecommendFragment(String id) {
        this.id=id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.recommend_fragment;
    }

    @Override
    public void init(View view) {
        // The arguments take priority over the field, which is how a re-created fragment still
        // gets its id; a missing key gives an empty string.
        if (getArguments() != null) {
            id = getArguments().getString("id", "");
        }
        mRecyclerview = view.findViewById(R.id.recyclerview);
        recommendAdapter = new RecommendAdapter(getActivity());
        mRecyclerview.setAdapter(recommendAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager( getContext(),RecyclerView.VERTICAL,false));
        // Only page 1 is requested; nothing in this class asks for a later page.
        UseridBean useridBean = new UseridBean();
        useridBean.setPageNum(1);
        useridBean.setUserid(id);
        Gson gson = new Gson();
        String jsonstring = gson.toJson(useridBean);
        Log.e("RSASTRING", jsonstring);
        // Starts empty so the Base64 step below still has an array to encode if encryption throws.
        byte[] encryptByPublicKey = {};
        try {
            encryptByPublicKey = RSAJavaUtil.encryptByPublicKey(jsonstring.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encode = Base64Utils.encode(encryptByPublicKey);
        Log.e("RSASTRING", encode.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);

        // The reply arrives later through recordSupplyList, or through goLogin when the user has
        // to log in again.
        mPresenter.userList(jsonRootBean);
    }

    @Override
    protected Releasepresenter createPresenter() {
        // The cast requires the hosting activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        return new Releasepresenter((BaseActivity) getActivity(), this);

    }

    @Override
    public void search(String s) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> data) {
        // Passes each reply list straight to the adapter, which init created before the request
        // was sent.
        recommendAdapter.setData(data);
    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void recordDetail(List<Data> data) {

    }

    @Override
    public void recordActionResult(String msg) {

    }
}
