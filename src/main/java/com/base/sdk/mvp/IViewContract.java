/*
 * Nests view contracts; IRefreshView extends IBaseView with enableNoMore and notDate flags.
 */
package com.base.sdk.mvp;

public interface IViewContract {
    interface IRefreshView extends IBaseView {
        void enableNoMore(boolean enable);

        void notDate(boolean noData);
    }
}
