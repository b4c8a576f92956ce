/*
 * Runs the payment screen. onPCreate reads the order from the launching Intent, binds the views,
 * registers the game's listener with PayManager and asks the server for pay info. The reply fills
 * voucher radio buttons, two coin checkboxes and one button per pay type. Tapping a pay button
 * builds an order from the stored fields and the current choices and, on success, passes the reply
 * to PayManager. Either request's failure reports -999 to the listener and closes the screen, and
 * onPDestroy unregisters from PayManager.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.pay.PayEntity;
import com.vellalor.sdk.bean.pay.PayInfoBean;
import com.vellalor.sdk.bean.pay.PayTypeEntity;
import com.vellalor.sdk.bean.pay.PayVoucherItem;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.vellalor.sdk.mvp.Iface.IIPayBaseView;
import com.vellalor.sdk.mvp.Iface.IPayPresenter;
import com.vellalor.sdk.service.net.req.ReqPay;
import com.vellalor.sdk.service.net.req.ReqPayInfo;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.ui.pay.PayManager;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/** the pay screen's presenter; the game's pay listener waits here for the pay result */
public class PayPresenter implements IPayPresenter {
    /**
     * Static, so one listener is shared by every pay screen; it may be null, which fail() checks
     * before calling it.
     */
    public static OnPayResultListenter mOnPayResultListener;

    /**
     * Each constant keeps the Chinese label shown to the user in visibleName.
     */
    public enum PAY {
        WXPAY("微信支付"),
        ALIPAY("支付宝");

        public final String visibleName;

        PAY(String visibleName) {
            this.visibleName = visibleName;
        }
    }

    private IIPayBaseView mView;
    private Activity mActivity;
    private double mMoney;
    private String mRoleId;
    private String mRoleName;
    private String mRoleLevel;
    private String mProductName;
    private String mServerId;
    private String mAttach;
    private String mServerName;
    private RadioGroup mVoucherGroup;
    private CheckBox mCoinView;
    private CheckBox mLebiView;
    private LinearLayout mPayTypeView;
    private PayInfoBean mPayInfo;

    @Override
    public void onPCreate(IIPayBaseView baseView, Bundle savedInstanceState) {
        mView = baseView;
        mActivity = (Activity) baseView.getContext();
        Intent intent = mActivity.getIntent();
        // A missing amount reads as 0, which goes to the server as "0.00".
        mMoney = intent.getDoubleExtra("charge_money", 0);
        mRoleId = intent.getStringExtra("charge_roleid");
        mRoleName = intent.getStringExtra("charge_rolename");
        mRoleLevel = intent.getStringExtra("charge_rolelevel");
        mProductName = intent.getStringExtra("charge_productname");
        mServerId = intent.getStringExtra("charge_serverid");
        mAttach = intent.getStringExtra("charge_attach");
        mServerName = intent.getStringExtra("charge_servername");
        // initView runs before requestPayInfo because showPayInfo adds its buttons into the views
        // found there.
        initView();
        // the WeChat result broadcast goes to the game's listener
        PayManager.getInstance().registerPayCallPay(mActivity, mOnPayResultListener);
        requestPayInfo();
    }

    /**
     * Finds a view by the name of its id resource, resolved through MResource.
     */
    private View find(String name) {
        return mActivity.findViewById(MResource.getIdByName(mActivity, "id", name));
    }

