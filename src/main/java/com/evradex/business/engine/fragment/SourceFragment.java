/*
 * Shows a list of customer-source records and lets the user filter them, then act on the rows they
 * tick. Each request to the server is built the same way: a LiShiIDBean is serialised with Gson,
 * encrypted with RSAJavaUtil's public key, Base64-encoded and wrapped in a JsonRootBean. The list
 * comes back through recordLiShi, which rebuilds the rows in initUi. Each action (Excel export,
 * group SMS, adding to the phone's contacts) reads the adapter's selection map through
 * selection(). It then matches the selected ids against mInventories, the row list the adapter
 * shares.
 */
package com.evradex.business.engine.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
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

import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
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
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.view.AccurateView;
import com.evradex.business.engine.view.SlideRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SourceFragment extends BaseFragment2<Accuratrresenter> implements AccurateView {

    TextView tv_daochu;
    CheckBox mCheckBox;
    SlideRecyclerView mRecyclerView;
    TextView mCM;
    TextView mItemCount;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    LinearLayout ll_btn;

    /**
     * Export action panel. tv_daochu shows it; btn_cancel hides it, and insPhone hides it again
     * after adding contacts.
     */
    RelativeLayout rel_export;

    /**
     * Sent as the record id by getData; the first request in init leaves it unset.
     */
    String id;

    /**
     * Filter toggles, one per button, and they persist across reloads so several can be combined.
     * getData turns click1 into onlyPhone, click2 into isSend, click3 into isList and click4 into
     * isPhone, each set to 1 only while its flag is true.
     */
    boolean click1=false;
    boolean click2=false;
    boolean click3=false;
    boolean click4=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_details;
    }

    /**
     * Looks up the views by id, fires the first unfiltered list request and wires the select-all
     * checkbox.
     */
    @Override
    public void init(View view) {
        tv_daochu = view.findViewById(R.id.tv_daochu);
        mCheckBox = view.findViewById(R.id.checkBox);
        mRecyclerView = view.findViewById(R.id.recycler_view_list);
        mCM = view.findViewById(R.id.selected_num_tv);
        mItemCount = view.findViewById(R.id.title_tv);
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button3 = view.findViewById(R.id.button3);
        button4 = view.findViewById(R.id.button4);
        ll_btn = view.findViewById(R.id.ll_btn);
        rel_export = view.findViewById(R.id.rel_export);

        // The first request serialises an empty LiShiIDBean, so no id and no filter flags go out.
        try {
            LiShiIDBean iDBean=new LiShiIDBean();
            String strr= new Gson().toJson(iDBean);
            String mRES= null;

            RSAJavaUtil rsa= RSAJavaUtil.getInstance();
            mRES = Base64Utils.encode(rsa.encryptByPublicKey(strr.getBytes()));
            JsonRootBean root=new JsonRootBean();
            root.setRequest(mRES);

            mPresenter.getLishi(root);

        } catch (Exception e) {
            Log.e("RSASTRING", e.toString());
        }

        // Select-all is forwarded to the adapter through setIsBol. The null check covers a tap
        // before the first list has arrived.
        mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInventoryAdapter != null) {
                    mInventoryAdapter.setIsBol(isChecked);
                }
            }
        });
    }

    @Override
    protected Accuratrresenter createPresenter() {
        return new Accuratrresenter((BaseActivity) getActivity(), this);
    }

    List<NumSegBean> dataBeanBaseDataBean;
    /**
     * Rows currently shown, shared by reference with mInventoryAdapter. Swipe-delete removes from
     * it, and insPhone and send search it by id.
     */
    private List<Inventory> mInventories;
    private DetailsAdapter mInventoryAdapter;

    @Override
    public void search(String s) {
    }

    /**
     * Excel export, gated on the VIP count from SPUtil being above zero; with zero or less a
     * dialog is shown instead. The export request flags both isExcel and isList with 1 and carries
     * the selected ids.
     */
    private void  daoc(){
        if(SPUtil.getInstance().getVipNum()>0){
            List<String> list = new ArrayList<String>();
            Map<String,Boolean> map = selection();
            if (map.size()==0){
                Toast.makeText(getActivity(),"请先选择要操作的数据！",Toast.LENGTH_SHORT).show();
                return;
            }

            // Every key of the selection map is treated as a selected row id; the Boolean values
            // are not read.
            for (String key : map.keySet()){

                list.add(key.toString());

            }
            try {
                LiShiIDBean iDBean=new LiShiIDBean();
                iDBean.setIds(list);
                iDBean.setIsExcel(1);
                iDBean.setIsList(1);

                String strr= new Gson().toJson(iDBean);
                String mRES= null;

                RSAJavaUtil rsa= RSAJavaUtil.getInstance();
                mRES = Base64Utils.encode(rsa.encryptByPublicKey(strr.getBytes(),""));
                JsonRootBean root=new JsonRootBean();
                root.setRequest(mRES);

                // The export result is handled in recordExportBean, which downloads and shares the
                // file.
                mPresenter.export(root);
                // The same ids are also reported through setOpera, with the flags as the string
                // "1". It is sent right after the export call, so it does not wait for the export
                // result; an exception during encryption above skips both calls.
                OperationBean bean = new OperationBean();
                bean.setIds(list);
                bean.setIsExcel("1");
                bean.setIsList("1");
                setOpera(bean);
            } catch (Exception e) {
                Log.e("RSASTRING", e.toString());
            }

        }else {
            // Confirming the dialog only shows a toast and dismisses it; no request is made.
            DialogUitl.Builder builder = new DialogUitl.Builder(getActivity());
            builder.setContent("抱歉，您没有权限享受此服务，请联系客服！")
                    .setCancelString("暂不")
                    .setConfrimString("联系客服")
                    .setClickCallback(new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            ToastUtils.show("已通知客服，请等待客服联系");
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();

        }

    }

    /**
     * Builds the list from NumSegBean data. When phone is missing, telephone is shown instead.
     */
    private void initSegmentUi(List<NumSegBean> data) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration did = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        did.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        mRecyclerView.addItemDecoration(did);

        mInventories = new ArrayList<>();
        // The count label uses the incoming size, e.g. 12 records give "共搜索出12条客源".
        mItemCount.setText("共搜索出" + (data.size() ) + "条客源");
        for (int i = 0; i < data.size(); i++) {
            Inventory inventory = new Inventory();

            if(data.get(i).getPhone() !=null){
                inventory.setItemDesc(data.get(i).getPhone());
            }else {
                inventory.setItemDesc(data.get(i).getTelephone());
            }


            inventory.setId(data.get(i).getId());
            inventory.setName(data.get(i).getName());

            mInventories.add(inventory);
        }

        mInventoryAdapter = new DetailsAdapter(getActivity(), mInventories);
        mRecyclerView.setAdapter(mInventoryAdapter);
        // Swipe-delete drops the row at that position from the shared list only; no request is
        // sent to the server.
        mInventoryAdapter.setOnDeleteClickListener(new DetailsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                mInventories.remove(position);
                mInventoryAdapter.notifyDataSetChanged();
                mRecyclerView.closeMenu();
            }
        });
    }
    /**
     * The first call adds a divider decoration to the RecyclerView, and each call replaces both the
     * list and the adapter. That is why a reload after toggling a filter starts with a fresh selection.
     */
    private void initUi(List<LiShiBean> data) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration did = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        did.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(did);
        }

        mInventories = new ArrayList<>();
        // The label is set from the server data only, so later swipe-deletes do not change the
        // count shown.
        mItemCount.setText("共搜索出" + (data.size() ) + "条客源");
        for (int i = 0; i < data.size(); i++) {
            Inventory inventory = new Inventory();

            if(data.get(i).getPhone() !=null){
                inventory.setItemDesc(data.get(i).getPhone());
            }else {
                inventory.setItemDesc(data.get(i).getTelephone());
            }


            // The id becomes the key the adapter's selection map is built on, which is what daoc,
            // send and insPhone match against.
            inventory.setId(data.get(i).getId());
            inventory.setName(data.get(i).getName());

            mInventories.add(inventory);
        }

        mInventoryAdapter = new DetailsAdapter(getActivity(), mInventories);
        mRecyclerView.setAdapter(mInventoryAdapter);
        mInventoryAdapter.setOnDeleteClickListener(new DetailsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Removing from mInventories is enough for the adapter because it holds the same
                // list. notifyDataSetChanged redraws the rows and closeMenu closes the slide menu
                // that was left open.
                mInventories.remove(position);
                mInventoryAdapter.notifyDataSetChanged();
                mRecyclerView.closeMenu();
            }
        });
    }

    @Override
    public void recordDetail(List<Data> data) {

    }
    @Override
    public void recordSourceList(List<SourceBean> data) {

    }
    /**
     * Both the initial load and every filter toggle arrive here, so each response rebuilds the
     * whole list.
     */
    @Override
    public void recordLiShi(List<LiShiBean> data) {
            initUi(data);
    }

    @Override
    public void recordExportBean(ExportBean data) {
        // Downloads the exported file, named by data.getKey(), into a DUtil folder on external
        // storage. On success it sends the file to a WeChat chat session; on failure it only logs.
        DownloadUtil.getInstance().download("https://api.business-host.example/api/customerHistory/exportFile?key="+data.getKey(),
                Environment.getExternalStorageDirectory()+"/DUtil/", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        Log.i("视频下载", "成功");
                        // The API object is created and registered on every successful download
                        // rather than once.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), Constants.APP_ID, true);//初始化微信SDK
                        api.registerApp(Constants.APP_ID);//注册应用ID，将应用APP_ID注册到微信
                        WXFileObject fileObject = new WXFileObject();//创建一个封装文件对象的实例
                        // The whole file is loaded into memory for the message; inputStreamToByte
                        // returns null if reading fails.
                        fileObject.fileData = inputStreamToByte(path);
                        fileObject.filePath = path;
                        WXMediaMessage message = new WXMediaMessage(fileObject);//初始化媒体消息对象
                        // Every shared file carries this same fixed title.
                        message.title = "文件名.xls"; //媒体消息的标题
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();//创建一个请求对象，用于向微信发送请求
                        // The current time in milliseconds serves as the request's transaction id.
                        req.transaction = String.valueOf(System.currentTimeMillis());  //创建消息请求的唯一标识
                        req.message = message;//设置要发送到微信的信息
                        req.scene = SendMessageToWX.Req.WXSceneSession;  //设置发送的目的场景，WXSceneSession是发送给对话好友
                        api.sendReq(req);//向微信发出请求
                    }
                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        Log.d("视频下载", "失败");
                    }
                });
    }
    /**
     * Takes a file path, despite the parameter name, and returns the file's full contents. It
     * reads one byte per read() call into a ByteArrayOutputStream. Any exception is printed and
     * null is returned; try-with-resources closes the file in either case.
     */
    public static byte[] inputStreamToByte(String inputStream) {
        try (FileInputStream fileInputStream = new FileInputStream(inputStream)) {

            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = fileInputStream.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void goLogin() {

    }

    @Override
    public void detail() {

    }

    @Override
    public void getCarError(String msg) {

    }

    /**
     * Routes every click. tv_daochu asks for contacts permissions and opens the panel, and each
     * filter button flips its flag, repaints itself and reloads the list.
     */
    @OnClick({R.id.tv_daochu, R.id.button1, R.id.button2, R.id.button3, R.id.button4,R.id.qunfa_sms,R.id.btn_mail,R.id.btn_excel,R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_daochu:
                initPermissions();
                rel_export.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancel:
                rel_export.setVisibility(View.GONE);
                break;
            case R.id.btn_excel:
                daoc();
                break;
            case R.id.button1:
                // The assignment inside the argument flips the field and passes the new value,
                // e.g. click1 false becomes true and the button is painted blue before getData
                // reloads with onlyPhone set.
                setBg(button1,click1=!click1);
                getData();
                break;
            case R.id.button2:
                setBg(button2,click2=!click2);
                getData();
                break;
            case R.id.button3:
                setBg(button3,click3=!click3);
                getData();
                break;
            case R.id.button4:
                setBg(button4,click4=!click4);
                getData();
                break;
            case R.id.qunfa_sms:
                send();
                break;
            case R.id.btn_mail:
                // Without WRITE_CONTACTS this only asks for the permissions and stops, so the user
                // has to tap again once they are granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    initPermissions();
                    break;
                }
                insPhone();
                break;
        }
    }

    /**
     * For each selected id it scans every row and inserts a contact named "A-<name>-客源助手" with the
     * row's number, e.g. a row named Li becomes "A-Li-客源助手". Insertion runs synchronously on the
     * calling thread.
     */
    private void insPhone() {
        Map<String,Boolean> map = selection();
        if (map.size()==0){
            Toast.makeText(getActivity(),"请先选择要操作的数据！",Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(),"导出中，请稍后。。。",Toast.LENGTH_SHORT).show();
        for (String key : map.keySet()){

            for(Inventory inventory:mInventories){
                if(key.equals(inventory.getId())){
                    Log.d("---phone",inventory.getItemDesc());
                    insertConstacts("A-"+inventory.getName()+"-客源助手",inventory.getItemDesc());
                }
            }
        }

        // The panel closes and the success toast shows after the loop, whatever each single insert
        // returned.
        rel_export.setVisibility(View.GONE);
        Toast.makeText(getActivity(),"添加成功！",Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the SMS app addressed to every selected row that has a number, with an empty message
     * body.
     */
    private void send() {
        List<String> list = new ArrayList<String>();
        Map<String,Boolean> map = selection();
        // Same empty-selection guard as daoc and insPhone, with the same toast.
        if (map.size()==0){
            Toast.makeText(getActivity(),"请先选择要操作的数据！",Toast.LENGTH_SHORT).show();
            return;
        }
        for (String key : map.keySet()){

            for(Inventory inventory:mInventories){
                // A row with neither phone nor telephone has no number to add.
                if(key.equals(inventory.getId()) && inventory.getItemDesc()!=null){
                    list.add(inventory.getItemDesc().toString());
                }
            }
        }

        // Numbers are joined with ";" into one smsto: address list, e.g. "111" and "222" give
        // "smsto:111;222".
        String nums=listToString(list,";");
        Log.d("---nums",nums.toString());
        Uri smsToUri = Uri.parse("smsto:"+nums); //收件人号码
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    /** The adapter's selection; empty while no list has come. */
    private Map<String,Boolean> selection() {
        return mInventoryAdapter != null ? mInventoryAdapter.getMap() : Collections.<String,Boolean>emptyMap();
    }

    /**
     * Appends each element followed by the separator, then cuts the last character. For example,
     * ["a","b"] with ";" gives "a;b;" and then "a;b"; an empty list returns "".
     */
    public String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
    /**
     * Reloads the list with the current id and filter flags, using the same encrypt-and-wrap steps
     * as init. Flags that are off are simply not set on the bean.
     */
    private void getData() {
        try {
            LiShiIDBean iDBean=new LiShiIDBean();
            iDBean.setId(id);
            if(click1){
                iDBean.setOnlyPhone(1);
            }
            if(click2){
                iDBean.setIsSend(1);
            }
            if(click3){
                iDBean.setIsList(1);
            }
            if(click4){
                iDBean.setIsPhone(1);
            }
            String strr= new Gson().toJson(iDBean);
            String mRES= null;

            RSAJavaUtil rsa= RSAJavaUtil.getInstance();
            mRES = Base64Utils.encode(rsa.encryptByPublicKey(strr.getBytes()));
            JsonRootBean root=new JsonRootBean();
            root.setRequest(mRES);

            mPresenter.getLishi(root);

        } catch (Exception e) {
            Log.e("RSASTRING", e.toString());
        }
    }
    /**
     * Asks for both contacts permissions together, with request code 1, when either one is
     * missing.
     */
    public void initPermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat
                    .requestPermissions(getActivity(), new String[] {
                            Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_CONTACTS }, 1);
        }
    }
    /**
     * Selected buttons get the blue background with white text; unselected ones get the outlined
     * background with the cj_btn_cm text colour.
     */
    private void setBg(Button bu,boolean in){
        if(in==true){
            bu.setBackgroundResource(R.drawable.btn_blue_bg);
            bu.setTextColor(getResources().getColor(R.color.white));
        }else {
            bu.setBackgroundResource(R.drawable.yuanjiaobianxian);
            bu.setTextColor(getResources().getColor(R.color.cj_btn_cm));
        }
    }
    /**
     * Reports an export operation straight through BuildService rather than the presenter; both
     * the result and any error are only logged.
     */
    private void setOpera(OperationBean bean){
        byte[] mRES = new byte[0];
        String strr = new Gson().toJson(bean);
        Log.e("RSASTRING", strr);
        try {
            RSAJavaUtil rsa= RSAJavaUtil.getInstance();
            // If encryption throws, mRES stays the empty array it started as, and that is what
            // gets encoded and sent.
            mRES =rsa.encryptByPublicKey(strr.getBytes(),"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mere= Base64Utils.encode(mRES);
        Log.e("RSASTRING", mere.toString());
        JsonRootBean root=new JsonRootBean();
        root.setRequest(mere);
        BuildService.build().setOperation(root)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        Log.e("---getqn",msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        String date = baseReponse.getResults().toString();
                        Log.d("---qn",date);
                    }

                    @Override
                    public void doOnCompleted() {
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                    }
                });
    }

    /**
     * Opens the system insert-contact screen prefilled with a name and number. Each setType call
     * replaces the one before, so only the raw_contact type stays.
     */
    private void openInsertContactScreen(String name,String num) {
        Uri uri = Uri.parse("content://com.android.contacts");
        Intent intent= new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(uri, "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");

        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, num);
        startActivity(intent);
    }

    /** 向通讯录插入一个带姓名、手机号和头像的联系人 */
    public void insertConstacts(String phoneName, String phoneNumber) {
        // One ContentValues object is reused for all four inserts and cleared before each data
        // row.
        ContentValues values = new ContentValues();

        //这里首先向RawContacts.CONTENT_URI中插入一个空值，便于取得_id。
        Uri rawContactUri = getActivity().getContentResolver().insert(RawContacts.CONTENT_URI, values);
        // The empty raw contact is inserted first only to obtain this id, which links the name,
        // phone and photo rows below.
        long rawContactId = ContentUris.parseId(rawContactUri);

        //插入姓名
        values.clear();
        values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
        values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        // The whole display string, prefix and suffix included, is stored as the given name.
        values.put(StructuredName.GIVEN_NAME, phoneName);
        getActivity().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        //插入电话
        values.clear();
        values.put(Phone.RAW_CONTACT_ID, rawContactId);
        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, phoneNumber);
        // Every number is saved as a mobile number.
        values.put(Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE);
        getActivity().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        //插入联系人头像
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        // The app icon is compressed to PNG and attached as each new contact's photo.
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        values.clear();
        values.put(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.CommonDataKinds.Photo.MIMETYPE,ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, baos.toByteArray());
        // Every contact takes four separate provider inserts: the raw contact, name, phone and
        // photo.
        getActivity().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

    }

}
