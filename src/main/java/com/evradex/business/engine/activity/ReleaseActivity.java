/*
 * Screen for composing and publishing a post: it collects a title, a description, a region, an
 * industry, a phone number, an edit_wx_code value and up to nine gallery images. Pressing publish
 * fetches an upload token, uploads every selected image under a time-based key, and once every
 * image has uploaded, the last callback to finish serializes the form into a SaveOrUpdateBean. That JSON is
 * RSA-encrypted, Base64-encoded and handed to the presenter, whose reply in recordActionResult finishes
 * the screen. Region and industry choices arrive from popups through the shared Handler, and
 * selectList is shared by the picker callback, the grid adapter and the upload loop.
 */
package com.evradex.business.engine.activity;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Releasepresenter;
import com.evradex.business.engine.view.CustomFullScreenPopup;
import com.evradex.business.engine.view.FullyGridLayoutManager;
import com.evradex.business.engine.view.ReleaseView;
import com.evradex.business.engine.view.ZhihuCommentPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the ReleaseView for its Releasepresenter; only recordActionResult carries behaviour, the
 * other view callbacks do nothing.
 */
public class ReleaseActivity extends BaseTopBarActivity<Releasepresenter> implements ReleaseView {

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
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_number)
    EditText tv_number;
    @BindView(R.id.edit_wx_code)
    EditText edit_wx_code;
    @BindView(R.id.is_phone)
    CheckBox is_phone;
    @BindView(R.id.is_wx_code)
    CheckBox is_wx_code;
    @BindView(R.id.publish_text_num2)
    TextView publish_text_num2;
    /**
     * Mirrors the is_phone checkbox as 1 (checked) or 0 (unchecked) and is sent as isPhone; it
     * reads 1 until the listener first fires.
     */
    private int isPhone=1;
    /**
     * Same scheme for is_wx_code, sent as isWx.
     */
    private int isWxCode=1;
    /**
     * Added to the live text length in both counters; nothing in this class changes it from 0, so
     * the counters show the plain length.
     */
    private int num = 0;
    /**
     * Title length cap enforced by the first TextWatcher; the counter label spells out 40 on its
     * own, so both must change together.
     */
    public int mMaxNum = 40/*描述最大总数*/;
    private GridImageAdapter mAdapter;

    /**
     * Created in onCreate because registerForActivityResult must be called before the activity
     * reaches STARTED; the picker delivers its result to this launcher.
     */
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Upper bound on grid images handed to the adapter.
     */
    private int maxSelectNum = 9;
    /**
     * Category string from the launching intent; it is sent as both categories and type in the
     * request.
     */
    private String categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布");
        Intent intent = getIntent();
        if (null != intent) {
            categories = intent.getStringExtra(Constants.CATEGORIES);
            Log.d("---categories", categories);

        }
        // Must stay in onCreate: registering from a click handler would throw because the activity
        // would already be started.
        launcherResult = createActivityResultLauncher();
        // Asks for camera and storage access up front so the picker can read images; nothing here
        // waits for the answer.
        checkNeedPermissions();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        is_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPhone = 1;
                }
                else {
                    isPhone = 0;
                }
            }
        });
        is_wx_code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isWxCode = 1;
                }
                else {
                    isWxCode = 0;
                }
            }
        });
        // Counts title characters and trims the title when it passes mMaxNum. onTextChanged always
        // runs before afterTextChanged, so wordNum holds the same text as s by the time it is
        // checked.
        mPublishEdDesc.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            //记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With num at 0 and 12 characters typed, the label reads 12/40.
                int i = num + s.length();
                mPublishTextNum.setText(i + "/" + mMaxNum);
                selectionStart = mPublishEdDesc.getSelectionStart();
                selectionEnd = mPublishEdDesc.getSelectionEnd();
                // Past the cap, the range from one before the selection start to the selection end
                // is removed, which with no selection is the character just typed: a 41st
                // character at the end deletes index 40. setText then re-enters this watcher, but
                // the shortened text is within the cap, so that second pass only updates the
                // label.
                if (wordNum.length() > mMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mPublishEdDesc.setText(s);
                    mPublishEdDesc.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Same counting and trimming for the description, with a fixed cap of 200 and a /200
        // label.
        publish_ed_desc2.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            //记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void afterTextChanged(Editable s) {
                int i = num + s.length();
                publish_text_num2.setText(i + "/200");
                selectionStart = publish_ed_desc2.getSelectionStart();
                selectionEnd = publish_ed_desc2.getSelectionEnd();
                if (wordNum.length() > 200) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    publish_ed_desc2.setText(s);
                    publish_ed_desc2.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Four-column grid with 8dp spacing for the image thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // Gives the adapter the add-picture listener so its add tile opens the picker.
        mAdapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);
        //有回显图片的情况下
        if (savedInstanceState != null && (ArrayList<LocalMedia>) savedInstanceState.<LocalMedia>getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        // Caps the grid at maxSelectNum, 9 items.
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected Releasepresenter createPresenter() {
        // The activity is passed both as context and as the ReleaseView that receives
        // recordActionResult.
        return new Releasepresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_release;
    }

    /**
     * Opens an image-only gallery with the adapter's current items preselected, so each pick
     * returns the whole new selection; the result comes back through launcherResult.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReleaseActivity.this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).selectionData(mAdapter.getData()).forResult(launcherResult);
        }
    };

    /**
     * 创建一个处理返回值的ActivityResultLauncher
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                //选择返回值处理
                int resultCode = result.getResultCode();
                // Only RESULT_OK is handled; a cancelled picker leaves the adapter list and
                // selectList as they were.
                if (resultCode == RESULT_OK) {
                    // selectList is replaced whole here and is the list uploadImg2QiNiu later
                    // walks, so the grid and the upload always use the same picked items.
                    selectList = PictureSelector.obtainMultipleResult(result.getData());
                    for (LocalMedia media : selectList) {
                        //更新图片的宽、高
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
                        Log.i("ContentValues", "是否压缩:" + media.isCompressed());
                        Log.i("ContentValues", "压缩:" + media.getCompressPath());
                        Log.i("ContentValues", "原图:" + media.getPath());
                        Log.i("ContentValues", "绝对路径:" + media.getRealPath());
                        Log.i("ContentValues", "是否裁剪:" + media.isCut());
                        Log.i("ContentValues", "裁剪:" + media.getCutPath());
                        Log.i("ContentValues", "是否开启原图:" + media.isOriginal());
                        Log.i("ContentValues", "原图路径:" + media.getOriginalPath());
                        Log.i("ContentValues", "Android Q 特有Path:" + media.getAndroidQToPath());
                        Log.i("ContentValues", "宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.i("ContentValues", "Size: " + media.getSize());
                    }
                    // The adapter takes the new list and all tiles are redrawn.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Last region picked; it is replaced whole by a popup message, and only its displayed text in
     * tv_city reaches the request.
     */
    AccuratetBean cityBean = new AccuratetBean();
    /**
     * Mailbox for the popups, bound to the main thread where the activity is built. Message what 1
     * carries an AccuratetBean whose province, city and area are joined in tv_city (A, B, C shows
     * ABC); what 2 carries the industry name as a String. Other codes are ignored.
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
                    String name = (String) msg.obj;
                    tv_hangye.setText(name);
                    break;
            }
        }
    };

    /**
     * Handles the three clickable areas; the popups report back through handler rather than by
     * returning a value.
     */
    @OnClick({R.id.rl_city, R.id.rl_hangye, R.id.tv_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_city:
                // The popup is destroyed on dismiss, so every tap builds a new one and hands it
                // the handler again.
                ZhihuCommentPopup popup = (ZhihuCommentPopup) new XPopup.Builder(ReleaseActivity.this).moveUpToKeyboard(false).enableDrag(true).isDestroyOnDismiss(true).asCustom(new ZhihuCommentPopup(ReleaseActivity.this)).show();
                popup.setHandle(handler);
                break;
            case R.id.rl_hangye:
                CustomFullScreenPopup custom = (CustomFullScreenPopup) new XPopup.Builder(getApplicationContext()).autoOpenSoftInput(true).asCustom(new CustomFullScreenPopup(ReleaseActivity.this)).show();
                custom.setHandle(handler);

                break;
            case R.id.tv_fabu:
                // Publishing starts with the token request; the upload and the submit are chained
                // from its success. The submit rides on the last upload, so a picture is needed.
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
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Shows the progress dialog, fetches the upload token on the io scheduler and receives it on
     * the main thread, then starts the uploads. On error the dialog is dismissed; code errors get
     * no handling here.
     */
    public void getQnToken() {
        progressDialog.show();
        BuildService.build().getQnToken()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> info) {
                        Log.d("---qn", "upload token received");
                        // getResults() holds the token, which is passed straight to the uploader.
                        uploadImg2QiNiu(info.getResults().toString());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void doOnError(String e, int code) {
                        Log.e("---getqn", e);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                    }
                });
    }

    /**
     * Set by the picker callback; the upload loop reads its size to know how many files to send.
     */
    List<LocalMedia> selectList;
    /**
     * Uploads each selected file under a key built from the current millisecond time and builds a
     * semicolon-joined key list as it goes, kept whole once every file is queued: three files give
     * k0;k1;k2. Only the last callback to finish, and only when every file succeeded, builds and
     * submits the request; any failed file shows a toast.
     */
    private void uploadImg2QiNiu(String uptoken) {
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用 https 上传域名
                .useConcurrentResumeUpload(true) // 是否使用并发分片上传
                .concurrentTaskCount(3)       // 并发上传线程数量
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zone1)       // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        String photoPaths = "";
        final int uploadTotal = selectList.size();
        final int[] uploadDone = {0};
        final boolean[] uploadFailed = {false};
        final String[] uploadPaths = {""};
        for (int i = 0; i < selectList.size(); i++) {

            showLoading();
            // getRealPath supplies the file-system path for File; the compressed and cut paths
            // logged earlier are not used.
            String path = selectList.get(i).getRealPath();
            Log.e("UPLOADER", path);
            File file = new File(path);
            // One time value and the photo's index feed both the object key and the list entry, so
            // the submitted list names exactly the uploaded objects, each under its own key.
            String time = System.currentTimeMillis() + "_" + i;
            if (i == 0) {
                photoPaths = "image/20210812/" + time + ".jpg";
            }
            else {
                photoPaths = photoPaths + ";" + "image/20210812/" + time + ".jpg";
            }
            uploadPaths[0] = photoPaths;
            // put returns before the upload ends, so the loop queues every file at once and the
            // callbacks can finish in any order.
            uploadManager.put(file, "image/20210812/" + time + ".jpg", uptoken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    uploadDone[0]++;
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // Submission waits for the last callback to finish, and only when no
                        // file failed; the full key list is used.
                        if (uploadDone[0] == uploadTotal && !uploadFailed[0]) {
                            Log.e("RSASTRING", uploadPaths[0]);
                            hideLoading();
                            // Form fields are read when this callback runs, so edits made during
                            // the upload are included.
                            SaveOrUpdateBean bean = new SaveOrUpdateBean();
                            bean.setPhotoalbum(uploadPaths[0]);
                            bean.setCategories(categories);
                            bean.setType(categories);
                            bean.setTitle(mPublishEdDesc.getText().toString());
                            bean.setDescription(publish_ed_desc2.getText().toString());
                            bean.setIndustry(tv_hangye.getText().toString());
                            bean.setCooperationarea(tv_city.getText().toString());
                            bean.setPhonenumber(tv_number.getText().toString());
                            bean.setMicrosignal(edit_wx_code.getText().toString());
                            bean.setIsPhone(isPhone);
                            bean.setIsWx(isWxCode);
                            Gson gson = new Gson();
                            String fabuJson = gson.toJson(bean);
                            Log.d("---fabu", fabuJson);
                            byte[] encrypted = new byte[0];
                            try {
                                // If encryption throws, nothing is submitted.
                                encrypted = RSAJavaUtil.encryptByPublicKey(fabuJson.getBytes(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "发布失败，请稍后再试", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The encrypted bytes become Base64 text, set as the request field of
                            // JsonRootBean and sent through the presenter; the reply arrives in
                            // recordActionResult.
                            String encoded = Base64Utils.encode(encrypted);
                            Log.e("RSASTRING", encoded.toString());

                            JsonRootBean jsonRootBean = new JsonRootBean();
                            jsonRootBean.setRequest(encoded);
                            mPresenter.saveSupply(jsonRootBean);


                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        uploadFailed[0] = true;
                        // A failed file hides loading and shows the toast; no request is sent from
                        // this callback.
                        hideLoading();
                        Toast.makeText(getApplicationContext(), "图片上传失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }
            }, null);
        }
    }

    /**
     * Required by ReleaseView; this screen takes no action on it.
     */
    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void recordDetail(List<Data> result) {

    }

    /**
     * Closes the dialog whatever the reply and finishes only when the reply is exactly 发布成功; any
     * other text keeps the form open for another attempt.
     */
    @Override
    public void recordActionResult(String result) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (result.equals("发布成功")) {
            finish();
        }
    }

    @Override
    public void recordSupplyList( List<MyListtBean> result) {

    }
}
