/*
 * Collects a custom data order: the user picks an industry, a data type and a record count, types
 * a channel and optional goods text, then submits. Tapping the industry field sends an
 * RSA-encrypted, Base64-encoded request through the presenter. The VIPView callback recordDetail
 * shows the returned list in a popup, and the choice made there fills hangye and hangyeId. The
 * type and count pickers are bottom dialogs built over fresh adapters on each tap. Submission
 * reads leixingId, hangye and hangyeId as those steps left them, so anything never chosen is sent
 * as "0" or null.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.PhoneUtil;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.YYSViewProvider;
import com.evradex.business.engine.adapter.ScrollPickerAdapter;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyData;
import com.evradex.business.engine.bean.VipBean;
import com.evradex.business.engine.bean.VipCustomtBean;
import com.evradex.business.engine.presenter.VIPPresenter;
import com.evradex.business.engine.view.ScrollPickerView;
import com.evradex.business.engine.view.VIPCommentPopup;
import com.evradex.business.engine.view.VIPView;
import com.evradex.business.engine.widget.CommonBOTTOMDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to VIPPresenter as its VIPView in createPresenter, and implements that interface's three
 * callbacks at the end of the class.
 */
public class PersonalTailorActivity extends BaseTopBarActivity<VIPPresenter> implements VIPView {
    /**
     * Filled by PersonalTailorActivity_ViewBinding, which is why these fields are package-private
     * and are null again after unbind.
     */
    @BindView(R.id.tv_numbers)
    TextView tv_numbers;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_paragraphs)
    TextView tv_paragraphs;
    /**
     * Optional free text; submission sends whatever it holds without checking it.
     */
    @BindView(R.id.tv_goods)
    EditText tv_goods;
    /**
     * Required channel text; an empty value stops submission before any request.
     */
    @BindView(R.id.tv_operate)
    EditText tv_operate;
    @BindView(R.id.but_comment)
    Button but_comment;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Holds the text of the last tapped row in the count picker.
     */
    private  String num;
    /**
     * Both lists are rebuilt by initNumber and initOperate each time their picker opens, so
     * earlier contents are dropped.
     */
    List<MyData> numLlist;
    List<MyData> list;
    private String hangye;
    /**
     * Id of the chosen data type, 1 or 2. It stays 0 until a type is chosen and is sent as its
     * decimal string.
     */
    private int leixingId;
    /**
     * Set together with hangye from the popup row picked in recordDetail; both stay null until
     * then.
     */
    private String hangyeId;
    /**
     * Replaced on every recordDetail call; the previous popup is destroyed on dismiss.
     */
    VIPCommentPopup vipCommentPopup;
    /**
     * Recreated by initOperate and initNumber just before each dialog uses them.
     */
    ScrollPickerAdapter mScrollPickerAdapter;
    ScrollPickerAdapter mNumScrollPickerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("私人定制");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // PhoneUtil.toCall takes no argument, so the number shown here is not what gets passed to
        // it.
        tv_phone.setText(SPUtil.getInstance().getPhone());
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.toCall();
            }
        });
        tv_numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Industries are not cached, so each tap sends a fresh encrypted request.
                initNet();
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before setAdapter below, because it creates mScrollPickerAdapter and
                // resets list to the two fixed types.
                initOperate();
                View view = LayoutInflater.from(PersonalTailorActivity.this).inflate(R.layout.dialog_pick, null);
                final CommonBOTTOMDialog diolog = new CommonBOTTOMDialog(activity, view,false);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diolog.dismiss();
                    }
                });
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText("选择数据类型");
                // The picker is a RecyclerView-style view, so it needs a layout manager before the
                // adapter is attached.
                ScrollPickerView mpicker = view.findViewById(R.id.scroll_picker_view);
                mpicker.setLayoutManager(new LinearLayoutManager(PersonalTailorActivity.this));
                view.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the centred row's text stored under "YYS" (an empty string leaves
                        // the field blank), and leixingId becomes that type's id.
                        String szParam = (String) SPUtil.getInstance().getParam("YYS","");
                        tv_city.setText(szParam);
                        // If no row matches, leixingId keeps its earlier value, which is 0 if
                        // nothing was ever picked.
                        for (MyData myData : list) {
                            if (myData.text.equals(szParam)) {
                                leixingId = myData.id;
                            }
                        }
                        diolog.dismiss();
                    }
                });
                mpicker.setAdapter(mScrollPickerAdapter);
                diolog.show();
            }
        });
        tv_paragraphs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates mNumScrollPickerAdapter anew, so each opening starts from the same five
                // counts.
                initNumber();
                View view = LayoutInflater.from(PersonalTailorActivity.this).inflate(R.layout.dialog_pick, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText("选择定制条数");
                final CommonBOTTOMDialog dialog = new CommonBOTTOMDialog(activity, view,false);


                ScrollPickerView mpicker = view.findViewById(R.id.scroll_picker_view);


                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mpicker.setLayoutManager(new LinearLayoutManager(PersonalTailorActivity.this));
                view.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the same "YYS" entry as the type picker, so the field shows
                        // whatever that entry holds when confirm is pressed.
                        String szParam = (String) SPUtil.getInstance().getParam("YYS","");
                        tv_paragraphs.setText(szParam);
                        dialog.dismiss();
                    }
                });
                mpicker.setAdapter(mNumScrollPickerAdapter);
                dialog.show();

            }
        });
        but_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: first the channel, then the count. Each failure shows a
                // toast and returns before any network call.
                if (TextUtils.isEmpty(tv_operate.getText().toString())){
                    ToastUtils.show("请输入定制渠道");
                    return;
                }
                // Both an empty field and the exact placeholder text count as no count chosen.
                if ( TextUtils.isEmpty(tv_paragraphs.getText().toString())||  "请选择定制条数（必填）".equals(tv_paragraphs.getText().toString())){
                    ToastUtils.show("请选择定制条数");
                    return;
                }
                // Only a positive stored VIP count lets the order go out. For zero or less, a
                // dialog opens whose confirm button only shows a toast and dismisses.
                if (SPUtil.getInstance().getVipNum()>0){
                    // Argument order: channel, count text, type id as a string, industry name,
                    // industry id, goods text.
                    mPresenter.sirendz( tv_operate.getText().toString(),tv_paragraphs.getText().toString(),leixingId+"",hangye,hangyeId,tv_goods.getText().toString());
                }else{
                    new DialogUitl.Builder(PersonalTailorActivity.this)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String text) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            }).build().show();
                }

            }
        });
    }

    /**
     * Turns a VipBean into JSON, encrypts its bytes with the RSA public-key helper, Base64-encodes
     * the result and sends it in JsonRootBean.request through getPipe. Any exception is only
     * logged, so a failure leaves the screen as it was and opens no popup.
     */
    private void initNet() {
        try {
            VipBean vipBean = new VipBean();
            vipBean.setType("");
            Gson gson = new Gson();
            String request = gson.toJson(vipBean);
            Log.e("RSASTRING",request);
            // String.getBytes() with no argument uses the platform default charset, which is UTF-8
            // on Android.
            byte[] publicEncrypt = RSAJavaUtil.encryptByPublicKeyLong(request.getBytes());
            String jiami = Base64Utils.encode(publicEncrypt);
            Log.e("RSASTRING",jiami.toString());

            JsonRootBean jsonRootBean = new JsonRootBean();
            jsonRootBean.setRequest(jiami);
            mPresenter.getPipe(jsonRootBean);
        } catch (Exception e) {
            Log.e("RSASTRING",e.toString());
        }

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_personal_tailor;
    }

    @Override
    protected VIPPresenter createPresenter() {
        return new VIPPresenter(this,this);
    }

    private void initOperate(){
        list = new ArrayList<>();
        // Runs for i = 1 and 2 only, giving the ids 1 and 2 that leixingId can take.
        for (int i = 1; i < 3; i++) {
            MyData myData = new MyData();
            myData.id = i;
            if (i == 1) {
                myData.text = "名称+手机号";
            }
            if (i == 2) {
                myData.text = "名称+地址+手机号";
            }
            list.add(myData);
        }
        mScrollPickerAdapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<MyData>(this)
                .setDataList(list)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#1B69FD")
                .setItemViewProvider(new YYSViewProvider())
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View v) {
                        // The row's MyData is read from the view tag; a null tag leaves leixingId
                        // unchanged.
                        MyData myData = (MyData) v.getTag();
                        if (myData != null) {
                            leixingId = myData.id;
                        }
                    }
                }).build();
    }
    private void initNumber(){
        numLlist = new ArrayList<>();
        // Indices 0 to 4 map to 100, 300, 600, 1000 and 2000; each id is its index.
        for (int i = 0; i < 5; i++) {
            MyData myData = new MyData();
            myData.id = i;

            if (i == 0) {
                myData.text = "100";
            }
            if (i == 1) {
                myData.text = "300";
            }
            if (i == 2) {
                myData.text = "600";
            }
            if (i == 3) {
                myData.text = "1000";
            }
            if (i == 4) {
                myData.text = "2000";
            }
            numLlist.add(myData);
        }
        mNumScrollPickerAdapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<MyData>(this)
                .setDataList(numLlist)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#1B69FD")
                .setItemViewProvider(new YYSViewProvider())
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View v) {
                        MyData myData = (MyData) v.getTag();
                        Log.d("---myData.text",myData.text+"----");
                        if (myData != null) {
                            num = myData.text;
                        }
                    }
                }).build();
    }





    @Override
    public void recordDetail(List<VipCustomtBean> lisData) {
         vipCommentPopup = (VIPCommentPopup) new XPopup.Builder(PersonalTailorActivity.this)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new VIPCommentPopup(PersonalTailorActivity.this))
                .show();
        vipCommentPopup  .setSetonclick(new VIPCommentPopup.callBack() {
                             @Override
                             public void Popup(VipCustomtBean data) {

                                 tv_numbers.setText(data.getTypeName());
                                 hangyeId = data.getId();
                                 hangye = data.getTypeName();
                                 vipCommentPopup.dialog.dismiss();
                             }
                         });
        vipCommentPopup.setData(lisData);

    }

    /**
     * Errors from the presenter are ignored here, and no message reaches the user.
     */
    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void srdz() {

        new DialogUitl.Builder(PersonalTailorActivity.this)
                .setContent("定制成功请等待客服联系")
                .setCancelString("继续定制")
                .setConfrimString("确定")
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String text) {
                        dialog.dismiss();
                        finish();
                    }
                }).build().show();
    }
}
