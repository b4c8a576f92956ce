/*
 * Holds one Fragment reference from attachView until detachView; getView returns null before
 * attach and after detach.
 */
package com.vellalor.sdk.mvp;

import androidx.fragment.app.Fragment;

public class BaseFragmentPresenter {

    private Fragment bindView; // 绑定的View

    public void attachView(Fragment fragment) {
        this.bindView = fragment;
    }

    /**
     * Drops the reference so this presenter no longer keeps the fragment reachable.
     */
    public void detachView() {
        this.bindView = null;
    }

    public Fragment getView() {
        return this.bindView;
    }

    public boolean isViewAttached() {
        return bindView != null;
    }
}
