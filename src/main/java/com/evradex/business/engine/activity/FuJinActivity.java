/*
 * Lets the user collect contact listings around their position: it locates the device once, marks
 * it on the map with a search circle, and on a tap sends the keyword, coordinates, radius and page
 * to the presenter as RSA-encrypted, Base64-encoded JSON. Results arrive in recordDetail, which
 * keeps only entries that have a phone number and hands them to locHander. A background thread
 * then plots them one every 800 ms and fills the list and counter. After the last entry it either
 * requests the next page or saves the collected ids through getAdd. The isOpen flag is shared
 * between the click handler and that thread, and page, ids, baidu and data carry state across
 * pages until a run ends in showDia.
 */
package com.evradex.business.engine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.NewAccurateCJAdapter;
import com.evradex.business.engine.bean.AddBean;
import com.evradex.business.engine.bean.BAIDusBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.AccurateView;
import com.evradex.business.engine.view.NearPartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the AccurateView for its Accuratrresenter; among those callbacks only recordDetail does
 * any work here.
 */
public class FuJinActivity  extends BaseTopBarActivity<Accuratrresenter> implements AccurateView {
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    @BindView(R.id.tv_qianmi)
    TextView tv_qianmi;
    /**
     * Holds the first search circle drawn by the location listener; the radius handler redraws
     * after mBaiduMap.clear() rather than through this reference.
     */
    Overlay mCircle;
    @BindView(R.id.tv_caiji)
    TextView tv_caiji;
    /**
     * True while another page may follow; recordDetail sets it false once a page has fewer than 20
     * entries, and the plotting thread then saves instead of paging.
     */
    private volatile boolean isRequest =true;
    /**
     * Running count of entries plotted in the current run across pages, shown in tv_caiji and
     * reset to 0 by showDia.
     */
    int baidu = 0;
    /**
     * Page number sent in baiDusBean; starts at 1, goes up for each follow-up request, and returns
     * to 1 when the thread saves a finished run.
     */
    private int page = 1;
    /**
     * True until the first location fix that has a city; after that the listener ignores the
     * repeating fixes.
     */
    private boolean isOne = true;
    /**
     * Fallback coordinates and region, used until a location with a city arrives.
     */
    double latitude =39.915101;
    double longitude =116.403909;
    String region = "北京天安门";
    /**
     * True when idle, false while a collection run is active; the plotting thread checks it before
     * each entry and stops as soon as it is true.
     */
    private volatile boolean isOpen=true;
    /**
     * Search request reused across pages, so follow-up requests only change its page number.
     */
    BAIDusBean baiDusBean = new BAIDusBean();
    /**
     * Ids of the entries plotted in this run; they are sent in AddBean when the run is saved and
     * cleared afterwards.
     */
    private List<String> ids = new ArrayList<>();
    private LocationClient mLocationClient = null;
    /**
     * Radius in metres, 3000 by default to match the first circle; the distance popup changes it
     * through handler.
     */
    int radius =3000;
    /**
     * Device position from the first usable fix; the radius handler redraws around it.
     */
    LatLng center;
    /**
     * Receives a radius from the distance popup (msg.obj must be an Integer) and redraws the map:
     * it clears every overlay, then, once a position is known, adds the position marker and a
     * circle of the new radius. For
     * example, choosing 1000 sets radius to 1000, shows "1000米" in tv_qianmi, and the next search
     * sends that radius.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // popupView already exists here, because only the popup built in showPartShadow is
            // given this handler.
            popupView.dismiss();
            // Clearing removes any result markers plotted so far as well as the old circle.
            mBaiduMap.clear();
            radius = (int) msg.obj;
            tv_qianmi.setText(radius+"米");
            if (center == null) {
                return;
            }
            BitmapDescriptor bdA = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_openmap_mark);
            OverlayOptions option = new MarkerOptions()
                    .position(center)
                    .icon(bdA);
            mBaiduMap.addOverlay(option);
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            OverlayOptions ooCircle = new CircleOptions().center(center)
                    .radius(radius).fillColor(0x240000FF)
                    .stroke(new Stroke(5, 0xAA0000FF));
            mBaiduMap.addOverlay(ooCircle);
        }

    };
    /**
     * View from heise_dialog, inflated once in initView, and its title text.
     */
    TextView textView;
    View inflated;


