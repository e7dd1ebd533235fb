/*
 * Shows the device location on a Baidu map with a search circle, lets the user pick a radius from
 * a popup, submits a keyword search around that point, and lists returned entries that have a
 * phone number. initView starts location updates, and the first fix stores latitude, longitude and
 * center, then draws a marker and a circle of the radius (30000 m until one is picked). The radius
 * popup posts its choice to handler, which keeps it and redraws the marker and circle around that
 * same center. The collect button sends lat, lng, radius, page and query through the presenter as
 * RSA-encrypted, Base64-encoded JSON. recordDetail filters a result list into the adapter.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.AccurateCJAdapter;
import com.evradex.business.engine.bean.BAIDusBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.view.AccurateView;
import com.evradex.business.engine.view.NearPartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class NearbyCustomersActivity extends BaseTopBarActivity<Accuratrresenter> implements AccurateView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * The instance created last in initView is the one bound to the list and filled by
     * recordDetail.
     */
    AccurateCJAdapter accurateCJAdapter;
    @BindView(R.id.iv_zhankai)
    ImageView iv_zhankai;
    @BindView(R.id.tv_qianmi)
    TextView tv_qianmi;
    @BindView(R.id.but_caiji)
    ImageView but_caiji;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.v_bar)
    View v_bar;
    @BindView(R.id.rl_distance)
    RelativeLayout rl_distance;
    /**
     * Built on the first showPartShadow call and reused afterwards; handler dismisses it once a
     * radius message arrives.
     */
    private NearPartShadowPopupView popupView;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    LatLng center;
    /**
     * Search radius in meters, sent as text with each search; it starts at 30000, matching the
     * circle drawn on the first fix.
     */
    int radius = 30000;
    /**
     * Both stay 0.0 until the first location fix, so a search sent earlier carries zeros.
     */
    double latitude, longitude;
    /**
     * Handle of the circle from the first fix; handler's clear() removes it from the map along
     * with every other overlay.
     */
    Overlay mCircle;
    /**
     * False while a search is under way; onViewClicked sets it false and the answer or its failure
     * sets it true again, so one request is sent at a time.
     */
    private boolean isOpen = true;
    /**
     * Receives the radius picked in the popup, keeps it for the next search and redraws around the
     * stored center: close the popup, clear all overlays, show the radius as text, add the marker,
     * recenter, add the circle. For example, a message carrying 5000 shows "5000米" and a 5000 m
     * circle. Before the first fix there is no center yet; the first fix then draws this radius.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popupView.dismiss();
            mBaiduMap.clear();       //必须清空
            // msg.obj must hold an Integer; any other type makes this cast throw.
            radius = (int) msg.obj;
            tv_qianmi.setText(radius + "米");
            if (center == null) {
                return;
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_openmap_mark);
            OverlayOptions option = new MarkerOptions()
                    .position(center)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
            //更新地图状态
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
            //开始画圆形
            OverlayOptions options = new CircleOptions().center(center)
                    .radius(radius).fillColor(0xAA0000FF).stroke(new Stroke(5, 0xAA0000FF));
            mBaiduMap.addOverlay(options);
        }
    };


    @Override
    protected int getLayoutView() {
        return R.layout.activity_nearby_customers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * // 定位初始化
     */
    private LocationClient mLocationClient = null;

    @Override
    protected void initView(Bundle savedInstanceState) {

        accurateCJAdapter = new AccurateCJAdapter();
        mRecyclerview.setAdapter(accurateCJAdapter);

        //初始化百度地图
        mBaiduMap = mMapView.getMap(); //获取百度地图控制类BaiduMap,并初始化
        //设置普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom 15 is set before any fix; later setMapStatus calls with newLatLng only move the
        // center.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));//地图缩放级别15
        //百度初始化定位
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true); // 打开gps
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, so onReceiveLocation keeps firing; isOne limits drawing to
        // the first call.
        mOption.setScanSpan(1000);
        mOption.setIsNeedAddress(true);
        //设置是否需要地址描述
        mOption.setIsNeedLocationDescribe(true);
        // Kept in a field so the client outlives initView; updates keep arriving at the scan span
        // while it runs.
        mLocationClient = new LocationClient(this);
        mLocationClient.setLocOption(mOption);
        //定位获取当前位置
        MyLocationListener listener = new MyLocationListener();
        // Registered before start() so the listener sees every fix from the first one.
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();

        accurateCJAdapter = new AccurateCJAdapter();
        mRecyclerview.setAdapter(accurateCJAdapter);
        // Vertical, not reversed; RecyclerView shows no items until a layout manager is set.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Guards the one-time setup in MyLocationListener; after the first fix later updates are
     * ignored, so center does not follow the device.
     */
    private boolean isOne = true;

    /**
     * Receives fixes from mLocationClient; only the first call stores coordinates and draws the
     * marker and circle.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isOne) {
                isOne = false;
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_openmap_mark);
                // These coordinates serve both the map drawing and the lat and lng fields of the
                // search request.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                center = new LatLng(latitude, longitude);
                OverlayOptions option = new MarkerOptions()
                        .position(center)
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
                OverlayOptions options = new CircleOptions().center(center)
                        .radius(radius).fillColor(0xAA0000FF).stroke(new Stroke(5, 0xAA0000FF));
                // Only the circle's Overlay handle is kept; the marker's is discarded.
                mCircle = mBaiduMap.addOverlay(options);
            }
        }
    }


    /**
     * Accumulates filtered results; nothing here clears it, so each recordDetail call appends to
     * earlier entries.
     */
    List<Data> data = new ArrayList<>();

    @Override
    public void recordDetail(List<Data> result) {
        isOpen = true;
        but_caiji.setImageResource(R.mipmap.but_caiji);

        for (int i = 0; i < result.size(); i++) {

            boolean const0 = (result.get(i).getPhone() != null);
            boolean const1 = (result.get(i).getTelephone() != null);
            // The non-short-circuit | makes no difference here because both flags are already
            // computed.
            if (const0 | const1) {
                data.add(result.get(i));
            }

        }
        accurateCJAdapter.setData(data);

    }

    /**
     * The remaining AccurateView callbacks are empty, so exports and other record types have no
     * effect on this screen.
     */
    @Override
    public void recordExportBean(ExportBean exportBean) {

    }

    @Override
    public void detail() {
    }

    @Override
    public void getCarError(String errTips) {
        isOpen = true;
        but_caiji.setImageResource(R.mipmap.but_caiji);
    }

    @Override
    public void recordSourceList(List<SourceBean> result) {

    }

    @Override
    public void recordLiShi(List<LiShiBean> result) {

    }

    @Override
    protected void onDestroy() {
        mLocationClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected Accuratrresenter createPresenter() {
        return new Accuratrresenter(this, this);
    }


    /**
     * 显示筛选内容
     *
     * @param view 弹窗依附的视图
     */
    private void showPartShadow(View view) {
        // Built only once; later calls reuse the same popup, still anchored to the view passed the
        // first time.
        if (popupView == null) {
            //创建弹窗内容对象
            popupView = (NearPartShadowPopupView) new XPopup.Builder(this)
                    .atView(view) //设置依赖的atView
                    .isClickThrough(true) //允许点击穿透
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

        // Handler is attached on every call before toggling, so the popup can post the chosen
        // radius back to handler.
        popupView.setHandler(handler);
        // Shows the popup if it is hidden and hides it if it is shown.
        popupView.toggle(); //切换显示与隐藏
    }

    /**
     * False means the list counts as hidden, so the first tap on iv_zhankai shows it and switches
     * the icon.
     */
    private boolean isZS = false;

    @OnClick({R.id.iv_zhankai, R.id.but_caiji, R.id.rl_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zhankai:
                if (isZS) {
                    isZS = false;
                    mRecyclerview.setVisibility(View.GONE);
                    iv_zhankai.setImageResource(R.mipmap.zhankai);
                } else {
                    isZS = true;
                    mRecyclerview.setVisibility(View.VISIBLE);
                    iv_zhankai.setImageResource(R.mipmap.shouqi);
                }
                break;
            case R.id.but_caiji:
                try {
                    if (isOpen) {
                        // An empty keyword stops the request and shows a toast asking for one;
                        // text made only of spaces still passes this check.
                        if (!et_search.getText().toString().equals("")) {
                            // The icon and isOpen change before encryption, so if a later step
                            // throws, the catch only logs and the button stays switched.
                            but_caiji.setImageResource(R.mipmap.tingzhicaiji);
                            isOpen = false;
                            BAIDusBean bAIDusBean = new BAIDusBean();
                            // Numbers become strings by concatenation; for example, radius 30000
                            // gives "30000".
                            bAIDusBean.setLat(latitude + "");
                            bAIDusBean.setLng(longitude + "");
                            bAIDusBean.setRadius(radius + "");
                            // Always requests the first page.
                            bAIDusBean.setPageNum("1");
                            bAIDusBean.setQuery(et_search.getText().toString());
                            Gson gson = new Gson();
                            String json = gson.toJson(bAIDusBean);
                            Log.e("RSASTRING", bAIDusBean.toString());
                            // The JSON bytes are encrypted with RSAJavaUtil's public-key method,
                            // then Base64-encoded into the request field of JsonRootBean.
                            byte[] bytes = RSAJavaUtil.encryptByPublicKey(
                                    json.getBytes(), "");
                            String RSASTRING = Base64Utils.encode(bytes);
                            Log.e("RSASTRING", RSASTRING.toString());
                            JsonRootBean jsonRootBean = new JsonRootBean();
                            jsonRootBean.setRequest(RSASTRING);
                            mPresenter.getBU(jsonRootBean);

                        } else {
                            Toast.makeText(getApplicationContext(), "请输入关键字", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from building, encrypting or sending is only logged.
                    Log.e("RSASTRING", e.toString());
                }
                break;

            case R.id.rl_distance:
                //选择距离的弹窗
                showPartShadow(v_bar);

                break;
        }
    }
}
