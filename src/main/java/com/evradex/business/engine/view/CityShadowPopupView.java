/*
 * Shows a province, city and area picker in a partial-shadow popup with three vertical lists.
 * onCreate parses region.json into one CityBean list and hands it, with this popup, to the
 * province adapter. setIndex fills the city list for a province index, setDex fills the area list
 * for a province and city index, and setCity packs the chosen names into an AccuratetBean, sends
 * it as a message with what = 1 and closes the popup.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evradex.business.R;
import com.evradex.business.common.util.GetJson;
import com.evradex.business.engine.adapter.AreaPopAdapter;
import com.evradex.business.engine.adapter.CityPopadpter;
import com.evradex.business.engine.adapter.ProvincePopAdapter;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityShadowPopupView extends PartShadowPopupView {
   Handler handler;
   Context context;
    private RecyclerView recyclerview_province;
    private RecyclerView recyclerview_city;
    private RecyclerView recyclerview_area;
    private ProvincePopAdapter provinceAdapter=new ProvincePopAdapter();
    private  CityPopadpter citydapter=new CityPopadpter();
    private  AreaPopAdapter areaAdapter=new AreaPopAdapter();
    /**
     * Null until onCreate parses region.json; setIndex and setDex pass this list to their
     * adapters, so calling them before onCreate passes null.
     */
    List<CityBean> cityBeans;

    public CityShadowPopupView(@NonNull Context context) {

        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerview_province=findViewById(R.id.recyclerview_province);
        recyclerview_city=findViewById(R.id.recyclerview_city);
        recyclerview_area=findViewById(R.id.recyclerview_area);
        recyclerview_province.setAdapter(provinceAdapter);
        recyclerview_province.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        recyclerview_city.setAdapter(citydapter);
        recyclerview_city.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        recyclerview_area.setAdapter(areaAdapter);
        recyclerview_area.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // GetJson.getJson loads region.json using the context kept by the constructor; the text is
        // trimmed before Gson parses it as a list of CityBean.
        String JsonStr = GetJson.getJson("region.json", context).toString();
        JsonStr=JsonStr.toString().trim();
        Gson gson=new Gson();
        cityBeans=new ArrayList<>();
         // The anonymous TypeToken keeps the generic element type, so Gson builds CityBean objects
         // rather than untyped maps.
         cityBeans = gson.fromJson(JsonStr, new TypeToken<List<CityBean>>() {
        }.getType());

        provinceAdapter.setData(cityBeans,this);

    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }
    public void setHandler(Handler handler){
        this.handler=handler;
    }

    public void setIndex(int index) {
        citydapter.setData(cityBeans,this,index);
    }
    /**
     * Fills the area list; index selects the province and cityIndex the city within it.
     */
    public void setDex(int index,int cityIndex) {
        areaAdapter.setData(cityBeans,this,index,cityIndex);
    }
    public void setCity(String province,String city,String area) {
        AccuratetBean accuratetBean=new AccuratetBean();
        accuratetBean.setProvince(province);
        accuratetBean.setCity(city);
        accuratetBean.setArea(area);
        // obtainMessage takes a Message from the pool already targeted at this handler; a null
        // handler throws NullPointerException here, so setHandler or setHandle must be called
        // before setCity.
        Message message= handler.obtainMessage();
        message.what=1;
        message.obj=accuratetBean;
        // sendMessage queues the message for the handler's looper instead of delivering it inline;
        // dismiss then closes the popup.
        handler.sendMessage(message);
        this.dismiss();

    }

    /**
     * Same assignment as setHandler; either one supplies the handler that setCity needs.
     */
    public void setHandle(Handler handler){
        this.handler=handler;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.city_popup;
    }
}
