/*
 * Shows one record fetched by the "id" intent extra and lets the user act on it. initView sets up
 * both lists and the click listeners, then asks the presenter for the record with getdetail. The
 * presenter answers through recordSupplyDetail, which fills the views and stores articleId and toid.
 * The dianzan, shoucang and liuyan listeners pass those two fields back to the presenter, so a
 * click before recordSupplyDetail has run sends nulls. The presenter's dianzan and soucang replies flip
 * local icon state, and its liuyan reply fetches the record again.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.util.AppletUtils;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.adapter.OppoAdapter;
import com.evradex.business.engine.adapter.PinglunListAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.OPPOBean;
import com.evradex.business.engine.presenter.Oppopresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.LiveInputDialogFragment;
import com.evradex.business.engine.view.OppoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter calls back into this activity through the OppoView methods; only recordSupplyDetail,
 * dianzan, soucang and liuyan change the screen.
 */
public class OpportunityDetailsActivity extends BaseTopBarActivity<Oppopresenter> implements OppoView {

    @BindView(R.id.iv_name)
    TextView iv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.pinglun_list)
    RecyclerView pinglun_list;
    @BindView(R.id.tv_cont)
    TextView tv_cont;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;
    @BindView(R.id.dianzan_ll)
    LinearLayout dianzanLl;
    @BindView(R.id.liuyan_ll)
    LinearLayout liuyanLl;
    @BindView(R.id.shoucang_ll)
    LinearLayout shoucangLl;
    @BindView(R.id.dianzan_img)
    ImageView dianzan_img;
    @BindView(R.id.shoucang_img)
    ImageView shoucang_img;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.see_wx)
    TextView see_wx;
    @BindView(R.id.see_phone)
    TextView see_phone;

    /**
     * oppoAdapter lists the record's photo albums and pinglunListAdapter lists its comments; both
     * are filled only in recordSupplyDetail.
     */
    OppoAdapter    oppoAdapter;
    PinglunListAdapter  pinglunListAdapter;

    /**
     * Mirrors the icon currently shown on dianzan_img: recordSupplyDetail sets it from the server flag,
     * and the dianzan reply flips it.
     */
    private boolean isDianzan;
    private boolean isShoucang;
    /**
     * toid and articleId stay null until the first recordSupplyDetail, and every later detail response
     * overwrites them.
     */
    private String toid;
    private String articleId;
    /**
     * Intent extra kept for the whole screen; it is reused to fetch the record again after liuyan
     * and to build the share path.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商机详情");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_opportunity_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        oppoAdapter=new OppoAdapter();
        // Starts with null data; setDatas in recordSupplyDetail supplies the comments later, and the
        // empty view below shows until then or when there are none.
        pinglunListAdapter=new PinglunListAdapter(null);
        mRecyclerview.setAdapter(oppoAdapter);
        // Returning false from canScrollVertically stops this list from scrolling vertically by
        // itself; the comment list below gets the same override.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pinglun_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pinglun_list.setAdapter(pinglunListAdapter);
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // while the comment list is empty.
        View empty = View.inflate(this, R.layout.view_list_null, null);
        TextView tv=empty.findViewById(R.id.content);
        tv.setText("暂无评论");
        pinglunListAdapter.setEmptyView(empty);

        id = getIntent().getStringExtra("id");
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        // Nothing is drawn here; the result arrives asynchronously in recordSupplyDetail.
        mPresenter.getdetail(Utils.setParams(params));
        dianzanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.dianzan(articleId,toid);
            }
        });

        liuyanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any vip count above zero opens the input dialog; zero or a negative count shows
                // the permission dialog instead.
                if (SPUtil.getInstance().getVipNum() > 0) {
                    LiveInputDialogFragment fragment = new LiveInputDialogFragment();
                    fragment.setOnClickListener(new LiveInputDialogFragment.OnitemListener() {
                        @Override
                        public void sendMessage(String message) {
                            // The typed message goes to the presenter together with the stored
                            // ids; a successful send comes back through liuyan(String), which
                            // reloads the record.
                            mPresenter.liuyan(articleId,toid,message);
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
                } else {
                    // The confirm button of this dialog only shows a toast and dismisses; no
                    // request is sent. The see_wx and see_phone listeners build the same dialog.
                    DialogUitl.Builder builder = new DialogUitl.Builder(OpportunityDetailsActivity.this)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服").setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            });
                    builder.build().show();
                }
            }
        });
        shoucangLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.shoucang(articleId,toid);
            }
        });

    }

    @Override
    protected Oppopresenter createPresenter() {
        return new Oppopresenter(this,this);
    }

    @Override
    public void recordDetail(List<Data> list) {

    }
    @Override
    public void recordDeleteResult(String code) {

    }

    @Override
    public void recordSupplyDetail(OPPOBean advertSpace) {
        // Calling equals on the literal handles a null category: "1" selects the first label, and
        // any other value, null included, selects the second.
        tv_type.setText("1".equals(advertSpace.getCategories())?"我要采购":"货源供应");
        tv_city.setText(advertSpace.getCooperationarea());
        tv_time.setText(advertSpace.getCreated());
        // Only a flag of exactly 1 counts as set; 0 or any other value shows the unselected icon
        // and clears the local state. The collection flag below works the same way.
        if(advertSpace.getIsPraise()==1){
            dianzan_img.setImageResource(R.mipmap.dianzanxuanzhong);
            isDianzan=true;
        }else {
            dianzan_img.setImageResource(R.mipmap.dianzan);
            isDianzan=false;
        }
        if(advertSpace.getIsCollection()==1){
            shoucang_img.setImageResource(R.mipmap.shoucangxuanzhong);
            isShoucang=true;
        }else {
            shoucang_img.setImageResource(R.mipmap.shoucang);
            isShoucang=false;
        }
        // These ids are what the dianzan, shoucang and liuyan listeners send to the presenter.
        articleId=advertSpace.getId();
        toid=advertSpace.getUserid();
        iv_name.setText(advertSpace.getUserDto().getName());
        Glide.with(this)
                .load(advertSpace.getUserDto().getPhoto())
                .into(iv_photo);
        // The share path uses the intent id, not articleId. The first album photo is used as the
        // image when the list has any entries, otherwise null is passed.
        setTopRightImage(R.mipmap.zhuanfahei, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path="pages/opportunity/index?id="+id;
                AppletUtils utils=new AppletUtils();
                if(advertSpace.getPhotoalbums().size()>0){
                    utils.share(OpportunityDetailsActivity.this,path,advertSpace.getPhotoalbums().get(0),advertSpace.getTitle(),advertSpace.getDescription());
                }else {
                    utils.share(OpportunityDetailsActivity.this,path,null,advertSpace.getTitle(),advertSpace.getDescription());
                }


            }
        });
        tv_address.setText(advertSpace.getCooperationarea());
        tv_content.setText(advertSpace.getTitle());
        tv_cont.setText(advertSpace.getDescription());
        // The context is set before the data so the adapter has it when it binds the photo rows.
        oppoAdapter.setContext(this);
        oppoAdapter.setData(advertSpace.getPhotoalbums());

        pinglunListAdapter.setDatas(advertSpace.getComments());
        // Opens the user screen for this record's owner, passing getUserid as the "id" extra.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OpportunityDetailsActivity.this,UserDetailsActivity.class);
                intent.putExtra("id",advertSpace.getUserid());
                startActivity(intent);
            }
        });

        see_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two checks run in order: first the vip count, then whether the record's isWx
                // flag is 1; the phone button below repeats this pattern with isPhone.
                if (SPUtil.getInstance().getVipNum() > 0) {
                    if(advertSpace.getIsWx()==1){
                        DialogUitl.showSimpleDialog(OpportunityDetailsActivity.this, advertSpace.getMicrosignal(), new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                // Copies the content the dialog hands back into the system
                                // clipboard as plain text, then dismisses the dialog.
                                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", content);
                                clipboardManager.setPrimaryClip(clip);
                                dialog.dismiss();
                            }
                        });
                    }else {
                        ToastUtils.show("对方没有公布微信号");
                    }
                } else {
                    DialogUitl.Builder builder = new DialogUitl.Builder(OpportunityDetailsActivity.this)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服").setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            });
                    builder.build().show();
                }
            }
        });

        see_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtil.getInstance().getVipNum() > 0) {
                    if(advertSpace.getIsPhone()==1){
                        DialogUitl.showSimpleDialog(OpportunityDetailsActivity.this, advertSpace.getPhonenumber(), new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", content);
                                clipboardManager.setPrimaryClip(clip);
                                dialog.dismiss();
                            }
                        });
                    }else {
                        ToastUtils.show("对方没有公布手机号");
                    }
                } else {
                    DialogUitl.Builder builder = new DialogUitl.Builder(OpportunityDetailsActivity.this)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服").setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            });
                    builder.build().show();
                }
            }
        });

    }

    /**
     * Presenter reply to dianzan. It shows the returned message, then flips the icon and flag
     * whatever that message says. For example, with isDianzan true the plain icon is shown and the
     * flag becomes false.
     */
    @Override
    public void dianzan(String data) {
        ToastUtils.show(data);
        if(isDianzan){
            dianzan_img.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan));
            isDianzan=false;
        }else {
            dianzan_img.setImageDrawable(getResources().getDrawable(R.mipmap.dianzanxuanzhong));
            isDianzan=true;
        }
    }

    /**
     * Presenter reply to shoucang. It shows the returned message and flips isShoucang and its icon
     * the same way the dianzan reply does.
     */
    @Override
    public void soucang(String data) {
        ToastUtils.show(data);
        if(isShoucang){
            shoucang_img.setImageDrawable(getResources().getDrawable(R.mipmap.shoucang));
            isShoucang=false;
        }else {
            shoucang_img.setImageDrawable(getResources().getDrawable(R.mipmap.shoucangxuanzhong));
            isShoucang=true;
        }
    }

    /**
     * After a successful liuyan, the record is fetched again so that recordSupplyDetail runs once more.
     * That rebinds every view, replaces the comment list and registers the click listeners again.
     */
    @Override
    public void liuyan(String data) {
        ToastUtils.show(data);
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        mPresenter.getdetail(Utils.setParams(params));

    }

    /**
     * The body is empty, so presenter errors leave the screen unchanged and show nothing.
     */
    @Override
    public void getCarError(String errorMsg) {

    }
}
