package com.vellalor.sdk.mvp.presenter;

import com.vellalor.sdk.listener.OnPayResultListenter;

/** the pay screen's presenter; the game's pay listener waits here for the pay result */
public class PayPresenter {
    public static OnPayResultListenter mOnPayResultListener;

    public enum PAY {
        WXPAY("微信支付"),
        ALIPAY("支付宝");

        public final String visibleName;

        PAY(String visibleName) {
            this.visibleName = visibleName;
        }
    }
}
