/*
 * Shows a list of leads and lets the user tick rows and act on them. The leads are either fetched
 * from the server for one history record or passed in directly as number segments. In history
 * mode, each filter toggle builds a new encrypted request and reloads the list through the
 * presenter, which calls back into recordLiShi to rebuild the adapter; in segment mode the filter
 * row is hidden. The adapter's selection map, keyed by row id, is read by the export, bulk SMS and
 * contact-import actions, which look those ids up in mInventories to get numbers and names. Export
 * sends an encrypted id list, then downloads the file the server returns and hands it to WeChat as
 * a chat file, while contact import runs a batch of contacts-provider inserts on a worker thread.
 */
package com.evradex.business.engine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.DownloadUtil;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.adapter.DetailsAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.Inventory;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.LiShiIDBean;
import com.evradex.business.engine.bean.NumSegBean;
import com.evradex.business.engine.bean.OperationBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.bean.Tb_contacts;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.view.AccurateView;
import com.evradex.business.engine.view.SlideRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements AccurateView so the presenter from createPresenter can deliver results back here.
 * Every outgoing request body in this class is built the same way: Gson JSON, RSA public-key
 * encryption, Base64, then placed in the request field of a JsonRootBean.
 */
public class SourceDetailsActivity extends BaseTopBarActivity<Accuratrresenter> implements AccurateView {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.recycler_view_list)
    SlideRecyclerView recycler_view_list;
    @BindView(R.id.button1)
    Button onlyPhoneButton;
    @BindView(R.id.button2)
    Button smsSentButton;
    @BindView(R.id.button3)
    Button inContactsButton;
    @BindView(R.id.button4)
    Button calledButton;
    @BindView(R.id.selected_num_tv)
    TextView selected_num_tv;
    @BindView(R.id.tv_daochu)
    TextView tv_daochu;
    /**
     * Row holding the four filter toggles; hidden in segment mode, where there is no record id for
     * getData to refetch with.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    /**
     * Export panel, made visible by tv_daochu and hidden again by btn_cancel or once a contact
     * import finishes.
     */
    @BindView(R.id.rel_export)
    RelativeLayout rel_export;
    /**
     * Progress overlay shown while insPhone's batch insert runs, and set INVISIBLE by the
     * UI-thread callback when it ends.
     */
    @BindView(R.id.rel_pro)
    RelativeLayout rel_pro;
    /**
     * Adapter over mInventories; replaced on every list rebuild and null until the first one,
     * which is why selection() and the checkbox listener test for null.
     */
    private DetailsAdapter mInventoryAdapter;
    /**
     * Display rows built from whichever list was loaded last, in the same order, so a row index is
     * also an index into that list; send and insPhone scan it to turn selected ids back into
     * numbers and names.
     */
    private List<Inventory> mInventories;
    /**
     * History record id from the intent, reused by getData on every filter change; null or empty
     * in segment mode.
     */
    String id;
    /**
     * Segments received from the intent in segment mode; never assigned in history mode.
     */
    List<NumSegBean> dataBeanBaseDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("记录详情");


    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_record_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same extra key "data" carries either a record id string or a serializable list.
        // getStringExtra yields null when the extra is not a String, so a list sends control into
        // the else branch.
        Intent intent = getIntent();
        id = intent.getStringExtra("data");
        if (id != null && !"".equals(id)) {
            try {
                LiShiIDBean bean = new LiShiIDBean();
                bean.setId(id);
                String str = new Gson().toJson(bean);

                // The presenter's answer to this request arrives later through recordLiShi, which
                // builds the list.
                byte[] publicEncrypt = RSAJavaUtil.encryptByPublicKeyLong(str.getBytes());

                String rsa = Base64Utils.encode(publicEncrypt).toString();
                JsonRootBean jsonRootBean1 = new JsonRootBean();
                jsonRootBean1.setRequest(rsa);
                mPresenter.getLishi(jsonRootBean1);
            } catch (Exception e) {
                // An encryption failure is only logged, so no request is sent and the list and
                // title stay unset.
                Log.e("RSASTRING", e.toString());
            }

        } else {
            // The caller must put a serializable List of NumSegBean under this key, or the cast
            // throws ClassCastException; a null list makes initSegmentUi throw when it reads
            // size().
            dataBeanBaseDataBean = (List<NumSegBean>) intent.getSerializableExtra("data");
            initSegmentUi(dataBeanBaseDataBean);
            ll_btn.setVisibility(View.GONE);

        }


        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                // mInventoryAdapter is only created by initUi/initSegmentUi. Ticking before either has
                // run has no adapter to update.
                if (mInventoryAdapter != null) {
                    mInventoryAdapter.setIsBol(isChecked);
                }
            }
        });

    }

    @Override
    protected Accuratrresenter createPresenter() {
        return new Accuratrresenter(this, this);
    }


    /**
     * Excel export of the ticked rows, allowed only when SPUtil reports a VIP count above zero.
     * The encrypted id list carries isExcel and isList as 1, and the presenter's reply arrives in
     * recordExportBean. A second, separate request through setOpera records the same ids with the
     * flags as strings. A zero count opens a dialog whose confirm button shows a toast and then
     * dismisses it.
     */
    private void daoc() {
        if (SPUtil.getInstance().getVipNum() > 0) {
            List<String> ids = new ArrayList<>();
            Map<String, Boolean> map2 = selection();
            // With nothing ticked, the user sees a warning and neither request is sent.
            if (map2.size() == 0) {
                Toast.makeText(this, "请先选择要操作的数据！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every key in the map counts as selected; the Boolean values are never read here.
            for (String key : map2.keySet()) {
                ids.add(key.toString());
                Log.d("---id", "" + key);
            }
            try {
                LiShiIDBean bean = new LiShiIDBean();
                bean.setIds(ids);
                bean.setIsExcel(1);
                bean.setIsList(1);
                String str = new Gson().toJson(bean);

                Log.d("---jsonString", str);
                byte[] publicEncrypt = RSAJavaUtil.encryptByPublicKeyLong(str.getBytes());
                String rsa = Base64Utils.encode(publicEncrypt).toString();

                JsonRootBean jsonRootBean1 = new JsonRootBean();
                jsonRootBean1.setRequest(rsa);
                // Both requests go out at once; setOpera does not wait for the export reply.
                mPresenter.export(jsonRootBean1);

                OperationBean operationBean = new OperationBean();
                operationBean.setIds(ids);
                operationBean.setIsExcel("1");
                operationBean.setIsList("1");
                setOpera(operationBean);
            } catch (Exception e) {
                Log.e("RSASTRING", e.toString());
            }
        } else {
            new DialogUitl.Builder(this).setContent("抱歉，您没有权限享受此服务，请联系客服！").setCancelString("暂不").setConfrimString("联系客服").setClickCallback(new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    ToastUtils.show("已通知客服，请等待客服联系");
                    dialog.dismiss();
                }
            }).build().show();
        }

    }


    /**
     * Builds the rows from the segment data passed by the intent. The steps match initUi, except
     * that a tap sends the segment bean under the extra "beanSeg".
     */
    private void initSegmentUi(List<NumSegBean> lishi) {
        // Adapter 初始化
        recycler_view_list.setLayoutManager(new LinearLayoutManager(SourceDetailsActivity.this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(SourceDetailsActivity.this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(SourceDetailsActivity.this,R.drawable.divider_inset));
        // The RecyclerView outlives each rebuild. Adding a decoration on every call would stack
        // dividers, so one is added only when none exists yet.
        if (recycler_view_list.getItemDecorationCount() == 0) {
            recycler_view_list.addItemDecoration(decoration);
        }
        // A fresh list here and a fresh adapter below replace the old ones, so ticks made before a
        // rebuild are dropped with the old adapter.
        mInventories = new ArrayList<>();

        title_tv.setText("共搜索出" + lishi.size() + "条客源");
        for (int i = 0; i < lishi.size(); i++) {
            Inventory inventory = new Inventory();

            // When phone is missing, telephone is shown instead.
            if (lishi.get(i).getPhone() != null) {
                inventory.setItemDesc(lishi.get(i).getPhone());
            } else {
                inventory.setItemDesc(lishi.get(i).getTelephone());
            }
            inventory.setId(lishi.get(i).getId());
            inventory.setName(lishi.get(i).getName());
            mInventories.add(inventory);

        }

        mInventoryAdapter = new DetailsAdapter(this, mInventories);
        recycler_view_list.setAdapter(mInventoryAdapter);

        //设置Item点击监听
        mInventoryAdapter.setOnDeleteClickListener(new DetailsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int postion) {
                Log.d("---pos", postion + "---");
                Log.d("---bean", new Gson().toJson(lishi.get(postion)));
                Intent intent = new Intent(SourceDetailsActivity.this, SourceDetails4kyActivity.class);
                // postion indexes lishi directly. This holds because mInventories was filled from
                // lishi in the same order, with no rows skipped. putExtra compiles here only
                // because NumSegBean is Serializable or Parcelable.
                intent.putExtra("beanSeg", lishi.get(postion));

                startActivity(intent);

            }
        });
    }

    /**
     * Rebuilds the list from history results. recordLiShi calls it after the first load and again
     * after every filter toggle, so the same RecyclerView receives a new adapter each time.
     */
    private void initUi(List<LiShiBean> lishi) {
        Log.d("---lishi", new Gson().toJson(lishi));
        // Adapter 初始化
        recycler_view_list.setLayoutManager(new LinearLayoutManager(SourceDetailsActivity.this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(SourceDetailsActivity.this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(SourceDetailsActivity.this, R.drawable.divider_inset));
        if (recycler_view_list.getItemDecorationCount() == 0) {
            recycler_view_list.addItemDecoration(decoration);
        }
        mInventories = new ArrayList<>();

        title_tv.setText("共搜索出" + lishi.size() + "条客源");
        for (int i = 0; i < lishi.size(); i++) {
            Inventory inventory = new Inventory();

            // Same phone-then-telephone fallback as segment mode. Both values may be null, which
            // leaves the row without a number; send then skips that row.
            if (lishi.get(i).getPhone() != null) {
                inventory.setItemDesc(lishi.get(i).getPhone());
            } else {
                inventory.setItemDesc(lishi.get(i).getTelephone());
            }
            inventory.setId(lishi.get(i).getId());
            inventory.setName(lishi.get(i).getName());
            mInventories.add(inventory);

        }

        mInventoryAdapter = new DetailsAdapter(this, mInventories);
        recycler_view_list.setAdapter(mInventoryAdapter);

        //设置Item点击监听
        mInventoryAdapter.setOnDeleteClickListener(new DetailsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int postion) {
                Log.d("---pos2", postion + "---");
                Log.d("---bean2", new Gson().toJson(lishi.get(postion)) + "---");
                Intent intent = new Intent(SourceDetailsActivity.this, SourceDetails4kyActivity.class);
                // History rows go under the extra "bean", segment rows under "beanSeg".
                intent.putExtra("bean", lishi.get(postion));

                startActivity(intent);

            }
        });
    }


    /**
     * The AccurateView callbacks that this screen does not act on are left empty.
     */
    @Override
    public void detail() {

    }

    @Override
    public void getCarError(String error) {

    }

    @Override
    public void recordDetail(List<Data> beans) {

    }

    @Override
    public void recordSourceList(List<SourceBean> beans) {

    }

    /**
     * Both the first load and each filter refetch end up here.
     */
    @Override
    public void recordLiShi(List<LiShiBean> lishi) {
        initUi(lishi);
    }

    /**
     * Downloads the file the server prepared under bean.getKey() and shares it to a WeChat chat.
     * The download folder depends on the API level. A failed download is only logged, and progress
     * updates are ignored.
     */
    @Override
    public void recordExportBean(ExportBean bean) {
//发送给微信好友
        File sdRootFile;

        // From Android 11 (API 30), the app-specific external files directory is used; it needs no
        // storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sdRootFile = new File(getExternalFilesDir(null).getPath());
            Log.d("---filepath", sdRootFile.getAbsolutePath());

        } else {
            // Older versions write to a DUtil folder at the storage root. mkdir creates only that
            // single level, which suffices because the root already exists.
            sdRootFile = new File(Environment.getExternalStorageDirectory() + "/DUtil/");
            if (!sdRootFile.exists()) {
                sdRootFile.mkdir();
            }
        }
        Log.d("---recordExportBean", "成功");
        // The key returned by the export reply is the only thing linking the export request to
        // this download URL.
        DownloadUtil.getInstance().download(BuildService.BASE_URL + "/api/customerHistory/exportFile?key=" + bean.getKey(), sdRootFile.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                Log.i("---视频下载", "成功");
                // The API object is created and registered with the app id from Constants on each
                // successful download.
                IWXAPI api = WXAPIFactory.createWXAPI(SourceDetailsActivity.this, Constants.APP_ID, true);
                api.registerApp(Constants.APP_ID);
                WXFileObject fileObj = new WXFileObject();
                // The whole file is read into memory and is also referenced by its path.
                fileObj.fileData = inputStreamToByte(filePath); // 文件内容
                fileObj.filePath = filePath;
                WXMediaMessage msg = new WXMediaMessage(fileObj);
                msg.title = "文件名.xls"; // 标题

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession; // WXSceneSession:分享到好友会话,WXSceneTimeline:分享到朋友圈
                api.sendReq(req);
                Log.d("---export", "成功222");

            }

            /**
             * 下载失败
             */
            public void onDownloadFailed() {
                Log.d("视频下载", "失败");

            }

            @Override
            public void onDownloading(int progress) {

            }

        });
    }

    /**
     * Reads a file fully into a byte array, one byte per read() call. Any failure, including a
     * missing file, is printed and yields null, and an empty file yields a zero-length array.
     * try-with-resources closes the input stream on both paths.
     */
    public static byte[] inputStreamToByte(String filePath) {
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {//创建一个字节输入流，文件路径由file的参数决定
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;

            while ((ch = fileInputStream.read()) != -1) {
                bytestream.write(ch);//从输入流读取一个8位二进制，并把它存储到缓存字节数组中，然后从字节数组输出流将8位二进制转换成字节返回
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();

            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filter flags for getData. Each starts off, flips on its button's click, and is sent as 1
     * only while on.
     */
    boolean onlyPhoneOn = false;
    boolean smsSentOn = false;
    boolean inContactsOn = false;
    boolean calledOn = false;

    /**
     * One handler for the filter toggles and the export panel buttons. Each toggle flips its flag,
     * restyles its button through setBg, then refetches with all four flags together; for example,
     * phone-only and called both on sends onlyPhone=1 and isPhone=1 with the record id.
     */
    @OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.tv_daochu, R.id.btn_excel, R.id.btn_cancel, R.id.btn_mail, R.id.qunfa_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button1:
                onlyPhoneOn = !onlyPhoneOn;
                setBg(onlyPhoneButton, onlyPhoneOn);
                getData();
                break;
            case R.id.button2:
                smsSentOn = !smsSentOn;
                setBg(smsSentButton, smsSentOn);
                getData();
                break;
            case R.id.button3:
                inContactsOn = !inContactsOn;
                setBg(inContactsButton, inContactsOn);
                getData();
                break;
            case R.id.button4:
                calledOn = !calledOn;
                setBg(calledButton, calledOn);
                getData();
                break;
            // Requests the contacts permissions as the panel opens, so the prompt appears before
            // the contacts button is used.
            case R.id.tv_daochu:
                initPermissions();
                rel_export.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_excel:
                daoc();
                break;
            case R.id.btn_cancel:
                rel_export.setVisibility(View.GONE);

                break;
            case R.id.btn_mail:
                // Without WRITE_CONTACTS the click only asks for it, and the user must tap again
                // after granting. READ_CONTACTS is requested together with it but is not checked
                // here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    initPermissions();
                    break;
                }
                insPhone();
                break;
            case R.id.qunfa_sms:
                send();
                break;
        }
    }

    /**
     * Copies the ticked rows into the device contacts as one batch. The selection map is read on
     * the main thread before the worker starts. The worker then maps ids to rows, runs the batch,
     * and posts the outcome back to the UI thread.
     */
    private void insPhone() {
        Map<String, Boolean> map2 = selection();

        if (map2.size() == 0) {
            Toast.makeText(this, "请先选择要操作的数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        rel_pro.setVisibility(View.VISIBLE);

        // Contact writes go through the content provider, so they run off the main thread; the
        // panels close and the result shows once the batch is done.
        new Thread() {
            @Override
            public void run() {
                List<Tb_contacts> contacts = new ArrayList<>();

                // Every selected key is compared with every row, so the cost is keys times rows. A
                // key with no row adds nothing, and an id shared by several rows adds one contact
                // per row.
                for (String key : map2.keySet()) {
                    for (Inventory i : mInventories) {
                        if (key.equals(i.getId())) {
                            Log.d("---phone", i.getItemDesc());
                            Tb_contacts tb_contacts = new Tb_contacts();

                            tb_contacts.setNumber(i.getItemDesc());

                            // A null name and the literal text "null" both count as missing. In
                            // either case the saved name keeps the "A-" prefix and the fixed
                            // suffix; a name Alex gives "A-Alex-" followed by the suffix.
                            if (i.getName() != null && !"null".equals(i.getName())) {
                                tb_contacts.setName("A-" + i.getName() + "-示例");

                            } else {
                                tb_contacts.setName("A-示例");

                            }
                            contacts.add(tb_contacts);

                        }
                    }
                }

                // Only the two checked exceptions declared by BatchAddContact switch the message
                // to failure. Any other exception is not caught here, and the UI update below then
                // does not run.
                String result = "添加成功！";
                try {
                    BatchAddContact(contacts);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = "添加失败！";
                } catch (OperationApplicationException e) {
                    e.printStackTrace();
                    result = "添加失败！";
                }
                // The final copy lets the anonymous Runnable capture the chosen message.
                final String shown = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rel_export.setVisibility(View.GONE);
                        rel_pro.setVisibility(View.INVISIBLE);

                        Toast.makeText(SourceDetailsActivity.this, shown, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }


    /**
     * Opens the SMS app with one smsto: URI listing every number of the ticked rows, joined with
     * ";", and an empty body. If no selected row has a number, the URI is bare smsto: with no
     * recipients.
     */
    private void send() {
        List<String> phones = new ArrayList<>();

        Map<String, Boolean> map2 = selection();

        if (map2.size() == 0) {
            Toast.makeText(this, "请先选择要操作的数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        for (String key : map2.keySet()) {
            for (Inventory i : mInventories) {
                if (key.equals(i.getId()) && i.getItemDesc() != null) {

                    // A key matches at most the inventory rows that carry the same id. Selected
                    // keys with no matching row, or a row with no number, add no number.
                    phones.add(i.getItemDesc().toString());
                }
            }

        }

        String nums = listToString(phones, ";");

        Log.d("---nums", nums.toString());
        Uri smsToUri = Uri.parse("smsto:" + nums);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    /** The adapter's selection; empty while no lead list has come. */
    private Map<String, Boolean> selection() {
        return mInventoryAdapter != null ? mInventoryAdapter.getMap() : Collections.<String, Boolean>emptyMap();
    }

    /**
     * An empty list gives "". Only one trailing character is cut, so the separator is expected to
     * be a single character, as with ";" in send().
     */
    public String listToString(List<String> list, String separator) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        // Cuts the one trailing separator; for example, ["a", "b"] with ";" builds "a;b;" and
        // returns "a;b".
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Refetches the history list with the current filter flags. A flag that is off is left unset
     * in the bean rather than set to 0. This uses encryptByPublicKey, while initView uses
     * encryptByPublicKeyLong; the answer again arrives in recordLiShi.
     */
    private void getData() {


        try {

            LiShiIDBean lishi = new LiShiIDBean();

            lishi.setId(id);

            if (onlyPhoneOn) {
                lishi.setOnlyPhone(1);
            }
            if (smsSentOn) {
                lishi.setIsSend(1);
            }
            if (inContactsOn) {
                lishi.setIsList(1);
            }
            if (calledOn) {
                lishi.setIsPhone(1);
            }

            String str = new Gson().toJson(lishi);

            byte[] publicEncrypt = RSAJavaUtil.encryptByPublicKey(str.getBytes());
            String rsa = Base64Utils.encode(publicEncrypt).toString();
            JsonRootBean jsonRootBean1 = new JsonRootBean();
            jsonRootBean1.setRequest(rsa);
            mPresenter.getLishi(jsonRootBean1);

        } catch (Exception e) {
            Log.e("RSASTRING", e.toString());
        }
    }

    @Override
    public void initPermissions() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, 1);
        }

    }


    /**
     * Selected toggles get the filled blue background with white text; unselected ones get the
     * outlined background and its text colour.
     */
    private void setBg(Button btn, boolean isSelect) {
        if (isSelect) {
            btn.setBackgroundResource(R.drawable.btn_blue_bg);
            btn.setTextColor(getResources().getColor(R.color.white));

        } else {
            btn.setBackgroundResource(R.drawable.yuanjiaobianxian);
            btn.setTextColor(getResources().getColor(R.color.cj_btn_cm));

        }

    }

    /**
     * Reports the export operation to the server through BuildService directly, not through the
     * presenter, with scheduling from RxSchedulerHelper.io_main(). The response and errors are
     * only logged. If encryption throws, publicEncrypt keeps its initial zero-length array, and
     * that array is encoded and sent anyway.
     */
    private void setOpera(OperationBean oper) {
        String str = new Gson().toJson(oper);

        Log.e("RSASTRING", str);
        byte[] publicEncrypt = new byte[0];

        try {
            publicEncrypt = RSAJavaUtil.encryptByPublicKey(str.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = Base64Utils.encode(publicEncrypt).toString();
        Log.e("RSASTRING", s.toString());
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setRequest(s);

        BuildService.build().setOperation(jsonRootBean)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void doOnError(String error, int errorCode) {
                        Log.e("---getqn", error);

                    }

                    @Override
                    public void doOnNext(BaseReponse<String> response) {
                        Log.d("---qn", response.getResults().toString());

                    }

                    @Override
                    public void doOnCompleted() {

                    }

                });
    }


    /**
     * 保存到通讯录
     *
     * @param name
     * @param number
     */
    private void insertRawContact(String name, String number) {

        // Inserts a contact with one ContentResolver call per row, outside any batch.
        ContentResolver resolver = getContentResolver();

        Uri uri = ContactsContract.RawContacts.CONTENT_URI;

        Uri uri2 = ContactsContract.Data.CONTENT_URI;

        Cursor cursor = resolver.query(uri, null, null, null, null);

        // All three rows use the current raw-contact row count plus one as their id; for example,
        // 57 existing rows give 58. It is used as CONTACT_ID on the raw contact and as
        // RAW_CONTACT_ID on the name and phone rows.
        int count = cursor.getCount();

        ContentValues values = new ContentValues();

        //插入到raw_contacts表

        values.put(ContactsContract.RawContacts.CONTACT_ID, ++count);

        resolver.insert(uri, values);

        //往data表插入姓名

        values = new ContentValues();

        // DATA1 is the generic data column; for these two MIME types it holds the display name and
        // the phone number respectively.
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);

        values.put(ContactsContract.Data.DATA1, name);

        values.put(ContactsContract.Data.RAW_CONTACT_ID, count);

        resolver.insert(uri2, values);

        values = new ContentValues();

        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);

        values.put(ContactsContract.Data.DATA1, number);

        values.put(ContactsContract.Data.RAW_CONTACT_ID, count);

        resolver.insert(uri2, values);


    }

    private void openInsertContactScreen(String name, String number) {
        // Hands the name and number to the system contact editor instead of writing them directly,
        // so the save happens in that screen.
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType("vnd.android.cursor.dir/person");
        // Each setType call replaces the type set before it, so only the raw_contact directory
        // type remains on the intent.
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        startActivity(intent);
    }

    public void insertConstacts(String name, String phone) {
        ContentValues values = new ContentValues();
        //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // parseId reads the new row's id from the end of the returned URI; a null URI from a
        // failed insert makes it throw.
        long rawContactId = ContentUris.parseId(rawContactUri);
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // Only GIVEN_NAME is set here, whereas BatchAddContact sets DISPLAY_NAME.
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        // 往data表插入电话
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        //往data表插入头像
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the encoded app icon becomes
        // the contact photo.
        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //关闭流
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        values.clear();
        values.put(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, baos.toByteArray());
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }


    /**
     * Builds four inserts per contact and applies them as one batch on the contacts authority; an
     * empty list applies an empty batch. insPhone runs this on a worker thread and turns the two
     * declared exceptions into a failure message. withYieldAllowed on each operation lets the
     * provider yield between steps of a long batch.
     */
    public void BatchAddContact(List<Tb_contacts> contacts) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (Tb_contacts tb_contacts : contacts) {
            // Index of this contact's RawContacts insert within the batch. The data rows use it as
            // a back reference so they receive the id that insert creates. Each contact adds four
            // operations, so the third contact's raw insert sits at index 8, and its name, phone
            // and photo rows all refer back to 8.
            int rawContactId = operations.size();
            // 1.1 在RawContacts表中插入一条空的记录
            operations.add(
                    ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .withYieldAllowed(true)
                            .build()
            );

            // 1.2 数据表中插入name记录
            operations.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.Data.RAW_CONTACT_ID, //要插入的数据记录对应的rawContactId字段
                                    rawContactId //引用第1.1步操作的结果
                            )
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            //数据记录所属的mimetype，此处为name类型
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, tb_contacts.getName())
                            .withYieldAllowed(true)
                            .build()
            );


            // 1.3 数据表中插入telephone记录
            operations.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.Data.RAW_CONTACT_ID, //要插入的数据对应的rawContactId字段
                                    rawContactId  //引用第1.1步操作的结果
                            )
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            //数据记录所属的mimetype，此处为telephone类型
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, tb_contacts.getNumber()) //手机号码
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, 2)  // type:手机号码的类型，2为手机
                            .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "")
                            .withYieldAllowed(true)
                            .build());

            //往data表插入头像
            Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            // The app icon is decoded and encoded once per contact, and its PNG bytes fill the
            // photo row below.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            //关闭流
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // This fourth insert completes the contact. The Phone TYPE value 2 set above is
            // TYPE_MOBILE, and the null ACCOUNT_TYPE and ACCOUNT_NAME on the raw insert keep the
            // contact local to the device.
            operations.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.Data.RAW_CONTACT_ID, //要插入的数据对应的rawContactId字段
                                    rawContactId //引用第1.1步操作的结果
                            )
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                            //数据记录所属的mimetype，此处为photo类型
                            .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, baos.toByteArray())
                            .withYieldAllowed(true)
                            .build()
            );
        }

        //真正执行批量插入
        getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
    }

}