    @BindView(R.id.iv_caiji)
    ImageView iv_caiji;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Adapter for the result list; rows are appended one at a time by locHander message 10.
     */
    private NewAccurateCJAdapter newAccurateCJAdapter;
    @BindView(R.id.iv_zhankai)
    ImageView iv_zhankai;
    /**
     * Whether the result list is expanded; iv_zhankai toggles it.
     */
    private boolean isZS = false;
    /**
     * Distance popup, created on first open in showPartShadow and reused afterwards.
     */
    private NearPartShadowPopupView popupView;
    @BindView(R.id.v_bar)
    View v_bar;
    @BindView(R.id.et_search)
    EditText et_search;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("附近获客");
        // Fine location and external storage are requested together under request code 1 if either
        // one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Opens SourceActivity with keyuan_type "2", the same target as the positive button of the
        // summary dialog in showDia.
        setTopRightButton("查看采集", new View.OnClickListener() {// 头部
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("keyuan_type","2");
                Intent intent = new Intent(FuJinActivity.this, SourceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }




    /**
     * Sets the map to zoom 15 and starts a location client that reports every 1000 ms in bd09ll
     * coordinates, with address and location description. It then attaches an empty result
     * adapter.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // -----------location config ------------
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .zoomTo(15);// 15是缩放级别
        mBaiduMap.setMapStatus(mMapStatusUpdate);// 放大层级
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //3.配置百度地图定位参数
        //选择定位模式，高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
        option.setLocationMode(
                LocationClientOption.LocationMode. Hight_Accuracy);
        option.setCoorType("bd09ll");//设置坐标类型
        // Fixes repeat every second, but only the first one with a city is used, because
        // MyLocationListener checks isOne.
        option.setScanSpan(1000);
        //设置是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false，不需要
        option.setIsNeedLocationDescribe(true);
        //4.创建百度地图定位客户端
        mLocationClient = new LocationClient(this);
        //5.设置百度地图定位参数
        mLocationClient.setLocOption(option);
        //6.注册定位监听
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        //7.开启定位
        mLocationClient.start();

        // Starts with no data; rows are appended later as entries are plotted.
        newAccurateCJAdapter = new NewAccurateCJAdapter(null);
        mRecyclerview.setAdapter(newAccurateCJAdapter);
        //创建布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);


        inflated = LayoutInflater.from(this).inflate(R.layout.heise_dialog, null);
        textView = inflated.findViewById(R.id.tv_title);

    }
    /**
     * A fix without a city keeps the fallback values and waits for the next one. The first fix
     * with a city sets latitude, longitude, the address text, region and center, and places the
     * marker and a 3000 m circle. It also sets isOne false, so later fixes are ignored.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {//获取定位信息有时需要异步请求，因此定位信息需要在该方法内使用
            if(isOne){
                Log.d("---loca",location.getLocationDescribe()+"---"+location.getCity()+"--"+location.getLatitude());
                if(location.getCity()==null){
                    latitude =39.915101;
                    longitude =116.403909;
                    region = "北京天安门";
                }else {
                    isOne  = false;
                    BitmapDescriptor bdA = BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_openmap_mark);
                    latitude =location.getLatitude();
                    longitude = location.getLongitude();
                    tv_address.setText(location.getLocationDescribe());
                    // Province, city and district are joined into region, which is sent with the
                    // search request.
                    region = location.getProvince()+location.getCity()+location.getDistrict();
                    center = new LatLng(latitude,longitude);
                    OverlayOptions option = new MarkerOptions()
                            .position(center)
                            .icon(bdA);
                    mBaiduMap.addOverlay(option);
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    OverlayOptions ooCircle = new CircleOptions().center(center)
                            .radius(3000).fillColor(0x2400CCFF)
                            .stroke(new Stroke(5, 0xAA00CCFF));
                    mCircle= mBaiduMap.addOverlay(ooCircle);
                }

            }


        }
    }

    @Override
    protected Accuratrresenter createPresenter() {
        return new Accuratrresenter(this,this);
    }
    /**
     * Handles taps on the collect button, the image, the expand toggle and the distance row.
     */
    @OnClick({R.id.iv_caiji, R.id.iv_image,R.id.iv_zhankai,R.id.rl_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_caiji:
                // An exception from building or encrypting a request is only logged, so isOpen and
                // the button stay in whatever state was reached.
                try {
                    // When idle, a tap starts a run; when a run is active, a tap stops it and
                    // saves what has been plotted.
                    if(isOpen){
                        // With an empty keyword the tap only shows a toast and sends no request.
                        if(!et_search.getText().toString().equals("")){
                            iv_caiji.setImageResource(R.mipmap.tingzhicaiji);
                            et_search.setVisibility(View.INVISIBLE);
                            // Set false before the request so that the plotting thread runs once
                            // results arrive.
                            isOpen= false;
                            isRequest = true;
                            baiDusBean.setLat(""+latitude);
                            baiDusBean.setLng(""+longitude);
                            baiDusBean.setRadius(""+radius);
                            baiDusBean.setPageNum(""+page);
                            baiDusBean.setQuery(et_search.getText().toString());
                            baiDusBean.setRegion(region);
                            // The bean is serialized to JSON, encrypted with
                            // encryptByPublicKeyLong, Base64-encoded and put in the request field
                            // of JsonRootBean; the answer to getBU comes back through
                            // recordDetail.
                            String json = new Gson().toJson(baiDusBean);
                            Log.d("---caiji",new Gson().toJson(baiDusBean));
                            RSAJavaUtil rsaJavaUtil=RSAJavaUtil.getInstance();
                            byte[] bytes = rsaJavaUtil.encryptByPublicKeyLong(json.getBytes());
                            String s = Base64Utils.encode(bytes);
                            Log.e("RSASTRING",s.toString());

                            JsonRootBean jsonRootBean=new JsonRootBean();
                            jsonRootBean.setRequest(s);
                            mPresenter.getBU(jsonRootBean);
                        }else {
                            Toast.makeText(getApplicationContext(),"请输入关键字",Toast.LENGTH_LONG).show();
                        }

                    }else {
                        // isOpen true makes the plotting thread break before its next entry.
                        et_search.setVisibility(View.VISIBLE);
                        isOpen  =true;
                        page = 1;
                        AddBean addBean=new AddBean();
                        // Shows the summary for the count so far and resets baidu to 0; no dialog
                        // appears if nothing was plotted.
                        showDia();
                        synchronized (ids) {
                            addBean.setIds(new ArrayList<>(ids));
                        }
                        addBean.setQuery(et_search.getText().toString());
                        addBean.setRegion(tv_address.getText().toString());
                        addBean.setType(2);

                        String json = new Gson().toJson(addBean);
                        Log.e("RSASTRING",json);
                        RSAJavaUtil rsaJavaUtil=RSAJavaUtil.getInstance();
                        // This save path uses encryptByPublicKey with an empty second argument,
                        // while the thread's save path uses encryptByPublicKeyLong.
                        String s = Base64Utils.encode(rsaJavaUtil.encryptByPublicKey(json.getBytes(),""));
                        Log.e("RSASTRING",s);
                        JsonRootBean jsonRootBean=new JsonRootBean();
                        jsonRootBean.setRequest(s);
                        mPresenter.getAdd(jsonRootBean);
                        iv_caiji.setImageResource(R.mipmap.but_caiji);
                        // The JSON was already built from ids, so clearing the list does not
                        // change the request that was sent.
                        ids.clear();
                    }
                }catch (Exception e){
                    Log.e("RSASTRING",e.toString());
                }

                break;
            // Switches the list between GONE and VISIBLE and swaps the arrow icon.
            case R.id.iv_zhankai:
                if(isZS){
                    isZS = false;
                    mRecyclerview.setVisibility(View.GONE);
                    iv_zhankai.setImageResource(R.mipmap.zhankai);
                }else {
                    isZS = true;
                    mRecyclerview.setVisibility(View.VISIBLE);
                    iv_zhankai.setImageResource(R.mipmap.shouqi);
                }
                break;
            // Opens or closes the distance popup anchored to v_bar.
            case R.id.rl_distance:
                showPartShadow(v_bar);
                break;
            case R.id.iv_image:
                startActivity(new Intent(getApplicationContext(), OpenMembeActivity.class));
                break;
        }
    }
    /**
     * Builds the popup once, attached to v and letting touches pass through. Each call sets
     * handler again so that a chosen radius reaches it, then toggles the popup open or closed.
     */
    private void showPartShadow(View v) {
        if (popupView == null) {
            popupView = (NearPartShadowPopupView) new XPopup.Builder(this)
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .isClickThrough(true)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                        }
                    })
                    .asCustom(new NearPartShadowPopupView(this));
        }

