/*
 * Runs a bind-phone screen. The phone field and a six-character code gate the send-SMS and bind
 * buttons. Each SMS request follows a captcha dialog, and a successful send starts a 60-second
 * RxJava countdown on the send button. onCreateView stores the fragment and wires views and
 * listeners, then creates three presenters attached to this object as their view.
 * UserInfoPresenter is asked for user info so the skip control can be hidden when a mobile is
 * already bound. A successful bind and the skip control both call isRealName with the stored
 * token, then hide the loading dialog and finish the activity.
 */
package com.vellalor.sdk.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.IBindPhoneFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.UserPresenter;
import com.vellalor.sdk.mvp.presenter2.my.BindPhonePresenter;
import com.vellalor.sdk.mvp.presenter2.my.UserInfoPresenter;
import com.vellalor.sdk.mvp.view.CaptchaDialog;
import com.vellalor.sdk.util.CheckUtils;
import com.vellalor.sdk.util.DialogUtil;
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

public class BindPhoneFragmentPresenter implements IBindPhoneFragmentPresenter, IViewContract.IUserView {
    /**
     * Set in onCreateView; getContext, close and showToast dereference it, so none of them may run
     * earlier.
     */
    private Fragment mFragment;

    private BindPhonePresenter mBindPhonePresenter;
    private UserPresenter mUserPresenter;

    private EditText mEtPhone;
    private EditText mVerifyCodeEt;
    private ImageView mcaptchaImageView;
    private TextView mBindPhoneBindBtn;
    private TextView skipTv;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Subscription of the latest SMS countdown; it is disposed on bind success, close and
     * onDestroy so ticks stop touching the views.
     */
    private Disposable mDisposable;

    /**
     * Length of the countdown in seconds, and also the number of interval ticks taken.
     */
    private final int SEND_TIME = 60;

    /**
     * True only for a phone accepted by CheckUtils.isPhone and a trimmed code of exactly 6
     * characters: " 123456 " passes, "12345" does not.
     */
    private boolean bindPhoneEnable() {
        return phoneEnable() && mVerifyCodeEt.getText().toString().trim().length() == 6;
    }

