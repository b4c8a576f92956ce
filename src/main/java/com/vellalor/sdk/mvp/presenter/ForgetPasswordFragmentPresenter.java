/*
 * Runs a forgot-password screen inside a fragment. It binds the phone and code inputs and enables
 * the send and next buttons only while the input passes its checks. Network calls go to a
 * ForgetPasswordPresenter, which this object attaches to itself as the view. Sending an SMS first
 * shows a captcha dialog; on success it picks the target account from the list held by UserManager
 * and starts a 60-second countdown on the send button. The next button needs a chosen account
 * before it checks the code, and on success it opens the new-password fragment. onCreateView must
 * run first, because it sets the fragment and the presenter; onDestroy detaches the presenter and
 * stops the countdown.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.bean.account.UserListEntity;
import com.vellalor.sdk.bean.account.UserNumberEntity;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.IForgetPasswordFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.ForgetPasswordPresenter;
import com.vellalor.sdk.mvp.view.CaptchaDialog;
import com.vellalor.sdk.ui.PopupWindowName;
import com.vellalor.sdk.util.CheckUtils;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the fragment's presenter and also as the IUserView that the inner presenter reports
 * to, so showToast, getContext and close all act through the host fragment's activity.
 */
public class ForgetPasswordFragmentPresenter implements IForgetPasswordFragmentPresenter, IViewContract.IUserView {

    /**
     * Countdown length in seconds; it is also the number of interval ticks taken and the first
     * label shown.
     */
    private final int SEND_TIME = 60;

    private ForgetPasswordPresenter mForgetPasswordPresenter;

    private EditText mEtPhone,mVerifyCodeEt;
    private TextView mNextBtn,accountBtn;
    private Disposable mDisposable;
    private Fragment mFragment;
    /**
     * Account the reset applies to; it stays null until an SMS send succeeds or the user picks an
     * account from the popup, and the next button refuses to go on while it is null.
     */
    private UserNumberEntity userNumberEntity;
    /**
     * Index of the chosen account in the user list; it is the preselected row each time the popup
     * opens and keeps its value across SMS sends.
     */
    private int defaultPosition = 0;

    @Override
    public void onCreateView(Fragment fragment, View view, Bundle savedInstanceState) {
        // Stored before anything else, because getContext, showToast and close all reach the
        // activity through it.
        mFragment = fragment;
        initView(fragment, view);
        initPresenter();
    }

    private void initPresenter() {
        mForgetPasswordPresenter = new ForgetPasswordPresenter();
        // Attaching this object routes the presenter's results back to the view methods below.
        mForgetPasswordPresenter.attachView(this);
    }