        popupView.setHandler(handler);
        popupView.toggle();
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fujin_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // A run still going stops plotting and requesting pages.
        isOpen = true;
        locHander.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void recordLiShi(List<LiShiBean> data) {

    }

    /**
     * Receives one page of search results. An empty first page returns at once, and a page with fewer
     * than 20 entries marks the last page. Only entries with a phone or telephone are kept in
     * this.data. If a full page of 20 yields none, the next page is requested immediately. Message
     * 1 then starts plotting whatever was kept.
     */
    @Override
    public void recordDetail(List<Data> data) {
        // Pairs with showLoading, which runs before the thread's page requests.
        hideLoading();
        // An empty first page puts the button back to its start image and shows the search box again.
        if(data.size()==0&&page==1){
            isOpen = true;
            iv_caiji.setImageResource(R.mipmap.but_caiji);
            ToastUtils.show("暂无内容");
            et_search.setVisibility(View.VISIBLE);
            return;
        }
        if(data.size()<20){
            isRequest = false;
        }
        // this.data is replaced on each page, so the plotting thread walks only the newest page;
        // earlier entries remain in the adapter and in ids.
        this.data.clear();
        for (int i = 0; i <data.size() ; i++) {
            if(!TextUtils.isEmpty(data.get(i).getPhone())||!TextUtils.isEmpty(data.get(i).getTelephone())){
                this.data.add(data.get(i));
            }
        }
        // Example: a page of 20 entries with no numbers leaves this.data empty, so page goes from
        // 1 to 2 and the same baiDusBean is sent again with pageNum "2".
        if(this.data.size()==0&&data.size()==20){
            page++;
            isOpen= false;
            baiDusBean.setPageNum(""+page);
            String json = new Gson().toJson(baiDusBean);
            Log.d("---caiji",new Gson().toJson(baiDusBean));
            byte[] bytes = new byte[0];
            try {
                RSAJavaUtil rsaJavaUtil=RSAJavaUtil.getInstance();
                bytes = rsaJavaUtil.encryptByPublicKeyLong(json.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String s = Base64Utils.encode(bytes);
            Log.e("RSASTRING",s.toString());
            JsonRootBean jsonRootBean=new JsonRootBean();
            jsonRootBean.setRequest(s);
            mPresenter.getBU(jsonRootBean);
        }
        // Message 1 starts the plotting thread even when this.data is empty; its loop then has
        // nothing to do.
        locHander.sendEmptyMessage(1);
        // A last page with no usable entry ends the run here: the summary is shown and the ids
        // are saved.
        if(this.data.size()==0&&data.size()<20){
            et_search.setVisibility(View.VISIBLE);
            isOpen = true;
            page = 1;
            showDia();
            AddBean addBean=new AddBean();
            addBean.setIds(ids);
            addBean.setQuery(et_search.getText().toString());
            addBean.setRegion(tv_address.getText().toString());

            addBean.setType(2);

            mPresenter.getAdd(Utils.postUtil(addBean));
            iv_caiji.setImageResource(R.mipmap.but_caiji);
            ids.clear();
        }


    }

    @Override
    public void recordSourceList(List<SourceBean> data) {

    }

    @Override
    public void recordExportBean(ExportBean data) {

    }

    /**
     * The current page, filtered to entries with a phone number. The plotting thread and the
     * message 10 handler both read it by index.
     */
    List<Data> data = new ArrayList<>();
    /**
     * Runs on the main thread: message 1 starts plotting, message 10 shows an entry as a toast and
     * appends it to the list, and message 6 refreshes the count label.
     */
    private Handler locHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("fujin_loc", "===================");
            switch (msg.what){
                case 1:
                    // Plotting runs on its own thread so that the 800 ms pause between entries
                    // does not block the UI; list and counter updates are posted back through
                    // locHander.
                    new Thread() {
                        @Override
                        public void run() {
                            // 逐条在地图上标点，每条间隔800毫秒，直到停止采集
                            for (int i = 0; i < data.size(); i++) {
                                // Checked before every entry, so a stop tap ends the loop within
                                // one pause.
                                if(isOpen){
                                    break;
                                }
                                BitmapDescriptor bdA = BitmapDescriptorFactory
                                        .fromResource(R.drawable.icon_openmap_mark);
                                Log.d("----ll","---"+data.get(i).getLat()+"--"+data.get(i).getLng());
                                final LatLng ll = new LatLng(data.get(i).getLat(),
                                        data.get(i).getLng());
                                final OverlayOptions option = new MarkerOptions()
                                        .position(ll)
                                        .icon(bdA);
                                // The marker and the camera are changed on the main thread.
                                locHander.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBaiduMap.addOverlay(option);
                                        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                                        // 改变地图状态
                                        mBaiduMap.setMapStatus(mMapStatusUpdate);
                                    }
                                });

                                // Each plotted entry's id is kept for the save request, and the
                                // counter goes up by one.
                                synchronized (ids) {
                                    if (!isOpen) {
                                        ids.add(data.get(i).getId());
                                    }
                                }
                                baidu++;
                                locHander.sendEmptyMessage(6);
                                Message message = locHander.obtainMessage();
                                message.what=10;
                                // arg1 carries the index so the main thread can look up the same
                                // entry in data.
                                message.arg1=i;
                                // The toast text uses telephone when it is non-null and otherwise
                                // phone.
                                if (data.get(i).getTelephone() != null) {
                                    message.obj=data.get(i).getName() + data.get(i).getTelephone();
                                } else {
                                    message.obj=data.get(i).getName() + data.get(i).getPhone();
                                }
                                locHander.sendMessage(message);
                                try {
                                    Thread.sleep(800);
                                    if (isOpen) {
                                        break;
                                    }
                                    // After the pause for the last entry the page is finished:
                                    // either the next page is requested or the run is saved.
                                    if (i == data.size() - 1) {
                                        if(isRequest){
                                            // Example: after page 1 of 20 entries with isRequest
                                            // still true, page becomes 2, the loading view is
                                            // shown on the UI thread, and getBU sends the bean
                                            // through Utils.postUtil; the answer returns to
                                            // recordDetail.
                                            page++;
                                            baiDusBean.setPageNum(""+page);
                                            Log.d("---caiji2",new Gson().toJson(baiDusBean));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showLoading();
                                                }
                                            });
                                            mPresenter.getBU(Utils.postUtil(baiDusBean));
                                        }else {
                                            // On the last page, isOpen true and page 1 return to
                                            // idle. The ids go into an AddBean of type 2 with the
                                            // keyword and address text, and it is encrypted and
                                            // sent through getAdd.
                                            isOpen = true;
                                            page =1;
                                            AddBean addBean=new AddBean();
                                            addBean.setIds(ids);
                                            addBean.setQuery(et_search.getText().toString());
                                            addBean.setRegion(tv_address.getText().toString());

                                            addBean.setType(2);

                                            String json = new Gson().toJson(addBean);

                                            RSAJavaUtil rsaJavaUtil=RSAJavaUtil.getInstance();
                                            byte[] bytes = rsaJavaUtil.encryptByPublicKeyLong(json.getBytes());
                                            String s = Base64Utils.encode(bytes);
                                            JsonRootBean jsonRootBean=new JsonRootBean();
                                            jsonRootBean.setRequest(s);
                                            mPresenter.getAdd(jsonRootBean);

                                            // showDia and the view changes are posted to the UI
                                            // thread; showDia reads baidu before resetting it.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {/*操作UI*/
                                                    showDia();
                                                    et_search.setVisibility(View.VISIBLE);
                                                    iv_caiji.setImageResource(R.mipmap.but_caiji);
                                                }
                                            });
                                            // The JSON was built above, so the sent request keeps
                                            // all the ids.
                                            ids.clear();
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }.start();

                    break;

                case 10:
                    ToastUtils.show(msg.obj+"");
                    // Appends at the end of the adapter's list, so rows appear in plotting order
                    // across pages.
                    newAccurateCJAdapter.addData(newAccurateCJAdapter.getData().size(),data.get(msg.arg1));
                    break;

                case 6:
                    // baidu holds the total plotted in this run.
                    tv_caiji.setText("采集信息，共"+baidu+"条");
                    break;
            }
        }
    };

    /**
     * Shows the run summary. It shows the search box again and takes the count from baidu,
     * returning without a dialog when the count is 0. Otherwise it resets baidu before building
     * the dialog, so the next run counts from zero. Example: 35 plotted entries with keyword 咖啡
     * give "采集内容：咖啡; 本次采集条数：35".
     */
    private void showDia() {
        et_search.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        final String money = baidu + "";
        // money is built from an int, so only the "0" case can match.
        if ("".equals(money) || "0".equals(money)) {
            return;
        }
        baidu = 0;
        builder.setMessage("采集内容：" + et_search.getText() + "; 本次采集条数：" + money);
        builder.setPositiveButton("查看采集", new DialogInterface.OnClickListener() { //确定键
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle=new Bundle();
                bundle.putString("keyuan_type","2");
                Intent intent = new Intent(FuJinActivity.this, SourceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        // Cancel clears data and ids and swaps in an empty adapter, wiping the list; the label
        // shows 0 because baidu was reset above.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                tv_caiji.setText("采集信息，共" + baidu + "条");
                data.clear();
                ids.clear();
                newAccurateCJAdapter = new NewAccurateCJAdapter(null);
                mRecyclerview.setAdapter(newAccurateCJAdapter);
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // A tap outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    @Override
    public void detail() {

    }

    @Override
    public void getCarError(String pwd) {

    }

}
