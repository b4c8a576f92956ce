/*
 * Hosts the pay screen and forwards its lifecycle to the presenter registered as PayPresenter.
 * Creation is forwarded after the base setup, activity results after the base handling, and
 * destruction before the base teardown.
 */
package com.vellalor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IPayPresenter;
import com.base.sdk.util.MResource;

/** the game's pay screen, started by name from SDKManagerPresenter.showPay with the charge_* extras */
public class PayActivity extends BaseIPayNowActivity {

    private IPayPresenter mPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is fetched by name and cast, so the registry must map PayPresenter to an
        // IPayPresenter.
        mPayPresenter = (IPayPresenter) PresenterManager.getInstance(this).getPresenter("PayPresenter");
        mPayPresenter.onPCreate(this, savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(MResource.getIdByName(this, "layout", "vellalor_layout_activity_pay"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPayPresenter.onPActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, while the activity is still fully alive.
        mPayPresenter.onPDestroy();
        super.onDestroy();
    }
}
