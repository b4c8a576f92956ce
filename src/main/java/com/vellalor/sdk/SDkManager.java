/*
 * Game-facing entry point for this SDK. It is a process-wide singleton that fetches an
 * ISDKManagerPresenter registered as "SDKManagerPresenter" from PresenterManager and forwards
 * login, pay, logout, exit, role-info, real-name and float-window calls to it. initApplication is
 * for application start and sets up OAID and the download controller, while init is for entering
 * the game and initializes the presenter and then the OAID SDK. Most methods fetch the presenter
 * on first use. recycle, setUserLogoutListener, hideFloatView and removeFloatView use it directly,
 * so one of the other calls must run first.
 */
package com.vellalor.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.download.DownloadControl;
import com.vellalor.sdk.listener.OnExitListener;
import com.vellalor.sdk.listener.OnLoginListener;
import com.vellalor.sdk.listener.OnLogoutListener;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.vellalor.sdk.mvp.Iface.ISDKManagerPresenter;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.utils.MLog;

/**
 * 对接
 */
public class SDkManager {
	private static SDkManager instance = null;
	private ISDKManagerPresenter mManagerPresenter;
	private SDkManager(){
	}

	/**
	 * 获取该实例
	 */
	public static synchronized SDkManager getInstance() {
		MgLog.msg("实例化");
		// The thread check only logs; the instance is still created and returned when called off
		// the main thread.
		if(Looper.myLooper() != Looper.getMainLooper()){
			MgLog.msg("实例化失败,未在主线程调用");
		}
		// The method is synchronized on the class, so concurrent first calls share one instance.
		// After recycle clears it, the next call builds a new manager that has no presenter.
		if(instance != null){
			return instance;
		}else{
			instance = new SDkManager();
			return instance;
		}
	}


	/**
	 * Application创建时调用 应用启动初始化数据
	 */
	public void initApplication(Context context) {
		//初始化oaid
		OaidManager.getInstance().initOaid(context);
		DownloadControl.getImpl().init(context);
	}

	/**
	 * 在进入游戏 开始游戏的时候调用
	 */
	public void init(Context context){
		// This lazy lookup is repeated in most methods below. The cast assumes PresenterManager
		// keeps an ISDKManagerPresenter under this name.
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		mManagerPresenter.init(context);
		MLog.msg(Log.INFO,"HumeSDK hsChannel :"+HumeSDK.getChannel(context));
		//初始化
		OaidManager.getInstance().initSdk(context);
	}


	/**
	 * 显示登录界面
	 */
	public void showLogin(Context context, OnLoginListener listener) {
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		// The cast requires an Activity; passing any other Context throws ClassCastException
		// before the login screen is shown.
		AppLogManager.getInstance().init((Activity)context);
		mManagerPresenter.showLogin(context,listener);
	}

	/**
	 * 显示支付界面
	 */
	public void showPay(Context context, double orderPrice, String partnerOrderNum, String productId, String productName,
                        String productDesc, String roleId, String serverId, String extraInfo,OnPayResultListenter listenter) {
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		// Arguments are handed on in the presenter's order: serverId comes before extraInfo, and
		// roleId comes after it, unlike this method's own parameter list.
		mManagerPresenter.showPay(context,orderPrice,partnerOrderNum,productId,productName,productDesc,serverId,
				extraInfo,roleId,listenter);
	}

	/**
	 * 用户登出
	 */
	public void logout(Context context) {
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		mManagerPresenter.logout(context);
	}

	/**
	 * 销毁
	 */
	public void recycle(Context context) {
		// Nothing fetches the presenter here, so calling this before any lookup method throws
		// NullPointerException.
		mManagerPresenter.recycle(context);
		// Clearing the singleton means the next getInstance returns a fresh manager that must
		// fetch its presenter again.
		instance = null;
	}

	public void setUserLogoutListener(OnLogoutListener listener) {
		mManagerPresenter.setUserLogoutListener(listener);
	}

	/**
	 * 开启悬浮窗
	 */
	public void showFloatView(Context context) {

		// Unlike hideFloatView and removeFloatView, the float-view show and init calls do nothing
		// when no presenter exists yet.
		if(mManagerPresenter != null)
			mManagerPresenter.showFloatView(context);
	}

	/**
	 * 隐藏悬浮窗
	 */
	public void hideFloatView() {
		mManagerPresenter.hideFloatView();
	}

	/**
	 * 移除悬浮窗
	 */
	public void removeFloatView() {
		mManagerPresenter.removeFloatView();
	}

	public void initFloatView(Context context) {
		if(mManagerPresenter != null)
			mManagerPresenter.initFloatView(context);
	}

	public void exit(Context context,OnExitListener listener){
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		mManagerPresenter.exit(context,listener);
	}

	/**
	 * 设置游戏角色信息接口
	 */
	public void setGameRoleInfo(Context context, String roleId, String roleName, String serverId, String serverName, String dongjieUrl,
                                String partName, String ktTime, String roleLevel, String gender, int dataType, OnUploadCallback callback){
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		mManagerPresenter.setGameRoleInfo(context,roleId,roleName,serverId,serverName,dongjieUrl,partName,ktTime,roleLevel,gender,dataType,callback);
	}

	/**
	 * 获取实名认证信息 上传返回信息
	 */
	public void getVerifiedInfo(Context context,OnVerifiedInfoCallback callback){
		if(mManagerPresenter == null){
			mManagerPresenter = (ISDKManagerPresenter) PresenterManager.getInstance(context).getPresenter("SDKManagerPresenter");
		}
		mManagerPresenter.queryVerifiedInfo(context, callback);
	}
}
