/*
 * Shows one of the user's own product listings and lets the user manage it. initView sends the
 * "name" extra as an encrypted, Base64-encoded id through getShopdetail. recordShopdetail stores
 * the reply in result and fills the pager and text views. Tapping tv_guanli opens a dialog whose
 * buttons send the same id to upShelf or upShelfdel. recordActionResult then closes the dialog, repeats
 * the detail request, shows a toast and finishes. The fields name, result and diologConfirm carry
 * state between these steps, so the details must arrive before the dialog opens.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyDatas;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.ShopView;
import com.evradex.business.engine.widget.CommonDialog;

import java.util.List;

public class MyProductDetailsActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_guanli)
    TextView tv_guanli;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;
    @BindView(R.id.iv_name)
    TextView iv_name;
    @BindView(R.id.iv_images)
    ImageView iv_images;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Set only when tv_guanli is clicked. recordActionResult dismisses it, so that callback expects the
     * dialog to have been opened first.
     */
    private CommonDialog diologConfirm;

    /**
     * Holds the listing id from the intent; every request built here sends it as the MyDatas id.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("货源详情");
    }

    @Override
    protected int getLayoutView() {

        return R.layout.activity_my_product_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        name = getIntent().getStringExtra("name");

        MyDatas datas = new MyDatas();
        datas.setId(name);
        String json = new Gson().toJson(datas);
        Log.e("RSASTRING",json);
        // If encryption throws, no request is sent.
        byte[] encryptByte = new byte[0];

        try {
            encryptByte = RSAJavaUtil.encryptByPublicKey(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String encode = Base64Utils.encode(encryptByte);
        Log.e("RSASTRING",encode.toString());

        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);

        mPresenter.getShopdetail(jsonRootBean);


    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter(this, this);
    }

    @Override
    public void recordShop(List<MyShopBean> baseBean) {

    }


    @Override
    public void recordShopdetail(ShopDetailBean baseBean) {
        // Must be stored before the pager adapter is set, because the adapter reads
        // result.getMainImgs() for both its count and its images.
        result = baseBean;
        viewPager.setAdapter(new MyPagerAdapter());
        tv_context.setText(baseBean.getIntroduce());
        // For a price of 12.5, a startNum of 10 and a salesVolume of 3, the labels read "¥12.5",
        // "10起购" (minimum order) and "销量：3" (sales).
        tv_money.setText("¥" + baseBean.getPrice());
        tv_number.setText(baseBean.getStartNum() + "起购");
        tv_xiaoliang.setText("销量：" + baseBean.getSalesVolume());
        tv_time.setText(baseBean.getCreated());
        // Province and city are joined with no separator between them.
        tv_city.setText(baseBean.getProvince() + baseBean.getCity());
        iv_name.setText(baseBean.getUserDto().getName());
        tv_address.setText(baseBean.getUserDto().getCity());
        // detailsImg is treated as a path and appended to the file host Constants.URL, while the pager
        // loads main image entries exactly as given.
        Glide.with(this).load(Constants.URL + baseBean.getDetailsImg()).into(iv_images);
        // "0" maps to not reviewed, "1" to approved and "2" to rejected. Any other value leaves
        // tv_shenhe's text unchanged, and a null status would throw.
        if (baseBean.getIsaudit().equals("0")){
            tv_shenhe.setText("未审核");
        }else if (baseBean.getIsaudit().equals("1")){
            tv_shenhe.setText("审核通过");
        }else if (baseBean.getIsaudit().equals("2")){
            tv_shenhe.setText("审核失败");
        }
    }

    @Override
    public void recordzfb(ZhiFuBaoBean baseBean) {

    }

    @Override
    public void recordwx(WXRootBean baseBean) {

    }

    @Override
    public void getCarError(String errorMsg) {

    }

    @Override
    public void recordDetail(List<Data> datas) {

    }

    @Override
    public void recordActionResult(String baseBean) {
        // Closes the management dialog opened in onViewClicked; if that dialog was never opened,
        // diologConfirm is still null.
        diologConfirm.dismiss();
        // Rebuilds the same encrypted id request as initView and asks for the details again before
        // finishing.
        MyDatas datas = new MyDatas();
        datas.setId(name);
        String json = new Gson().toJson(datas);
        Log.e("RSASTRING",json);
        byte[] encryptByte = new byte[0];

        try {
            encryptByte = RSAJavaUtil.encryptByPublicKey(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String encode = Base64Utils.encode(encryptByte);
        Log.e("RSASTRING",encode.toString());

        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(encode);

        if (encryptByte.length > 0) {
            mPresenter.getShopdetail(jsonRootBean);
        }
        Toast.makeText(this, "操作成功！", Toast.LENGTH_SHORT).show();
        finish();
    }
    /**
     * Null until recordShopdetail runs; both the dialog and the pager read it.
     */
    ShopDetailBean result = null;
    @Override
    public void recordSupplyList(List<MyListtBean> baseBean) {

    }

    @Override
    public void soucang(String baseBean) {

    }

    @Override
    public void dianzan(String baseBean) {

    }


    /**
     * Reached through the click listener that the view binding sets on tv_guanli.
     */
    @OnClick(R.id.tv_guanli)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guanli:
                if (result == null) {
                    break;
                }
                // The dialog content is inflated fresh on each click, and diologConfirm is
                // replaced with a new dialog each time.
                View contentView1 = LayoutInflater.from(this).inflate(R.layout.mypro_layout, null);
                diologConfirm = new CommonDialog(this, contentView1, false);
                diologConfirm.show();
                TextView tv_put = contentView1.findViewById(R.id.tv_put);
                // A listing whose isShelf is "0" offers "上架" (put on sale); any other value offers
                // "下架" (take off sale). Either label sends the same upShelf request.
                if (result.getIsShelf().equals("0")){
                    tv_put.setText("上架");
                }else {
                    tv_put.setText("下架");
                }
                tv_put.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each button builds its own copy of the encrypted id request, identical
                        // to the one in initView.
                        MyDatas datas = new MyDatas();
                        datas.setId(name);
                        String json = new Gson().toJson(datas);
                        Log.e("RSASTRING",json);
                        byte[] encryptByte = new byte[0];

                        try {
                            encryptByte = RSAJavaUtil.encryptByPublicKey(json.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        String encode = Base64Utils.encode(encryptByte);
                        Log.e("RSASTRING",encode.toString());

                        JsonRootBean jsonRootBean = new JsonRootBean();
                        jsonRootBean.setRequest(encode);

                        mPresenter.upShelf(jsonRootBean);
                    }
                });
                View tv_edit = contentView1.findViewById(R.id.tv_edit);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                View tv_del = contentView1.findViewById(R.id.tv_del);
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyDatas datas = new MyDatas();
                        datas.setId(name);
                        String json = new Gson().toJson(datas);
                        Log.e("RSASTRING",json);
                        byte[] encryptByte = new byte[0];

                        try {
                            encryptByte = RSAJavaUtil.encryptByPublicKey(json.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        String encode = Base64Utils.encode(encryptByte);
                        Log.e("RSASTRING",encode.toString());

                        JsonRootBean jsonRootBean = new JsonRootBean();
                        jsonRootBean.setRequest(encode);

                        mPresenter.upShelfdel(jsonRootBean);
                    }
                });
                View tv_dis = contentView1.findViewById(R.id.tv_dis);
                tv_dis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        diologConfirm.dismiss();
                    }
                });

                break;
        }
    }

    /**
     * Pages over result's main images, one ImageView per page, so it must only be created once
     * result is set.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return result.getMainImgs().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The ImageView itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem can remove the key directly.
            ImageView view = new ImageView(MyProductDetailsActivity.this);
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(view);
            Glide.with(view).load(result.getMainImgs().get(position)).into(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
