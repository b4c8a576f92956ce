/*
 * Holds the signed-in account state. The token, user name, sub-account name, offline time and
 * auto-login flag are kept in the "wl" SharedPreferences file. Remembered accounts with
 * DES-encoded passwords go through UserLoginInfoDao for the quick-login list. saveToken writes the
 * session and records the account, and logout removes the token and resets the login flag. The
 * login flag, user list and user info live only in this singleton's memory.
 */
package com.vellalor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellalor.sdk.bean.account.UserEntity;
import com.vellalor.sdk.bean.account.UserListEntity;
import com.vellalor.sdk.bean.my.UserInfoBean;
import com.vellalor.sdk.service.db.impl.UserLoginInfoDao;
import com.vellalor.sdk.util.DesUtil;
import com.vellalor.sdk.util.MgLog;

import java.util.List;

public class UserManager {
	private static UserManager mUserManager;
	/**
	 * Name of the SharedPreferences file; the other KEY_ constants are entry names inside it.
	 */
	private final static String KEY = "wl";
	private final static String KEY_USERNAME = "wl_username";
	private final static String KEY_SUB_USERNAME = "wl_sub_username";
	private final static String KEY_USERINFO = "wl_userinfo";
	private final static String KEY_TOKEN = "wl_token";
	private final static String KEY_OFFLINETIME = "wl_offlinetime";
	private final static String KEY_ISAUTO = "wl_isAuto_login";


	private UserListEntity entity;
	private UserInfoBean userInfo;
	/**
	 * Memory only: set by saveToken, login and saveAutoLogin, and cleared by logout. It starts
	 * false in a new process even when a token is still stored.
	 */
	private boolean isLogin = false;

	/**
	 * Locks only while no instance exists, so later calls skip synchronization.
	 */
	public static UserManager getInstance(){
		if(mUserManager == null){
			synchronized (UserManager.class) {
				if(mUserManager == null){
					mUserManager = new UserManager();
				}
			}
		}
		return mUserManager;
	}

	public void deleteQuickUser(Context context,String userName){
		UserLoginInfoDao.getInstance(context).deleteUserLoginByName(userName);
	}

	public List<UserEntity> getLoginUserList(Context context){
		return UserLoginInfoDao.getInstance(context).getUserLoginInfo();
	}

	/**
	 * If encoding throws, the stack trace is printed and the plain psw is stored instead, so the
	 * DAO can hold either form.
	 */
	private void saveUser(Context context, String userName, String psw){
		String encode_pwds = psw;
		try {
			String key = DesUtil.toHex(DesUtil.keyValue);
			encode_pwds = DesUtil.encode(key, psw);//密文
		} catch (Exception e) {
			e.printStackTrace();
		}
		UserLoginInfoDao.getInstance(context).saveUserLoginInfo(userName,encode_pwds);
	}
	/**
	 * apply updates the in-memory preferences at once and writes to disk later, so the reads
	 * logged right after already return the new name and sub name.
	 */
	public void saveToken (Context context,boolean isUser,String token,String userName,String psw,String sub_userName,long offlinetime) {
		AppLogManager.getInstance().setUserId(userName);
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		localEditor.putString(KEY_TOKEN,token);
		localEditor.putString(KEY_USERNAME,userName);
		localEditor.putLong(KEY_OFFLINETIME,offlinetime);
		localEditor.putString(KEY_SUB_USERNAME,sub_userName);
		localEditor.apply();
		MgLog.msg("saveToken manager get name =" + localSharedPreferences.getString(KEY_USERNAME,""));
		MgLog.msg("saveToken manager get sub_name =" + localSharedPreferences.getString(KEY_SUB_USERNAME,""));
        // With isUser false the account is always passed to saveUser. With isUser true it is saved
        // only when the DAO has no entry under that name.
        if(!isUser){
			saveUser(context,userName,psw);
		}else {
			boolean isExist = UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(userName);
			if(!isExist){
				saveUser(context,userName,psw);
			}
		}
        isLogin = true;
	}
	/**
	 * Returns "" when no token is stored, including after cleanToken or logout.
	 */
	public String getToken(Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		MgLog.msg("getToken manager get name =" + localSharedPreferences.getString(KEY_USERNAME,""));
		return localSharedPreferences.getString(KEY_TOKEN,"");
	}
	/**
	 * Returns 0 when no offline time has ever been saved.
	 */
	public long getKeyOfflinetime(Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		MgLog.msg("getToken manager get name =" + localSharedPreferences.getLong(KEY_OFFLINETIME,0));
		return localSharedPreferences.getLong(KEY_OFFLINETIME,0);
	}

	public String getUsername(Context context) {
		return getUsername(context,false);
	}
	/**
	 * isSub selects the sub-account name instead of the main name; both read as "" when absent.
	 */
	public String getUsername(Context context,boolean isSub) {
        String key = KEY_USERNAME;
        if(isSub){
        	key = KEY_SUB_USERNAME;
		}
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		return localSharedPreferences.getString(key,"");
	}
	/**
	 * Only the token is removed; the names and offline time stay, so getUsername still returns the
	 * last account after logout.
	 */
	public void cleanToken(Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		localEditor.remove(KEY_TOKEN);
		localEditor.apply();
	}
    /**
     * This also signs out LoginQqManager and clears the AppLogManager user id that saveToken set.
     */
    public void logout(Context context) {
		MgLog.msg("调用了logout");
    	isLogin = false;
    	cleanToken(context);
		LoginQqManager.getInstance().logout(context);
		AppLogManager.getInstance().setUserId(null);
	}
	public void login() {
		isLogin = true;
	}
	public boolean isLogin() {
		return isLogin;
	}

	public UserListEntity getUserList() {
		return this.entity;
	}

	public void setUserList(UserListEntity entity) {
		this.entity = entity;
	}

	public UserInfoBean getUserInfo() {
		return this.userInfo;
	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}

	public boolean isAutoLogin(Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		return localSharedPreferences.getBoolean(KEY_ISAUTO, false);
	}

	/**
	 * Saving the preference also marks the session as logged in, whether isAutoLogin is true or
	 * false.
	 */
	public void saveAutoLogin(Context context, boolean isAutoLogin) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(KEY,0);
		localSharedPreferences.edit().putBoolean(KEY_ISAUTO, isAutoLogin).apply();
		isLogin = true;
	}
}
