/*
 * A two-step phone rebind screen. In the first step the current number is shown prefilled from
 * UserManager and locked, and the user checks a captcha, requests a code and enters it. A confirm
 * then calls presenter.checkUnbindPhoneCode, and on success nextInit flips isNext. In the second
 * step the phone field is unlocked: the send button requests a code for the typed number via
 * presenter.sendSms, and confirm calls presenter.unbindPhone with code and number. Every text
 * watcher and click handler branches on the shared isNext flag. A 60-second countdown on the send
 * button lives in mDisposable, which nextInit and onDestroy dispose.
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
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.presenter2.my.RebindPhonePresenter;
import com.vellalor.sdk.mvp.view.CaptchaDialog;
import com.vellalor.sdk.ui.FloatActivity;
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

import java.util.concurrent.TimeUnit;

/**
 * 手机绑定的弹框
 */
public class RebindPhoneFragment extends BaseFirstFragment {

    /**
     * Created in initData and used only from click callbacks, so it exists before any button can
     * be pressed.
     */
    private RebindPhonePresenter presenter;
    /**
     * Countdown length in seconds, used both as the first label ("60s") and as the number of
     * interval ticks taken.
     */
    private final int SEND_TIME = 60;
    /**
     * Subscription of the running send-button countdown; disposed when switching to step two and
     * in onDestroy.
     */
    private Disposable mDisposable;
    private EditText verifyView, rebindPhoneView;
    private TextView confirmView, verifyCodeSendView;
    private ImageView backView;
    /**
     * false while verifying the current number (step one), true once that code was accepted and a
     * new number is being bound (step two).
     */
    private boolean isNext = false;


    @Override
    public View getContentView() {
        // Stores the inflated layout in mContentView, which initView reads, so this must run
        // before initFragment.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_rebind_phone"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Views must be looked up first because initListener attaches watchers and click handlers
        // to them.
        initView();
        initListener();
        initData();
    }

