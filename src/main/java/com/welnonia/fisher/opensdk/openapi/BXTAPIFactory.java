/*
 * Builds the API entry point: each createAPI call returns a new DefaultBirdApiImpl for the given
 * context and app id.
 */
package com.welnonia.fisher.opensdk.openapi;

import android.content.Context;

import com.welnonia.fisher.opensdk.impl.DefaultBirdApiImpl;

public class BXTAPIFactory {
    private static final String TAG = "BirdAPI.SDK.BirdAPIFactory";

    public static IBXTAPI createAPI(Context context, String appId) {
        return new DefaultBirdApiImpl(context, appId);
    }
}
