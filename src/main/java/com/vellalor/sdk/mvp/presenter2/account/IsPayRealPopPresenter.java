/*
 * Checks whether the current user is real-name verified and, if not, asks the server whether to
 * push certification before continuing. isRealName shows a dialog that this presenter builds
 * itself, calls isVerified and, for an unverified user, chains into isPayRealPop with the same
 * request object, so the dialog stays up across both requests. The dialog and its tip view are
 * created once on first use and then reused, which ties them to the context of that first call. A
 * verified user is reported as true; other outcomes are noted below.
 */
package com.vellalor.sdk.mvp.presenter2.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.account.PayPopupBean;
import com.vellalor.sdk.entity.RealNameEntity;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqIsVerified;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.base.sdk.util.MResource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IsPayRealPopPresenter extends BasePresenter {
    /**
     * Both fields stay null until createDialog runs; showProgress needs them set, and showLoading
     * makes sure of that.
     */
    private TextView mTipView;
    private Dialog mProgress;

    /**
     * The dialog cannot be cancelled with back or by touching outside, so it stays until
     * dismissProgress is called.
     */
    private void createDialog(Context context) {
        mProgress = new Dialog(context, MResource.getIdByName(context, "style", "vellalor_base_style_customDialog"));
        View progressView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "base_fragment_progress_dialog"), null);
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        mTipView = ((TextView) progressView.findViewById(MResource.getIdByName(context, "id", "id_progress_tv_tip")));
        mProgress.setContentView(progressView);
    }

    private void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Reuses the token and channel that isRealName already set on the request, so it relies on
     * being reached through that method.
     */
    private void isPayRealPop(Context context, final ReqIsVerified call, final OnInterfaceCalled callBack) {

        ServiceApi2.getInstance().isPayRealPop(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PayPopupBean>>() {

                    @Override
                    public void onFail(String errorMessage) {
                        // The dialog is dismissed before the attachment check, so it closes even
                        // when no view is left for the toast; this path never invokes callBack.
                        hideLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(errorMessage);


                    }

                    @Override
                    public void onSuccess(BaseResponse<PayPopupBean> baseResponse) {

                        hideLoading();
                        // Unverified users are sent to certification when the server asks for the popup
                        if (baseResponse.data.isPayPopup > 1) {
                            ViewManager.startFragment((Activity) context,
                                    "com.vellalor.sdk.ui.CertificationFragment");

                        } else {
                            callBack.onCall(false);
                        }

                    }
                });
    }

    private void showProgress(String label) {
        this.mTipView.setText(label);
        this.mProgress.show();
    }

    /**
     * Only dismisses this presenter's own dialog and does nothing to the view's loading indicator.
     */
    public void hideLoading() {
        dismissProgress();
    }

    public void isRealName(final Context context, final OnInterfaceCalled callBack) {
        showLoading(context);
        final ReqIsVerified call = new ReqIsVerified();
        call.token = UserManager.getInstance().getToken(context);
        if (TextUtils.isEmpty(HumeSDK.getChannel(context))) {
            call.channel_id = DeviceManager.agentid;
        } else {
            call.channel_id = Integer.parseInt(HumeSDK.getChannel(context));
        }

        ServiceApi2.getInstance().isVerified(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RealNameEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<RealNameEntity> baseResponse) {

                        // Any value other than 1 counts as unverified: 0 chains into isPayRealPop
                        // while the dialog stays visible, and 1 hides the dialog and reports true.
                        if (baseResponse.data.isVerified != 1) {
                            isPayRealPop(context, call, callBack);
                        } else {
                            hideLoading();
                            callBack.onCall(true);
                        }

                    }

                    @Override
                    public void onFail(String errorMessage) {
                        hideLoading();
                        // A failed verification check reports false directly and skips the popup
                        // request.
                        callBack.onCall(false);
                    }
                });
    }

    /**
     * The context is used only when the dialog does not exist yet; later calls reuse the dialog
     * built on the first call.
     */
    public void showLoading(Context context) {
        if (mProgress == null) {
            createDialog(context);
        }
        showProgress("加载中。。");
    }
}