    @Override
    public void closePageFragment() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
        presenter = new RebindPhonePresenter();
        presenter.attachView(this);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        verifyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // In step one the phone field is prefilled and locked, so only the code matters; in
            // step two both the code and the new number must be valid.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isNext) {
                    confirmView.setEnabled(verifyCodEnable() && phoneEnable());
                } else {
                    confirmView.setEnabled(verifyCodEnable());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rebindPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Ignored in step one because the locked field cannot be edited; the prefill in
            // initView happens before this watcher is attached, so it never fires for it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isNext) {
                    confirmView.setEnabled(verifyCodEnable() && phoneEnable());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FloatActivity) mContext).goChildFragmentBack();
            }
        }));
        // Step one sends a code for the current bound number (no number passed); step two sends
        // one to the newly typed number.
        verifyCodeSendView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    sendBindPhoneCode(verifyCodeSendView);
                } else {
                    sendUnbindPhoneCode(verifyCodeSendView);
                }

            }
        }));
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    // Step-two confirm: sends the code and the new number; on success it tells
                    // other screens to refresh, returns to the previous child fragment and empties
                    // both fields.
                    presenter.unbindPhone(verifyView.getText().toString().trim(), rebindPhoneView.getText().toString().trim(), new OnInterfaceCalled() {
                        @Override
                        public void onCall(boolean isSuccess) {
                            if (isSuccess) {
                                mContext.sendBroadcast(new Intent("com.action.my.refresh"));
                                ((FloatActivity) mContext).goChildFragmentBack();
                                verifyView.setText("");
                                rebindPhoneView.setText("");
                            }
                        }
                    });
                } else {
                    // Step-one confirm only checks the code for the current number; success moves
                    // the screen to step two.
                    presenter.checkUnbindPhoneCode(verifyView.getText().toString().trim(), new OnInterfaceCalled() {
                        @Override
                        public void onCall(boolean isSuccess) {
                            if (isSuccess) {
                                nextInit();
                            }
                        }
                    });

                }

            }
        }));
    }

    private void initView() {
        backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_rebind_phone_back"));
        rebindPhoneView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_rebind_phone_num"));
        verifyView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_verify"));
        verifyCodeSendView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_verify_code_send"));
        confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_rebind_phone_confirm"));
        // The bound number is shown read-only during step one; nextInit clears and unlocks the
        // field.
        rebindPhoneView.setText(UserManager.getInstance().getUserInfo().userInfo.mobile);
        rebindPhoneView.setEnabled(false);
        confirmView.setText("下一步");
    }

    /**
     * Only the trimmed length is checked: "12345" fails, " 123456 " passes.
     */
    private boolean verifyCodEnable() {
        return verifyView.getText().toString().trim().length() == 6;
    }

    private boolean phoneEnable() {
        return CheckUtils.isPhone(rebindPhoneView.getText().toString().trim());
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the countdown stops interval ticks from updating the button after the fragment
        // is gone.
        presenter.detachView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 验证码发送计时
     */
    private void countdown(TextView sendSmsBtn) {
        // The setup inside flatMap runs at subscribe time: the button is disabled, greyed and
        // labelled "60s". interval then emits 0..59 one second apart, take stops after 60, and the
        // map turns tick n into 60-(n+1), giving 59, 58, … 0. Ticks arrive on the io scheduler and
        // are moved to the main thread before touching the view; at 0 the button is re-enabled and
        // relabelled.
        mDisposable = Observable.just(true)
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object aBoolean) throws Exception {
                        if (aBoolean == null) {
                            return null;
                        } else {
                            RxView.enabled(sendSmsBtn).accept(false);
                            sendSmsBtn.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "vellalor_color_gray99")));
                            RxTextView.text(sendSmsBtn).accept(SEND_TIME + "s");
                            return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                    .take(SEND_TIME)
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long aLong) throws Exception {
                                            return SEND_TIME - (aLong + 1);
                                        }
                                    });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 0) { // 结束
                            sendSmsBtn.setTextColor(mContext.getResources().getColorStateList(MResource.getIdByName(mContext, "color", "vellalor_drawable_count_bg_selector")));
                            RxView.enabled(sendSmsBtn).accept(true);
                            RxTextView.text(sendSmsBtn).accept("发送验证码");
                        } else { // 一般显示
                            sendSmsBtn.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "vellalor_color_gray99")));
                            RxTextView.text(sendSmsBtn).accept(aLong + "s");
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendBindPhoneCode(TextView sendSmsBtn) {
        // The SMS request goes out only after the captcha dialog returns its ticket and randstr,
        // and the countdown starts only if the request succeeded.
        CaptchaDialog captchaDialog = new CaptchaDialog(sendSmsBtn.getContext(), new CaptchaDialog.Callback() {
            @Override
            public void confirm(String ticket, String randstr) {
                presenter.sendSms(rebindPhoneView.getText().toString().trim(), ticket, randstr, new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        if (isSuccess)
                            countdown(sendSmsBtn);
                    }
                });
            }
        });
        captchaDialog.show();
    }

    /**
     * 解绑手机验证码
     */
    private void sendUnbindPhoneCode(TextView sendSmsBtn) {
        // Same captcha-then-request flow as sendBindPhoneCode, but the request takes no number, as
        // the code goes to the currently bound phone.
        CaptchaDialog captchaDialog = new CaptchaDialog(sendSmsBtn.getContext(), new CaptchaDialog.Callback() {
            @Override
            public void confirm(String ticket, String randstr) {
                presenter.unbindPhoneCode(ticket, randstr, new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        if (isSuccess)
                            countdown(sendSmsBtn);
                    }
                });
            }
        });
        captchaDialog.show();
    }

    private void nextInit() {
        // Set before the fields are cleared so the text watchers fired by setText("") already use
        // the step-two rule.
        isNext = true;
        verifyView.setText("");
        rebindPhoneView.setText("");
        rebindPhoneView.setEnabled(true);
        rebindPhoneView.requestFocus();
        confirmView.setText("确认绑定");
        // Starts disabled because both fields were just emptied and neither rule can pass.
        confirmView.setEnabled(false);
        verifyCodeSendView.setTextColor(mContext.getResources().getColorStateList(MResource.getIdByName(mContext, "color", "vellalor_drawable_count_bg_selector")));
        try {
            // Any step-one countdown is cancelled so a code for the new number can be requested at
            // once, and the button is restored to its idle label and colour.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            RxView.enabled(verifyCodeSendView).accept(true);
            RxTextView.text(verifyCodeSendView).accept("发送验证码");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
