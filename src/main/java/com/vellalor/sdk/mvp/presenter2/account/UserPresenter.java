/*
 * Runs the account flows behind the SDK login view: automatic login from a stored token, password
 * login, registration, third-party login and visitor accounts. Each request is sent through
 * ServiceApi2 on the io scheduler, and its result is observed on the Android main thread. A
 * successful login notifies SDKManagerPresenter.loginListener, saves the session in UserManager
 * and shows the floating view. It then fetches user info and either opens the bind-phone screen or
 * runs the real-name check, which may open the certification screen before the view closes. A
 * static Runnable polls every five seconds until the session's offline time passes, then fires the
 * logout listener.
 */
package com.vellalor.sdk.mvp.presenter2.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.AppLogManager;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.account.ConfigBean;
import com.vellalor.sdk.bean.account.LoginPopupBean;
import com.vellalor.sdk.bean.account.UserEntity;
import com.vellalor.sdk.bean.my.UserInfoBean;
import com.vellalor.sdk.entity.BaseRequset;
import com.vellalor.sdk.entity.RealNameEntity;
import com.vellalor.sdk.entity.UserInfo;
import com.vellalor.sdk.listener.LoginResult;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;
import com.vellalor.sdk.service.net.req.ReqIsVerified;
import com.vellalor.sdk.service.net.req.ReqThirdLogin;
import com.vellalor.sdk.service.net.req.ReqToken;
import com.vellalor.sdk.service.net.req.ReqUserInfo;
import com.vellalor.sdk.service.net.req.ReqUserLogin;
import com.vellalor.sdk.service.net.req.ReqUserRegister;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.ui.FloatView;
import com.vellalor.sdk.util.DialogUtil;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;
import com.vellalor.sdk.util.RandomUnit;
import com.ql.sdk.utils.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserPresenter extends BasePresenter<IViewContract.IUserView> {
    /**
     * Inclusive bounds on username length (6 to 11 characters); only register checks them, login
     * and thirdLogin do not.
     */
    private final int MIN_ACCOUNT_SIZE = 6;
    private final int MAX_ACCOUNT_SIZE = 11;
    /**
     * Inclusive password length bounds (6 to 15), also checked only in register.
     */
    public static final int MAX_PWD_SIZE = 15;
    public static final int MIN_PWD_SIZE = 6;
    /**
     * The one live expiry poller. It is static, so a call to startTask on any presenter replaces
     * it, and the earlier runnable sees task != this on its next run and stops without reposting.
     */
    private static Runnable task;
    private Context context;

    //校验token
    private void checkToken(final Context context, final String token) {
        // Token validation request. Note that the channel lookup below uses getView().getContext()
        // rather than the context argument, so a view must be attached when this runs.
        ReqToken reqToken = new ReqToken();
        reqToken.token = token;
        reqToken.imeil = DeviceManager.getInstance(context).getImei(context);
        // Channel rule repeated in most requests: a non-empty HumeSDK channel string is parsed as
        // the channel id, otherwise DeviceManager.agentid is used. For example, a channel of "123"
        // sends 123, and an empty channel sends agentid. Integer.parseInt throws
        // NumberFormatException if the channel string is not a decimal integer.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            reqToken.channel_id = DeviceManager.agentid;
        } else {
            reqToken.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().checkToken(reqToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String msg) {
                        //todo:不应该在基类的fail中进行隐藏loading
                        if(!isViewAttached())return;
                        // Any failure, network or server, is treated as an invalid token. The
                        // view's context is cast to Activity, so the view must be hosted by an
                        // Activity.
                        getView().showToast(msg);
                        //当token无效时，进入登录界面。
                        ViewManager.startFragment((Activity) getView().getContext(),
                                "com.vellalor.sdk.ui.LoginUserNameFragment");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> var) {
                        if(!isViewAttached())return;
                        // The response body is untyped, so the token, offline time and username
                        // reported to the listener are read back from what UserManager has stored,
                        // not from the server reply.
                        UserManager.getInstance().login();
                        String token1 = UserManager.getInstance().getToken(getView().getContext());
                        long keyOfflinetime = UserManager.getInstance()
                                .getKeyOfflinetime
                                        (getView().getContext());
                        String username = UserManager.getInstance().getUsername(getView().getContext()
                                , true);
                        // The listener is notified and the expiry poller is started only when a
                        // login listener is registered. Without one, no automatic logout is
                        // scheduled.
                        if (SDKManagerPresenter.loginListener != null) {
                            LoginResult loginResult = new LoginResult();
                            loginResult.token = token1;
                            loginResult.username = username;
                            loginResult.offlinetime = keyOfflinetime;
                            SDKManagerPresenter.loginListener.onSuccess(loginResult);
                            startTask(loginResult.offlinetime);
                        }
                        //自动登录显示悬浮球。
                        FloatView.getInstance().showFloat();
                        //get用户信息后判断是否是哪个界面
                        getUserInfo(new OnInterfaceCalled() {
                            @Override
                            public void onCall(boolean ok) {
                                // When the user-info request fails, nothing else happens here and
                                // the view stays open; getUserInfo has already shown the error
                                // toast.
                                if (ok) {
                                    UserInfo userInfo = UserManager.getInstance()
                                            .getUserInfo().userInfo;
                                    boolean isbindphone = UserManager.getInstance().getUserInfo().isBindMobile();
                                    // The bind-phone screen opens only when the account has no
                                    // mobile number and the server flag from isBindMobile is true.
                                    // Otherwise the real-name check runs, and its callback closes
                                    // the view whatever result it reports.
                                    if (TextUtils.isEmpty(userInfo.mobile) && isbindphone) {
                                        ViewManager.startFragment((Activity) getView().getContext(),
                                                "com.vellalor.sdk.ui.BindPhoneFragment");
                                    } else {
                                        isRealName(token1, new OnInterfaceCalled() {
                                            @Override
                                            public void onCall(boolean success) {
                                                getView().close();
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shared success path for password and third-party login. The password argument is persisted
     * as given, so third-party logins store an empty string.
     */
    private void handleLogin(BaseResponse<UserEntity> response, String password,
                             boolean isAutoLogin) {
        if (!isViewAttached()) return;
        //登录成功
        UserEntity data = response.data;
        // The host's listener hears about the login before the token is saved locally. A listener
        // that reads UserManager synchronously would still see the previous session.
        if (SDKManagerPresenter.loginListener != null) {
            LoginResult result = new LoginResult();
            result.token = data.token;
            result.username = data.subUsername;
            result.offlinetime = data.offlinetime;
            SDKManagerPresenter.loginListener.onSuccess(result);
            startTask(result.offlinetime);
        }
        // The false here takes the place of the isVisiter flag that startRegister passes, so
        // accounts that log in this way are saved as non-visitor.
        UserManager.getInstance().saveToken(getView().getContext(), false, data.token,
                data.username, password, data.subUsername, data.offlinetime);
        MgLog.msg("save token =" + data.token);
        //保存自动登录
        UserManager.getInstance().saveAutoLogin(getView().getContext(), isAutoLogin);
        //手动登录显示悬浮窗
        FloatView.getInstance().showFloat();
        //get用户信息后判断是哪个界面
        getUserInfo(new OnInterfaceCalled() {
            @Override
            public void onCall(boolean ok) {
                if (ok) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo().userInfo;
                    boolean isbindphone = UserManager.getInstance().getUserInfo().isBindMobile();
                    if (TextUtils.isEmpty(userInfo.mobile) && isbindphone) {
                        // Hides the loading dialog that login() opened before the screen changes;
                        // the other branch hides it only once the real-name check reports back.
                        DialogUtil.hideLoading();
                        ViewManager.startFragment((Activity) getView().getContext(),
                                "com.vellalor.sdk.ui.BindPhoneFragment");
                    } else {
                        isRealName(data.token, new OnInterfaceCalled() {
                            @Override
                            public void onCall(boolean success) {
                                DialogUtil.hideLoading();
                                getView().close();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Second step of the real-name check. The callback fires when the server says no popup is
     * needed, or on failure. When certification is required, the certification screen opens and
     * the callback is never called, so the caller's close() does not run.
     */
    private void isLoginRealPop(ReqIsVerified reqIsVerified, final OnInterfaceCalled callback) {
        //判断是否需要实名弹框
        ServiceApi2.getInstance().isLoginRealPop(reqIsVerified)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<LoginPopupBean>>() {
                    @Override
                    public void onFail(String msg) {
                        // A failed popup query is not fatal: after the toast, the flow continues
                        // as though no popup were needed.
                        if(!isViewAttached())return;
                        getView().showToast(msg);
                        callback.onCall(true);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LoginPopupBean> var) {
                        if(!isViewAttached())return;
                        DialogUtil.hideLoading();
                        LoginPopupBean loginPopupBean = var.data;
                        // Only values above 1 demand certification. For example, isLoginPopup 2
                        // opens CertificationFragment, while 0 or 1 go straight to the callback.
                        if (loginPopupBean.isLoginPopup > 1) {
                            // The encoded token serves only the emptiness test below; it is not
                            // passed to the certification screen.
                            String utfToken = "";
                            try {
                                utfToken = URLEncoder.encode(UserManager.getInstance()
                                        .getToken(getView().getContext()), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is a charset every Java platform must support, so this
                                // catch is not reached in practice.
                                e.printStackTrace();
                            }
                            // With an empty stored token, only a toast is shown. Neither the
                            // certification screen nor the callback follows, so the flow stops
                            // here.
                            if (TextUtils.isEmpty(utfToken)) {
                                getView().showToast("token 不能为空");
                            } else {
                                ViewManager.startFragment((Activity) getView().getContext(),
                                        "com.vellalor.sdk.ui.CertificationFragment");
                            }

                        } else {
                            callback.onCall(true);
                        }
                    }
                });
    }

    //登录操作
    private void startLogin(boolean isAutoLogin, String userName, final String password) {
        // Builds the password-login request from the device IMEI, the credentials and the channel
        // id.
        ReqUserLogin reqUserLogin = new ReqUserLogin();
        reqUserLogin.imeil = DeviceManager.getInstance(getView().getContext())
                .getImei(getView().getContext());
        reqUserLogin.username = userName;
        reqUserLogin.password = password;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            reqUserLogin.channel_id = DeviceManager.agentid;
        } else {
            reqUserLogin.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }

        ServiceApi2.getInstance().login(reqUserLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserEntity>>() {
                    @Override
                    public void onFail(String msg) {
                        if(!isViewAttached())return;
                        // Every login failure reaches the host as error code -999 with the server
                        // message. The loading dialog shown by login() is hidden here.
                        if (SDKManagerPresenter.loginListener != null) {
                            SDKManagerPresenter.loginListener.onError(-999, msg);
                        }
                        getView().showToast(msg);
                        DialogUtil.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserEntity> var) {
                        // handleLogin checks isViewAttached itself, so no check is needed here.
                        handleLogin(var, password, isAutoLogin);
                    }
                });
    }

    //注册用户
    private void startRegister(boolean isVisiter, String userName, final String password) {
        // The isVisiter flag sets type to "visitor" only. For normal sign-ups the type field is
        // left at its default.
        ReqUserRegister reqUserRegister = new ReqUserRegister();
        reqUserRegister.username = userName;
        reqUserRegister.password = password;
        if (isVisiter) {
            reqUserRegister.type = "visitor";
        }
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            reqUserRegister.channel_id = DeviceManager.agentid;
        } else {
            reqUserRegister.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        reqUserRegister.imeil = DeviceManager.getInstance(getView().getContext())
                .getImei(getView().getContext());
        // Logs the username and device identifier at info level.
        MLog.msg(Log.INFO,"我是用户名 :"+userName);
        MLog.msg(Log.INFO,"我是识别码 :"+reqUserRegister.imeil);

        ServiceApi2.getInstance().register(reqUserRegister)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserEntity>>() {
                    @Override
                    public void onFail(String msg) {
                        if(!isViewAttached())return;
                        if (SDKManagerPresenter.loginListener != null) {
                            SDKManagerPresenter.loginListener.onError(-999, msg);
                        }
                        getView().showToast(msg);
                        DialogUtil.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserEntity> baseResponse) {
                        // Unlike the other handlers, this one does not check isViewAttached before
                        // using the view.
                        DialogUtil.hideLoading();
                        UserEntity data = baseResponse.data;
                        //注册成功
                        if (SDKManagerPresenter.loginListener != null) {
                            LoginResult result = new LoginResult();
                            result.token = data.token;
                            result.username = data.subUsername;
                            result.offlinetime = data.offlinetime;
                            SDKManagerPresenter.loginListener.onSuccess(result);
                            startTask(result.offlinetime);
                        }
                        // Registration always enables auto-login and stores the visitor flag with
                        // the session. It then opens the bind-phone screen directly, skipping the
                        // user-info and real-name steps that login goes through.
                        UserManager.getInstance().saveToken(getView().getContext(),
                                isVisiter, data.token,
                                data.username, password, data.subUsername,
                                data.offlinetime);
                        //保存自动登录
                        UserManager.getInstance().saveAutoLogin(getView().getContext(), true);
                        //注册AppLog
                        AppLogManager.getInstance(). register();
                        //注册完显示悬浮窗
                        FloatView.getInstance().showFloat();
                        //跳转绑定手机界面
                        ViewManager.startFragment((Activity) getView().getContext(),
                                "com.vellalor.sdk.ui.BindPhoneFragment");
                    }
                });
    }

    /**
     * The offline time is compared with System.currentTimeMillis() / 1000, so it must be a Unix
     * time in seconds, and 0 means no expiry. Clearing task first makes any earlier poller stop at
     * its next tick. The no-argument Handler binds to the calling thread's Looper, so this must
     * run on a Looper thread; the shown callers run in main-thread observers.
     */
    private void startTask(long time) {
        task = null;
        if (time == 0) {
            return;
        }
        Log.i("show logout", "long time=" + time);
        Handler handler = new Handler();
        task = new Runnable() {
            @Override
            public void run() {
                // Stale runnables from a superseded session exit without reposting.
                if (task != this) return;
                long currentTime = System.currentTimeMillis() / 1000;
                // The check is strictly greater-than. For example, with time 1000, a check at
                // second 1000 reposts, and a check at 1001 triggers logout.
                if (currentTime > time) {
                    // Drops anything still queued on this poller's own handler; each startTask
                    // call creates a separate Handler.
                    handler.removeCallbacksAndMessages(null);
                    if (task != null) {
                        handler.removeCallbacks(task);
                        task = null;
                    }
                    Log.i("show logout", "handler removeCallbacks");
                    SDKManagerPresenter.logoutListener.onSuccess();
                    Log.i("show logout", "long time=" + time);
                    Log.i("show logout", "time is end,show logout");
                    return;
                }
                Log.d("show logout", "run next task");
                // Rechecks every 5000 ms, so logout fires up to about five seconds after expiry.
                handler.postDelayed(this, 5 * 1000); //每5秒执行this(即当前的Runnable任务)中的run()方法
            }
        };
        // The first check runs on the next message loop pass, not inside this call.
        handler.post(task);
    }

    /**
     * Entry point when the view opens. A stored token is verified with the server; without one,
     * the user goes straight to the username login screen.
     */
    public void autoLogin(final Context context) {
        String token = UserManager.getInstance().getToken(context);
        MgLog.msg("get token =" + token);
        if (!TextUtils.isEmpty(token)) {
            //token不为空 则判断token是否有效，
            checkToken(context, token);
        } else {
            //跳转到登录界面
            ViewManager.startFragment(((Activity) context),
                    "com.vellalor.sdk.ui.LoginUserNameFragment");
        }
    }

    /**
     * Shows loading on the view, fetches the channel configuration and hands the result to the
     * callback: (true, data) on success, (false, null) on failure. The callback may be null.
     */
    public void getConfig(final OnInterfaceCalledData call) {
        if (getView() != null) {
            getView().showLoading();
        }

        BaseRequset requset = new BaseRequset();
        // getView().getContext() is dereferenced unconditionally here, so the earlier null check
        // does not make a detached view usable.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            requset.channel_id = DeviceManager.agentid;
        } else {
            requset.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().getConfig(requset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ConfigBean>>() {
                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showToast(msg);
                        if (getView() != null) getView().hideLoading();
                        if (call != null) call.onCall(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ConfigBean> var) {
                        if (getView() != null) getView().hideLoading();
                        if (call != null) call.onCall(true, var.data);
                    }
                });
    }

    /**
     * Callbacks use this as their guard. A view counts as attached only when it exists and still
     * has a context.
     */
    @Override
    public boolean isViewAttached() {
        if (getView() == null || getView().getContext() == null) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the profile for the stored username and token and saves it in UserManager. On
     * success, callers read the profile from UserManager rather than from the callback, which
     * carries only true or false.
     */
    public void getUserInfo(final OnInterfaceCalled call) {
        if (getView() != null) {
            getView().showLoading();
        }
        ReqUserInfo reqUserInfo = new ReqUserInfo();
        // Passes false to getUsername, whereas checkToken passes true for the name it reports to
        // the listener.
        reqUserInfo.username = UserManager.getInstance().getUsername(getView().getContext(),false);
        reqUserInfo.token = UserManager.getInstance().getToken(getView().getContext());
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            reqUserInfo.channel_id = DeviceManager.agentid;
        } else {
            reqUserInfo.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().userInfo(reqUserInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showToast(msg);
                        if (getView() != null) getView().hideLoading();
                        if (call != null) call.onCall(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> var) {
                        UserManager.getInstance().setUserInfo(var.data);
                        if (getView() != null) getView().hideLoading();
                        if (call != null) call.onCall(true);
                    }
                });
    }

    /**
     * First step of the real-name flow. An isVerified value of exactly 1 counts as verified; for
     * example, 0 or 2 both go on to the popup check.
     */
    public void isRealName(final String token, final OnInterfaceCalled callback) {
        final ReqIsVerified reqIsVerified = new ReqIsVerified();
        reqIsVerified.token = token;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            reqIsVerified.channel_id = DeviceManager.agentid;
        } else {
            reqIsVerified.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        //判断是否已实名
        ServiceApi2.getInstance().isVerified(reqIsVerified)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RealNameEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<RealNameEntity> var) {
                        // The unverified branch hands off without an attachment check, because
                        // isLoginRealPop performs its own.
                        if (var.data.isVerified != 1) {
                            //实名登录弹窗
                            isLoginRealPop(reqIsVerified, callback);
                        } else {
                            if(!isViewAttached())return;
                            //已实名的情况
                            getView().showToast("登录成功");
                            // Verified users see the success toast here; unverified ones see no
                            // toast on the popup path.
                            callback.onCall(true);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed verification query still calls back with true, so the login
                        // flow proceeds and the view closes.
                        if(!isViewAttached())return;
                        getView().showToast(msg);
                        DialogUtil.hideLoading();
                        callback.onCall(true);
                    }
                });
    }

    /**
     * Checks only that both fields are non-empty; length limits apply to registration alone. The
     * loading dialog opened here is closed by the failure handler or by the steps after
     * handleLogin.
     */
    public void login(final Context context, boolean isAutoLogin, String userName, final String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getView().showToast(context.getString(MResource.getIdByName(context,
                    "string", "vellalor_string_username_or_password_not_null")));
            return;
        }
        if (isViewAttached()) {
            DialogUtil.showLoading(context);
        }
        startLogin(isAutoLogin, userName, password);
    }

    public void register(final Context context, final String userName, final String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getView().showToast(context.getString(MResource.getIdByName(context,
                    "string", "vellalor_string_username_or_password_not_null")));
            return;
        }
        // Checks run in order and the first failure shows its toast and returns. For example,
        // "abc12" (5 characters) gets the account-limit toast before the password is looked at.
        if (userName.length() < MIN_ACCOUNT_SIZE || userName.length() > MAX_ACCOUNT_SIZE) {
            getView().showToast(
                    context.getString(MResource.getIdByName(context, "string",
                            "vellalor_string_please_input_limit_account")));
            return;
        }

        if (password.length() < MIN_PWD_SIZE || password.length() > MAX_PWD_SIZE) {
            getView().showToast(
                    context.getString(MResource.getIdByName(context, "string",
                            "vellalor_string_error_pwd")));
            return;
        }
        if (isViewAttached()) {
            DialogUtil.showLoading(context);
        }
        // Accounts registered here are never marked as visitor.
        startRegister(false, userName, password);
    }

    /**
     * Logs in with a third-party identity given as username plus typeId. No password is sent, and
     * success goes through handleLogin with an empty password.
     */
    public void thirdLogin(boolean isAutoLogin, String userName, final String typeId) {
        ReqThirdLogin reqUserLogin = new ReqThirdLogin();
        reqUserLogin.imeil = DeviceManager.getInstance(getView().getContext())
                .getImei(getView().getContext());
        reqUserLogin.username = userName;
        reqUserLogin.typeId = typeId;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            reqUserLogin.channel_id = DeviceManager.agentid;
        } else {
            reqUserLogin.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }

        ServiceApi2.getInstance().thirdLogin(reqUserLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserEntity>>() {
                    @Override
                    public void onFail(String msg) {
                        // No loading dialog is opened in this method; the hide call covers any
                        // dialog the caller opened.
                        if(!isViewAttached())return;
                        if (SDKManagerPresenter.loginListener != null) {
                            SDKManagerPresenter.loginListener.onError(-999, msg);
                        }
                        getView().showToast(msg);
                        DialogUtil.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserEntity> var) {

                        handleLogin(var, "", isAutoLogin);
                    }
                });
    }

    /**
     * Asks the server to generate a visitor username, with no channel id. The presenter then
     * registers that name as a visitor with a random 10-character password. The empty string is
     * returned at once, before any network work finishes; the outcome reaches the host only
     * through the login listener.
     */
    public String youkeLogin(final Context context) {
        DialogUtil.showLoading(context);
        ServiceApi2.getInstance().generateUser(new BaseRequset())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserEntity>>() {
                    @Override
                    public void onFail(String msg) {
                        if(!isViewAttached())return;
                        DialogUtil.hideLoading();
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserEntity> var) {
                        if(!isViewAttached())return;
                        UserEntity userEntity = var.data;
                        // The generated password is passed only to startRegister, which saves it
                        // with the session.
                        String ppassword = RandomUnit.getRandomString(10);
                        startRegister(true, userEntity.username, ppassword);
                    }
                });
        return "";
    }
}
