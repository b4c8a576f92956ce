/*
 * View callbacks for the red-envelope pages. Most nested interfaces extend IBaseView and add one
 * method that hands a page its loaded base info, list, envelopes or withdraw data, or tells it the
 * result is empty.
 */
package com.rennonix.hongbao;

import com.base.sdk.mvp.IBaseView;
import com.rennonix.hongbao.bean.response.BaseInfoBean;
import com.rennonix.hongbao.bean.response.MyHongBaoBean;
import com.rennonix.hongbao.bean.response.WithdrawBean;

import java.util.List;

public interface IViewContract {

    interface IBaseInfoView extends IBaseView {
        void baseInfo(BaseInfoBean baseInfoBean);
    }

    interface IDataView<T> extends IBaseView {
        void data(T data);
    }

    interface IEmptyView extends IBaseView {
        void empty();
    }

    /**
     * Adds nothing of its own; it lets the module's views use the base refresh view under this
     * contract's name.
     */
    interface IRefreshView extends com.base.sdk.mvp.IViewContract.IRefreshView {
    }

    interface IRefreshDataView<T> extends IRefreshView {
        void list(List<T> list);
    }

    interface IMyHongBao extends IBaseView {
        void data(MyHongBaoBean myHongBaoBean);
    }

    interface IWithdrawView extends IBaseView {
        void data(WithdrawBean withdrawBean);
    }
}
