package com.welnonia.fisher.opensdk.impl;

import android.content.Context;

/**
 * 默认的接口实现
 */
public class DefaultBirdApiImpl extends BirdApiImpl {
    /**
     * Instantiates a new default impl.
     *
     * @param context 应用context
     * @param appId   应用id
     */
    public DefaultBirdApiImpl(Context context, String appId) {
        super(context, appId);
    }
}
