/*
 * Generic attach/detach holder typed to the IBaseView from com.base.sdk, not the one in mvp.Iface;
 * check isViewAttached before using getView.
 */
package com.vellalor.sdk.mvp;

import com.base.sdk.mvp.IBaseView;

public class BasePresenter<V extends IBaseView> {

    private V bindView; // 绑定的View

    public void attachView(V v) {
        this.bindView = v;
    }

    public void detachView() {
        this.bindView = null;
    }

    public V getView() {
        return this.bindView;
    }

    public boolean isViewAttached() {
        return bindView != null;
    }
}
