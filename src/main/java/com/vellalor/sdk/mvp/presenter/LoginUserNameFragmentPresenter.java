/*
 * Runs a username/password login screen inside a fragment, with optional QQ and WeChat login
 * buttons. onCreateView binds the views and their listeners, creates a UserPresenter attached to
 * this object as its view, and then fetches a config whose result decides which third-party
 * buttons are shown. Password login and QQ login only start once the agreement checkbox is ticked.
 * For QQ, the host activity's results come back through the static
 * SDKManagerPresenter.activityResultListener to the Tencent SDK and then to LoginListener. That
 * listener stores the token, fetches the union id and hands it to UserPresenter.thirdLogin.
 * onDestroy reports an abandoned login to the global login listener and clears the static hook.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.sdk.mvp.IBaseView;
import com.vellalor.sdk.LoginQqManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.adapter.UserAdapter;
import com.vellalor.sdk.bean.account.ConfigBean;
import com.vellalor.sdk.listener.OnActivityResultListener;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.ILoginUserNameFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.UserPresenter;
import com.vellalor.sdk.util.Constants;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for UserPresenter, so calls such as showToast, close and getContext made by
 * the presenter land here, and all of them rely on mFragment and mRootView set in onCreateView.
 */
public class LoginUserNameFragmentPresenter implements IViewContract.IUserView,ILoginUserNameFragmentPresenter ,IBaseView{
    private UserAdapter mUserAdapter;
    private EditText mUsernameEt;
    private EditText mPasswordEt;
    private Button mLoginBtn;
    private CheckBox selectAutoIv;
    private View mRootView;
    private PopupWindow mHistoryUserWindow;
    /**
     * Created and attached in onCreateView and detached in onDestroy; LoginListener attaches it
     * again if a QQ callback arrives after detachment.
     */
    private UserPresenter mUserPresenter;

    //QQ
    private ImageView loginQq;
    /**
     * Stays null until getConfig succeeds with QQ login enabled, and is the same instance handed
     * both to LoginQqManager.login and to Tencent.onActivityResultData.
     */
    private LoginListener mListener;

    /**
     * Assigned only when the config request succeeds; otherwise it stays null.
     */
    private ConfigBean configBean;//微信和QQ是否打开配置
    private LinearLayout otherHintLl;
    private LinearLayout otherLoginLl;
    private ImageView loginWx;
    /**
     * Shown in place of the third-party hint and button row when neither login is enabled, so the
     * layout keeps its spacing.
     */
    private Space space;
    private Fragment mFragment;

    @Override
    public void onCreateView(final Fragment fragment, View view, Bundle savedInstanceState) {
       mRootView=view;
        mFragment =fragment;
        // initView must come before getConfig, because the config callback writes to views that
        // initView looks up.
        initView(fragment,view);
        mUserPresenter=new UserPresenter();
        mUserPresenter.attachView(this);
        getConfig(view.getContext());
    }

