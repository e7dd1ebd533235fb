/*
 * Runs a screen where the user picks a region, an operator, a number header, a segment and a
 * quantity, then asks the presenter to generate numbers. Each request is built the same way: fill
 * a NumberHeaderBean, serialize it with Gson, encrypt it with RSAJavaUtil, Base64-encode it, and
 * wrap the text in a JsonRootBean for an OrderPresenter call. Each pick happens in a bottom dialog
 * holding a ScrollPickerView, and its confirm button copies a value stored in SPUtil into a label.
 * Later requests read those labels back. Presenter replies arrive through the OrderView callbacks,
 * which store the header and segment lists for the next picker or, for generated numbers, record
 * them and open SourceDetailsActivity.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.MyViewProvider;
import com.evradex.business.engine.YYSViewProvider;
import com.evradex.business.engine.adapter.ScrollPickerAdapter;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.AddBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyData;
import com.evradex.business.engine.bean.NumSegBean;
import com.evradex.business.engine.bean.NumberHeaderBean;
import com.evradex.business.engine.presenter.OrderPresenter;
import com.evradex.business.engine.view.OrderView;
import com.evradex.business.engine.view.ScrollPickerView;
import com.evradex.business.engine.view.ZhihuCommentPopup;
import com.evradex.business.engine.widget.CommonBOTTOMDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the screen and the OrderView its presenter reports to. The chosen city lives in
 * cityBean, the last operator code in oper, and the presenter's lists in the two fields near the
 * end.
 */
public class TheSameCityActivity extends BaseTopBarActivity<OrderPresenter> implements OrderView {

    /**
     * The text of this label chooses the operator code in every request. It must equal one of the
     * three picker labels exactly, or no code is set on the bean.
     */
    @BindView(R.id.tv_operate)
    TextView tv_operate;

    /**
     * Shows province, city and area joined with no separator; add sends this exact text as the
     * region.
     */
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Free text sent as the beautiful field of the generate request.
     */
    @BindView(R.id.tv_goods)
    EditText tv_goods;
    /**
     * The chosen number header; while it is empty, tapping the segment label does nothing.
     */
    @BindView(R.id.tv_numbers)
    TextView tv_numbers;
    @BindView(R.id.tv_paragraphs)
    TextView tv_paragraphs;
    /**
     * The chosen quantity, sent as text in the number field of the generate request.
     */
    @BindView(R.id.tv_quantitys)
    TextView tv_quantitys;