    private void initView() {
        ((TextView) find("vellalor_pay_product")).setText(mProductName);
        ((TextView) find("vellalor_pay_money")).setText("¥" + money(mMoney));
        ((TextView) find("vellalor_pay_role")).setText(mRoleName + "（" + mServerName + "）");
        mVoucherGroup = (RadioGroup) find("vellalor_pay_vouchers");
        mCoinView = (CheckBox) find("vellalor_pay_coin");
        mLebiView = (CheckBox) find("vellalor_pay_lebi");
        mPayTypeView = (LinearLayout) find("vellalor_pay_types");
        find("vellalor_pay_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.close();
            }
        });
    }

    /**
     * Locale.US keeps a dot as the decimal separator on any device locale, so 6 becomes "6.00" and
     * never "6,00", both on screen and in requests.
     */
    private static String money(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * A non-empty channel from HumeSDK takes precedence and is parsed as an int; otherwise
     * DeviceManager.agentid is used.
     */
    private int channelId() {
        if (TextUtils.isEmpty(HumeSDK.getChannel(mActivity))) {
            return DeviceManager.agentid;
        }
        return Integer.parseInt(HumeSDK.getChannel(mActivity));
    }

    /** pay types, vouchers and coin balances for this payment */
    private void requestPayInfo() {
        // The loading indicator is hidden again in onSuccess or in fail.
        mView.showLoading();
        ReqPayInfo req = new ReqPayInfo();
        req.token = UserManager.getInstance().getToken(mActivity);
        req.roleId = mRoleId;
        req.serveId = mServerId;
        req.money = money(mMoney);
        req.channel_id = channelId();
        ServiceApi2.getInstance().getPayInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PayInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PayInfoBean> response) {
                        mView.hideLoading();
                        showPayInfo(response.data);
                    }

                    @Override
                    public void onFail(String msg) {
                        fail(msg);
                    }
                });
    }

    /**
     * Closing here means a failed pay-info load never leaves a screen without choices.
     */
    private void fail(String msg) {
        mView.hideLoading();
        mView.showToast(msg);
        if (mOnPayResultListener != null) {
            mOnPayResultListener.onError(-999, msg);
        }
        mView.close();
    }

    private void showPayInfo(PayInfoBean info) {
        mPayInfo = info;
        // The no-voucher button is added first with tag 0 and checked, so one radio button is
        // already checked before any pay button exists; pay reads that tag as couponMemberId.
        RadioButton none = new RadioButton(mActivity);
        // Generated ids are unique, so the group can track which button is checked and pay's
        // findViewById finds it.
        none.setId(View.generateViewId());
        none.setText("不使用代金券");
        none.setTag(0);
        mVoucherGroup.addView(none);
        none.setChecked(true);
        if (info.payVoucherEntity != null) {
            for (PayVoucherItem item : info.payVoucherEntity) {
                RadioButton voucher = new RadioButton(mActivity);
                voucher.setId(View.generateViewId());
                // The label joins the voucher's name, its minimum spend and its discount.
                voucher.setText(item.name + " 满" + item.minMoney + "减" + item.money);
                // The voucher id becomes the tag, which pay casts back to Integer.
                voucher.setTag(item.id);
                mVoucherGroup.addView(voucher);
            }
        }
        if (info.platformEntity != null) {
            mCoinView.setText("使用平台币（余额 " + info.platformEntity.amount + "）");
        } else {
            // When an entity is missing, pay passes a null balance to coins(), which then gives
            // "0".
            mCoinView.setVisibility(View.GONE);
        }
        if (info.lebiEntity != null) {
            mLebiView.setText("使用乐币（余额 " + info.lebiEntity.lebiValue + "）");
        } else {
            mLebiView.setVisibility(View.GONE);
        }
        // Without pay types no pay button is made, so pay cannot be started from this screen.
        if (info.payTypeList == null) {
            return;
        }
        // type is final, so each listener pays with its own entry's payType.
        for (final PayTypeEntity type : info.payTypeList) {
            Button button = new Button(mActivity);
            button.setText(type.payName);
            button.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pay(type.payType);
                }
            }));
            mPayTypeView.addView(button);
        }
    }

    /** the coins used: the balance, at most the amount */
    private String coins(CheckBox view, String balance) {
        // An unchecked box or empty balance gives the unformatted "0". Otherwise the balance is
        // capped at the amount: on a 100 order, a balance of 30 gives "30.00" and a balance of 150
        // gives "100.00".
        if (!view.isChecked() || TextUtils.isEmpty(balance)) {
            return "0";
        }
        return money(Math.min(Double.parseDouble(balance), mMoney));
    }

    /**
     * Reached only from buttons made in showPayInfo, so mPayInfo is set and a voucher button is
     * checked.
     */
    private void pay(final String payType) {
        mView.showLoading();
        ReqPay req = new ReqPay();
        req.token = UserManager.getInstance().getToken(mActivity);
        req.money = money(mMoney);
        req.roleId = mRoleId;
        req.roleName = mRoleName;
        req.roleLevel = mRoleLevel;
        req.productname = mProductName;
        req.serverId = mServerId;
        req.servername = mServerName;
        req.attach = mAttach;
        req.paytype = payType;
        req.ptb_amt = coins(mCoinView, mPayInfo.platformEntity == null ? null : mPayInfo.platformEntity.amount);
        // Other coins are capped by their balance and the amount, then by what platform coins
        // leave. With amount 100, platform coins 30.00 and an other-coin balance of 90, the result
        // is min(90, 70) = 70.00, so the two together never exceed the amount.
        req.coin_amt = money(Math.min(Double.parseDouble(coins(mLebiView, mPayInfo.lebiEntity == null ? null : mPayInfo.lebiEntity.lebiValue)),
                mMoney - Double.parseDouble(req.ptb_amt)));
        // The checked button's tag is the voucher id, or 0 when no voucher is chosen.
        req.couponMemberId = (Integer) mVoucherGroup.findViewById(mVoucherGroup.getCheckedRadioButtonId()).getTag();
        req.channel_id = channelId();
        ServiceApi2.getInstance().pay(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PayEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<PayEntity> response) {
                        mView.hideLoading();
                        // PayManager continues the payment with the chosen pay type and the
                        // server's order data.
                        PayManager.getInstance().pay(mActivity, payType, response.data);
                    }

                    @Override
                    public void onFail(String msg) {
                        fail(msg);
                    }
                });
    }

    @Override
    public void onPActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPDestroy() {
        // Undoes the registration made in onPCreate for this activity.
        PayManager.getInstance().unregisterPayCallback(mActivity);
    }
}
