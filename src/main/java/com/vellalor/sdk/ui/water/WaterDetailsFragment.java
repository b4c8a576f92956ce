/*
 * Shows the details of one order. The recharge type and order id arrive as fragment arguments;
 * initFragment reads them, and initData asks OrderPresenter for the order info. The presenter
 * answers through waterDetails, which fills the text fields, loads the logo and colours the two
 * status fields by payment status. The back button returns to FloatActivity's previous child page.
 */
package com.vellalor.sdk.ui.water;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.water.OrderPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

/**
 * 流水详情
 *   params: [type]：1游戏充值 2平台币充值
 *           [orderId] ：订单号
 *
 */
public class WaterDetailsFragment extends BaseFirstFragment implements IViewContract.IWaterDetailsView{

    /**充值类型*/
    private String type;
    /**订单id*/
    private String orderId;

    private ImageView logoView;
    private TextView gameNameView;
    private TextView moneyView;
    private TextView payTypeView;
    private TextView payStatusView;
    private TextView shipmentsStatusView;
    private TextView orderTimeView;
    private TextView orderCodeView;

    private OrderPresenter presenter;

    /**
     * The empty constructor lets the system recreate the fragment, and the arguments Bundle is
     * restored along with it.
     */
    public WaterDetailsFragment() {
    }

    /**
     * Stores both values in the arguments Bundle instead of fields, so they are still available
     * after the fragment is recreated.
     */
    public WaterDetailsFragment(String type, String orderId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("orderId", orderId);
        setArguments(args);
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(),"layout","vellalor_layout_fragment_water_details"),null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Arguments are read before initData, which sends type and orderId to the presenter.
        type = getArguments().getString("type");
        orderId = getArguments().getString("orderId");
        initView();
        initListener();
        initData();
    }

    private void initListener() {

    }

    private void initData() {
        //初始化presenter
        presenter = new OrderPresenter();
        presenter.attachView(this);
        // The result comes back through waterDetails.
        presenter.orderInfo(type,orderId);
    }

    private void initView() {
        ImageView backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_water_back"));
        backView.setOnClickListener(OnClick.setOnClickListener(v -> ((FloatActivity)mContext).goChildFragmentBack()));
        logoView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_logo"));
        gameNameView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_game_name"));
        moneyView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_money"));
        payTypeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_pay_type"));
        payStatusView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_pay_status"));
        shipmentsStatusView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_shipments_status"));
        orderTimeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_order_time"));
        orderCodeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_order_code"));
    }

    /**
     * Fills every field from the order info; the amount is shown with 元 appended, so 6 becomes
     * "6元".
     */
    @SuppressLint("CheckResult")
    private void setupData(OrderInfoBean list) {
        gameNameView.setText(list.gameName);
        moneyView.setText(list.amount + "元");
        payTypeView.setText(list.payTypeStr);
        payStatusView.setText(list.statusStr);
        shipmentsStatusView.setText(list.cpStatusStr);
        orderTimeView.setText(list.createTime);
        orderCodeView.setText(list.orderId);

        RequestOptions requestOptions = new RequestOptions().placeholder(MResource.getIdByName(mContentView.getContext(),"drawable","vellalor_ic_defaule_head"))
                .error(MResource.getIdByName(mContentView.getContext(),"drawable","vellalor_ic_defaule_head"));

        // The circle crop and the default head image, used as both placeholder and error drawable,
        // are applied together to the logo load.
        RequestOptions option = RequestOptions.circleCropTransform();

        // Glide shows the placeholder while loading and the error drawable if the logo cannot be
        // loaded.
        Glide.with(mContext).asBitmap()
                .load(list.logo)
                .apply(option)
                .apply(requestOptions)
                .into(logoView);

        // Status 0 colours both status fields red and status 1 colours them dark grey; any other
        // value leaves the layout's colours unchanged.
        switch (list.status){
            case 0://未支付
                payStatusView.setTextColor(Color.parseColor("#F15847"));
                shipmentsStatusView.setTextColor(Color.parseColor("#F15847"));
                break;
            case 1://已支付
                payStatusView.setTextColor(Color.parseColor("#333333"));
                shipmentsStatusView.setTextColor(Color.parseColor("#333333"));
                break;
        }

    }


    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }


    /**
     * Presenter callback carrying the loaded order info.
     */
    @Override
    public void waterDetails(OrderInfoBean orderInfoBean) {
        setupData(orderInfoBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        presenter.detachView();
    }
}
