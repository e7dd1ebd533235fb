/*
 * Shows one product's details: it takes a product id from the launching intent, sends it
 * RSA-encrypted and Base64-encoded through Shoppresenter, and fills the screen in
 * recordShopdetail, the ShopView callback that receives a ShopDetailBean. That bean is kept in
 * result and drives the image pager, the comment list, the share button and the click handlers, so
 * those handlers depend on the detail having arrived. Like and collect taps go through the
 * presenter, and the dianzan and soucang callbacks flip the local icon state. Posting a comment
 * and opening chat are gated on a positive VIP count from SPUtil, and a successful comment
 * re-requests the whole detail to refresh the screen.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.AppletUtils;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.adapter.ShopPinglunListAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyDatas;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.LiveInputDialogFragment;
import com.evradex.business.engine.view.ShopView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {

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
    @BindView(R.id.iv_name)
    TextView iv_name;
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @BindView(R.id.iv_images)
    ImageView iv_images;
    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;
    @BindView(R.id.iv_image_liuyan)
    ImageView iv_image_liuyan;

    /**
     * Comment adapter; created empty in initView and filled from the detail's comments in
     * recordShopdetail.
     */
    ShopPinglunListAdapter pinglunListAdapter;
    @BindView(R.id.pinglun_list)
    RecyclerView pinglun_list;
    @BindView(R.id.dianzan_img)
    ImageView dianzan_img;
    @BindView(R.id.shoucang_img)
    ImageView shoucang_img;
    @BindView(R.id.dianzan_ll)
    LinearLayout dianzanLl;
    @BindView(R.id.shoucang_ll)
    LinearLayout shoucangLl;
    /**
     * Product id from the intent's "name" extra; it is the id sent in the detail request and the
     * id placed in the share path.
     */
    String name;
    /**
     * Last detail received; null until recordShopdetail runs, and read by MyPagerAdapter and the
     * click handlers.
     */
    ShopDetailBean result = null;
    /**
     * Local like and collect state, seeded from the detail's flags and flipped by dianzan and
     * soucang; they only decide which icon is shown.
     */
    private boolean isDianzan,isShoucang;
    /**
     * Product id and owner user id taken from the detail and passed to the like and collect
     * requests; both stay null until the detail arrives.
     */
    String articleId;
    String toid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("货源详情");


    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with no data; the empty view set below shows until setDatas supplies comments,
        // and whenever the list is empty.
        pinglunListAdapter = new ShopPinglunListAdapter(null);
        // Vertical scrolling of the comment list itself is disabled, so it never scrolls within
        // its own bounds.
        pinglun_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        pinglun_list.setAdapter(pinglunListAdapter);

        View view = View.inflate(this, R.layout.view_list_null, null);
        TextView content = view.findViewById(R.id.content);
        content.setText("暂无评论");
        pinglunListAdapter.setEmptyView(view);
        // The extra is named "name" but holds the product id that is sent to the server.
        name = getIntent().getStringExtra("name");

        // Request body: the id is wrapped in MyDatas, serialised to JSON, encrypted with the RSA
        // public key, Base64-encoded and placed in JsonRootBean's request field.
        MyDatas bean = new MyDatas();
        bean.setId(name);
        String jsonString = new Gson().toJson(bean);
        Log.e("RSASTRING", jsonString);

        // If encryption throws, the stack trace is printed and no request is sent.
        byte[] encryptByte = new byte[0];
        try {
            encryptByte = RSAJavaUtil.encryptByPublicKey(jsonString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //传入加密字节流，获取BASE64编码
        String afterencode = Base64Utils.encode(encryptByte);
        Log.e("RSASTRING", afterencode.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(afterencode);
        if (encryptByte.length > 0) {
            mPresenter.getShopdetail(jsonRootBean);
        }

        // Both buttons send articleId and toid as they are at tap time, so a tap before
        // recordShopdetail has run sends nulls; the icon changes only when dianzan or soucang is
        // called back.
        dianzanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.dianzan(articleId,toid);
            }
        });
        shoucangLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shoucang(articleId,toid);
            }
        });


    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter(this, this);
    }

    /**
     * Stores the detail and fills every view from it. result is assigned first because the pager
     * adapter created below reads it, and the flags are compared with "1".equals, so a null flag
     * counts as not set.
     */
    @Override
    public void recordShopdetail(ShopDetailBean recordBean) {
        result = recordBean;
        articleId = recordBean.getId();
        toid = recordBean.getUserid();
        // "1" marks a product this user has liked; any other value, including null, shows the
        // plain icon.
        if ("1".equals(recordBean.getIsPraise())) {
            dianzan_img.setImageResource(R.mipmap.dianzanxuanzhong);
            isDianzan = true;
        } else {
            dianzan_img.setImageResource(R.mipmap.dianzan);
            isDianzan = false;
        }

        if ("1".equals(recordBean.getIsCollection())) {
            shoucang_img.setImageResource(R.mipmap.shoucangxuanzhong);
            isShoucang = true;
        } else {
            shoucang_img.setImageResource(R.mipmap.shoucang);
            isShoucang = false;
        }

        // Must come after result is set, since the adapter's page count comes from result's main
        // image list.
        viewPager.setAdapter(new MyPagerAdapter());
        tv_context.setText(recordBean.getName());
        tv_money.setText("¥"+recordBean.getPrice());
        // The start quantity is shown followed by the purchase suffix, e.g. 10 gives "10" plus
        // that suffix.
        tv_number.setText(recordBean.getStartNum() + "起购");
        // A null or empty sales volume shows 0 instead of "null" or a blank value.
        if (recordBean.getSalesVolume() != null && !"".equals(recordBean.getSalesVolume())) {
            tv_xiaoliang.setText("销量：" + recordBean.getSalesVolume());
        } else {
            tv_xiaoliang.setText("销量：0");
        }
        tv_time.setText(recordBean.getCreated());
        // Province and city are joined with no separator, e.g. "A" and "B" give "AB".
        tv_city.setText(recordBean.getProvince()+recordBean.getCity());
        iv_name.setText(recordBean.getUserDto().getName());
        // Seller line: the seller's province and city joined, then a divider and the company name.
        tv_zhiwei.setText(recordBean.getUserDto().getProvince()+recordBean.getUserDto().getCity() + "  |  " + recordBean.getUserDto().getCompany());

        // Only the detail image file name comes from the bean; the host prefix is Constants.URL and
        // the same address is reused for sharing.
        Glide.with(this).load(Constants.URL + recordBean.getDetailsImg())
                .into(iv_images);

        Glide.with(this).load(recordBean.getUserDto().getPhoto())
                .into(iv_photo);
        // Replaces the whole list each time, so the refresh after posting a comment shows the
        // updated comments.
        pinglunListAdapter.setDatas(recordBean.getComments());

        // The share button is installed only once the detail is known, because the shared image
        // address comes from it.
        setTopRightImage(R.mipmap.zhuanfahei, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page path carries the product id from the intent rather than result.getId().
                String path = "pages/commodity/index?id="+name;
                String title = recordBean.getName();
                String desc = recordBean.getIntroduce();
                String url = Constants.URL + recordBean.getDetailsImg();
                new AppletUtils().share(ProductDetailsActivity.this,path,url,title,desc);
            }
        });

    }


    /**
     * Pages through the product's main images with one ImageView per page, built on demand; it
     * reads result live, so it is only attached after result is assigned.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return result.getMainImgs().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ProductDetailsActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view is added to the container before Glide starts loading, and destroyItem
            // removes this same object when the page leaves the pager's range.
            container.addView(imageView);

            Glide.with(imageView)
                    .load(result.getMainImgs().get(position))
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView)object);
        }

    }

    /**
     * ShopView callbacks this screen has no use for; each one does nothing here.
     */
    @Override
    public void recordzfb(ZhiFuBaoBean recordBean) {

    }

    @Override
    public void recordDetail(List<Data> recordBean) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> recordBean) {

    }

    @Override
    public void recordwx(WXRootBean recordBean) {

    }

    @Override
    public void recordShop(List<MyShopBean> myShopBeans) {

    }

    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void recordActionResult(String msg) {

    }



    /**
     * Handles the four bound views; ProductDetailsActivity_ViewBinding forwards their clicks here.
     */
    @OnClick({R.id.tv_guanli, R.id.tv_chakan, R.id.tv_message,R.id.iv_image_liuyan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image_liuyan:
                // Posting a comment needs a VIP count above zero; zero or less shows the
                // no-permission dialog instead.
                int vipNum = SPUtil.getInstance().getVipNum();
                if (vipNum>0) {
                    LiveInputDialogFragment fragment = new LiveInputDialogFragment();
                    fragment.setOnClickListener(new LiveInputDialogFragment.OnitemListener() {
                        @Override
                        public void sendMessage(String inputText) {
                            // Comment payload: product id, the seller's user id, the typed text,
                            // parentId 0 and type 2; Utils.setParams turns the map into the
                            // request form.
                            if (result == null) {
                                return;
                            }
                            Map<String, Object> params = new HashMap<>();
                            params.put("articleId",result.getId());
                            params.put("toId",result.getUserDto().getId());
                            params.put("content",inputText);
                            params.put("parentId",0);
                            params.put("type",2);
                            BuildService.build().liuyan(Utils.setParams(params))
                                    .compose(RxSchedulerHelper.io_main())
                                    .safeSubscribe(new BaseObserver<String>() {
                                        @Override
                                        public void doOnNext(BaseReponse<String> dataBeanBaseReponse) {
                                            // On success the detail is requested again with the
                                            // same encrypted-id steps as initView, so
                                            // recordShopdetail redraws the screen with the new
                                            // comment.
                                            Intent intent = getIntent();
                                            // This local name shadows the field but reads the same
                                            // extra, so the value is the same.
                                            String name = intent.getStringExtra("name");
                                            MyDatas bean = new MyDatas();
                                            bean.setId(name);
                                            String jsonString = new Gson().toJson(bean);
                                            Log.e("RSASTRING",jsonString);
                                            byte[] encryptByte = new byte[0];
                                            try {
                                                encryptByte = RSAJavaUtil.encryptByPublicKey(jsonString.getBytes());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                            //传入加密字节流，获取BASE64编码
                                            String afterencode = Base64Utils.encode(encryptByte);
                                            Log.e("RSASTRING",afterencode.toString());
                                            JsonRootBean jsonRootBean = new JsonRootBean();
                                            jsonRootBean.setRequest(afterencode);
                                            mPresenter.getShopdetail(jsonRootBean);
                                        }

                                        @Override
                                        public void doOnError(String e, int code) {

                                        }

                                        @Override
                                        public void doOnCompleted() {
                                            // Hides the loading indicator once the request stream
                                            // completes.
                                            ProductDetailsActivity.this.hideLoading();
                                        }

                                        @Override
                                        public void onCodeError(BaseReponse dataBeanBaseReponse) {

                                        }
                                    });
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
                } else {
                    // The confirm button only shows a toast and closes the dialog; no request is
                    // made here.
                    new DialogUitl.Builder(ProductDetailsActivity.this).setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不").setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String password) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
                break;
            case R.id.tv_message:
                // Chat uses the same VIP gate and opens ChatMessageActivity with the seller's id
                // and name.
                int vipNum2 = SPUtil.getInstance().getVipNum();
                if (vipNum2>0) {
                    if (result == null) {
                        break;
                    }
                    Intent intent = new Intent(ProductDetailsActivity.this, ChatMessageActivity.class);
                    intent.putExtra("id", result.getUserDto().getId());
                    intent.putExtra("name", result.getUserDto().getName());
                    startActivity(intent);
                }else {
                    new DialogUitl.Builder(ProductDetailsActivity.this).setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不").setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String password) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
                break;
            case R.id.tv_chakan:
                // The seller id is also written to the shared Constants.ID before the profile
                // opens; this path has no VIP check.
                if (result == null) {
                    break;
                }
                Constants.ID = result.getUserDto().getId();
                Intent intent = new Intent(ProductDetailsActivity.this, UserDetailsActivity.class);
                intent.putExtra("id", result.getUserDto().getId());
                startActivity(intent);
                break;
            case R.id.tv_guanli:
                // Opens order confirmation with the product id and the whole detail bean; any
                // exception, such as result still being null, is caught and discarded, so the tap
                // then does nothing.
                try {
                    Intent intent1 = new Intent(ProductDetailsActivity.this, ConfirmOrderActivity.class);
                    intent1.putExtra("name",result.getId());
                    intent1.putExtra("shop_detail",result);
                    startActivity(intent1);
                }catch (Exception e){
                }
                break;
        }
    }

    /**
     * Called back after a like request: the server message is toasted and the icon flips relative
     * to the local flag, without re-reading the server's state.
     */
    @Override
    public void dianzan(String msg) {
        ToastUtils.show(msg);
        if (isDianzan) {
            dianzan_img.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan));
            isDianzan = false;
        } else {
            dianzan_img.setImageDrawable(getResources().getDrawable(R.mipmap.dianzanxuanzhong));
            isDianzan = true;
        }
    }

    /**
     * Same toggle as dianzan, applied to the collect icon through isShoucang.
     */
    @Override
    public void soucang(String msg) {
        ToastUtils.show(msg);
        if (isShoucang) {
            shoucang_img.setImageDrawable(getResources().getDrawable(R.mipmap.shoucang));
            isShoucang = false;
        } else {
            shoucang_img.setImageDrawable(getResources().getDrawable(R.mipmap.shoucangxuanzhong));
            isShoucang = true;
        }
    }
}
