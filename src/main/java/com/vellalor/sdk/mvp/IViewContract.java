/*
 * Groups the view contracts that presenters call back into. List screens extend the local
 * IRefreshView, which redeclares the paging hooks of the base library's IRefreshView, while
 * single-item screens extend IBaseView from com.base.sdk directly. Each sub-interface adds one
 * method that receives the loaded data, either a list or a bean.
 */
package com.vellalor.sdk.mvp;

import com.base.sdk.mvp.IBaseView;
import com.vellalor.sdk.bean.gift.GiftItem;
import com.vellalor.sdk.bean.gift.MyGiftItem;
import com.vellalor.sdk.bean.my.IssueItem;
import com.vellalor.sdk.bean.my.MessageDetailsBean;
import com.vellalor.sdk.bean.my.MessageItem;
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.bean.voucher.MyVoucherItem;
import com.vellalor.sdk.bean.voucher.VoucherItem;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.bean.water.OrderItem;

import java.util.List;

public interface IViewContract {

    /**
     * Adds nothing to IBaseView and only names the user view type.
     */
    interface IUserView extends IBaseView {


    }

    /**
     * Redeclares the two inherited methods unchanged: notDate receives whether the screen is
     * reloading, and enableNoMore receives an on/off flag.
     */
    interface IRefreshView extends com.base.sdk.mvp.IViewContract.IRefreshView {

        @Override
        void notDate(boolean isReload);

        @Override
        void enableNoMore(boolean isEnable);

    }

    interface IGiftView extends IRefreshView{

        void giftList(List<GiftItem> list);

    }

    interface IMyGiftView extends IRefreshView{

        void myGiftList(List<MyGiftItem> list);

    }

    interface IOrderView extends IRefreshView{
        void orderList(List<OrderItem> list);
    }

    interface IVoucherView extends IRefreshView{
        void voucherList(List<VoucherItem> list);
    }

    interface IMyVoucherView extends IRefreshView{
        void myVoucherList(List<MyVoucherItem> list);
    }

    interface IPlatformPayView extends IRefreshView{
        void platformPayList(List<PayDetailsItem> list);
    }

    interface IMessageView extends IRefreshView{
        void message(List<MessageItem> list);
    }

    interface IServiceView extends IRefreshView{
        void service(List<IssueItem> list);
    }
    interface IMessageDetailsView extends IBaseView{
        void messageDetails(MessageDetailsBean bean);
    }

    interface IWaterDetailsView extends IBaseView{
        void waterDetails(OrderInfoBean bean);
    }


    /**
     * Receives the describe text as a plain String, not a bean.
     */
    interface ILebiDescribeView extends IBaseView{
        void prepareDescribe(String data);
    }
}
