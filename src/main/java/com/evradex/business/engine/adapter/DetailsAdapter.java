/*
 * Binds Inventory rows, showing the name and the phone number held in itemDesc, where each row can
 * open the dial pad, open a text message, hand the number to a copy helper and launch another app,
 * or be checked for selection. The three contact actions are gated by SPUtil's vip count: zero
 * shows a contact-support dialog instead, and dialing and texting first report the action to the
 * server through setOpera. Selection is tracked twice, by position in map and by id in maps, with
 * setIsBol switching a select-all mode; getMap exposes the id map to callers.
 */
package com.evradex.business.engine.adapter;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.CopyButtonLibrary;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.Inventory;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.OperationBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsAdapter extends BaseRecyclerViewAdapter<Inventory> {
    /**
     * The same list handed to the base adapter; setIsBol walks it to select every id.
     */
    List<Inventory> data = new ArrayList<>();
    Context context;

    /**
     * Checked rows keyed by adapter position with the row's id as value; binding reads it to
     * restore a reused checkbox.
     */
    private Map<Integer, String> map = new HashMap<Integer, String>();

    /**
     * Selected ids, each mapped to true; this is the map getMap returns.
     */
    private Map<String, Boolean> maps = new HashMap<String, Boolean>();

    /**
     * Select-all flag set by setIsBol; while true each row is checked as it binds.
     */
    private boolean isBol = false;

    //接口
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public DetailsAdapter(Context context, List<Inventory> data) {
        super(context, data, R.layout.phone_item);
        this.context = context;
        this.data = data;
    }

    //声明接口
    private OnDeleteClickLister mDeleteClickListener;

    @Override
    protected void onBindData(RecyclerViewHolder holder, Inventory bean, int position) {
        View tvDelete = holder.getView(R.id.tv_delete);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
        LinearLayout ll_phone = (LinearLayout) holder.getView(R.id.ll_phone);
        LinearLayout ll_dx = (LinearLayout) holder.getView(R.id.ll_dx);
        LinearLayout llLayout = (LinearLayout) holder.getView(R.id.ll_layout);
        // Dial click: with a vip count of 0 only the dialog appears; otherwise the row id is
        // reported with isPhone "1" and the dial pad opens prefilled, without placing the call.
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtil.getInstance().getVipNum() == 0) {
                    new DialogUitl.Builder(context)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    // Confirming only shows a toast and closes the dialog; no
                                    // request is sent from here.
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                } else {
                    OperationBean operationbean = new OperationBean();
                    List<String> list = new ArrayList<>();
                    list.add(bean.getId());
                    operationbean.setIds(list);
                    operationbean.setIsPhone("1");
                    setOpera(operationbean);
                    //获取要调用的电话号码
                    String phoneNumber = bean.getItemDesc();
                    //调用系统拨号盘
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // For an itemDesc of "123" the data becomes tel:123.
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(intent);
                }

            }
        });

        // Same gate as the dial click; the report sets isSend "1" instead of isPhone, then the
        // messaging app opens addressed to itemDesc through an smsto: URI.
        ll_dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtil.getInstance().getVipNum() == 0) {
                    new DialogUitl.Builder(context)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                } else {
                    OperationBean operationbean = new OperationBean();
                    List<String> list = new ArrayList<>();
                    list.add(bean.getId());
                    operationbean.setIds(list);
                    operationbean.setIsSend("1");
                    setOpera(operationbean);

                    //获取要调用的电话号码
                    String phoneNumber = bean.getItemDesc();
                    //获取系统信息应用
                    Uri uri = Uri.parse("smsto:" + phoneNumber);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    context.startActivity(intent);
                }
            }
        });

        // Third action: passes tv_phone to CopyButtonLibrary, then starts the launcher activity of
        // one fixed package.
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtil.getInstance().getVipNum() == 0) {

                    new DialogUitl.Builder(context)
                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                            .setCancelString("暂不")
                            .setConfrimString("联系客服")
                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    ToastUtils.show("已通知客服，请等待客服联系");
                                    dialog.dismiss();
                                }
                            })
                            .build().show();

                } else {
                    try {
                        CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(context, tv_phone);
                        copyButtonLibrary.init();
                        //得到PackageManager对象
                        PackageManager packageManager = context.getPackageManager();
                        //取微信的启动入口
                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                        // A new MAIN/LAUNCHER intent takes only the component of the package's
                        // launch intent; FLAG_ACTIVITY_NEW_TASK lets the start work even when
                        // context is not an Activity.
                        Intent it = new Intent(Intent.ACTION_MAIN);
                        it.addCategory(Intent.CATEGORY_LAUNCHER);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If the package is not installed the launch intent is null, so a toast
                        // is shown instead and nothing opens.
                        if (intent == null) {
                            ToastUtils.show("未安装该应用");
                            return;
                        }
                        ComponentName cn = intent.getComponent();
                        it.setComponent(cn);
                        context.startActivity(it);

                    } catch (Exception e) {

                        // Any exception, such as no activity found for the intent, is only printed
                        // and the click ends there.
                        e.printStackTrace();
                    }

                }

            }
        });
        // The listener is attached before the checkbox state is set further down, so those
        // setChecked calls also fire it when the state changes and update both maps for this row's
        // position and id.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Records the id both under its position and in the id map.
                    map.put(position, bean.getId());
                    putMap(bean.getId());

                } else {
                    map.remove(position);
                    removeMap(bean.getId());
                }
            }
        });
        tv_phone.setText(bean.getItemDesc());
        tvContent.setText(bean.getName());
        // The row position is stored as a tag on tvDelete and on ll_p, whose click below reads it.
        tvDelete.setTag(position);
        holder.getView(R.id.ll_p).setTag(position);
        // Clicks on ll_p pass the stored position to the delete callback; with no callback set the
        // click is ignored.
        holder.getView(R.id.ll_p).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mDeleteClickListener) {
                    mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                }
            }
        });


        // Restores the checked state for this position, which matters because a recycled checkbox
        // still shows the state of the row it last bound.
        if (map != null && map.containsKey(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // While isBol is true every bound row is checked; otherwise rows restored as checked
        // just above keep their id, and the others are unchecked and their id removed.
        if (isBol) {
            checkBox.setChecked(true);
            putMap(bean.getId());
        } else if (map.containsKey(position)) {
            putMap(bean.getId());
        } else {
            checkBox.setChecked(false);
            removeMap(bean.getId());
        }

    }

    /**
     * Removing an id that is absent leaves the map unchanged.
     */
    public void removeMap(String ss) {
        maps.remove(ss);
    }

    /**
     * The value is always true, so putting the same id twice keeps a single entry.
     */
    public void putMap(String ss) {
        maps.put(ss, true);
    }

    //暴露接口给外面set方法
    public void setOnDeleteClickListener(OnDeleteClickLister onItemDeleteListen) {
        this.mDeleteClickListener = onItemDeleteListen;
    }

    /**
     * Returns the live map rather than a copy, so callers see later check changes.
     */
    public Map<String, Boolean> getMap() {
        return maps;
    }

    /**
     * With true, marks every id in data as selected at once, even for rows never bound; with
     * false, clears the selection.
     */
    public void setIsBol(boolean b) {
        // Both maps are cleared first, so per-position checks are dropped in either mode;
        // rebinding then refills the id map. With three items and true, maps holds their three ids
        // before any row rebinds, and items sharing an id collapse into one entry.
        maps.clear();
        map.clear();
        for (Inventory list : data) {
            if (b) {
                maps.put(list.getId(), true);
            }
        }
        isBol = b;
        notifyDataSetChanged();
    }


    //调用或短信后操作次数
    private void setOpera(OperationBean operationbean) {
        // Serializes the bean to JSON, encrypts the bytes with RSAJavaUtil, Base64-encodes the
        // result and sends it wrapped in a JsonRootBean.
        String json = new Gson().toJson(operationbean);
        Log.e("RSASTRING", json);
        // Starts as an empty array so the encoding step still has an array to work on if
        // encryption throws.
        byte[] encrypted = new byte[0];

        try {
            encrypted = RSAJavaUtil.encryptByPublicKey(json.getBytes(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encrypt = Base64Utils.encode(encrypted);
        Log.e("RSASTRING", encrypt.toString());
        JsonRootBean rootBean = new JsonRootBean();
        rootBean.setRequest(encrypt);
        // Nothing here waits for the reply: the caller opens the dial pad or messaging app right
        // after this returns, and the response or error is only logged.
        BuildService.build().setOperation(rootBean)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        Log.e("---getqn", msg);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> stringBaseReponse) {
                        Log.d("---qn", stringBaseReponse.getResults().toString());
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                    }
                });
    }
}
