/*
 * Collects place entries that carry a phone number from one of three map sources, picked by tabs,
 * and replays them one by one onto the matching map view. Tapping collect builds an AccuratetBean
 * query (region, keyword, page), turns it into JSON with Gson, encrypts and Base64-encodes it, and
 * sends it through the presenter method for the active source. The reply arrives in recordDetail,
 * which keeps entries with a phone and posts message 1 to locHander. A background thread then
 * places one marker per entry and feeds each entry to message 10, which appends it to the list and
 * to ids. After a full page the thread fetches the next page; otherwise it submits ids through
 * getAdd and shows a summary, with isOpen as the stop flag shared across threads and page numbers
 * kept in SPUtil.
 */
package com.evradex.business.engine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.adapter.NewAccurateCJAdapter;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.AddBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.view.AccurateView;
import com.evradex.business.engine.view.ZhihuCommentPopup;
import com.evradex.business.engine.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AccurateView so the presenter can hand results back. Only recordDetail and goLogin do
 * work; recordExportBean, detail, getCarError, recordLiShi and recordSourceList have empty bodies.
 */
public class AccurateActivity extends BaseTopBarActivity<Accuratrresenter> implements AccurateView {

    /**
     * Shows the page the active source will start from. Tapping it resets every page to 1 through
     * the listener set in initView.
     */
    @BindView(R.id.tv_page)
    TextView tv_page;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Holds the running total, rebuilt by messages 5, 6 and 7 and by the summary dialog's cancel
     * button.
     */
    @BindView(R.id.tv_caiji)
    TextView tv_caiji;
    /**
     * Shows the region held in cityBean. Its text is also sent as the region field of each AddBean
     * submission.
     */
    @BindView(R.id.tv_dingwei)
    TextView tv_dingwei;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;


    /**
     * Rows are appended at the end by message 10. Cancelling the summary dialog replaces it with a
     * fresh, empty adapter.
     */
    private NewAccurateCJAdapter newAccurateCJAdapter;

    /**
     * The three map views share one slot. Each tab click makes one of them VISIBLE and sets the
     * other two to GONE.
     */
    @BindView(R.id.map)
    com.amap.api.maps.MapView mGdMapViews;
    @BindView(R.id.bmapView)
    MapView mBdMapView;

    @BindView(R.id.mapView)
    com.tencent.tencentmap.mapsdk.maps.MapView mTxmapView;

    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @BindView(R.id.tv_gaode)
    TextView tv_gaode;

    @BindView(R.id.tv_baidu)
    TextView tv_baidu;

    /**
     * Map handles taken from the three views in initView. The replay thread uses them only inside
     * Runnables posted to locHander, so map calls run on the main thread.
     */
    private BaiduMap mBaiduMap;
    private AMap aGdMap;
    private TencentMap mTencentMap;

    /**
     * Receives each Tencent marker as it is added, so it always holds the latest one.
     */
    private Marker mSimpleMarker;

    /**
     * Is "gaode", "baidu" or "qq". It selects the replay branch, the presenter call, the page
     * counter used, and the counter that showDia reports. It starts as "gaode", matching the
     * default visible map.
     */
    private String identification = "gaode";

    private double mLat1 = 39.90923;
    private double mLot1 = 116.397428;
    private double mLat2 = 39.92923;
    private double mLot2 = 116.377428;

    private double mLat3 = 39.94923;
    private double mLot3 = 116.357428;
    private double mLat4 = 39.96923;
    private double mLot4 = 116.337428;


    /**
     * Count the entries replayed per source since the last summary. The replay thread increments
     * them and the main thread reads them. showDia reads the active one and then sets all three
     * back to 0.
     */
    int baidu = 0;
    int gaode = 0;
    int tengxun = 0;

    @BindView(R.id.iv_zhankai)
    ImageView iv_zhankai;
    @BindView(R.id.iv_caiji)
    ImageView iv_caiji;

    /**
     * True means idle or stopped, false means collecting. It is volatile because the replay thread
     * polls it before each entry. Tab clicks, save, onDestroy and the thread's own submit branch
     * set it back to true.
     */
    private volatile boolean isOpen = true;

    /**
     * Holds the most recently started replay thread, which onDestroy interrupts.
     */
    private Thread replayThread;

    /**
     * One-based page number per source. Each is saved under its Constants key and reloaded from
     * SPUtil when collecting restarts with the same keyword.
     */
    private int gdPage = 1;
    private int bdPage = 1;
    private int txPage = 1;

    /**
     * Stays true until a reply holds fewer than 20 entries. At the end of a page it decides
     * whether the thread fetches the next page or submits ids. Each new start sets it back to
     * true.
     */
    private boolean isRequest = true;

