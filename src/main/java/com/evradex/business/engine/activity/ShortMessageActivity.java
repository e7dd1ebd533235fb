/*
 * Lets the user pick phone contacts one at a time, gathers their numbers into a
 * semicolon-separated recipient list, and opens the messaging app with that list and the typed
 * message. onCreate asks for the contacts permission and wires the contact button. A pick result
 * goes from onActivityResult to getContacts, which reads the number and refreshes tv_number.
 * initEditText keeps a live character counter on the message box, and onViewClicked builds the
 * smsto intent from the two text views.
 */
package com.evradex.business.engine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信群发
 */
public class ShortMessageActivity extends BaseTopBarActivity{
    @BindView(R.id.publish_ed_desc)
    EditText mPublishEdDesc;
    @BindView(R.id.publish_text_num)
    TextView publish_text_num;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.iv_but)
    ImageView iv_but;
    @BindView(R.id.iv_s)
    ImageView iv_s;
    private int num=0;
    /**
     * Upper limit on the message length, shown after the slash in the counter.
     */
    public int mMaxNum=200;
    /**
     * Request code that onActivityResult matches to recognise the contact pick.
     */
    private int PICK_CONTACT=123;
    /**
     * Numbers picked so far, in pick order; picking the same contact twice adds it twice.
     */
    List<String> lxrList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("短信群发");
        // Runtime permission checks exist only from API 23 on; earlier versions grant
        // READ_CONTACTS at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadContactPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        234);

            }
        }

        iv_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasReadContactPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
                    // When the permission is missing, the tap only asks for it and does not open
                    // the picker, so the user has to tap again after granting it.
                    if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                                234);

                    }else {
                        selectConnection();
                    }
                }else {
                    selectConnection();
                }

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initEditText();
    }

    private void selectConnection() {
        // Opens the system contact picker; the chosen contact's URI comes back as the result
        // Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    private void getContacts(Intent data) {
        if (data == null) {
            return; //用户点了取消
        }
        if (data.getData() == null) {
            return; //没有获取到联系人信息
        }
        String number = "";
        //拿到联系人URI
        Uri contactUri = data.getData();
        Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
        if (cursor.moveToFirst()) {
            String has_phone_number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)); //查看是否有电话号码
            String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // HAS_PHONE_NUMBER holds "1" or "0", and only "1" counts as having a phone.
            boolean hasPhone = Boolean.parseBoolean(has_phone_number.equalsIgnoreCase("1") ? "true" : "false");

            //获取手机号
            if (hasPhone) {
                Cursor phonesCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contact_id,
                        null,
                        null);
                // Each row overwrites number, so a contact with several phones contributes only
                // the number from its last row.
                while (phonesCursor.moveToNext()) {
                    number = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phonesCursor.close();
            }
            cursor.close();
        } else {
            cursor.close();
            return;
        }
        //获取联系人手机号后进行的操作
        lxrList.add(number);
        tv_number.setText(listToString(lxrList,";"));

    }
    /**
     * Appends every item followed by the separator, then cuts off the final character, which
     * removes a one-character trailing separator: ["111","222"] with ";" builds "111;222;" and
     * returns "111;222". An empty list would give an end index of -1; the only caller adds an item
     * first.
     */
    public  String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {

            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0,sb.toString().length()-1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; getContacts returns early when the Intent or its data
        // URI is null.
        if (PICK_CONTACT == requestCode) {
            getContacts(data);
        }
    }

    private void initEditText() {
        mPublishEdDesc.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 12 characters typed and a limit of 200, the counter reads "12/200".
                int n=num+s.length();
                publish_text_num.setText(n + "/" + mMaxNum);

                selectionStart = mPublishEdDesc.getSelectionStart();
                selectionEnd = mPublishEdDesc.getSelectionEnd();
                // Over the limit, the text from one character before the cursor to the selection
                // end is deleted, so typing a 201st character at the end removes it and leaves
                // 200. These edits fire this watcher again, which refreshes the counter with the
                // shorter text.
                if (wordNum.length() > mMaxNum) {

                    int tempSelection = selectionStart - 1;

                    s.delete(selectionStart - 1, selectionEnd);

                    mPublishEdDesc.setText(s);
                    mPublishEdDesc.setSelection(tempSelection);
                }
            }
        });
    }
    @OnClick({R.id.iv_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_but:
                String body=mPublishEdDesc.getText().toString();
                String number=tv_number.getText().toString();
                // Only an empty body is rejected; an empty recipient list still opens the
                // messaging app.
                if("".equals(body)){
                    Toast.makeText(this,"请输入短信内容！",Toast.LENGTH_SHORT).show();
                }else{
                    // The smsto URI carries the semicolon-joined numbers as recipients, and the
                    // sms_body extra fills in the message text.
                    Uri smsToUri = Uri.parse("smsto:"+number);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body",body);
                    startActivity(intent);
                }

                break;
        }
    }
    @Override
    protected int getLayoutView() {
        return R.layout.activity_short_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
