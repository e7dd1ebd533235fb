/*
 * A bottom popup for choosing province, city and area from three linked lists built from the
 * assets file region.json. onCreate parses the file into cityBeans and calls setIndex(0), so all
 * three columns start filled. Each adapter is given the whole tree and this popup. setIndex and
 * setDex refresh the lower columns. setCity sends the three chosen names to the handler as message
 * 1 and closes the sheet.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evradex.business.R;
import com.evradex.business.common.util.GetJson;
import com.evradex.business.engine.adapter.AreaAdapter;
import com.evradex.business.engine.adapter.Citydapter;
import com.evradex.business.engine.adapter.ProvinceAdapter;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class ZhihuCommentPopup extends BottomPopupView {
    private RecyclerView recyclerview_province;
    private RecyclerView recyclerview_city;
     private RecyclerView recyclerview_area;
    private ProvinceAdapter provinceAdapter=new ProvinceAdapter();
    private Citydapter citydapter=new Citydapter();
    private AreaAdapter areaAdapter=new AreaAdapter();
    List<CityBean> cityBeans;
    Handler handler;
    Context context;
    public ZhihuCommentPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.citychoice_layout;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerview_province = findViewById(R.id.recyclerview_province);
        recyclerview_city = findViewById(R.id.recyclerview_city);
        recyclerview_area = findViewById(R.id.recyclerview_area);
        recyclerview_province.setAdapter(provinceAdapter);
        recyclerview_province.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview_city.setAdapter(citydapter);
        recyclerview_city.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview_area.setAdapter(areaAdapter);
        recyclerview_area.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The asset text is trimmed before Gson parses it as a JSON array of CityBean.
        String s = GetJson.getJson("region.json", context).toString().trim();// 获取assets目录下的json文件数据
        Gson gson = new Gson();
       cityBeans = new ArrayList<>();
       cityBeans= gson.fromJson(s, new TypeToken<List<CityBean>>() {
        }.getType());//定义集合
       provinceAdapter.setData(cityBeans,this);
       // Fills the city column for the first province and, through setDex, the area column for
       // that province's first city.
       setIndex(0);
    }

    @Override
    protected void onDismiss() {

    }
    @Override
    protected void onShow() {
        super.onShow();
    }
    @Override
    protected int getMaxHeight() {
        // Limits the sheet to 70% of the screen height, the same as the VIP popup.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }
    public void setIndex(int cityindex)
    {
        citydapter.setData(cityBeans,this,cityindex);
        // Resets the area column to the first city whenever the province changes. For example,
        // choosing province 3 leads to setDex(3, 0).
        setDex(cityindex,0);
    }
    public void setDex(int cityindex,int areaIndex)
    {
        // The adapter receives areaIndex before cityindex, the reverse of the order in this
        // method's own parameters.
        areaAdapter.setData(cityBeans,this,areaIndex,cityindex);
    }

    public void setCity(String name, String name1, String name2) {
        AccuratetBean accuratetBean=new AccuratetBean();
        accuratetBean.setProvince(name);
        accuratetBean.setCity(name1);
        accuratetBean.setArea(name2);
        // setHandle must have been called before a selection finishes. obtainMessage creates a
        // message already addressed to this handler.
        Message message= handler.obtainMessage();
        message.what=1;
        message.obj=accuratetBean;
        handler.sendMessage(message);
        // The sheet closes after the message is queued, and the receiver handles it later on the
        // handler's thread.
        dismiss();
    }
    //传递到主页面吧
public void setHandle(Handler handler)
{
    this.handler=handler;
}
}