    /**
     * The query sent on every fetch: province, city, area, keyword and pageNum. The region popup
     * may replace the whole object, and the next start sets query and pageNum on it again.
     */
    AccuratetBean cityBean = new AccuratetBean();

    /**
     * Ids of the entries replayed since the last submission. It grows across pages and is cleared
     * after each getAdd call.
     */
    private List<String> ids = new ArrayList<>();

    private CommonDialog diologConfirm;
    View inflated;
    TextView textView;

    /**
     * The current page, keeping only entries that have a phone or a telephone. recordDetail clears
     * and refills it for every reply.
     */
    private List<Data> data = new ArrayList<>();

    /**
     * Receives the region chosen in the popup opened from iv_dingwei. msg.obj must be an
     * AccuratetBean, because it is cast without a check and replaces cityBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cityBean = (AccuratetBean) msg.obj;
            try {
                // If building the text throws, the exception is printed and the label keeps its
                // previous region.
                tv_dingwei.setText(cityBean.getProvince() + cityBean.getCity() + cityBean.getArea());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Drives the replay. Message 1 starts a background walk over data. Messages 5, 6 and 7 refresh
     * the per-map and total counters. Message 10 adds the entry carried in obj to the list and to ids.
     * Messages 5 to 10 run on the main thread, so view changes happen there.
     */
    private Handler locHander = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The three branches have the same shape. They differ in the map calls, the
                    // delay (1000 ms here, 800 ms for the other two), the counter message (5, 6 or
                    // 7) and the presenter call used for the next page.
                    if (identification.equals("gaode")) {
                        // The replay walks a copy, so clearing or refilling data does not affect it.
                        final List<Data> data = new ArrayList<>(AccurateActivity.this.data);
                        replayThread = new Thread() {
                            public void run() {
                                // Because isOpen is checked before each entry, a stop takes effect
                                // at the next iteration. The current entry's sleep still runs to
                                // the end.
                                for (int i = 0; i < data.size(); i++) {
                                    if (isOpen) {
                                        break;
                                    }
                                    //构造CameraUpdate对象

                                    final LatLng gaode_latLng = new LatLng(data.get(i).getLat(), data.get(i).getLng());
                                    final Data item = data.get(i);

                                    // Zoom 18, tilt 30 and bearing 30 on each point. changeCamera
                                    // and addMarkers are posted to the main thread.
                                    locHander.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(gaode_latLng, 18, 30, 30)));
                                            // The marker snippet prefers phone and falls back to
                                            // telephone. The toast text below uses the opposite
                                            // order, so an entry with phone A and telephone B
                                            // shows A on the map and B in the toast.
                                            if (item.getPhone() != null) {
                                                // 多个点
                                                addMarkers(gaode_latLng, item.getName(), item.getPhone());
                                            } else {
                                                addMarkers(gaode_latLng, item.getName(), item.getTelephone());
                                            }
                                        }
                                    });


                                    // The counter is changed on this thread, and message 5 redraws
                                    // the labels on the main thread.
                                    gaode++;
                                    locHander.sendEmptyMessage(5);

                                    // arg1 carries the index into the copy. obj carries the toast
                                    // text and the entry itself, so message 10 does not read data.
                                    Message msg = locHander.obtainMessage();
                                    msg.what = 10;
                                    msg.arg1 = i;
                                    // The toast text is the name followed by telephone when
                                    // telephone is non-null, otherwise by phone.
                                    if (data.get(i).getTelephone() != null) {
                                        msg.obj = data.get(i).getName() + data.get(i).getTelephone();
                                    } else {
                                        msg.obj = data.get(i).getName() + data.get(i).getPhone();
                                    }
                                    // Case 10 unpacks this array by position: index 0 is the toast
                                    // string and index 1 is the Data entry.
                                    msg.obj = new Object[]{msg.obj, data.get(i)};
                                    locHander.sendMessage(msg);
                                    try {
                                        // Spaces the markers in time. When onDestroy interrupts
                                        // the thread, it has already set isOpen to true, so the
                                        // InterruptedException is printed and the next iteration
                                        // breaks out.
                                        Thread.sleep(1000);
                                        // After the last entry, unless collecting was stopped
                                        // meanwhile, either fetch the next page
                                        // (isRequest) or submit the collected ids. The answer
                                        // returns to recordDetail, which restarts this loop
                                        // through message 1.
                                        if (!isOpen && i + 1 == data.size()) {
                                            Log.d("---iiiii", i + "--" + data.size() + "---" + isRequest);
                                            if (isRequest) {
                                                // The page is advanced and saved before the request,
                                                // so a later start with the same keyword resumes at
                                                // the next page. For example, gdPage 3 becomes 4 and
                                                // the label reads 从第4页.
                                                gdPage++;
                                                Log.d("---gdPage1", bdPage + "--");
                                                SPUtil.getInstance().saveParam(Constants.GaodePage, gdPage);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_page.setText("从第" + gdPage + "页开始采集，点击重置");
                                                        // View changes go through runOnUiThread because this
                                                        // code runs on the replay thread. recordDetail calls
                                                        // hideLoading when the reply comes back.
                                                        showLoading();
                                                    }
                                                });
                                                cityBean.setPageNum(gdPage);
                                                Log.d("---gdPage2", bdPage + "--");
                                                // Every request in this class is built the same way:
                                                // Gson JSON, encryptByPublicKeyLong,
                                                // Base64Utils.encode, then placed in
                                                // JsonRootBean.request.
                                                String jsonString = new Gson().toJson(cityBean);

                                                byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(jsonString.getBytes());
                                                String RSASTRING = Base64Utils.encode(rs);
                                                JsonRootBean jsonRootBean = new JsonRootBean();
                                                jsonRootBean.setRequest(RSASTRING);
                                                mPresenter.getGaode(jsonRootBean);
                                                Log.d("---gdPage3", bdPage + "--");

                                            } else {
                                                // Marks the screen idle, so the next collect click
                                                // starts a new run instead of calling save.
                                                isOpen = true;
                                                AddBean addBean = new AddBean();
                                                addBean.setIds(ids);
                                                addBean.setQuery(et_search.getText().toString());
                                                addBean.setRegion(tv_dingwei.getText().toString());
                                                addBean.setType(1);
                                                String json = new Gson().toJson(addBean);

                                                byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(json.getBytes());
                                                String RSASTRING = Base64Utils.encode(rs);
                                                JsonRootBean jsonRootBean = new JsonRootBean();
                                                jsonRootBean.setRequest(RSASTRING);
                                                mPresenter.getAdd(jsonRootBean);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // showDia reports and zeros the counters, and the
                                                        // collect button gets its idle icon back.
                                                        showDia();
                                                        iv_caiji.setImageResource(R.mipmap.but_caiji);
                                                    }
                                                });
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
                        };
                        replayThread.start();

                    } else if (identification.equals("baidu")) {
                        final List<Data> data = new ArrayList<>(AccurateActivity.this.data);

                        replayThread = new Thread() {
                            public void run() {
                                for (int i = 0; i < data.size(); i++) {
                                    if (isOpen) {
                                        break;
                                    }
                                    //构建Marker图标
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                                            .fromResource(R.drawable.icon_openmap_mark);
                                    final com.baidu.mapapi.model.LatLng baidu_latLng = new com.baidu.mapapi.model.LatLng(data.get(i).getLat(), data.get(i).getLng());

                                    //构建MarkerOption，用于在地图上添加Marker
                                    final MarkerOptions option = new MarkerOptions()
                                            .position(baidu_latLng)
                                            .icon(bitmap);
                                    locHander.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //在地图上添加Marker，并显示
                                            mBaiduMap.addOverlay(option);
                                            //移动地图中心点
                                            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                                    .newLatLng(baidu_latLng));
                                        }
                                    });
                                    // The Baidu overlay and camera are updated on the main
                                    // thread, one point every 800 ms.
                                    baidu++;
                                    // Message 6 redraws the Baidu label and the total.
                                    locHander.sendEmptyMessage(6);

                                    Message msg = locHander.obtainMessage();
                                    msg.what = 10;
                                    msg.arg1 = i;
                                    if (data.get(i).getTelephone() != null) {
                                        msg.obj = data.get(i).getName() + data.get(i).getTelephone();
                                    } else {
                                        msg.obj = data.get(i).getName() + data.get(i).getPhone();
                                    }
                                    msg.obj = new Object[]{msg.obj, data.get(i)};
                                    locHander.sendMessage(msg);
                                    try {
                                        Thread.sleep(800);
                                        if (!isOpen && i + 1 == data.size()) {
                                            if (isRequest) {
                                                bdPage++;
                                                Log.d("---page", bdPage + "--");
                                                SPUtil.getInstance().saveParam(Constants.BaiduPage, bdPage);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_page.setText("从第" + bdPage + "页开始采集，点击重置");
                                                        showLoading();
                                                    }
                                                });
                                                cityBean.setPageNum(bdPage);
                                                String jsonString = new Gson().toJson(cityBean);
                                                byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(jsonString.getBytes());
                                                String RSASTRING = Base64Utils.encode(rs);
                                                JsonRootBean jsonRootBean = new JsonRootBean();
                                                jsonRootBean.setRequest(RSASTRING);
                                                // Baidu pages are requested through getPipe.
                                                mPresenter.getPipe(jsonRootBean);
                                            } else {
                                                isOpen = true;
                                                AddBean addBean = new AddBean();
                                                addBean.setIds(ids);
                                                addBean.setQuery(et_search.getText().toString());
                                                addBean.setRegion(tv_dingwei.getText().toString());
                                                addBean.setType(1);
                                                String json = new Gson().toJson(addBean);
                                                byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(json.getBytes());
                                                String RSASTRING = Base64Utils.encode(rs);
                                                JsonRootBean jsonRootBean = new JsonRootBean();
                                                jsonRootBean.setRequest(RSASTRING);
                                                mPresenter.getAdd(jsonRootBean);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showDia();
                                                        iv_caiji.setImageResource(R.mipmap.but_caiji);
                                                    }
                                                });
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
                        };
                        replayThread.start();

                    } else if (identification.equals("qq")) {
                        final List<Data> data = new ArrayList<>(AccurateActivity.this.data);
                        replayThread = new Thread() {
                            public void run() {
                                for (int i = 0; i < data.size(); i++) {
                                    if (isOpen) {
                                        break;
                                    }
                                    // The Tencent position is built here, and the marker is added
                                    // inside the posted Runnable.
                                    final com.tencent.tencentmap.mapsdk.maps.model.LatLng qq_latLng = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(data.get(i).getLat(), data.get(i).getLng());
                                    locHander.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 地图上添加 Marker
                                            mSimpleMarker = mTencentMap.addMarker(new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(qq_latLng));
                                            mTencentMap.moveCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLng(qq_latLng));
                                        }
                                    });
                                    tengxun++;
                                    // Message 7 redraws the Tencent label and the total.
                                    locHander.sendEmptyMessage(7);

                                    Message msg = locHander.obtainMessage();
                                    msg.what = 10;
                                    msg.arg1 = i;
                                    if (data.get(i).getTelephone() != null) {
                                        msg.obj = data.get(i).getName() + data.get(i).getTelephone();
                                    } else {
                                        msg.obj = data.get(i).getName() + data.get(i).getPhone();
                                    }
                                    msg.obj = new Object[]{msg.obj, data.get(i)};
                                    locHander.sendMessage(msg);
                                    try {
                                        Thread.sleep(800);

                                        if (!isOpen && i + 1 == data.size()) {
                                            if (isRequest) {
                                                txPage++;
                                                SPUtil.getInstance().saveParam(Constants.QqPage, txPage);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_page.setText("从第" + txPage + "页开始采集，点击重置");
                                                        showLoading();
                                                    }
                                                });
                                                cityBean.setPageNum(txPage);
                                                String jsonString = new Gson().toJson(cityBean);
                                                byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(jsonString.getBytes());
                                                String RSASTRING = Base64Utils.encode(rs);
                                                JsonRootBean jsonRootBean = new JsonRootBean();
                                                jsonRootBean.setRequest(RSASTRING);
                                                // Tencent pages are requested through getQQ.
                                                mPresenter.getQQ(jsonRootBean);
                                            } else {
                                                isOpen = true;
                                                AddBean addBean = new AddBean();
                                                addBean.setIds(ids);
                                                addBean.setQuery(et_search.getText().toString());
                                                addBean.setRegion(tv_dingwei.getText().toString());
                                                addBean.setType(1);
                                                String json = new Gson().toJson(addBean);
                                                byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(json.getBytes());
                                                String RSASTRING = Base64Utils.encode(rs);
                                                JsonRootBean jsonRootBean = new JsonRootBean();
                                                jsonRootBean.setRequest(RSASTRING);
                                                mPresenter.getAdd(jsonRootBean);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showDia();
                                                        iv_caiji.setImageResource(R.mipmap.but_caiji);
                                                    }
                                                });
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
                        };
                        replayThread.start();

                    }
                    break;

                // Each case redraws one source label and the sum of all three counters. For
                // example, gaode 12, baidu 3 and tengxun 0 give 共15条.
                case 5:
                    tv_gaode.setText("高德（" + gaode + ")");
                    tv_caiji.setText("采集信息，共" + (tengxun + baidu + gaode) + "条");
                    break;
                case 6:
                    tv_baidu.setText("百度（" + baidu + ")");
                    tv_caiji.setText("采集信息，共" + (tengxun + baidu + gaode) + "条");
                    break;
                case 7:
                    tv_qq.setText("腾讯（" + tengxun + ")");
                    tv_caiji.setText("采集信息，共" + (tengxun + baidu + gaode) + "条");
                    break;
                case 10:
                    // The cast relies on the replay thread always sending an Object[]{String,
                    // Data} with what 10.
                    Object[] entry = (Object[]) msg.obj;
                    ToastUtils.show((String) entry[0]);
                    // ids is an ArrayList, so an id that appears on two pages is added twice.
                    ids.add(((Data) entry[1]).getId());
                    Log.d("---ids", ids.size() + "---" + new Gson().toJson(ids));
                    // Inserting at the current size appends the entry as the last row.
                    newAccurateCJAdapter.addData(newAccurateCJAdapter.getData().size(), (Data) entry[1]);
                    break;


            }
        }

        ;
    };
    /**
     * Whether the collected list is expanded. iv_zhankai toggles it along with the RecyclerView's
     * visibility and its own icon.
     */
    private boolean isZS = false;

    /**
     * 更改地图中心点
     *
     * @param update
     */
    private void changeCamera(CameraUpdate update) {
        // Called only from Runnables posted to locHander, so the AMap camera moves on the main
        // thread.
        aGdMap.moveCamera(update);
    }

    /**
     * 多个点
     *
     * @param latLng
     * @param name
     * @param phone
     */

    private void addMarkers(LatLng latLng, String name, String phone) {
        // Builds a new marker for each call, decoding the mark icon from resources each time. It
        // sets the name as title and the phone as snippet, and opens the info window straight
        // away.
        com.amap.api.maps.model.MarkerOptions mMarkerOptions = new com.amap.api.maps.model.MarkerOptions();

        mMarkerOptions.anchor(1.3f, 1.5f);  //根据图标自行设置anchor偏移量
        mMarkerOptions.icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_openmap_mark)));
        mMarkerOptions.position(latLng);
        com.amap.api.maps.model.Marker mak = aGdMap.addMarker(mMarkerOptions);
        mak.setPosition(latLng);
        mak.setSnippet(phone);
        mak.setTitle(name);
        mak.setClickable(true);
        mak.setFlat(true);
        mak.showInfoWindow();


    }

    /**
     * 点开始生长的动画
     *
     */
    private void startGrowAnimation(com.amap.api.maps.model.Marker mak) {
        if (mak != null) {
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(1000);
            animation.setFillMode(1);
            //设置动画
            mak.setAnimation(animation);
            //开始动画
            mak.startAnimation();
            mak.showInfoWindow();
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_accurate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The top-right button opens SourceActivity with keyuan_type "1", the same extra that the
        // summary dialog's positive button passes.
        super.onCreate(savedInstanceState);
        setTitle("精准获客");
        setTopRightButton("查看采集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("keyuan_type", "1");
                Intent intent = new Intent(AccurateActivity.this, SourceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the AMap view gets onCreate. The lifecycle overrides below forward resume, pause and
        // destroy to all three views, and start, stop and restart to the Tencent view only.
        mGdMapViews.onCreate(savedInstanceState);

        // The Baidu map starts in normal mode at zoom 15.
        mBaiduMap = mBdMapView.getMap();
        aGdMap = mGdMapViews.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));


        mTencentMap = mTxmapView.getMap();

        // After resetPages all three pages are 1, so showing gdPage is correct whichever tab is
        // active.
        tv_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPages();
                tv_page.setText("从第" + gdPage + "页开始采集，点击重置");
                Toast.makeText(AccurateActivity.this, "重置成功！", Toast.LENGTH_SHORT).show();

            }
        });


        // The adapter starts with no data and is filled only through message 10.
        newAccurateCJAdapter = new NewAccurateCJAdapter(null);
        mRecyclerview.setAdapter(newAccurateCJAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        // The default region until the popup sends another AccuratetBean to handler.
        cityBean.setProvince("北京市");
        cityBean.setCity("北京市");
        cityBean.setArea("朝阳区");
        tv_dingwei.setText(cityBean.getProvince() + cityBean.getCity() + cityBean.getArea());

        inflated = LayoutInflater.from(AccurateActivity.this).inflate(R.layout.heise_dialog, null);
        diologConfirm = new CommonDialog(AccurateActivity.this, inflated, false);
        diologConfirm.getWindow().setDimAmount(0f);


        textView = inflated.findViewById(R.id.tv_title);

    }

    @Override
    protected Accuratrresenter createPresenter() {
        return new Accuratrresenter(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the Tencent view is told about start, stop and restart.
        mTxmapView.onStart();
    }

    /**
     * Puts all three sources back to page 1, in memory and in storage.
     */
    private void resetPages() {
        // The values are saved as 1 as well, so a restart with the same keyword also begins at
        // page 1.
        gdPage = 1;
        bdPage = 1;
        txPage = 1;
        SPUtil.getInstance().saveParam(Constants.QqPage, txPage);
        SPUtil.getInstance().saveParam(Constants.GaodePage, gdPage);
        SPUtil.getInstance().saveParam(Constants.BaiduPage, bdPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTxmapView.onResume();
        mGdMapViews.onResume();
        mBdMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTxmapView.onPause();
        mGdMapViews.onPause();
        mBdMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTxmapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting isOpen before interrupting makes the woken thread break instead of placing
        // another marker. Removing every callback and message drops marker Runnables and message
        // 10 work that would otherwise run after the map views are destroyed.
        isOpen = true;
        if (replayThread != null) {
            replayThread.interrupt();
        }
        locHander.removeCallbacksAndMessages(null);
        mGdMapViews.onDestroy();
        mBdMapView.onDestroy();
        // Exceptions from destroying the Tencent view are swallowed so that onDestroy completes.
        try {
            mTxmapView.onDestroy();
        } catch (Exception ex) {
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        //activity从后台返回时回调该方法
        mTxmapView.onRestart();
    }

    /**
     * One entry, R.id.fixed_click_view (pinned to 0x7f08038a), has no case in the switch
     * below.
     */
    @OnClick({R.id.tv_qq, R.id.tv_gaode, R.id.tv_baidu, R.id.iv_caiji, R.id.fixed_click_view, R.id.iv_zhankai, R.id.iv_image, R.id.iv_dingwei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The collect button toggles. When idle (isOpen true) it starts a fetch; while
            // collecting it calls save, which stops the run and submits what was collected.
            case R.id.iv_caiji:
                // An empty keyword stops the click here, before any page or flag changes.
                if ("".equals(et_search.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入关键字", Toast.LENGTH_LONG).show();
                    return;
                }
                // The saved pages are resumed only when the keyword equals the saved one.
                // Otherwise all three pages start again from 1, in memory and in storage.
                if (et_search.getText().toString().equals(SPUtil.getInstance().getKw())) {
                    gdPage = SPUtil.getInstance().getGdpage();
                    bdPage = SPUtil.getInstance().getBdpage();
                    txPage = SPUtil.getInstance().getQqpage();

                    // This only updates the label. Which page is sent is decided further down from
                    // identification.
                    switch (identification) {
                        case "qq":
                            tv_page.setText("从第" + txPage + "页开始采集，点击重置");
                            break;
                        case "baidu":
                            tv_page.setText("从第" + bdPage + "页开始采集，点击重置");
                            break;
                        case "gaode":
                            tv_page.setText("从第" + gdPage + "页开始采集，点击重置");
                    }
                } else {
                    resetPages();
                }

                try {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // If nothing has focus, getCurrentFocus returns null, and the
                    // NullPointerException is caught here.
                    imm.hideSoftInputFromWindow(AccurateActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (isOpen) {
                        // The search box is hidden for the whole run. save, showDia and the tab
                        // clicks make it visible again.
                        et_search.setVisibility(View.INVISIBLE);
                        iv_caiji.setImageResource(R.mipmap.tingzhicaiji);
                        isOpen = false;
                        isRequest = true;
                        cityBean.setQuery(et_search.getText().toString());
                        // The keyword is saved so the next start can tell whether to resume the
                        // saved pages.
                        SPUtil.getInstance().saveParam(Constants.KW, et_search.getText().toString());
                        if (identification.equals("gaode")) {
                            cityBean.setPageNum(gdPage);
                        } else if (identification.equals("baidu")) {
                            cityBean.setPageNum(bdPage);
                        } else if (identification.equals("qq")) {
                            cityBean.setPageNum(txPage);
                        }

                        String jsonString = new Gson().toJson(cityBean);
                        Log.e("---jsonString", jsonString);
                        byte[] rs = RSAJavaUtil.encryptByPublicKeyLong(jsonString.getBytes());
                        Log.d("---Rsa", rs.toString());

                        String RSASTRING = Base64Utils.encode(rs);
                        Log.e("---RSASTRING", RSASTRING.toString());
                        JsonRootBean jsonRootBean = new JsonRootBean();
                        jsonRootBean.setRequest(RSASTRING);

                        // The loading indicator stays up until recordDetail calls hideLoading.
                        showLoading();

                        if (identification.equals("gaode")) {
                            mPresenter.getGaode(jsonRootBean);
                        } else if (identification.equals("baidu")) {
                            mPresenter.getPipe(jsonRootBean);
                        } else if (identification.equals("qq")) {
                            mPresenter.getQQ(jsonRootBean);
                        }
                    } else {
                        save();

                    }
                } catch (Exception e) {
                    Log.e("---e3", e.toString());
                }

                break;
            case R.id.iv_dingwei:
                // Opens the region picker. setHandle gives it handler, which expects an
                // AccuratetBean in msg.obj.
                ZhihuCommentPopup zhihuCommentPopup = (ZhihuCommentPopup) new XPopup.Builder(AccurateActivity.this)
                        .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new ZhihuCommentPopup(AccurateActivity.this))
                        .show();
                zhihuCommentPopup.setHandle(handler);
                break;
            case R.id.iv_image:
                startActivity(new Intent(getApplicationContext(), OpenMembeActivity.class));

                break;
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
            // save runs before identification changes, so the summary counts the source being
            // left. isOpen then stops the replay thread, and removing message 1 drops a replay
            // start that has not run yet.
            case R.id.tv_qq:
                tv_page.setText("从第" + txPage + "页开始采集，点击重置");
                save();
                identification = "qq";
                mBdMapView.setVisibility(View.GONE);
                mTxmapView.setVisibility(View.VISIBLE);
                mGdMapViews.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                isOpen = true;
                iv_caiji.setImageResource(R.mipmap.but_caiji);
                // The active tab is drawn in blue and the others in grey. The active tab is also
                // made unclickable, so tapping it again does nothing.
                tv_gaode.setTextColor(Color.parseColor("#757575"));
                tv_qq.setTextColor(Color.parseColor("#1B69FD"));
                tv_baidu.setTextColor(Color.parseColor("#757575"));

                locHander.removeMessages(1);
                tv_gaode.setClickable(true);
                tv_baidu.setClickable(true);
                tv_qq.setClickable(false);
                break;
            case R.id.tv_gaode:
                // Same switch sequence as the other tabs. Here save comes first and the label is
                // set after identification changes.
                save();
                identification = "gaode";
                tv_page.setText("从第" + gdPage + "页开始采集，点击重置");
                mBdMapView.setVisibility(View.GONE);
                mTxmapView.setVisibility(View.GONE);
                mGdMapViews.setVisibility(View.VISIBLE);
                et_search.setVisibility(View.VISIBLE);
                isOpen = true;
                iv_caiji.setImageResource(R.mipmap.but_caiji);
                tv_gaode.setTextColor(Color.parseColor("#1B69FD"));
                tv_qq.setTextColor(Color.parseColor("#757575"));
                tv_baidu.setTextColor(Color.parseColor("#757575"));

                locHander.removeMessages(1);
                tv_gaode.setClickable(false);
                tv_baidu.setClickable(true);
                tv_qq.setClickable(true);
                break;
            case R.id.tv_baidu:
                tv_page.setText("从第" + bdPage + "页开始采集，点击重置");
                save();
                identification = "baidu";
                mBdMapView.setVisibility(View.VISIBLE);
                mTxmapView.setVisibility(View.GONE);
                mGdMapViews.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                isOpen = true;
                iv_caiji.setImageResource(R.mipmap.but_caiji);
                tv_gaode.setTextColor(Color.parseColor("#757575"));
                tv_qq.setTextColor(Color.parseColor("#757575"));
                tv_baidu.setTextColor(Color.parseColor("#1B69FD"));

                locHander.removeMessages(1);
                tv_gaode.setClickable(true);
                tv_baidu.setClickable(false);
                tv_qq.setClickable(true);
                break;

        }
    }

    /**
     * 采集保存
     */
    private void save() {
        // showDia runs first, while the counters still hold this run's count; it zeros them
        // afterwards. save is also called with an empty ids list, for example when a reply is
        // empty, and still sends getAdd.
        showDia();
        et_search.setVisibility(View.VISIBLE);
        isOpen = true;
        AddBean addBean = new AddBean();
        addBean.setIds(ids);
        addBean.setQuery(et_search.getText().toString());
        addBean.setRegion(tv_dingwei.getText().toString());
        addBean.setType(1);
        String json = new Gson().toJson(addBean);
        Log.d("---ids", ids.size() + "---" + new Gson().toJson(ids) + "---");

        Log.e("---e2", json);
        // rs starts as an empty array and is replaced only if encryption succeeds.
        byte[] rs = new byte[0];
        try {
            rs = RSAJavaUtil.encryptByPublicKeyLong(json.getBytes());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String RSASTRING = Base64Utils.encode(rs);
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(RSASTRING);
        mPresenter.getAdd(jsonRootBean);

        iv_caiji.setImageResource(R.mipmap.but_caiji);
        // ids is cleared right after the presenter call, so the next run starts an empty
        // collection.
        ids.clear();
    }

    @Override
    public void recordExportBean(ExportBean list) {

    }

    @Override
    public void detail() {

    }

    @Override
    public void getCarError(String s) {

    }

    /**
     * Handles each page the presenter returns. An empty page ends the run through save. A page
     * with fewer than 20 entries marks the last page. The rest is filtered, and an all-filtered
     * page either skips ahead or ends the run.
     */
    @Override
    public void recordDetail(List<Data> list) {
        hideLoading();
        if (list.size() == 0) {
            save();

            et_search.setVisibility(View.VISIBLE);
            iv_caiji.setImageResource(R.mipmap.but_caiji);
            ToastUtils.show("暂无内容");
            return;
        }
        // 20 is the full page size that means more may follow. For example, a reply of 13 entries
        // sets isRequest to false, so the thread submits instead of fetching after replaying them.
        if (list.size() < 20) {
            isRequest = false;
        }
        Log.d("---size", list.size() + "---" + new Gson().toJson(list) + "---");

        data.clear();
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.isEmpty is true for null and for "", so an entry needs a non-empty phone
            // or telephone to stay.
            if (!TextUtils.isEmpty(list.get(i).getPhone()) || !TextUtils.isEmpty(list.get(i).getTelephone())) {

                data.add(list.get(i));
            }
        }
        // A full page with no usable entries skips straight to the next page. Unlike the thread's
        // path, this increment is not saved to SPUtil. Message 1 is still posted below, and its
        // thread exits at once over the empty copy.
        if (data.size() == 0 && list.size() == 20) {

            if (identification.equals("gaode")) {
                gdPage++;
                cityBean.setPageNum(gdPage);
            } else if (identification.equals("baidu")) {
                bdPage++;
                cityBean.setPageNum(bdPage);
            } else if (identification.equals("qq")) {
                txPage++;
                cityBean.setPageNum(txPage);
            }


            String jsonString = new Gson().toJson(cityBean);
            Log.e("---jsonString", jsonString);
            byte[] rs = new byte[0];
            try {
                rs = RSAJavaUtil.encryptByPublicKeyLong(jsonString.getBytes());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Log.d("---Rsa", rs.toString());

            String RSASTRING = Base64Utils.encode(rs);
            Log.e("RSASTRING", RSASTRING.toString());
            JsonRootBean jsonRootBean = new JsonRootBean();
            jsonRootBean.setRequest(RSASTRING);
            showLoading();
            if (identification.equals("gaode")) {
                mPresenter.getGaode(jsonRootBean);
            } else if (identification.equals("baidu")) {
                mPresenter.getPipe(jsonRootBean);
            } else if (identification.equals("qq")) {
                mPresenter.getQQ(jsonRootBean);
            }
        }
        // A short page with no usable entries is the last page, so the run ends and collected ids
        // are submitted.
        if (data.size() == 0 && list.size() < 20) {
            save();
        }
        Log.d("---data.size", data.size() + "---");

        // ids keeps the earlier pages' entries; message 10 adds this page's ids one by one.
        // Message 1 starts the replay thread for the map selected in identification. That thread
        // reads a copy of data and isOpen from a background thread.
        locHander.sendEmptyMessage(1);

    }

    @Override
    public void recordLiShi(List<LiShiBean> list) {

    }

    @Override
    public void recordSourceList(List<SourceBean> list) {

    }

    @Override
    public void goLogin() {
        // The presenter calls this when the user must sign in again, and it hands off to the base
        // class's backLogin.
        backLogin();
    }

    /**
     * Shows the summary only when the active source's counter is above 0. For example, gaode 7
     * gives 本次采集条数：7, and all three counters are then zeroed. With a count of 0, or an
     * identification that matches no case, nothing is shown and nothing is reset.
     */
    private void showDia() {

        et_search.setVisibility(View.VISIBLE);
        final String content;
        String tsymbol = "";
        switch (identification) {
            case "qq":
                tsymbol = tengxun + "";
                break;
            case "baidu":
                tsymbol = baidu + "";
                break;
            case "gaode":
                tsymbol = gaode + "";
                break;
        }
        if ("".equals(tsymbol) || "0".equals(tsymbol)) {
            return;
        }
        tengxun = 0;
        baidu = 0;
        gaode = 0;
        // The message names the keyword currently in the search box and the count captured before
        // the reset.
        content = "采集内容：" + et_search.getText() + "; 本次采集条数：" + tsymbol;
        AlertDialog.Builder dialog = new AlertDialog.Builder(AccurateActivity.this);
        dialog.setTitle("提示");
        dialog.setMessage(content);
        dialog.setPositiveButton("查看采集", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("keyuan_type", "1");
                Intent intent = new Intent(AccurateActivity.this, SourceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The counters are already 0 here, so the total reads 共0条. The list, data and ids
                // are emptied, and a new empty adapter replaces the old one.
                tv_caiji.setText("采集信息，共" + (tengxun + baidu + gaode) + "条");
                data.clear();
                ids.clear();
                newAccurateCJAdapter = new NewAccurateCJAdapter(null);
                mRecyclerview.setAdapter(newAccurateCJAdapter);
                dialog.dismiss();
            }
        });
        Dialog diaglog = dialog.create();
        // Touching outside does not close the dialog; one of its two buttons must be used.
        diaglog.setCanceledOnTouchOutside(false);
        diaglog.show();
    }
}
