/*
 * Binds a phone number to the account. Two text watchers keep the confirm button enabled only
 * while the code has six characters and the number passes CheckUtils.isPhone. Tapping send opens a
 * captcha dialog, and its answer goes with the phone number to presenter.sendSms. A successful
 * send starts a 60-second countdown that locks the send button; its subscription is kept in
 * mDisposable and disposed in onDestroy. Confirming calls presenter.bindPhone; on success the
 * fragment broadcasts a refresh, goes back and clears both fields.
 */
package com.vellalor.sdk.ui.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.sdk.base.BaseFirstFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.presenter2.my.BindPhonePresenter;
import com.vellalor.sdk.mvp.view.CaptchaDialog;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.util.CheckUtils;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindPhoneFragment extends BaseFirstFragment {
    private ImageView backView;
    private EditText bindPhoneView;
    private EditText verifyView;
    private TextView verifyCodeSendView;
    private TextView confirmView;

    /**
     * Holds the latest countdown subscription so onDestroy can stop further ticks from touching
     * the button.
     */
    private Disposable mDisposable;
    /**
     * Countdown length in seconds; it is also the number of ticks taken from the one-second
     * interval.
     */
    private final int SEND_TIME = 60;
    private BindPhonePresenter presenter;

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_float_bind_phone"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new BindPhonePresenter();
        presenter.attachView(this);
    }

    private void initListener() {
        // Both fields have watchers because a change in either one can flip whether the confirm
        // button may be used.
        verifyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(verifyCodEnable() && phoneEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bindPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(verifyCodEnable() && phoneEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FloatActivity) mContext).goChildFragmentBack();
            }
        }));

        verifyCodeSendView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBindPhoneCode(verifyCodeSendView);
            }
        }));

        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed before sending, matching the trimming used by the enable
                // checks.
                presenter.bindPhone(bindPhoneView.getText().toString().trim(), verifyView.getText().toString().trim(),
                        new OnInterfaceCalled() {
                            @Override
                            public void onCall(boolean success) {
                                if (success) {
                                    // This broadcast goes out before navigating back so that
                                    // listeners for com.action.my.refresh can reload the bound
                                    // state.
                                    mContext.sendBroadcast(new Intent("com.action.my.refresh"));
                                    ((FloatActivity) mContext).goChildFragmentBack();
                                    // Clearing the fields fires the watchers, which disable the
                                    // confirm button again.
                                    verifyView.setText("");
                                    bindPhoneView.setText("");
                                }
                            }
                        });
            }
        }));
    }

    private void initView() {
        backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_bind_phone_back"));
        bindPhoneView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_bind_phone_num"));
        verifyView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_verify"));
        verifyCodeSendView = (TextView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_verify_code_send"));
        confirmView = (TextView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_bind_phone_confirm"));
        // Runs before initListener attaches the watchers, so clearing here triggers no enable
        // check.
        verifyView.setText("");
    }

    private boolean verifyCodEnable() {
        // Exactly six characters after trimming; five or seven both keep confirm disabled.
        return verifyView.getText().toString().trim().length() == 6;
    }

    private boolean phoneEnable() {
        return CheckUtils.isPhone(bindPhoneView.getText().toString().trim());
    }

    /**
     * 设置验证码倒计时时间  SEND_TIME秒后才可获取验证码
     */
    private void countdown(TextView sendSmsBtn) {
        // Observable.just subscribes right away on the calling thread, so the button is disabled,
        // greyed and set to "60s" on whichever thread calls countdown; only the later ticks are
        // moved to the main thread.
        mDisposable = Observable
                .just(true).flatMap((Function<Object, ObservableSource<Long>>) o -> {
                    if (o == null) {
                        return null;
                    }
                    // -- 倒计时过程 开始 -- //
                    // 按钮不能被点击
                    RxView.enabled(sendSmsBtn).accept(false);
                    sendSmsBtn.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "vellalor_color_gray99")));
                    // 要显示的文字
                    RxTextView.text(sendSmsBtn).accept(SEND_TIME + "s");
                    // 每秒发送一次
                    return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                            // SEND_TIME次(此处为SEND_TIME秒)
                            .take(SEND_TIME)
                            .map(aLong -> SEND_TIME - (aLong + 1));

                })
                // 在主线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            // Zero is the last value take allows, so it is the point where the
                            // button gets back its colour selector, its enabled state and its
                            // 发送验证码 (send code) label.
                            if (aLong == 0) {
                                // -- 倒计时结束 恢复按钮状态 -- //
                                sendSmsBtn.setTextColor(mContext.getResources().getColorStateList(MResource.getIdByName(mContext, "color", "vellalor_drawable_count_bg_selector")));
                                RxView.enabled(sendSmsBtn).accept(true);
                                RxTextView.text(sendSmsBtn).accept("发送验证码");
                            } else {
                                // -- 倒计时过程 -- //
                                sendSmsBtn.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "vellalor_color_gray99")));
                                // 显示倒计时信息
                                RxTextView.text(sendSmsBtn).accept(aLong + "s");
                            }
                        });
    }

    /**
     * 发送 绑定手机验证码
     */
    private void sendBindPhoneCode(TextView sendSmsBtn) {
        // The phone number is read when the captcha is confirmed, not when send was tapped, so
        // edits made while the dialog is open are what get sent.
        CaptchaDialog captchaDialog = new CaptchaDialog(sendSmsBtn.getContext(), new CaptchaDialog.Callback() {
            @Override
            public void confirm(String id, String code) {
                presenter.sendSms(bindPhoneView.getText().toString().trim(), id, code, new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean success) {
                        if (success) {
                            // Only a successful send starts the countdown; a failure leaves the
                            // button enabled for another try.
                            countdown(sendSmsBtn);
                        }
                    }
                });
            }
        });

        captchaDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // mDisposable is set only after a successful send, hence the null check; disposing stops
        // ticks that would otherwise update the button after the view is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
