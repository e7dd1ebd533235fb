/*
 * Shows a partial-shadow popup from the XPopup library with the citychoice_layout content.
 * onCreate looks up three RecyclerViews and gives a ProvinceAdapter with a vertical
 * LinearLayoutManager to the province list; setHandler stores a Handler in a package-visible
 * field.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evradex.business.R;
import com.evradex.business.engine.adapter.ProvinceAdapter;

public class CityChoicePopupView extends PartShadowPopupView {
   Handler handler;
    private RecyclerView recyclerview_province;
    private RecyclerView recyclerview_city;
    private RecyclerView recyclerview_area;
    /**
     * The adapter is created along with the popup, so it already exists when onCreate attaches it
     * to the province list.
     */
    private ProvinceAdapter provinceAdapter=new ProvinceAdapter();

    public CityChoicePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These lookups need the layout returned by getImplLayoutId to be in place, which is why
        // they run in onCreate rather than in the constructor.
        recyclerview_province=findViewById(R.id.recyclerview_province);
        recyclerview_city=findViewById(R.id.recyclerview_city);
        recyclerview_area=findViewById(R.id.recyclerview_area);
        recyclerview_province.setAdapter(provinceAdapter);
        recyclerview_province.setLayoutManager(new LinearLayoutManager(getContext()));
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
    @Override
    protected int getImplLayoutId() {
        return R.layout.citychoice_layout;
    }
}