    private void initPresenter() {
        mBindPhonePresenter = new BindPhonePresenter();
        mBindPhonePresenter.attachView(this);
        mUserPresenter = new UserPresenter();
        mUserPresenter.attachView(this);
        this.userInfoPresenter = new UserInfoPresenter();
        this.userInfoPresenter.attachView(this);
        // The callback reads skipTv, which initView assigns, and onCreateView calls initView
        // before this method. INVISIBLE keeps the control's layout space.
        this.userInfoPresenter.getUserInfo(new OnInterfaceCalled() {
            @Override
            public void onCall(boolean isSuccess) {
                if (isSuccess && UserManager.getInstance().getUserInfo().isBindMobile()) {
                    skipTv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initView(Fragment fragment, View view) {
        mEtPhone = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_bind_phone_et_phone"));
        mVerifyCodeEt = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_bind_phone_et_verifyCode"));
        mBindPhoneBindBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_bind_phone_btn"));
        mcaptchaImageView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_captcha"));
        mBindPhoneBindBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_bind_phone_btn"));
        final TextView sendSmsBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_tv_bind_phone_sendsms"));
        skipTv = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_bind_phone_skip"));
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping checks real-name status with the stored token, then closes whatever
                // isSuccess is.
                mUserPresenter.isRealName(UserManager.getInstance().getToken(getContext()), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        DialogUtil.hideLoading();
                        close();
                    }
                });
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every phone edit re-checks both buttons, because the bind button also needs a
                // valid phone.
                sendSmsBtn.setEnabled(phoneEnable());
                mBindPhoneBindBtn.setEnabled(bindPhoneEnable());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Code edits only affect the bind button; the send button depends on the phone
                // alone.
                mBindPhoneBindBtn.setEnabled(bindPhoneEnable());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBindPhoneBindBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBindPhonePresenter.bindPhone(mEtPhone.getText().toString().trim(), mVerifyCodeEt.getText().toString().trim(), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        // On failure nothing happens here and the screen stays open for another
                        // try.
                        if (isSuccess) {
                            // Stops the countdown before the activity is finished.
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            mUserPresenter.isRealName(UserManager.getInstance().getToken(getContext()), new OnInterfaceCalled() {
                                @Override
                                public void onCall(boolean isSuccess) {
                                    DialogUtil.hideLoading();
                                    close();
                                }
                            });
                        }
                    }
                });
            }
        }));

        sendSmsBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new captcha dialog; the SMS request goes out only from its
                // confirm callback, with the entered image code and key.
                new CaptchaDialog(sendSmsBtn.getContext(), new CaptchaDialog.Callback() {
                    @Override
                    public void confirm(String imgCode, String imgKey) {
                        sendSms(sendSmsBtn, imgCode, imgKey);
                    }
                }).show();
            }
        }));
    }


    private boolean phoneEnable() {
        // Reads the current trimmed phone text each call, so it tracks every edit.
        return CheckUtils.isPhone(mEtPhone.getText().toString().trim());
    }

    private void sendSms(final TextView sendSmsBtn, String imgCode, String imgKey) {
        // The phone is read again when the captcha is confirmed, not when the send button was
        // tapped.
        mBindPhonePresenter.sendSms(mEtPhone.getText().toString().trim(), imgCode, imgKey, new OnInterfaceCalled() {
            @Override
            public void onCall(boolean isSuccess) {
                if (isSuccess) {
                    // just(true) emits once, so the flatMap body runs once: it greys and disables
                    // the button, shows "60s", then switches to the per-second ticker.
                    Observable observable = Observable.just(true)
                            .flatMap(new Function<Object, ObservableSource<Long>>() {
                                @Override
                                public ObservableSource<Long> apply(Object canSend) throws Exception {
                                    if (canSend == null) {
                                        return null;
                                    }
                                    RxView.enabled(sendSmsBtn).accept(false);
                                    sendSmsBtn.setTextColor(ContextCompat.getColor(sendSmsBtn.getContext(), MResource.getIdByName(getContext(), "color", "vellalor_color_gray99")));
                                    RxTextView.text(sendSmsBtn).accept(SEND_TIME + "s");
                                    // interval emits 0, 1, 2, … once a second on the io scheduler;
                                    // take(60) stops after 60 ticks; map turns tick n into 60 − (n
                                    // + 1), giving 59 down to 0, with 0 arriving after 60 s.
                                    return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                            .take(SEND_TIME)
                                            .map(new Function<Long, Long>() {
                                                @Override
                                                public Long apply(Long aLong) throws Exception {
                                                    return SEND_TIME - (aLong + 1);
                                                }
                                            });
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread());
                    Consumer<Long> consumer = new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // 0 is the final tick: the selector colours come back, the button is
                            // enabled again and its original label is restored.
                            if (aLong == 0) {
                                sendSmsBtn.setTextColor(sendSmsBtn.getContext().getResources().getColorStateList(MResource.getIdByName(sendSmsBtn.getContext(), "color", "vellalor_drawable_count_bg_selector")));
                                RxView.enabled(sendSmsBtn).accept(true);
                                RxTextView.text(sendSmsBtn).accept("发送验证码");
                            } else {
                                // Other ticks show the seconds left, e.g. tick 17 maps to 42 and
                                // displays "42s".
                                sendSmsBtn.setTextColor(ContextCompat.getColor(sendSmsBtn.getContext(), MResource.getIdByName(sendSmsBtn.getContext(), "color", "vellalor_color_gray99")));
                                RxTextView.text(sendSmsBtn).accept(aLong + "s");
                            }
                        }
                    };
                    mDisposable = observable.subscribe(consumer);
                }
            }
        });
    }

    @Override
    public void close() {
        // Disposing first stops countdown ticks from updating views of a finishing activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Finishes the host activity, not only the fragment.
        mFragment.getActivity().finish();
    }

    @Override
    public Context getContext() {
        return mFragment.getActivity();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreateView(Fragment fragment, View view, Bundle savedInstanceState) {
        this.mFragment = fragment;
        this.initView(fragment, view);
        this.initPresenter();
    }

    /**
     * Needs onCreateView to have run, since that is where the three presenters are created; here
     * each one is detached from this view.
     */
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mBindPhonePresenter.detachView();
        mUserPresenter.detachView();
        userInfoPresenter.detachView();
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showToast(String msg) {
        // Needs mFragment to be set, because the toast uses its activity.
        Toast.makeText(mFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
