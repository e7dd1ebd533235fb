/*
 * Lets the user edit and republish an existing listing that arrives in the launching intent.
 * initView fills the form from that listing, the picker callback fills selectList, and the city
 * and industry popups send their choices back through handler. Publishing first fetches an upload
 * token, then uploads each selected image to Qiniu under its own key. After every upload has
 * succeeded, it builds a SaveOrUpdateBean from the form, turns it into JSON, encrypts and
 * Base64-encodes it, and hands it to the presenter. The presenter answers through
 * recordActionResult, which closes the screen on the success message.
 */
package com.evradex.business.engine.activity;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.GlideEngine;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.GridImageAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.SaveOrUpdateBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.presenter.Releasepresenter;
import com.evradex.business.engine.view.CustomFullScreenPopup;
import com.evradex.business.engine.view.FullyGridLayoutManager;
import com.evradex.business.engine.view.ReleaseView;
import com.evradex.business.engine.view.ZhihuCommentPopup;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the ReleaseView that the presenter calls back; only getCarError and recordActionResult
 * do anything here.
 */
public class XZReleaseActivity extends BaseTopBarActivity<Releasepresenter> implements ReleaseView {

    /**
     * The bound views below are also the source of the values copied into the submitted bean, so
     * whatever the user leaves in them is what gets sent.
     */
    @BindView(R.id.publish_ed_desc)
    EditText mPublishEdDesc;
    @BindView(R.id.publish_ed_desc2)
    EditText publish_ed_desc2;
    @BindView(R.id.publish_text_num)
    TextView mPublishTextNum;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.edit_wx_code)
    TextView edit_wx_code;
    private ActivityResultLauncher<Intent> launcherResult;
    private GridImageAdapter mAdapter;
    /**
     * Holds the latest picker result and stays null until the picker returns RESULT_OK; its size
     * is the number of uploads that must succeed before the form is sent.
     */
    List<LocalMedia> selectList;

    /**
     * Added to the title length in the counter text; nothing in this class changes it from 0.
     */
    private int num = 0;
    /**
     * Length limit for the title field; afterTextChanged trims any edit that pushes the text past
     * it.
     */
    public int mMaxNum = 40;
    /**
     * Passed to the adapter as the most images the grid accepts.
     */
    private int maxSelectNum = 9;

    /**
     * The listing being edited, read from the "listdetail" extra; its id and categories go into
     * the submitted bean unchanged.
     */
    MyListtBean yundanList;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setTitle("发布");
        // The launcher is registered during creation because registerForActivityResult must be
        // called before the activity is started; onAddPicClick uses it later.
        launcherResult = createActivityResultLauncher();
        checkNeedPermissions();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The getters below run on this value directly, so an intent without a "listdetail" extra
        // ends in a NullPointerException.
        yundanList = (MyListtBean) intent.getSerializableExtra("listdetail");
        mPublishEdDesc.setText(yundanList.getTitle());
        publish_ed_desc2.setText(yundanList.getDescription());
        tv_hangye.setText(yundanList.getIndustry());
        tv_city.setText(yundanList.getCooperationarea());
        tv_number.setText(yundanList.getPhonenumber());
        edit_wx_code.setText(yundanList.getMicrosignal());
        ((CheckBox) findViewById(R.id.is_phone)).setChecked(yundanList.getIsPhone() == 1);
        ((CheckBox) findViewById(R.id.is_wx_code)).setChecked(yundanList.getIsWx() == 1);
        //文本输入监听
        mPublishEdDesc.addTextChangedListener(new TextWatcher() {
            // Holds the whole text after each change; afterTextChanged measures it against
            // mMaxNum.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wordNum = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter's denominator is a literal 40, not mMaxNum; for example, 12
                // characters with num at 0 shows "12/40".
                int sum = num + editable.length();
                mPublishTextNum.setText(sum + "/" + 40);
                selectionStart = mPublishEdDesc.getSelectionStart();
                selectionEnd = mPublishEdDesc.getSelectionEnd();
                // Worked case: typing a 41st character with the cursor at 41 deletes the range 40
                // to 41, sets the text back and moves the cursor to 40. setText runs this watcher
                // again, but with length 40 nothing more is deleted.
                if (wordNum.length() > mMaxNum) {
                    //删除多余输入的字（不会显示出来）
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mPublishEdDesc.setText(editable);
                    mPublishEdDesc.setSelection(tempSelection);
                }
            }
        });
        // Four-column grid with 8dp spacing between the image cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);
        // Restores a list saved under "selectorList" into the grid only; it does not set
        // selectList.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null)
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected Releasepresenter createPresenter() {

        return new Releasepresenter(this,this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_release;
    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            // A result other than RESULT_OK leaves both selectList and the grid as they were.
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    selectList = PictureSelector.obtainMultipleResult(result.getData());
                    for (LocalMedia media : selectList) {
                        // A zero width or height means the size is unknown, so it is measured from
                        // the file for images and videos; other types keep the zero.
                        if (media.getWidth() == 0 || media.getHeight() == 0) {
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
                        // Debug output of each item's paths and flags; it has no effect on the
                        // flow.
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
                    }
                    // selectionData passes the current grid items to the picker as already
                    // selected, so the returned list is the whole new selection and replaces the
                    // grid rather than adding to it.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, loads thumbnails with Glide, and delivers the
            // choice to launcherResult's callback.
            PictureSelector.create(XZReleaseActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(mAdapter.getData())
                    .forResult(launcherResult);
        }
    };

    @OnClick({R.id.rl_hangye, R.id.tv_fabu,
            R.id.rl_city})
    public void onViewClicked(View view) {
        // Handles the three ids that the binder wires to this method.
        switch (view.getId()) {
            case R.id.rl_city://城市选择
                // Opens the city picker; it reports back through handler with what 1.
                BasePopupView popupView2 = new XPopup.Builder(XZReleaseActivity.this)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ZhihuCommentPopup(this)).show();
                ((ZhihuCommentPopup) popupView2).setHandle(handler);
                break;
            case R.id.rl_hangye://行业选择
                // Opens the industry picker; it reports back through handler with what 2.
                BasePopupView popupView3 = new XPopup.Builder(getApplicationContext())
                        .autoOpenSoftInput(true)
                        .asCustom(new CustomFullScreenPopup(this)).show();
                ((CustomFullScreenPopup) popupView3).setHandle(handler);
                break;
            case R.id.tv_fabu://发布
                // Publishing always starts by fetching an upload token; the form is sent only
                // after the last image upload succeeds, so a picture is needed.
                if (selectList == null || selectList.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请选择图片", Toast.LENGTH_LONG).show();
                    break;
                }
                getQnToken();
                break;
        }
    }

    private void checkNeedPermissions() {
        // If any one of the three permissions is missing, all three are requested together with
        // request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 1);
        }
    }

    //获取七牛云token
    public void getQnToken() {
        // The dialog shown here is closed by doOnError, or by the first upload completion when the
        // token arrives.
        progressDialog.show();
        BuildService.build()
                .getQnToken()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void onCodeError(BaseReponse reponse) {

                    }

                    @Override
                    public void doOnNext(BaseReponse<String> response) {
                        Log.d("---qn", "upload token received");
                        // The token is passed on as a string; the uploads start only inside this
                        // success callback.
                        uploadImg2QiNiu(response.getResults().toString());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String msg, int code) {
                        Log.e("---getqn", msg);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    //上传图片到七牛云
    private void uploadImg2QiNiu(String qiniutoken) {
        // Sets 90-second connect and response timeouts, HTTPS, concurrent resumable uploads with 3
        // tasks, and fixed zone1.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true)
                .concurrentTaskCount(3)
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zone1)        // 设置区域
                .build();
        // A new manager is made for each publish attempt.
        UploadManager uploadManager = new UploadManager(config);
        // Collects every object key joined by ";"; for two images the result is key0;key1.
        String filePath = "";
        // Kept in one-element arrays so the anonymous completion handlers can update and read
        // them. Completions may arrive in any order, so the counter counts successes instead of
        // relying on the index.
        final int[] done = {0};
        final String[] allPaths = new String[1];
        // selectList is set only by the picker callback; onViewClicked publishes only after a pick.
        // Restored images sit only in the adapter, not in selectList.
        for (int i = 0; i < selectList.size(); i++) {
            // The loading indicator is shown once for each image queued.
            showLoading();
            String path = selectList.get(i).getRealPath();
            Log.e("CHENKANG", path);
            File file = new File(path);
            // Each object key is a millisecond timestamp and the file's index under a fixed folder.
            String old = System.currentTimeMillis() + "_" + i;
            if (i == 0) {
                filePath = "image/20210812/" + old + ".jpg";
            } else {
                filePath = filePath + ";" + "image/20210812/" + old + ".jpg";
            }
            // allPaths holds the full key list once all uploads are queued.
            allPaths[0] = filePath;
            // Uploads with the same key that was added to filePath, so the submitted album matches
            // the stored objects.
            uploadManager.put(file, "image/20210812/" + old + ".jpg", qiniutoken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            try {
                                // Dismissal is wrapped so that any exception it throws is only
                                // printed.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                // 最后一张上传完成后提交表单
                                if (++done[0] == selectList.size()) {
                                    Log.e("RSASTRING", allPaths[0]);
                                    hideLoading();
                                    // The photo album is the ";"-joined key list, and the
                                    // categories and id come from the original listing. The
                                    // remaining fields come from the views, with each checkbox
                                    // stored as 1 or 0.
                                    SaveOrUpdateBean saveOrUpdate = new SaveOrUpdateBean();

                                    saveOrUpdate.setPhotoalbum(allPaths[0]);
                                    saveOrUpdate.setCategories(yundanList.getCategories());
                                    saveOrUpdate.setTitle(mPublishEdDesc.getText().toString());
                                    saveOrUpdate.setDescription(publish_ed_desc2.getText().toString());
                                    saveOrUpdate.setIndustry(tv_hangye.getText().toString());
                                    saveOrUpdate.setCooperationarea(tv_city.getText().toString());
                                    saveOrUpdate.setPhonenumber(tv_number.getText().toString());
                                    saveOrUpdate.setMicrosignal(edit_wx_code.getText().toString());
                                    saveOrUpdate.setIsPhone(((CheckBox) findViewById(R.id.is_phone)).isChecked() ? 1 : 0);
                                    saveOrUpdate.setIsWx(((CheckBox) findViewById(R.id.is_wx_code)).isChecked() ? 1 : 0);
                                    saveOrUpdate.setId(yundanList.getId());
                                    Gson gson = new Gson();
                                    String str = gson.toJson(saveOrUpdate);
                                    Log.e("RSASTRING", str);
                                    byte[] res1 = new byte[0];
                                    try {
                                        String publicKey = "";
                                        // If encryption throws, nothing is submitted.
                                        res1 = RSAJavaUtil.encryptByPublicKey(str.getBytes(), publicKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "提交失败，请稍后再试", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The Base64 text of the ciphertext travels as the request
                                    // field of a JsonRootBean.
                                    String res2 = Base64Utils.encode(res1);
                                    Log.e("RSASTRING", res2.toString());

                                    JsonRootBean jsonRootBean = new JsonRootBean();
                                    jsonRootBean.setRequest(res2);
                                    mPresenter.saveSupply(jsonRootBean);
                                }
                            } else {
                                // A failed upload never increments done, so the form is not sent
                                // even if the other images succeed.
                                Log.i("qiniu", "Upload Fail");
                                hideLoading();
                                Toast.makeText(getApplicationContext(), "图片上传失败，请稍后再试", Toast.LENGTH_LONG).show();
                            }
                            // Logs the key, response info and body for every completion, whether
                            // it succeeded or failed.
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);
        }
    }

    @Override
    public void getCarError(String errorCode) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordDetail(List<Data> vehicleCitemBeans) {

    }

    @Override
    public void recordActionResult(String response) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response.equals("发布成功")) {
            finish();
        }
    }

    @Override
    public void recordSupplyList(List<MyListtBean> myListtBean) {

    }

    /**
     * Holds the last city choice sent by the city popup.
     */
    AccuratetBean cityBean = new AccuratetBean();
    /**
     * Created on the main thread with the activity, so handleMessage runs there and may touch
     * views. For what 1, the province, city and area of the AccuratetBean are joined with no
     * separator, so "A", "B" and "C" show as "ABC". For what 2, the industry string is shown as
     * is. Any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    cityBean = (AccuratetBean) msg.obj;
                    tv_city.setText(cityBean.getProvince() + cityBean.getCity() + cityBean.getArea());
                    break;
                case 2:
                    String dataJsonArray3 = (String) msg.obj;
                    tv_hangye.setText(dataJsonArray3);
                    break;
            }
        }
    };
}
