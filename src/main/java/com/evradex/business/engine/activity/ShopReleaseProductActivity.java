/*
 * Collects a product listing on one screen and publishes it in two image stages followed by an
 * encrypted submit. Two picture grids, a description box limited to mMaxNum characters, location
 * and category popups and a quantity dialog fill the activity's fields, and the popups report back
 * through the handler. A publish click fetches an upload token and uploads the main pictures to
 * Qiniu; only when every one has succeeded does it fetch a second token for the detail pictures.
 * Once those all succeed, the joined storage keys and form values are serialized with Gson,
 * RSA-encrypted, Base64-encoded and passed to the presenter, whose success result closes the
 * screen.
 */
package com.evradex.business.engine.activity;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopRootBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.CustomFullScreenPopup;
import com.evradex.business.engine.view.FullyGridLayoutManager;
import com.evradex.business.engine.view.ShopView;
import com.evradex.business.engine.view.ZhihuCommentPopup;
import com.evradex.business.engine.widget.CommonDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ShopReleaseProductActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.publish_text_num)
    TextView mPublishTextNum;
    @BindView(R.id.publish_ed_desc)
    EditText mPublishEdDesc;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.rl_leimu)
    LinearLayout rl_leimu;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_money)
    EditText et_money;
    /**
     * Added to the text length in the counter label; nothing in this class assigns it, so it stays
     * 0 and the label shows the plain length.
     */
    private int num = 0;
    /**
     * Upper bound for the description; the watcher trims input past this count and shows it as the
     * denominator, as in 12/40.
     */
    public int mMaxNum = 40;
    /**
     * Cap passed to both grid adapters, so each grid takes at most 9 pictures.
     */
    private int maxSelectNum = 9;
    /**
     * mAdapter backs the main-picture grid and mAdapter2 the detail-picture grid; each is paired
     * with its own click listener and launcher.
     */
    private GridImageAdapter mAdapter,mAdapter2;
    /**
     * Set only by the picker results: selectList holds the main pictures and selectList2 the
     * detail pictures. Both stay null until the user picks, which the publish check relies on.
     */
    List<LocalMedia> selectList,selectList2;
    /**
     * Both launchers are created in onCreate because an activity result launcher has to be
     * registered before the activity is started.
     */
    private ActivityResultLauncher<Intent> mainImageLauncher,detailImageLauncher;
    private CommonDialog diologConfirm;
    /**
     * Starts as an empty bean so the submit can read area, city and province even if no location
     * was picked; the location popup replaces it.
     */
    AccuratetBean cityBean = new AccuratetBean();

    /**
     * Receives results from the two popups, which get this handler through setHandle: what 1
     * carries the picked location and what 2 carries the category text. Any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //定位得到的地址信息
                      cityBean = (AccuratetBean) msg.obj;
                    // The label joins the three parts with no separator, for example province,
                    // city and area strings placed end to end.
                    tv_city.setText(cityBean.getProvince()+cityBean.getCity()+cityBean.getArea());
                break;
                case 2:
                    //选择的行业类目
                    String hangye = (String) msg.obj;
                    tv_hangye.setText(hangye);
                    break;
            }
        }
    };

    /**
     * Registers the two picker launchers. The view setup happens separately in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布");
        mainImageLauncher = createMainImageLauncher();
        detailImageLauncher = createDetailImageLauncher();

    }

    /**
     * Wires the description counter and builds the two image grids. Each grid has its own adapter
     * and listener so that picks land in the right list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mPublishEdDesc.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with num at 0, typing the 13th character sets the label to 13/40.
                int shownCount = num + editable.length();
                mPublishTextNum.setText(shownCount + "/" + mMaxNum);//TextView显示：当前的字数/最大值
                // The cursor positions are read before trimming so that the character just typed,
                // which sits before the cursor, is the one removed.
                selectionStart = mPublishEdDesc.getSelectionStart();
                selectionEnd = mPublishEdDesc.getSelectionEnd();
                // 超出最大限制值时删除多余的字
                if (wordNum.length() > mMaxNum) {
                    // Example: typing a 41st character at the end leaves the cursor at 41, so
                    // delete(40, 41) removes it and the cursor is put back at 40. Setting the text
                    // fires the watcher again, but the length is then 40 and nothing more is
                    // trimmed.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mPublishEdDesc.setText(editable);
                    mPublishEdDesc.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        // Both grids use 4 columns with 8 dp spacing. The GridSpacingItemDecoration count has to
        // match the layout manager's span count, or the spacing is computed for the wrong column.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);

        // Restores picks from the saved state under the key selectorList; the detail grid below
        // reads the same key.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);

        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4,
                OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager1);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter2 = new GridImageAdapter(getApplicationContext(), onAddPicClickListener2);

        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter2.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter2.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter2);
    }

    /**
     * The presenter receives this activity both as a context and as the ShopView that gets its
     * results, such as recordActionResult.
     */
    @Override
    protected Shoppresenter createPresenter() {
        return  new Shoppresenter(this,this);
    }

    /**
     * Passing the grid's current data as selectionData makes the picker open with the earlier
     * picks already checked. The returned list then replaces the grid instead of adding to it.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ShopReleaseProductActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(mAdapter.getData())
                    .forResult(mainImageLauncher);
        }
    };
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ShopReleaseProductActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(mAdapter2.getData())
                    .forResult(detailImageLauncher);
        }
    };
    /**
     * Main-picture result handler. On RESULT_OK it stores the picks in selectList, which the
     * publish click and the stage-1 upload both read; a cancelled pick leaves the previous list
     * and grid as they were.
     */
    private ActivityResultLauncher<Intent> createMainImageLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        if (resultCode == RESULT_OK) {
                            selectList = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia media : selectList) {
                                // A width or height of 0 means the picker did not measure the
                                // file, so the size is read from the file itself, by image or
                                // video type. Any other type keeps its zero size.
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
                            // The grid is given the same list object that the upload later walks,
                            // so the order of pictures on screen is the order of upload and the
                            // order of keys.
                            mAdapter.setList(selectList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Mirror of the main-picture handler for the detail grid. It writes selectList2 and mAdapter2
     * only, so the two picks never overwrite each other.
     */
    private ActivityResultLauncher<Intent> createDetailImageLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        if (resultCode == RESULT_OK) {
                            selectList2 = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia media : selectList2) {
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
                            mAdapter2.setList(selectList2);
                            mAdapter2.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * One handler covers the four clickable rows: the publish button, the location row, the
     * category row and the quantity row.
     */
    @OnClick({R.id.rl_leimu,R.id.ll_dizhi,R.id.ll_number,R.id.iv_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
         case R.id.iv_fabu:
                // Publishing starts stage 1. Stage 2 and the submit are chained from the upload
                // callbacks, not from this click, so both grids need a picture first.
                if (selectList == null || selectList.isEmpty() || selectList2 == null || selectList2.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请上传商品图片和详情图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Type 1 routes the token to the main-picture upload. That upload then requests
                // type 2 on its own once it completes, so this is the only call needed to start
                // publishing.
                getQnToken(1);
                break;
            // The location popup sends a what 1 message with an AccuratetBean through the handler,
            // which sets cityBean and the city label.
            case R.id.ll_dizhi:
                XPopup.Builder builder = new XPopup.Builder(this);
                ZhihuCommentPopup mZhihuCommentPopup = (ZhihuCommentPopup) builder
                        .moveUpToKeyboard(false) // 如果不加这个，评论弹窗会移动到软键盘上面
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ZhihuCommentPopup(this));
                mZhihuCommentPopup.show();
                // The handler is set after show(), so the popup has to send its message only on a
                // later user action, not while it is being shown.
                mZhihuCommentPopup.setHandle(handler);
                break;
            // The category popup sends a what 2 message with the chosen text, which becomes the
            // category label and later the submitted category.
            case R.id.rl_leimu:
                XPopup.Builder builder1 = new XPopup.Builder(getApplicationContext())
                .autoOpenSoftInput(true);
                CustomFullScreenPopup custom=(CustomFullScreenPopup) builder1.asCustom(new CustomFullScreenPopup(ShopReleaseProductActivity.this));
                custom.show();
                custom.setHandle(handler);
                break;
            // Quantity dialog: plus and minus edit the dialog's own field, and only the confirm
            // row copies the value onto the screen.
            case R.id.ll_number:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_num, null);
               diologConfirm = new CommonDialog(this, dialogView, false);
                diologConfirm.show();

                final EditText tv_number = dialogView.findViewById(R.id.et_number);
                Button but_jian = dialogView.findViewById(R.id.but_jian);
                Button but_jia = dialogView.findViewById(R.id.but_jia);
                but_jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // parseInt throws on empty or non-numeric text, so such input is
                        // ignored.
                        int reg;
                        try {
                            reg = Integer.parseInt(tv_number.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        reg = reg + 1;
                        tv_number.setText(reg + "");
                    }
                });
                but_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int reg;
                        try {
                            reg = Integer.parseInt(tv_number.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The count never goes below 1 from this button: 3 becomes 2, but 1 stays
                        // 1. A value typed by hand, such as 0, is written back unchanged.
                        if (reg > 1) {
                            reg = reg - 1;
                        }
                        tv_number.setText(reg + "");
                    }
                });
                RelativeLayout rl_layout = dialogView.findViewById(R.id.rl_layout);
                RelativeLayout rl_del = dialogView.findViewById(R.id.rl_del);
                // Tapping this row closes the dialog without copying the dialog value, so the
                // screen keeps its previous count.
                rl_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diologConfirm.dismiss();
                    }
                });
                rl_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local tv_number hides the field of the same name. The qualified
                        // field gets the dialog value, which is later parsed as startNum on
                        // submit, so a value parseInt cannot read is ignored.
                        try {
                            Integer.parseInt(tv_number.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        ShopReleaseProductActivity.this.tv_number.setText(tv_number.getText().toString());
                        diologConfirm.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Fetches a Qiniu upload token on the IO scheduler and delivers it on the main thread. Type 1
     * continues with the main pictures and any other type with the detail pictures. The progress
     * dialog shown here is dismissed on error, and hideLoading runs on completion.
     */
    public void getQnToken(int type) {
        progressDialog.show();
        BuildService.build().getQnToken().compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void onCodeError(BaseReponse resultBean) {

                    }

                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        // A failed token request only logs and closes the dialog, so the stage
                        // that asked for it does not continue.
                        Log.e("---getqn", errorMsg);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        //用拿到的上传凭证把图片上传到七牛
                        if (type==1){
                            // The result is passed as the token string for the upload call.
                            uploadMainImgsToQiniu(baseReponse.getResults().toString());
                        }else{
                            uploadDetailImgsToQiniu(baseReponse.getResults().toString());
                        }


                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
    /**
     * Semicolon-joined storage keys of the main pictures. It is built by the stage-1 upload and
     * read by the detail upload's submit, so it has to be complete before stage 2 starts.
     */
    public String photos = "";

    /**
     * Uploads each main picture under its own key and counts successes; the last success triggers
     * the detail-picture stage.
     */
    private void uploadMainImgsToQiniu(String uploadToken) {

        //七牛云  配置项
        Configuration config = new Configuration.Builder()
                //设置连接超时时间
                .connectTimeout(90)
                //是否https上传
                .useHttps(true)
                //是否使用并发分段（断点）上传
                .useConcurrentResumeUpload(true)
                //线程数为3
                .concurrentTaskCount(3)
                //响应超时
                .responseTimeout(90)
                //根据上传区域选用
                .zone(FixedZone.zone1)
                .build();
        // One upload manager serves every file in this stage, with HTTPS, 90-second timeouts and
        // up to 3 concurrent resumable parts.
        UploadManager uploadManager = new UploadManager(config);

        // Reset before building so that a second publish attempt does not append to the keys from
        // an earlier one.
        photos = "";
        // The counter is shared by all completion callbacks, and an atomic increment keeps a count
        // for each completed upload even if callbacks run on different threads.
        final AtomicInteger uploaded = new AtomicInteger();
        // The upload source is the picked file's real path, the one getRealPath returns for the
        // media.
        for (int i = 0; i < selectList.size(); i++) {
            showLoading();
            //根据文件名多图上传
            //原图
            final String realPath = selectList.get(i).getRealPath();
            Log.e("CHENKANG", realPath);
            //存储路径和文件名
            File file = new File(realPath);

            // The key comes from the current millisecond and the file's index.
            long timem = System.currentTimeMillis();  //获取当前时间毫秒数
            String time = timem + "_" + i;
            // Example: two pictures picked in millisecond T give photos equal to the prefix plus
            // T_0.jpg, a semicolon, then the prefix plus T_1.jpg.
            if (i==0){
                photos = "image/20210812/" + time + ".jpg";
            }else{
                photos = photos+";"+"image/20210812/" + time + ".jpg";
            }


            // The key passed to put is the same string appended to photos above, so the stored
            // names and the submitted list match one to one.
            uploadManager.put(file, "image/20210812/" + time + ".jpg", uploadToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {

                            // Only successful completions are counted. A failure anywhere means
                            // the count can never reach the list size, so stage 2 does not start
                            // for that attempt.
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                // Stage 2 starts once every file in the list has uploaded
                                // successfully, in whatever order the uploads finish.
                                if (uploaded.incrementAndGet() == selectList.size()) {
                                        getQnToken(2);
                                }
                            } else {
                                Log.i("qiniu", "Upload Fail");
                                // A failed file stops the chain and shows the toast.
                                hideLoading();
                                Toast.makeText(getApplicationContext(), "图片上传失败，请稍后再试", Toast.LENGTH_LONG).show();
                            }
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);
        }

    }
    /**
     * Uploads each detail picture and, when all have succeeded, builds, encrypts and submits the
     * whole listing. The main-picture keys are read from the photos field set in stage 1.
     */
    private void uploadDetailImgsToQiniu(String uploadToken) {

        //七牛云  配置项
        Configuration config = new Configuration.Builder()
                //设置连接超时时间
                .connectTimeout(90)
                //是否https上传
                .useHttps(true)
                //是否使用并发分段（断点）上传
                .useConcurrentResumeUpload(true)
                //线程数为3
                .concurrentTaskCount(3)
                //响应超时
                .responseTimeout(90)
                //根据上传区域选用
                .zone(FixedZone.zone1)
                .build();
        UploadManager uploadManager = new UploadManager(config);

        // This local string shadows the photos field; it collects only the detail keys, while the
        // field keeps the main keys for the submit.
        String photos = "";
        final AtomicInteger uploaded = new AtomicInteger();
        // A one-element array lets the completion callbacks read the joined key list. The local
        // string is reassigned in the loop, so it cannot be captured by the anonymous class
        // directly.
        final String[] detailKeys = new String[1];
        for (int i = 0; i < selectList2.size(); i++) {
            showLoading();
            //根据文件名多图上传
            //原图
            final String realPath = selectList2.get(i).getRealPath();
            Log.e("CHENKANG", realPath);
            //存储路径和文件名
            File file = new File(realPath);

            long timem = System.currentTimeMillis();  //获取当前时间毫秒数
            // The d in this part keeps detail keys apart from main keys made in the same
            // millisecond: for index 0 the main key ends T_0 and the detail key ends T_d0.
            String time = timem + "_d" + i;
            if (i==0){
                photos = "image/20210812/" + time + ".jpg";
            }else{
                photos = photos+";"+"image/20210812/" + time + ".jpg";
            }


            // Each pass stores the list built so far; the submit uses whatever the array holds
            // when the last upload completes.
            detailKeys[0] = photos;
            uploadManager.put(file, "image/20210812/" + time + ".jpg", uploadToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Every completion, success or failure, tries to close the progress
                            // dialog; the catch keeps an exception from the dismiss call from
                            // stopping the submit logic below.
                            try {
                                progressDialog .dismiss();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                // Only the completion that brings the count up to the list size
                                // submits, so the listing is sent once for each publish attempt.
                                if (uploaded.incrementAndGet() == selectList2.size()) {
                                        //开始提交数据
                                        Log.e("RSASTRING", detailKeys[0]);
                                    hideLoading();
                                // Field mapping for the request: location parts from cityBean,
                                // category and price from their text fields, main and detail keys
                                // as semicolon-joined strings, and the start quantity from the
                                // on-screen count.
                                ShopRootBean shopRootBean = new ShopRootBean();
                                shopRootBean.setArea(cityBean.getArea());
                                shopRootBean.setCategory(tv_hangye.getText().toString()); //分组
                                shopRootBean.setCity(cityBean.getCity());
                                shopRootBean.setDetailsImg(detailKeys[0]);
                                shopRootBean.setIntroduce(mPublishEdDesc.getText().toString());
                                shopRootBean.setMainImg(ShopReleaseProductActivity.this.photos.toString());
                                shopRootBean.setPrice(et_money.getText().toString());
                                shopRootBean.setProvince(cityBean.getProvince());
                                shopRootBean.setAddress(et_address.getText().toString());
                                // The count label's text is parsed as the start quantity; the
                                // quantity dialog only copies values that parseInt accepts.
                                shopRootBean.setStartNum(Integer.parseInt(tv_number.getText().toString()));
                                Gson gson = new Gson();
                                String orderInfo = gson.toJson(shopRootBean);

                                Log.e("RSASTRING", orderInfo);

                                // If encryption throws, nothing is submitted.
                                byte[] encPrivate = new byte[0];
                                // The JSON bytes are encrypted with RSAJavaUtil's public-key
                                // method; on an exception the toast is shown and the method
                                // returns before any request is built.
                                try {
                                    RSAJavaUtil rsaJava = RSAJavaUtil.getInstance();
                                    encPrivate = rsaJava.encryptByPublicKey(orderInfo.getBytes(), "");
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "发布失败，请稍后再试", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The encrypted bytes are Base64-encoded so they can travel as the
                                // string field of the request body.
                                String base64String = Base64Utils.encode(encPrivate);
                                Log.e("RSASTRING", base64String.toString());
                                JsonRootBean jsonRootBean = new   JsonRootBean();
                                jsonRootBean.setRequest(base64String);
                                // The presenter sends the request and reports back through
                                // recordActionResult.
                                mPresenter.saveGoods(jsonRootBean);
                                }
                            } else {
                                Log.i("qiniu", "Upload Fail");
                                hideLoading();
                                Toast.makeText(getApplicationContext(), "图片上传失败，请稍后再试", Toast.LENGTH_LONG).show();
                            }
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);
        }

    }

    /**
     * These ShopView callbacks serve other screens that share the presenter; this screen leaves
     * them empty.
     */
    @Override
    public void recordDetail(List<Data> list) {

    }

    @Override
    public void recordShop(List<MyShopBean> list) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {

    }

    /**
     * Result of saveGoods. The dialog is closed in a try block in case closing it throws, and the
     * screen finishes only when the text equals the exact success string, so any other reply keeps
     * the form open for another attempt.
     */
    @Override
    public void recordActionResult(String shopDetailBean) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shopDetailBean.equals("新增成功")){
            finish();
        }
    }

    @Override
    public void recordSupplyList(List<MyListtBean> shopDetailBean) {

    }

    @Override
    public void dianzan(String shopDetailBean) {

    }

    @Override
    public void soucang(String shopDetailBean) {

    }

    @Override
    public void recordwx(WXRootBean staticOrderInfo) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean staticOrderInfo) {

    }

    @Override
    public void getCarError(String s) {

    }

    /**
     * Layout inflated by the base activity; it must contain every view id bound above and used in
     * the click handler.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_shop_release_product;
    }
}
