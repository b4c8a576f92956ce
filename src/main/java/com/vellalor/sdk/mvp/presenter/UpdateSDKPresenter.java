/*
 * Holds the SDK's numeric version code and display name as public constants.
 */
package com.vellalor.sdk.mvp.presenter;

import com.vellalor.sdk.mvp.BasePresenter;

public class UpdateSDKPresenter extends BasePresenter {

    public static final int SDK_VERSION = 17;
    public static final String SDK_VERSION_NAME = "v3.2.1";

}
