package com.welnonia.fisher.opensdk.openapi;

import com.welnonia.fisher.opensdk.openapi.modelbase.BaseResponse;

public interface IBXTAPIEventHandler {

    /**
     * 接收 BXT 应用返回的请求结果
     *
     * @param resp 具体的返回数据
     */
    public void onResponse(BaseResponse resp);

}
