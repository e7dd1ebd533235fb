/*
 * A profile editor. onCreate fills the phone, name and avatar from BaseApplication.myBean and
 * registers the image-picker launcher. Click handlers open a city popup, an occupation popup, the
 * image picker, or start saving. The popups report their choices through the shared handler, which
 * updates cityBean and the labels. Saving goes one of two ways. With no new picture, save("") runs
 * at once. Otherwise getQnToken fetches an upload token, uploadImg2QiNiu uploads each picked file,
 * and the last file's success calls save with the joined object keys. save encrypts the form as
 * JSON and sends it to mPresenter.getMyupdate, and recordProfileUpdated closes the screen.
 */
package com.evradex.business.engine.activity;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evradex.business.BaseApplication;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.GetJson;
import com.evradex.business.common.util.GlideEngine;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyBean;
import com.evradex.business.engine.bean.OccupationBean;
import com.evradex.business.engine.bean.UserInfoBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.presenter.Mypresenter;
import com.evradex.business.engine.view.MyCommentPopup;
import com.evradex.business.engine.view.MyView;
import com.evradex.business.engine.view.ZhihuCommentPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的信息
 */
public class MyInformationActivity extends BaseTopBarActivity<Mypresenter> implements MyView {

    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_jianjie)
    EditText tv_jianjie;
    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;
    @BindView(R.id.tv_zhiyename)
    TextView tv_zhiyename;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.et_wx)
    EditText et_wx;
    @BindView(R.id.et_business)
    EditText et_business;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * Must be created during onCreate, because AndroidX requires registerForActivityResult before
     * the activity is started; it is used by the avatar click.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Null until the picker returns RESULT_OK; getQnToken treats null or empty as "no new avatar".
     */
    List<LocalMedia> selectList;
    //选择城市
    AccuratetBean cityBean = new AccuratetBean();

    /**
     * Read in save as the company field.
     */
    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used only after super.onCreate has run; initView is left empty and
        // setup happens here instead.
        super.onCreate(savedInstanceState);
        setTitle("个人资料");
        // Only phone, name and photo are prefilled from myBean; the other fields start empty and
        // are sent as typed.
        tv_phone.setText(BaseApplication.myBean.getContactNumber());
        tv_name.setText(BaseApplication.myBean.getName());
        // A Glide failure is caught and logged, so a bad photo value doesn't stop the rest of
        // onCreate.
        try {
            Glide.with(this)
                    .load(BaseApplication.myBean.getPhoto())
                    .into(iv_photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTopRightButton("生成名片", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //更换头像回调
        launcherResult = createActivityResultLauncher();
    }

    @Override
    protected Mypresenter createPresenter() {
        return new Mypresenter(MyInformationActivity.this, this);
    }

    @OnClick({R.id.rl_city, R.id.tv_zhiye, R.id.rl_touxiang, R.id.but_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_city:
                // The popup gets the handler below and reports a chosen location as message what 1
                // carrying an AccuratetBean.
                ZhihuCommentPopup popup = (ZhihuCommentPopup) new XPopup.Builder(this)
                        .moveUpToKeyboard(false)   //如果不加这个，评论弹窗会移动到软键盘上面
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new ZhihuCommentPopup(MyInformationActivity.this))
                        .show();
                popup.setHandle(handler);
                break;
            case R.id.tv_zhiye:
                // Reads occupation.json through GetJson and parses it into an OccupationBean that
                // becomes the popup's options.
                String s = GetJson.getJson("occupation.json", this).toString().trim();
                OccupationBean logInDto = new Gson().fromJson(s, OccupationBean.class);
                MyCommentPopup myPopup = (MyCommentPopup) new XPopup.Builder(this)
                        .autoOpenSoftInput(true) //是否自动弹出软键盘
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new MyCommentPopup(MyInformationActivity.this))
                        .show();
                myPopup.setData(logInDto);
                // The occupation popup reports its choice as message what 2 carrying the title
                // String.
                myPopup.setHandle(handler);

                break;
            case R.id.rl_touxiang:
                // Single selection, so the launcher callback normally receives one item.
                PictureSelector.create(MyInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage()) //选择文件类型
                        .imageEngine(GlideEngine.createGlideEngine()) //图片加载方式
                        .selectionMode(PictureConfig.SINGLE) //单选
                        .forResult(launcherResult);
                break;
            case R.id.but_comment:
                // Starts the save path; it uploads first only if a new avatar was picked.
                getQnToken();
                break;
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the activity, and popup results update views there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The casts depend on the popups' contract: what 1 must carry an AccuratetBean and
            // what 2 a String, or a ClassCastException follows.
            if (msg.what == 1) {
                //获取地址
                cityBean = (AccuratetBean) msg.obj;
                // Concatenates province, city and area with no separator; the same cityBean fields
                // are later copied into the save request.
                tv_city.setText(cityBean.getProvince() + cityBean.getCity() + cityBean.getArea());
            }else if (msg.what == 2){
                //职业
                String  title = (String) msg.obj;
                tv_zhiyename.setText(title);
            }
        }

    };

    /**
     * 创建选择图片的回调监听
     *
     * @return 启动图片选择的launcher
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelling the picker leaves selectList and the avatar as they were.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // Replaces any earlier selection, so only the latest pick is uploaded.
                            selectList = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia media : selectList) {
                                // 宽高缺失时按图片或视频重新读取
                                if (media.getWidth() == 0 || media.getHeight() == 0) {
                                    // Width and height of 0 mean they are unknown, so they are
                                    // read from the file; media that is neither image nor video
                                    // stays 0.
                                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                                        media.setWidth(imageExtraInfo.getWidth());
                                        media.setHeight(imageExtraInfo.getHeight());
                                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getApplicationContext(), media.getPath());
                                        media.setWidth(videoExtraInfo.getWidth());
                                        media.setHeight(videoExtraInfo.getHeight());
                                    }
                                }
                                Log.i(TAG, "是否压缩:" + media.isCompressed());
                                Log.i(TAG, "压缩:" + media.getCompressPath());
                                Log.i(TAG, "原图:" + media.getPath());
                                Log.i(TAG, "绝对路径:" + media.getRealPath());
                                Log.i(TAG, "是否裁剪:" + media.isCut());
                                Log.i(TAG, "裁剪:" + media.getCutPath());
                                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                                Log.i(TAG, "Size: " + media.getSize());
                                // Previews the picked file locally; the server photo changes only
                                // after upload and save succeed.
                                Glide.with(MyInformationActivity.this)
                                        .load(media.getRealPath())
                                        .into(iv_photo);
                            }
                        }
                    }
                });
    }

    /**
     * 获取七牛token
     */
    public void getQnToken() {
        // With nothing picked, the token and upload steps are skipped and the profile is saved
        // without a photo field.
        if (selectList == null || selectList.size() == 0) {
            save("");
            return;
        }
        // The dialog is dismissed on a token error here, or later in the upload callback;
        // doOnCompleted calls hideLoading, which is a separate indicator.
        progressDialog.show();
        BuildService.build().getQnToken()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnError(String msg, int errCode) {
                        Log.e("---getqn", msg);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> result) {
                        Log.d("---qn", result.getResults().toString());
                        // The token string is passed straight to the uploader, which is why saving
                        // happens only after this step succeeds.
                        uploadImg2QiNiu(result.getResults().toString());
                    }

                    @Override
                    public void onCodeError(BaseReponse result) {

                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 上传七牛服务器
     *
     * @param s 上传token
     */
    private void uploadImg2QiNiu(String s) {
        // Timeouts are in seconds, and the zone is fixed to FixedZone.zone1.
        Configuration config = new Configuration.Builder().connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zone1)        // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        String photo = "";

        // Starts one upload per picked file; each upload runs asynchronously and reports in its
        // own callback.
        for (int i = 0; i < selectList.size(); i++) {
            showLoading();
            String path = selectList.get(i).getRealPath();
            Log.e("DEVTAG", path);

            File photosFile = new File(path);
            long start = System.currentTimeMillis();
            // The object key comes from the current millisecond time and the file's index, and the
            // same key is used in the upload call and in the photo list.
            String key = start + "_" + i;
            if (i == 0) {
                photo = "image/20210812/" + key + ".jpg";
            } else {
                photo = photo + ";" + "image/20210812/" + key + ".jpg";
            }
            int finalI = i;

            // A snapshot of the accumulated list at this step: with two files, step 0 holds one
            // key and step 1 holds both keys joined by ";".
            String finalPhoto = photo;
            uploadManager.put(photosFile, "image/20210812/" + key + ".jpg", s,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Only the callback whose captured index equals the last position
                            // triggers save, passing that step's snapshot, which contains every
                            // key.
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                if (finalI == selectList.size() - 1) {
                                    Log.e("RSASTRING", finalPhoto);
                                    hideLoading();
                                    save(finalPhoto);
                                }
                            } else {
                                // On a failed upload save is not called, so the profile stays
                                // unchanged and the user can try again.
                                Log.i("qiniu", "Upload Fail");
                                hideLoading();
                                Toast.makeText(getApplicationContext(), "图片上传失败，请稍后再试", Toast.LENGTH_LONG).show();
                            }
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                        }
                    }, null);

        }

    }

    /**
     * 保存修改
     *
     * @param photo 头像路径，为空时不修改
     */
    private void save(String photo) {
        // Every text field is sent as currently shown, so an untouched field is sent as an empty
        // string.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setName(tv_name.getText().toString());
        userInfoBean.setPhone(tv_phone.getText().toString());
        userInfoBean.setWxNo(et_wx.getText().toString());
        userInfoBean.setCompany(et_name.getText().toString());
        userInfoBean.setProfile(tv_jianjie.getText().toString());
        userInfoBean.setBusiness(et_business.getText().toString());
        userInfoBean.setOccupation(tv_zhiyename.getText().toString());
        // Location comes from cityBean, which is replaced only by a what 1 message from the city
        // popup.
        userInfoBean.setProvince(cityBean.getProvince());
        userInfoBean.setArea(cityBean.getArea());
        userInfoBean.setCity(cityBean.getCity());
        // An empty photo leaves the field unset, so the server is not sent a photo value in that
        // case.
        if (!"".equals(photo)) {
            userInfoBean.setPhoto(photo);
        }

        String str = new Gson().toJson(userInfoBean);
        Log.e("RSASTRING", str);
        // Stays empty if encryption throws; the empty array is still encoded and sent.
        byte[] encrypted = new byte[0];
        try {
            //3.拿到加密后的字节数组
            encrypted = RSAJavaUtil.encryptByPublicKey(str.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //6.加密结果转成base64
        String encoded = Base64Utils.encode(encrypted);
        Log.e("RSASTRING", encoded.toString());
        JsonRootBean request = new JsonRootBean();
        request.setRequest(encoded);
        // The presenter reports back through recordProfileUpdated, which closes the screen.
        mPresenter.getMyupdate(request);
    }

    @Override
    public void recordDetail(MyBean myBean) {

    }

    @Override
    public void recordProfileUpdated(String s) {
        // The dialog shown in getQnToken may still be up at this point, so it is dismissed after
        // finish().
        finish();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getCarError(String message) {

    }
}