    /**
     * Operator picker adapter, built once in initOperate and reused each time the operator dialog
     * opens.
     */
    ScrollPickerAdapter mScrollPickerAdapter;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.checkBox)
    RadioButton checkBox;
    @BindView(R.id.checkBox1)
    RadioButton checkBox1;
    /**
     * Sent with generate: 1 while checkBox is checked and 0 for checkBox1. It starts at 1, so
     * leaving the group untouched sends 1.
     */
    private int random=1;

    /**
     * The three operator items, with ids 0 to 2 matching their order.
     */
    List<MyData> list;
    /**
     * Replaced by the object the city popup sends. Until then it is a fresh AccuratetBean, so
     * requests built before a city is chosen carry that object's default values.
     */
    AccuratetBean cityBean = new AccuratetBean();
    /**
     * Created with no Looper argument while the activity is being built, so it runs on that thread
     * and can touch views. The city popup receives it through setHandle and posts the chosen
     * region to it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast runs before the try block, so a message whose obj is not an AccuratetBean
            // throws here instead of showing the failure toast.
            cityBean = (AccuratetBean) msg.obj;
            tv_city.setText(cityBean.getProvince() + cityBean.getCity() + cityBean.getArea());
            // The operator label is refreshed from the "YYS" entry before the request is built, so
            // the code below matches the stored choice.
            tv_operate.setText((String) SPUtil.getInstance().getParam("YYS", ""));
            try {
                NumberHeaderBean numberHeaderBean = new NumberHeaderBean();
                numberHeaderBean.setCity(cityBean.getCity());
                // The three checks are independent. A label that matches none of them leaves the
                // bean without an operator, and oper keeps its previous code.
                if (tv_operate.getText().toString().equals("中国移动")) {
                    numberHeaderBean.setOperators("CMCC");
                    oper="CMCC";
                }
                if (tv_operate.getText().toString().equals("中国联通")) {
                    numberHeaderBean.setOperators("CUCC");
                    oper="CUCC";
                }
                if (tv_operate.getText().toString().equals("中国电信")) {
                    numberHeaderBean.setOperators("CTCC");
                    oper="CTCC";
                }
                Gson gson = new Gson();
                String json = gson.toJson(numberHeaderBean);
                Log.e("RSASTRING", json);
                RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                // The JSON bytes are encrypted and then Base64-encoded, so the payload travels as
                // a plain string inside JsonRootBean.
                byte[] b = rsaJavaUtil.encryptByPublicKey(json.getBytes());
                String RSASTRING = Base64Utils.encode(b);
                Log.e("RSASTRING", RSASTRING.toString());
                JsonRootBean jsonRootBean = new JsonRootBean();
                jsonRootBean.setRequest(RSASTRING);
                // This request sends only city and operator, without the province that the
                // header-confirm and generate requests include.
                mPresenter.getPipe(jsonRootBean);
            } catch (Exception e) {
                // Encryption or presenter failures are logged and reported to the user with a short message.
                Log.e("RSASTRING", e.toString());
                Toast.makeText(TheSameCityActivity.this, "号段获取失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Last operator code, starting at CMCC; both the city handler and the operator confirm button
     * overwrite it from the label.
     */
    private String oper="CMCC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("同城获客");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the operator list and its adapter before any click can open the operator dialog,
        // which depends on mScrollPickerAdapter already existing.
        initOperate();
        initNum();
    }

    private void initOperate() {
        list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyData data = new MyData();
            data.id = i;
            if (i == 0) {
                data.text = "中国移动";
            }
            if (i == 1) {
                data.text = "中国联通";
            }
            if (i == 2) {
                data.text = "中国电信";
            }
            list.add(data);
        }

        // Maps the two radio ids to random. Any other id falls through and leaves the value
        // unchanged.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.checkBox:
                        random=1;
                        break;
                    case R.id.checkBox1:
                        random=0;
                        break;
                }
            }
        });

        // With five visible rows, an offset of 2 places the selected row in the middle, with two
        // rows above it and two below.
        mScrollPickerAdapter = new ScrollPickerAdapter
                .ScrollPickerAdapterBuilder<MyData>(this)
                .setDataList(list)

                .selectedItemOffset(2) //显示条目偏移，需手动计算，2=从顶上算第三条
                .visibleItemNumber(5)  //显示多少个item

                .setDivideLineColor("#969696")
                .setItemViewProvider(new YYSViewProvider())
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View view) {
                        MyData data = (MyData) view.getTag();
                        if (data != null) {
                            Toast.makeText(TheSameCityActivity.this, "id: " + data.id + " text:" + data.text, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .build();
    }

    @Override
    protected OrderPresenter createPresenter() {
        // The activity is passed as both arguments, so presenter results come back to the
        // OrderView methods below.
        return new OrderPresenter(this, this);
    }

    /**
     * A single click entry point for six views. Every case builds a fresh dialog except the
     * operator case, which reuses the adapter from initOperate.
     */
    @OnClick({R.id.tv_city, R.id.tv_numbers, R.id.tv_paragraphs, R.id.tv_quantitys, R.id.tv_operate, R.id.but_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // isDestroyOnDismiss(true) discards the popup when it closes, so each tap builds a
                // new one, and the handler must be handed to it again.
                ZhihuCommentPopup zhihuCommentPopup = (ZhihuCommentPopup) new XPopup.Builder(TheSameCityActivity.this)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ZhihuCommentPopup(TheSameCityActivity.this)).show();
                // The handler is attached after show(), and the popup uses it later to deliver the
                // chosen region to handleMessage.
                zhihuCommentPopup.setHandle(handler);
                break;

            case R.id.tv_numbers:
                // An operator must be chosen first, because the header request carries the
                // operator code read from this label.
                if (tv_operate.getText().toString().length() == 0) {
                    Toast.makeText(TheSameCityActivity.this, "请先选择运营商！", Toast.LENGTH_SHORT).show();
                } else {
                    List<MyData> list = new ArrayList<>();
                    // The field starts as an empty list, so it is null only if recordDetail
                    // delivered null. An empty list opens a picker with no rows.
                    if (dataBeanBaseDataBean != null) {
                        if (dataBeanBaseDataBean != null) {
                            for (int i = 0; i < dataBeanBaseDataBean.size(); i++) {
                                MyData data = new MyData();
                                data.id = i;
                                // Each row's id is its index. For example, a list ["A", "B"] gives
                                // rows (0, "A") and (1, "B").
                                data.text = dataBeanBaseDataBean.get(i).toString();
                                list.add(data);
                            }
                            final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pick, null);
                            TextView tv_title = inflate.findViewById(R.id.tv_title);
                            tv_title.setText("选择号段");
                            CommonBOTTOMDialog dialog = new CommonBOTTOMDialog(activity, inflate, false);
                            ScrollPickerView scrollPickerView = inflate.findViewById(R.id.scroll_picker_view);
                            scrollPickerView.setLayoutManager(new LinearLayoutManager(this));

                            inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });

                            inflate.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The header is read from the "HMT" entry, not from the
                                    // adapter's current row.
                                    tv_numbers.setText((String) SPUtil.getInstance().getParam("HMT", ""));
                                    dialog.dismiss();
                                    // Requests the segment list for the chosen header; it arrives
                                    // later through recordNumberSegments.
                                    try {
                                        NumberHeaderBean numberHeaderBean = new NumberHeaderBean();
                                        // Unlike the city handler's request, this one includes the
                                        // province along with the city.
                                        numberHeaderBean.setCity(cityBean.getCity());
                                        numberHeaderBean.setProvince(cityBean.getProvince());
                                        if (tv_operate.getText().toString().equals("中国移动")) {
                                            numberHeaderBean.setOperators("CMCC");
                                        }
                                        if (tv_operate.getText().toString().equals("中国联通")) {
                                            numberHeaderBean.setOperators("CUCC");
                                        }
                                        if (tv_operate.getText().toString().equals("中国电信")) {
                                            numberHeaderBean.setOperators("CTCC");
                                        }
                                        // Uses the header just written to the label, so the
                                        // segment request matches what the user sees.
                                        numberHeaderBean.setNumberHeader(tv_numbers.getText().toString());
                                        Gson gson = new Gson();
                                        String json = gson.toJson(numberHeaderBean);
                                        RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                                        byte[] b = rsaJavaUtil.encryptByPublicKey(json.getBytes());
                                        String RSASTRING = Base64Utils.encode(b);
                                        Log.e("RSASTRING", json);
                                        Log.e("RSASTRING", RSASTRING.toString());
                                        JsonRootBean jsonRootBean = new JsonRootBean();
                                        jsonRootBean.setRequest(RSASTRING);
                                        mPresenter.getNumberSegment(jsonRootBean);
                                    } catch (Exception e) {
                                        // Failures here are only logged and no toast is shown, so
                                        // getNumberSegment keeps whatever list it held before.
                                        Log.e("RSASTRING", e.toString());
                                    }
                                }
                            });

                            // This local adapter shadows the field of the same name, so the
                            // operator adapter stays untouched.
                            ScrollPickerAdapter mScrollPickerAdapter = new ScrollPickerAdapter
                                    .ScrollPickerAdapterBuilder<MyData>(this)
                                    .setDataList(list)

                                    .selectedItemOffset(2) //显示条目偏移，需手动计算，2=从顶上算第三条
                                    .visibleItemNumber(5)  //显示多少个item
                                    .setDivideLineColor("#1B69FD")
                                    .setItemViewProvider(new MyViewProvider())
                                    .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                                        @Override
                                        public void onSelectedItemClicked(View view) {
                                            MyData data = (MyData) view.getTag();
                                            if (data != null) {
                                                Toast.makeText(TheSameCityActivity.this, "id: " + data.id + " text:" + data.text, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .build();
                            scrollPickerView.setAdapter(mScrollPickerAdapter);
                            dialog.show();
                        }


                    }
                }
                break;
            case R.id.tv_operate:
                // No title is set on this dialog, unlike the header, segment and quantity dialogs.
                final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pick, null);
                CommonBOTTOMDialog dialog = new CommonBOTTOMDialog(activity, inflate, false);
                inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ScrollPickerView scrollPickerView = inflate.findViewById(R.id.scroll_picker_view);
                scrollPickerView.setLayoutManager(new LinearLayoutManager(TheSameCityActivity.this));
                inflate.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The operator label is refreshed from the "YYS" entry before the code is
                        // chosen, the same way the city handler does it.
                        tv_operate.setText((String) SPUtil.getInstance().getParam("YYS", ""));
                        dialog.dismiss();
                        try {
                            NumberHeaderBean numberHeaderBean = new NumberHeaderBean();
                            numberHeaderBean.setCity(cityBean.getCity());
                            if (tv_operate.getText().toString().equals("中国移动")) {
                                numberHeaderBean.setOperators("CMCC");
                                oper="CMCC";
                            }
                            if (tv_operate.getText().toString().equals("中国联通")) {
                                numberHeaderBean.setOperators("CUCC");
                                oper="CUCC";
                            }
                            if (tv_operate.getText().toString().equals("中国电信")) {
                                numberHeaderBean.setOperators("CTCC");
                                oper="CTCC";
                            }


                            Gson gson = new Gson();
                            String json = gson.toJson(numberHeaderBean);
                            Log.e("RSASTRING", json);
                            RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                            byte[] b = rsaJavaUtil.encryptByPublicKey(json.getBytes());
                            String RSASTRING = Base64Utils.encode(b);
                            Log.e("RSASTRING", RSASTRING.toString());

                            JsonRootBean jsonRootBean = new JsonRootBean();
                            jsonRootBean.setRequest(RSASTRING);
                            // Sends the same city-and-operator request as the city handler, now
                            // carrying the newly chosen operator.
                            mPresenter.getPipe(jsonRootBean);
                        } catch (Exception e) {
                            Log.e("RSASTRING", e.toString());
                        }


                    }
                });
                // Reuses the operator adapter built once in initOperate rather than building a new
                // one.
                scrollPickerView.setAdapter(mScrollPickerAdapter);
                dialog.show();
                break;
            case R.id.tv_paragraphs:
                // the segment list arrives asynchronously after a number header is chosen
                if (tv_numbers.getText().toString().length() == 0 || getNumberSegment == null) {

                } else {
                    // Builds one row per segment string, with its index as the id, from the list
                    // stored by recordNumberSegments.
                    List<MyData> list = new ArrayList<>();
                    for (int i = 0; i < getNumberSegment.size(); i++) {
                        MyData data = new MyData();
                        data.id = i;
                        data.text = getNumberSegment.get(i);
                        list.add(data);
                    }
                    View segmentDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pick, null);
                    TextView tv_title = segmentDialogView.findViewById(R.id.tv_title);
                    tv_title.setText("选择地区编号");
                    CommonBOTTOMDialog segmentDialog = new CommonBOTTOMDialog(activity, segmentDialogView, false);
                    ScrollPickerView segmentPicker = segmentDialogView.findViewById(R.id.scroll_picker_view);
                    segmentPicker.setLayoutManager(new LinearLayoutManager(TheSameCityActivity.this));
                    segmentDialogView.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The segment label reads the same "HMT" key as the header and
                            // quantity labels, so whatever was last stored under it is shown.
                            tv_paragraphs.setText((String) SPUtil.getInstance().getParam("HMT", ""));
                            segmentDialog.dismiss();

                        }
                    });
                    segmentDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            segmentDialog.dismiss();

                        }
                    });

                    ScrollPickerAdapter mScrollPickerAdapter = new ScrollPickerAdapter
                            .ScrollPickerAdapterBuilder<MyData>(this)
                            .setDataList(list)

                            .selectedItemOffset(2) //显示条目偏移，需手动计算，2=从顶上算第三条
                            .visibleItemNumber(5)  //显示多少个item
                            .setDivideLineColor("#1B69FD")
                            .setItemViewProvider(new MyViewProvider())
                            .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                                @Override
                                public void onSelectedItemClicked(View view) {
                                    MyData data = (MyData) view.getTag();
                                    if (data != null) {
                                        Toast.makeText(TheSameCityActivity.this, "id: " + data.id + " text:" + data.text, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .build();
                    segmentPicker.setAdapter(mScrollPickerAdapter);
                    segmentDialog.show();

                }
                break;
            case R.id.tv_quantitys:
                // Fixed quantity choices 20, 50 and 100 with ids 0 to 2. The picker shows five
                // rows, so only three are filled.
                List<MyData> list2 = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    MyData data = new MyData();
                    data.id = i;
                    if (i == 0) {
                        data.text = "20";
                    }
                    if (i == 1) {
                        data.text = "50";
                    }
                    if (i == 2) {
                        data.text = "100";
                    }
                    list2.add(data);
                }
                final View quantityDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pick, null);
                CommonBOTTOMDialog quantityDialog = new CommonBOTTOMDialog(activity, quantityDialogView, false);
                ScrollPickerView quantityPicker = quantityDialogView.findViewById(R.id.scroll_picker_view);
                quantityPicker.setLayoutManager(new LinearLayoutManager(TheSameCityActivity.this));
                TextView tv_title2 = quantityDialogView.findViewById(R.id.tv_title);
                tv_title2.setText("选择采集数量");
                quantityDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quantityDialog.dismiss();
                    }
                });
                quantityDialogView.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quantity label is also filled from "HMT", not from the row chosen in
                        // this picker.
                        tv_quantitys.setText((String) SPUtil.getInstance().getParam("HMT", ""));
                        quantityDialog.dismiss();
                    }
                });

                ScrollPickerAdapter mScrollPickerAdapter2 = new ScrollPickerAdapter
                        .ScrollPickerAdapterBuilder<MyData>(this)
                        .setDataList(list2)

                        .selectedItemOffset(2) //显示条目偏移，需手动计算，2=从顶上算第三条
                        .visibleItemNumber(5)  //显示多少个item

                        .setDivideLineColor("#1B69FD")
                        .setItemViewProvider(new MyViewProvider())
                        .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                            @Override
                            public void onSelectedItemClicked(View view) {
                                MyData data = (MyData) view.getTag();
                                if (data != null) {
                                    Toast.makeText(TheSameCityActivity.this, "id: " + data.id + " text:" + data.text, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .build();
                quantityPicker.setAdapter(mScrollPickerAdapter2);
                quantityDialog.show();
                break;
            // Gathers every label plus random into one bean. An empty label is sent as an empty
            // string, and an unmatched operator label leaves the operator unset.
            case R.id.but_comment:
                try {
                    NumberHeaderBean numberHeaderBean = new NumberHeaderBean();
                    numberHeaderBean.setCity(cityBean.getCity());
                    numberHeaderBean.setProvince(cityBean.getProvince());
                    if (tv_operate.getText().toString().equals("中国移动")) {
                        numberHeaderBean.setOperators("CMCC");
                    }
                    if (tv_operate.getText().toString().equals("中国联通")) {
                        numberHeaderBean.setOperators("CUCC");
                    }
                    if (tv_operate.getText().toString().equals("中国电信")) {
                        numberHeaderBean.setOperators("CTCC");
                    }
                    numberHeaderBean.setNumberHeader(tv_numbers.getText().toString());
                    numberHeaderBean.setNumberSegment(tv_paragraphs.getText().toString());
                    // The quantity goes out as the label's text, for example "50", not as a
                    // number.
                    numberHeaderBean.setNumber(tv_quantitys.getText().toString());
                    numberHeaderBean.setRandom(random);
                    numberHeaderBean.setBeautiful(tv_goods.getText().toString());
                    Gson gson = new Gson();
                    String json = gson.toJson(numberHeaderBean);
                    Log.e("RSASTRING", json);
                    RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                    // This call uses the two-argument encrypt overload, unlike the other requests;
                    // its reply goes to recordGeneratedNumbers.
                    byte[] b = rsaJavaUtil.encryptByPublicKey(json.getBytes(),"");
                    String RSASTRING = Base64Utils.encode(b);
                    JsonRootBean jsonRootBean = new JsonRootBean();
                    jsonRootBean.setRequest(RSASTRING);
                    mPresenter.generate(jsonRootBean);
                } catch (Exception e) {
                    Log.e("RSASTRING", e.toString());
                    Toast.makeText(TheSameCityActivity.this, "生成失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Null until recordNumberSegments first runs, and the segment click checks for that before
     * opening its picker.
     */
    List<String> getNumberSegment;
    /**
     * Starts empty and is replaced whole by recordDetail. The header picker rebuilds its rows from
     * it on every open.
     */
    List<String> dataBeanBaseDataBean = new ArrayList<>();

    @Override
    public void getCarError(String string) {

    }

    @Override
    public void recordDetail(List<String> dataBean) {
        // Keeps the given list reference; nothing is shown until the user next opens the header
        // picker.
        dataBeanBaseDataBean = dataBean;

    }

    @Override
    public void recordNumberSegments(List<String> dataBean) {
        // Replaces the segment list that the segment picker reads on its next open.
        getNumberSegment = dataBean;

    }

    @Override
    public void recordGeneratedNumbers(List<NumSegBean> numSegBeans) {
        Log.d("---generate", new Gson().toJson(numSegBeans));
        add(numSegBeans);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the list implementation is not Serializable, and
        // the details screen reads the list under the key "data".
        bundle.putSerializable("data", (Serializable) numSegBeans);
        intent.setClass(TheSameCityActivity.this, SourceDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void initNum() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_the_same_city;
    }

    /**
     * Collects each bean's id in list order. For example, beans with ids "x" and "y" give ["x",
     * "y"], and an empty list still sends a request with no ids.
     */
    private void add(List<NumSegBean> numSegBeans) {
        List<String> strings = new ArrayList<>();
        for (NumSegBean numSegBean : numSegBeans) {
            strings.add(numSegBean.getId());
        }
        AddBean addBean = new AddBean();
        addBean.setIds(strings);
        addBean.setRegion(tv_city.getText().toString());
        // The type is fixed at 3 for every add request sent from this screen.
        addBean.setType(3);
        Gson gson = new Gson();
        String json = gson.toJson(addBean);
        // If encryption fails, the error is printed and no request is sent.
        byte[] b = new byte[0];
        try {
            RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
            // Uses encryptByPublicKeyLong, unlike every other request on this screen.
            b = rsaJavaUtil.encryptByPublicKeyLong(json.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String RSASTRING = Base64Utils.encode(b);
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(RSASTRING);
        // Runs only when encryption succeeded, because the catch block returns early and skips
        // everything from here down.
        mPresenter.getAdd(jsonRootBean);


    }
}
