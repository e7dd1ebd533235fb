/*
 * Shows one business opportunity to its owner. initView reads the "id" extra, wraps it in a
 * SupplyBean, serializes that to JSON and encrypts the bytes with RSAJavaUtil's public key. It
 * then Base64-encodes the result and passes it to the presenter's getdetail inside a JsonRootBean.
 * Of the OppoView callbacks, only recordSupplyDetail does anything. It fills the header views and hands
 * the photo list to the adapter created in initView.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.OppoAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.OPPOBean;
import com.evradex.business.engine.bean.SupplyBean;
import com.evradex.business.engine.presenter.Oppopresenter;
import com.evradex.business.engine.view.OppoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyOpportunityDetailsActivity extends BaseTopBarActivity<Oppopresenter> implements OppoView {


    @BindView(R.id.iv_name)
    TextView iv_name;
    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_cont)
    TextView tv_cont;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Created in initView and filled later by recordSupplyDetail, so initView must run before that
     * callback.
     */
    OppoAdapter oppoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商机详情");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_opportunity_details_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       oppoAdapter = new OppoAdapter();
        mRecyclerview.setAdapter(oppoAdapter);
        // The album photos are shown as a vertical, non-reversed list.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(MyOpportunityDetailsActivity.this, LinearLayoutManager.VERTICAL, false));

        // This is null when the starting intent lacks the extra, and Gson leaves null fields out
        // by default, so the JSON would then carry no id.
        String id = getIntent().getStringExtra("id");

        SupplyBean supplyBean = new SupplyBean();
        supplyBean.setId(id);

        String json = new Gson().toJson(supplyBean);
        Log.e("RSASTRING",json);
        byte[] encryptByte = new byte[0];
        try {
            encryptByte = RSAJavaUtil.encryptByPublicKey(json.getBytes());
        } catch (Exception e) {
            // If encryption throws, the trace is printed and the zero-length array set above is
            // what gets encoded.
            e.printStackTrace();
        }
        String encode = Base64Utils.encode(encryptByte);
        Log.e("RSASTRING",encode.toString());

        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);

        mPresenter.getdetail(jsonRootBean);

    }

    /**
     * Left empty, so an error leaves the views as they were laid out.
     */
    @Override
    public void getCarError(String errorMsg) {

    }

    @Override
    public void recordDetail(List<Data> datas) {

    }

    @Override
    protected Oppopresenter createPresenter() {
        return new Oppopresenter(this, this);
    }

    @Override
    public void soucang(String baseBean) {

    }

    @Override
    public void liuyan(String baseBean) {

    }

    @Override
    public void dianzan(String baseBean) {

    }

    @Override
    public void recordDeleteResult(String baseBean) {

    }

    @Override
    public void recordSupplyDetail(OPPOBean baseBean) {
        // getUserDto must be non-null here. Glide fetches the photo asynchronously and sets it
        // into iv_photo once it loads.
        iv_name.setText(baseBean.getUserDto().getName());
        Glide.with(this).load(baseBean.getUserDto().getPhoto()).into(iv_photo);
        tv_adress.setText(baseBean.getCooperationarea());
        tv_content.setText(baseBean.getTitle());
        tv_cont.setText(baseBean.getDescription());
        oppoAdapter.setContext(this);
        oppoAdapter.setData(baseBean.getPhotoalbums());
    }
}
