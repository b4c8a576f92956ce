/*
 * Acts as the SDK's entry point for the host game. init sets the encryption key and API base URL,
 * registers the device and uploads app info; the other calls open the login and pay screens,
 * manage the floating ball, log out, query real-name status and confirm exit. Login, pay and exit
 * share one static lastClickTime, so together they accept at most one call per 2000 ms. Listeners
 * sit in public static fields, so each registration replaces the previous one for the whole
 * process. init should run first, since it sets the key and base URL before anything else runs.
 */
package com.vellalor.sdk.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.account.VerifiedInfoEntity;
import com.vellalor.sdk.listener.OnActivityResultListener;
import com.vellalor.sdk.listener.OnExitListener;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.listener.OnLoginListener;
import com.vellalor.sdk.listener.OnLoginWxListener;
import com.vellalor.sdk.listener.OnLogoutListener;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.vellalor.sdk.mvp.Iface.ISDKManagerPresenter;
import com.vellalor.sdk.mvp.presenter2.OperationRoleInfoPresenter;
import com.vellalor.sdk.mvp.presenter2.SubmitAppInfoPresenter;
import com.vellalor.sdk.mvp.presenter2.account.IsPayRealPopPresenter;
import com.vellalor.sdk.mvp.presenter2.account.LogoutPresenter;
import com.vellalor.sdk.mvp.view.ExitGameDialog;
import com.vellalor.sdk.service.net.req.ReqIsVerified;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.ui.FloatView;
import com.vellalor.sdk.util.AESUtil;
import com.vellalor.sdk.util.Constants;
import com.vellalor.sdk.util.DesUtil;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.VerifiedInfoResult;
import com.ql.sdk.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SDKManagerPresenter implements ISDKManagerPresenter {

    /**
     * Public static so code outside this instance can read them; showLogin stores its
     * loginListener here only when its emission fires, and setUserLogoutListener replaces
     * logoutListener.
     */
    public static OnLoginListener loginListener = null;
    public static OnLogoutListener logoutListener = null;
    public static OnLoginWxListener loginWxListener = null;
    public static OnActivityResultListener activityResultListener = null;
    /**
     * Time in ms of the last accepted showLogin, showPay or exit call; 0 means none yet, which
     * always lets the first call through.
     */
    private static long lastClickTime = 0;
    /**
     * Throttle window in ms; e.g. with lastClickTime 10000, a call at 11500 (gap 1500) is dropped
     * and one at 12000 (gap 2000) is accepted.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    public static boolean EnableVisitor = false;

    private Context mContext;

    public SDKManagerPresenter() {

    }

    @Override
    public void init(final Context context) {
        // Kept for the instance; recycle sets it back to null.
        this.mContext = context;
        //AES秘钥初始化设置
        AESUtil.setKey(DesUtil.AES_KEY);
        // Overwrites the global base URL with the value the asset helper returns for apiBaseUrl;
        // done before submitAppInfo so that upload runs after the key and URL are set.
        Constants.API_BASE_URL = FileUtil.assetFileName(context, "apiBaseUrl");
        //获取设备id，上传设备信息
        DeviceManager.getInstance(mContext.getApplicationContext());

        submitAppInfo(context);      //上传应用信息
    }

    /**
     * 显示浮球
     *
     * @param context
     */
    @Override
    public void showFloatView(final Context context) {
        // The floating ball is shown only for a logged-in user; otherwise the call just logs and
        // returns.
        boolean isLogin = UserManager.getInstance().isLogin();
        if (!isLogin) {
            MgLog.msg("没登录 不显示");
            return;
        }

        FloatView.getInstance().showFloat();
    }

    @Override
    public void initFloatView(Context context) {
        FloatView.getInstance().init(context);
    }

    /**
     * 隐藏浮球
     */
    @Override
    public void hideFloatView() {
        FloatView.getInstance().hideFloat();
    }

    /**
     * 去除浮球
     */
    @Override
    public void removeFloatView() {
        FloatView.getInstance().removeFloat();
    }

    /**
     * 登出
     *
     * @param context
     */
    @Override
    public void logout(final Context context) {
        LogoutPresenter logoutPresenter = new LogoutPresenter();
        // The callback ignores isSuccess: local user state is cleared, the logout listener
        // notified and the ball hidden whether or not the server call succeeded.
        logoutPresenter.logout(context, new OnInterfaceCalled() {
            @Override
            public void onCall(boolean isSuccess) {
                UserManager.getInstance().logout(context);
                if (logoutListener != null) {
                    logoutListener.onSuccess();
                }
                //隐藏浮标
                hideFloatView();
            }
        });
    }

    /**
     * 注销监听器
     *
     * @param listener
     */
    @Override
    public void setUserLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;

    }

    /**
     * 回收资源
     *
     * @param context
     */
    @Override
    public void recycle(Context context) {

        MgLog.msg("回收资源");
        // Clears the local login directly through UserManager, without the server logout that
        // logout makes, and does not notify logoutListener.
        UserManager.getInstance().logout(context);
        hideFloatView();
        mContext = null;
    }

    /**
     * 调起登陆注册界面
     *
     * @param context
     * @param loginListener
     */
    @Override
    public void showLogin(final Context context, final OnLoginListener loginListener) {


        // Shared throttle: a call within 2000 ms of any accepted login, pay or exit call is
        // silently dropped and its listener is not stored.
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
            // Emits one value that passes through debounce and is consumed on the main thread,
            // where the listener is stored and the activity started.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    if (e.isDisposed()) {
                        return;
                    }
                    e.onNext(1);
                    e.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).debounce(MIN_CLICK_DELAY_TIME, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    MgLog.msg("线程  showLogin====" + Thread.currentThread());
                    // Stored only now, just before the activity starts, so a dropped call leaves
                    // the previous listener in place.
                    SDKManagerPresenter.loginListener = loginListener;
                    Intent intent = new Intent();
                    // The activity is named by a string, so renaming that class breaks this call
                    // without a compile error.
                    intent.setClassName(context, "com.vellalor.sdk.ui.SDKMainActivity");
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * 支付
     *
     * @param context
     * @param money
     * @param roleid
     * @param rolename
     * @param rolelevel
     * @param serverid
     * @param productname
     * @param attach
     * @param servername
     * @param onPayResultListenter
     */
    @Override
    public void showPay(final Context context, final double money, final String roleid, final String rolename, final String rolelevel, final String serverid, final String productname, final String attach, final String servername, final OnPayResultListenter onPayResultListenter) {


        // The login check comes before the throttle, so a call rejected for not being logged in
        // does not update lastClickTime.
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }


        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();


            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    if (e.isDisposed()) {
                        return;
                    }
                    e.onNext(1);
                    e.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).debounce(MIN_CLICK_DELAY_TIME, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    MgLog.msg("线程  showPay====" + Thread.currentThread());

                    // The static pay listener is replaced before the real-name check, so it is
                    // already set when PayActivity starts.
                    PayPresenter.mOnPayResultListener = onPayResultListenter;
                    IsPayRealPopPresenter isPayRealPopPresenter = new IsPayRealPopPresenter();
                    // The callback starts PayActivity regardless of isSuccess; each order field
                    // travels as an Intent extra with a charge_ prefix, money as a double.
                    isPayRealPopPresenter.isRealName(context, new OnInterfaceCalled() {
                        @Override
                        public void onCall(boolean isSuccess) {
                            Intent intent = new Intent();
                            intent.putExtra("charge_money", money);
                            intent.putExtra("charge_roleid", roleid);
                            intent.putExtra("charge_rolename", rolename);
                            intent.putExtra("charge_rolelevel", rolelevel);
                            intent.putExtra("charge_productname", productname);
                            intent.putExtra("charge_serverid", serverid);
                            intent.putExtra("charge_attach", attach);
                            intent.putExtra("charge_servername", servername);
                            intent.setClassName(context, "com.vellalor.sdk.ui.PayActivity");
                            context.startActivity(intent);

                        }
                    });


                }
            });
        }


    }

    /**
     * 设置游戏角色
     *
     * @param context
     * @param roleid
     * @param rolename
     * @param rolelevel
     * @param serverid
     * @param servername
     * @param rolevipLevel
     * @param balance
     * @param partyname
     * @param rolectime
     * @param extra_type
     */
    @Override
    public void setGameRoleInfo(Context context, String roleid, String rolename, String rolelevel, String serverid, String servername, String rolevipLevel, String balance, String partyname, String rolectime, int extra_type, OnUploadCallback onUploadCallback) {
        OperationRoleInfoPresenter roleInfoPresenter = new OperationRoleInfoPresenter();
        // Delegates directly; extra_type and the callback pass through unchanged to the role-info
        // presenter.
        roleInfoPresenter.operationRole(context, roleid, rolename, rolelevel, serverid, servername, rolevipLevel, balance, partyname, rolectime, extra_type, onUploadCallback);
    }

    /**
     * 提交应用信息
     *
     * @param context
     */
    private void submitAppInfo(final Context context) {
        SubmitAppInfoPresenter appInfoPresenter = new SubmitAppInfoPresenter();
        appInfoPresenter.submitAppInfo(context);
    }

    @Override
    public void queryVerifiedInfo(final Context context, final OnVerifiedInfoCallback od) {
        ReqIsVerified reqIsVerified = new ReqIsVerified();
        reqIsVerified.token = UserManager.getInstance().getToken(context);
        String channel = HumeSDK.getChannel(context);
        // The HumeSDK channel takes precedence and the device agent id is used only when it is
        // empty. A non-empty channel must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException before any request is made.
        if (TextUtils.isEmpty(channel)) {
            reqIsVerified.channel_id = DeviceManager.agentid;
        } else {
            reqIsVerified.channel_id = Integer.parseInt(HumeSDK.getChannel(context));
        }
        // The request runs on an io thread and its callbacks arrive on the main thread.
        ServiceApi2.getInstance().verifyInfo(reqIsVerified)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<VerifiedInfoEntity>>() {

                    @Override
                    public void onFail(String msg) {
                        // Failures reported through onFail all carry the fixed code -99, distinct
                        // from server codes.
                        od.requestFail(-99, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VerifiedInfoEntity> baseResponse) {
                        VerifiedInfoEntity entity = baseResponse.data;
                        // Only code 1 counts as success, and the entity fields are then copied
                        // into the VerifiedInfoResult type; any other code is passed on with the
                        // server message.
                        if (baseResponse.code == 1) {
                            VerifiedInfoResult info = new VerifiedInfoResult();
                            info.setCode(baseResponse.code);
                            info.setMsg(baseResponse.msg);
                            info.setTime(baseResponse.time);
                            VerifiedInfoResult.DataBean dataBean = new VerifiedInfoResult.DataBean();
                            dataBean.setAge(entity.age);
                            dataBean.setBirthday(entity.birthday);
                            dataBean.setIdcard(entity.idcard);
                            dataBean.setSex(entity.sex);
                            dataBean.setIs_verified(entity.is_verified);
                            dataBean.setRealname(entity.realname);
                            info.setData(dataBean);
                            od.requestSucc(info);
                        } else {
                            od.requestFail(baseResponse.code, baseResponse.msg);
                        }


                    }
                });
    }

    @Override
    public void exit(final Context context, final OnExitListener eListener) {
        //参考2次间隔
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
            ExitGameDialog exitGameDialog = new ExitGameDialog(context, new ExitGameDialog.Callback() {
                @Override
                public void confirm() {
                    // Order matters: the ball is hidden and the listener told before
                    // System.exit(0) ends the process, after which no further code runs.
                    hideFloatView();
                    eListener.onSuccess();
                    System.exit(0);
                }
            });

            exitGameDialog.show();
        }
    }

}
