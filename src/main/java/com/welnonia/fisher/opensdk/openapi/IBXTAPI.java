package com.welnonia.fisher.opensdk.openapi;

import com.welnonia.fisher.opensdk.openapi.modelbase.BaseRequest;

/**
 * BXT 应用接口
 *
 */
public interface IBXTAPI {

    /**
     * 检测 BXT 应用是否已被安装
     *
     * @return BXT 应用是否已安装
     */
    public boolean isBXTAppInstalled();

    /**
     * 获取 SDK 版本号
     *
     * @return SDK 版本号
     */
    public int getSDKVersion();

    public boolean openBXTApp();

    /**
     * 发送请求到 BXT 应用，结果通过 {@link IBXTAPIEventHandler#onResponse} 返回。
     *
     * @param req 具体的请求
     * @return 成功返回 true，否则返回 false
     */
    public boolean sendReq(BaseRequest req);


}
