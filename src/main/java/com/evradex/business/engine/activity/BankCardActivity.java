/*
 * Collects a bank card's holder name, number and bank name, and sends them to the presenter only
 * when none is blank. Results come back through the CardView callbacks, where userBankCard is the
 * only one that acts: it shows a toast and closes the screen. The other callbacks have empty
 * bodies, so this screen shows nothing for them.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.CardPresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.CardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "我的银行卡" from the wallet: a form for the card holder, card number and bank, submitted by the
 * rl_layout row through CardPresenter.userBankCard. The binding wires only that row; the form
 * fields are looked up here.
 */
public class BankCardActivity extends BaseTopBarActivity<CardPresenter> implements CardView {

    /**
     * Filled in initView from the layout; onViewClicked reads them, so they must be set before the
     * row can be tapped.
     */
    private EditText et_card_name;
    private EditText et_card_number;
    private EditText et_card_bank;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected CardPresenter createPresenter() {
        return new CardPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的银行卡");
        et_card_name = findViewById(R.id.et_card_name);
        et_card_number = findViewById(R.id.et_card_number);
        et_card_bank = findViewById(R.id.et_card_bank);
    }

    @OnClick(R.id.rl_layout)
    public void onViewClicked(View view) {
        // Values are trimmed first, so a field holding only spaces, such as "  ", becomes "" and
        // fails the check below.
        String name = et_card_name.getText().toString().trim();
        String number = et_card_number.getText().toString().trim();
        String bank = et_card_bank.getText().toString().trim();
        // One blank field is enough to stop here with a toast, and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number) || TextUtils.isEmpty(bank)) {
            ToastUtils.show("请填写完整的银行卡信息");
            return;
        }
        // The keys name, cardNumber and bankName are the field names of the request; the map
        // passes through Utils.setParams before reaching the presenter.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("cardNumber", number);
        map.put("bankName", bank);
        // The loading indicator goes up before the request is sent.
        showLoading();
        mPresenter.userBankCard(Utils.setParams(map));
    }

    /**
     * The server's answer is shown as is; the form closes once it has been accepted.
     */
    @Override
    public void userBankCard(String sourceBean) {
        // An empty answer falls back to the text "添加成功" (added successfully), so a toast always
        // appears.
        ToastUtils.show(TextUtils.isEmpty(sourceBean) ? "添加成功" : sourceBean);
        // The screen closes whatever text came back.
        finish();
    }

    @Override
    public void getCarError(String message) {
    }

    /**
     * The CardView results below are not used by this form, and their bodies do nothing.
     */
    @Override
    public void recordDetail(List<Data> detailBeans) {
    }

    @Override
    public void recordActionResult(String sourceBean) {
    }

    @Override
    public void recordSupplyList(List<MyListtBean> sourceBean) {
    }

    @Override
    public void recordzfb(ZhiFuBaoBean sourceBean) {
    }

    @Override
    public void recordwx(WXRootBean sourceBean) {
    }

    @Override
    public void recordShopdetail(ShopDetailBean sourceBean) {
    }

    @Override
    public void recordShop(MyShopBean sourceBean) {
    }
}