    /**
     * Asks UserPresenter for the login config. On success it toggles the third-party section and
     * initialises QQ login; on failure nothing changes and the views keep their inflated
     * visibility.
     */
    private void getConfig(final Context context) {
        mUserPresenter.getConfig(new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean isSucceed, Object data) {
                if (isSucceed) {
                    configBean = (ConfigBean) data;
                    // Example: QQ enabled and WeChat disabled makes the hint and button row
                    // visible and the space gone; further down, the QQ button is shown and the
                    // WeChat button hidden.
                    if (configBean.isOpenQqLogin() || configBean.isOpenWxLogin()) {
                        otherHintLl.setVisibility(View.VISIBLE);
                        otherLoginLl.setVisibility(View.VISIBLE);
                        space.setVisibility(View.GONE);
                    } else {
                        otherHintLl.setVisibility(View.GONE);
                        otherLoginLl.setVisibility(View.GONE);
                        space.setVisibility(View.VISIBLE);
                    }

                    boolean openWxLogin = configBean.isOpenWxLogin();
                    boolean openQqLogin = configBean.isOpenQqLogin();
                    // The QQ SDK is only initialised, and mListener only created, when the config
                    // enables QQ.
                    if (openQqLogin) {
                        LoginQqManager.getInstance().initLogin(context);
                        mListener=new LoginListener();
                    }
                    loginQq.setVisibility(configBean.isOpenQqLogin() ? View.VISIBLE : View.GONE);
                    loginWx.setVisibility(configBean.isOpenWxLogin() ? View.VISIBLE : View.GONE);
                    // Copies the WeChat app id into the shared Constants field, where other code
                    // can read it.
                    Constants.WX_APP_ID =configBean.wx_apppid;
                }
            }
        });

    }

    /**
     * If the screen closes without a logged-in user, the global login listener is told with code
     * -100 and "exit login". The static result hook is cleared so later activity results no longer
     * reach this instance's mListener.
     */
    public void onDestroy(){
        if(!UserManager.getInstance().isLogin()&&SDKManagerPresenter.loginListener!=null){
            SDKManagerPresenter.loginListener.onError(-100,"exit login");
        }
        SDKManagerPresenter.activityResultListener=null;
        mUserPresenter.detachView();
    }
    /**
     * Every id is resolved by name through MResource against mFragment's activity, so mFragment
     * must already be set before this runs.
     */
    private void initView(final Fragment fragment, View view) {
        mUsernameEt = (EditText) view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_usernamelogin_et_username"));
        mPasswordEt = (EditText) view.findViewById( MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_usernamelogin_et_password"));

        mLoginBtn = (Button) view.findViewById( MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_btn_usernamelogin_login"));
        LinearLayout loginPhoneTv = (LinearLayout) view.findViewById( MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_usernamelogin_layout_phone"));

        otherHintLl = view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_other_hint_ll"));
        otherLoginLl = view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_other_login_ll"));
        loginWx = view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_login_wx"));
        loginQq = view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_login_qq"));
        space = view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_space"));


        otherLoginLl = view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_other_login_ll"));
        TextView loginGuestTv = (TextView) view.findViewById( MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_login_tv_toregister"));
        selectAutoIv = (CheckBox) view.findViewById(  MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_usernamelogin_iv_autologin"));
        // Starts with the unselected drawable to match the checkbox's unchecked state; the change
        // listener swaps it afterwards.
        selectAutoIv.setBackgroundResource(MResource.getIdByName(mFragment.getActivity(),"drawable","vellalor_image_login_noselect"));
        final TextView forgetPwdTv = (TextView) view.findViewById(MResource.getIdByName(mFragment.getActivity(),"id","vellalor_id_login_tv_forgetpwd"));

        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码隐藏
        mLoginBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox gates the request, but the raw, untrimmed text is sent;
                // accountEnable only governs whether the button is enabled.
                if (!isCheckedAgreement()) {
                    showToast("请先阅读协议,同意并勾选协议");
                    return;
                }
                mUserPresenter.login(mFragment.getActivity(), true,mUsernameEt.getText().toString(),mPasswordEt.getText().toString());
            }
        }));
        loginGuestTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target fragments are named by class string and added to the back stack, so Back
                // returns to this login screen.
                ViewManager.startFragmentAddToBack(fragment, "com.vellalor.sdk.ui.RegisterFragment");//用户注册页面
            }
        });
        loginPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewManager.startFragmentAddToBack(fragment, "com.vellalor.sdk.ui.RegisterPhoneFragment");//手机号注册
            }
        });
        forgetPwdTv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewManager.startFragmentAddToBack(fragment, "com.vellalor.sdk.ui.ForgetPasswordFragment");//忘记密码
            }
        }));

        loginWx.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheckedAgreement()){
                    showToast("请先阅读协议,同意并勾选协议");
                }else {
                    loginWx();
                }

            }
        }));

        //QQ登录
        loginQq.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCheckedAgreement()){
                    showToast("请先阅读协议,同意并勾选协议");
                }else {
                    // Casts the fragment's activity to Activity for the QQ login call; the result
                    // comes back through the static hook set in initListener.
                    LoginQqManager.getInstance().login((Activity) getContext(), mListener);
                }


            }
        }));

        // Runs after every view is bound, because the listeners it installs read selectAutoIv,
        // mLoginBtn and both text fields.
        initListener();
    }

    /**
     * Enables login only when the trimmed username is non-empty and the trimmed password is 6 to
     * 15 characters long. Example: "abc12" (5) gives false, " abc123 " trims to 6 and gives true,
     * and 16 characters give false.
     */
    private boolean accountEnable() {
        return !TextUtils.isEmpty(mUsernameEt.getText().toString().trim())
                && mPasswordEt.getText().toString().trim().length()>=6
                && mPasswordEt.getText().toString().trim().length()<=15;
    }

    private void initListener() {
        //qq回调
        SDKManagerPresenter.activityResultListener=new OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (LoginQqManager.getInstance().getTencent()!=null){
                    Tencent.onActivityResultData(requestCode,resultCode,data, mListener);
                }
            }
        };

        // Swaps the checked or unchecked drawable and re-evaluates the button. The checked state
        // itself does not feed accountEnable; it is checked again on click.
        selectAutoIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selectAutoIv.setBackgroundResource(MResource.getIdByName(mFragment.getActivity(),"drawable","vellalor_image_login_select"));
                }else{
                    selectAutoIv.setBackgroundResource(MResource.getIdByName(mFragment.getActivity(),"drawable","vellalor_image_login_noselect"));
                }
                mLoginBtn.setEnabled(accountEnable());
            }
        });
        // Both text watchers recompute the button state on every keystroke, so it follows edits,
        // pastes and clears.
        mUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLoginBtn.setEnabled(accountEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLoginBtn.setEnabled(accountEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The auto-login checkbox doubles as the agreement checkbox that gates password, WeChat and QQ
     * login.
     */
    private boolean isCheckedAgreement(){
        return selectAutoIv.isChecked();
    }

    //微信登录
    private void loginWx() {

    }

    @Override
    public void showToast(String msg) {
        // Uses the root view's context, so it works even when the presenter has no activity to
        // hand.
        Toast.makeText(mRootView.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        // Finishes the whole host activity, not just this fragment.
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
    public void showErr() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    //QQ登录
    public class LoginListener implements IUiListener {

        /**
         * Expects a JSONObject with openid, access_token and expires_in. If any key is missing, a
         * JSONException is printed and the flow stops after the success toast.
         */
        @Override
        public void onComplete(Object response) {
            showToast("授权成功！");
            JSONObject j = (JSONObject) response;
            String opendId, accessToken, expires;
            try {
                opendId = j.getString("openid");
                accessToken = j.getString("access_token");
                expires = j.getString("expires_in");

                // The view may have been detached in onDestroy before this callback arrives;
                // attaching it again lets thirdLogin's results reach showToast and close.
                if (!mUserPresenter.isViewAttached()){
                    mUserPresenter.attachView(LoginUserNameFragmentPresenter.this);
                }
                Tencent mTencent = LoginQqManager.getInstance().getTencent();
                mTencent.setOpenId(opendId);
                // The openid and token are set on the shared Tencent instance before getQQToken,
                // so the returned token carries them into the union id request.
                mTencent.setAccessToken(accessToken, expires);
                QQToken mQQToken = mTencent.getQQToken();

                getUnionId(mQQToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onError(UiError uiError) {
            // Logs the code, message and detail separately under the "qqLogin" tag, then shows the
            // user a generic warning.
            Log.e("qqLogin", "uiError:" + uiError.toString());
            Log.e("qqLogin", "uiError.errorCod:" + uiError.errorCode);
            Log.e("qqLogin", "uiError.errorMessage:" + uiError.errorMessage);
            Log.e("qqLogin", "uiError.errorMessage:" + uiError.errorDetail);

            showToast("授权警告！");
        }

        @Override
        public void onCancel() {
            showToast("授权取消！");
        }

        @Override
        public void onWarning(int i) {
            // The warning code from the SDK is appended to the toast text.
            showToast("授权警告！"+i);
        }
    }

    /**
     * Fetches the union id for the authorised token. A non-null reply with a "unionid" key goes to
     * thirdLogin with the fixed type argument "2"; a null reply is ignored without feedback.
     */
    private void getUnionId(QQToken qqToken) {
        UnionInfo mUnionInfo = new UnionInfo(mRootView.getContext(),qqToken);
        mUnionInfo.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if(null != o){
                    JSONObject json = (JSONObject) o;
                    try {
                        String unionid = json.getString("unionid");
                        mUserPresenter.thirdLogin(true, unionid, "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                showToast("授权出错！");
            }

            @Override
            public void onCancel() {
                showToast("授权取消！");
            }

            @Override
            public void onWarning(int i) {
                showToast("授权警告！");
            }
        });
    }
}
