package com.rennonix.hongbao.base;

import com.base.sdk.mvp.IBaseView;

/** the module's presenters share the SDK's base presenter */
public class BasePresenter<V extends IBaseView> extends com.vellalor.sdk.mvp.BasePresenter<V> {
}