    private void initView(Fragment fragment, View view) {

        mEtPhone = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_forget_password_et_phone"));
        mVerifyCodeEt = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_forget_password_et_vaildcode"));
        mNextBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_forget_password_btn_login"));
        accountBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_setting_new_password_account"));

        TextView sendSmsBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_tv_forget_password_sendsms"));
        TextView loginTo = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_forget_password_btn_to_login"));
        loginTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewManager.startFragment((Activity) v.getContext(),"com.vellalor.sdk.ui.LoginUserNameFragment");
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next button is checked here too, because it also depends on a valid phone
                // number.
                sendSmsBtn.setEnabled(phoneEnable());
                mNextBtn.setEnabled(bindPhoneEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code edit can only change the next button; the send button depends on the
                // phone alone.
                mNextBtn.setEnabled(bindPhoneEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mNextBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the code needs an account id, and that exists only after an SMS was
                // sent or an account was picked.
                if (userNumberEntity == null) {
                    showToast("请先获取验证码");
                    return;
                }
                // Sends the trimmed phone, the trimmed code and the chosen account's id;
                // navigation happens only when the callback reports true.
                mForgetPasswordPresenter.checkCode(mEtPhone.getText().toString().trim(), mVerifyCodeEt.getText().toString().trim(), userNumberEntity.id, new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isCall) {
                        if(isCall)
                            ViewManager.startFragment((Activity) getContext(),"com.vellalor.sdk.ui.SettingNewPasswordFragment");
                    }
                });
            }
        }));
        sendSmsBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captcha supplies a ticket and random string, and the SMS request needs both.
                new CaptchaDialog(sendSmsBtn.getContext(), new CaptchaDialog.Callback() {
                    @Override
                    public void confirm(String ticket, String randStr) {
                        sendSms(sendSmsBtn,ticket,randStr);
                    }
                }).show();
            }
        }));
        accountBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again on each click, so the popup shows whatever UserManager
                // holds at that moment.
                final List<UserNumberEntity> userEntity = UserManager.getInstance().getUserList().userEntity;
                PopupWindowName popupWindowName = new PopupWindowName(getContext());
                popupWindowName.load(userEntity, defaultPosition, new PopupWindowName.Callback() {
                    @Override
                    public void callback(UserNumberEntity userNumber, int position) {
                        defaultPosition = position;
                        userNumberEntity = userNumber;
                        // The label is taken from the list at the reported position, which becomes
                        // defaultPosition just above.
                        accountBtn.setText(userEntity.get(defaultPosition).username);
                    }
                });
                popupWindowName.showAsDropDown(accountBtn, -20, 20);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private boolean phoneEnable() {
        // A valid number is decided only by CheckUtils.isPhone on the trimmed text.
        return CheckUtils.isPhone(mEtPhone.getText().toString().trim());
    }

    private boolean bindPhoneEnable() {
        // Only the length of the code is checked: "12345" keeps next disabled, while any six
        // characters after trimming enable it when the phone is valid.
        return phoneEnable() && mVerifyCodeEt.getText().toString().trim().length() == 6;
    }

    private void sendSms(final TextView sendSmsBtn,String ticket, String randStr){
        mForgetPasswordPresenter.sendSms(mEtPhone.getText().toString().trim(), ticket,randStr, new OnInterfaceCalled() {
            @Override
            public void onCall(boolean isCall) {
                if(isCall){
                    // The account is chosen before the countdown starts, so next has an id as soon
                    // as the code arrives.
                    userAccount();
                    Observable<Long> observable = Observable.just(true)
                            .flatMap(new Function<Object, ObservableSource<Long>>() {
                                @Override
                                public ObservableSource<Long> apply(Object o) throws Exception {
                                    if (o == null) {
                                        return null;
                                    }
                                    // Disables and grays the button and shows "60s" at once,
                                    // because interval emits its first tick only after one second.
                                    RxView.enabled(sendSmsBtn).accept(false);
                                    sendSmsBtn.setTextColor(ContextCompat.getColor(sendSmsBtn.getContext(), MResource.getIdByName(getContext(),"color","vellalor_color_gray99")));
                                    RxTextView.text(sendSmsBtn).accept(SEND_TIME + "s");
                                    //倒计时
                                    return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                            .take(SEND_TIME)
                                            .map(new Function<Long, Long>() {
                                                @Override
                                                public Long apply(Long aLong) throws Exception {
                                                    // Tick 0 arrives at 1 s and maps to 59; tick 59
                                                    // arrives at 60 s and maps to 0. take(SEND_TIME)
                                                    // then completes, so the labels run from 59s down to
                                                    // 1s, followed by a final 0.
                                                    return SEND_TIME - (aLong + 1);
                                                }
                                            });
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread());
                    // Ticks come from the io scheduler, so observeOn switches them to the main
                    // thread before this consumer touches the views.
                    Consumer<Long> onNext = new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Zero is the last value emitted; it restores the selector color,
                            // re-enables the button and resets its label.
                            if (0 == aLong) {
                                sendSmsBtn.setTextColor(getContext().getResources().getColorStateList(MResource.getIdByName(getContext(),"color","vellalor_drawable_count_bg_selector")));
                                RxView.enabled(sendSmsBtn).accept(true);
                                RxTextView.text(sendSmsBtn).accept("发送验证码");
                            }else{
                                sendSmsBtn.setTextColor(ContextCompat.getColor(sendSmsBtn.getContext(), MResource.getIdByName(getContext(),"color","vellalor_color_gray99")));
                                RxTextView.text(sendSmsBtn).accept(aLong + "s");
                            }
                        }
                    };
                    // The subscription is kept so that onDestroy can cancel a countdown still
                    // running.
                    mDisposable = observable.subscribe(onNext);
                }
            }
        });
    }
    private void userAccount(){
        final UserListEntity userList = UserManager.getInstance().getUserList();
        // Defaults to the first account; the list must not be empty, or get(0) throws.
        userNumberEntity = userList.userEntity.get(0);
        // With several accounts, the account button is shown with the label at defaultPosition,
        // and the popup opens by itself 300 ms later, anchored to that button.
        if(userList.userEntity.size() > 1){
            accountBtn.setVisibility(View.VISIBLE);
            accountBtn.setText(userList.userEntity.get(defaultPosition).username);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopupWindowName popupWindowName = new PopupWindowName(getContext());
                    // The picker works like the click handler above, but it uses the list captured
                    // when the SMS was sent.
                    popupWindowName.load(userList.userEntity, defaultPosition, new PopupWindowName.Callback() {
                        @Override
                        public void callback(UserNumberEntity userNumber, int position) {
                            defaultPosition = position;
                            userNumberEntity = userNumber;
                            accountBtn.setText(userList.userEntity.get(defaultPosition).username);
                        }
                    });
                    popupWindowName.showAsDropDown(accountBtn,-20,20);
                }
            },300);
        }else
            userNumberEntity = userList.userEntity.get(0);
    }
    @Override
    public void onDestroy() {
        // The presenter is detached so its later callbacks no longer reach this view.
        mForgetPasswordPresenter.detachView();
        // mDisposable is null when no SMS send has succeeded.
        if(null != mDisposable)
            mDisposable.dispose();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showToast(String message) {
        // The toast uses the fragment's current activity as its context.
        Toast.makeText(mFragment.getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        // The inner presenter and the popups get their context here, so they need the fragment to
        // be attached.
        return mFragment.getActivity();
    }

    @Override
    public void close() {
        // Closing finishes the whole host activity, not just the fragment.
        mFragment.getActivity().finish();
    }

}
