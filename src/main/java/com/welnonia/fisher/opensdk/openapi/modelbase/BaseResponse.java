/*
 * Base of responses from the BXT app. It holds an error code, a message and the caller's state
 * string, and defines the error code values. fromBundle and toBundle map these fields to and from
 * a Bundle under fixed keys; the state key is the same one BaseRequest uses.
 */
package com.welnonia.fisher.opensdk.openapi.modelbase;

import android.os.Bundle;

public abstract class BaseResponse {

    /**
     * 成功
     */
    public static final int ERR_OK = 0;
    /**
     * BXT 应用未安装
     */
    public static final int ERR_BXT_APP_NOT_INSTALLED = 1002;
    /**
     * BXT 应用不支持该请求
     */
    public static final int ERR_BXT_APP_UNSUPPORT = 1003;
    /**
     * 参数错误
     */
    public static final int ERR_INVALID_ARGS_SIZE = 2003;
    /**
     * 网络请求异常
     */
    public static final int ERR_NETWORK = 2001;
    /**
     * 用户取消
     */
    public static final int ERR_USER_CANCEL = 2002;
    /**
     * 缺少 appId
     */
    public static final int ERR_MISSING_APP_ID = 1001;

    /**
     * 返回码  参见 BaseResponse
     */
    public int errCode;

    /**
     * 返回错误信息
     */
    public String errMsg;

    /**
     * 第三方应用调用传入的透传字段
     */
    public String state;



    /**
     * 获取请求的类型
     */
    public abstract int getType();

    /**
     * A missing error code key gives errCode 0, which isSuccess reads as success; missing string
     * keys give null. A null bundle is not accepted here.
     */
    public void fromBundle(Bundle bundle) {
        this.errCode = bundle.getInt("_api_baseresp_errcode");
        this.errMsg = bundle.getString("_api_baseresp_errstr");
        this.state = bundle.getString("_bxtapi_state");
    }

    /**
     * Writes the subclass type under the same command type key that BaseRequest.toBundle uses.
     */
    public void toBundle(Bundle bundle) {
        bundle.putInt("_bxtapi_command_type", getType());
        bundle.putInt("_api_baseresp_errcode", this.errCode);
        bundle.putString("_api_baseresp_errstr", this.errMsg);
        bundle.putString("_bxtapi_state", this.state);
    }

    /**
     * 当前的返回结果是否成功
     *
     */
    public boolean isSuccess() {
        // Only ERR_OK counts as success; every other code, including ones not defined above, is a
        // failure.
        return errCode == ERR_OK;
    }

}
