/*
 * Shows a list of orders filtered by a month and a recharge type, with pull-to-refresh and
 * load-more. Two picker dialogs set the month string and the type code. Each selection, each
 * successful cancel and the initial load call refresh, which asks OrderPresenter for orders with
 * the current filters. The presenter answers through orderList, which stops the refresh or
 * load-more animation and replaces the list behind WaterAdapter, and through enableNoMore, which
 * toggles load-more. Tapping a row opens WaterDetailsFragment with the current type and that row's
 * order id.
 */
package com.vellalor.sdk.ui.water;

import android.app.Dialog;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.water.OrderItem;
import com.vellalor.sdk.entity.PayTypeItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.water.OrderPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.weiget.pickerview.builder.OptionsPickerBuilder;
import com.vellalor.sdk.weiget.pickerview.builder.TimePickerBuilder;
import com.vellalor.sdk.weiget.pickerview.listener.CustomListener;
import com.vellalor.sdk.weiget.pickerview.listener.OnDismissListener;
import com.vellalor.sdk.weiget.pickerview.listener.OnOptionsSelectListener;
import com.vellalor.sdk.weiget.pickerview.listener.OnTimeSelectListener;
import com.vellalor.sdk.weiget.pickerview.view.OptionsPickerView;
import com.vellalor.sdk.weiget.pickerview.view.TimePickerView;
import com.vellalor.sdk.weiget.scwang.refresh.footer.ClassicsFooter;
import com.vellalor.sdk.weiget.scwang.refresh.header.ClassicsHeader;
import com.vellalor.sdk.weiget.scwang.refresh.layout.SmartRefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnLoadMoreListener;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnRefreshListener;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.ql.sdk.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 流水中心
 */
public class WaterCenterFragment extends BaseFirstFragment implements IViewContract.IOrderView{

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WaterAdapter adapter;
    private OrderPresenter presenter;
    /**
     * Backing list handed to WaterAdapter; it is refilled in place rather than reassigned, so the
     * adapter keeps seeing the same instance.
     */
    public List<OrderItem> list = new ArrayList<>();
    private TimePickerView pvTime;
    private TextView monthView;
    private TextView gamePayView;
    private OptionsPickerView pvOptions;
    /**
     * Month filter sent to the presenter, written as yyyy-MM by the time picker; it stays empty
     * until a month is chosen.
     */
    private String month = "";
    /**
     * Recharge type code sent with every order and cancel request and passed to the details page;
     * the type picker only ever sets "1" or "2".
     */
    private String type = "1";
    /**
     * Index into the type picker's two entries, reused by setSelectOptions so a reopened picker
     * starts on the last choice.
     */
    private int options1 = 0;//充值类型选中
    /**
     * Shared by both pickers: set false when either one opens and back to true only in its dismiss
     * listener, so a second tap cannot open another dialog on top.
     */
    private Boolean isDismiss = true;//选择弹窗是否已关闭
    private FrameLayout frameLayout;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(),"layout","vellalor_layout_fragment_water_center"),null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Order matters: initView finds the views that the listener setup uses, and the first
        // refresh in initData can reach orderList, which needs the adapter built in initListener.
        initView();
        initListener();
        initData();
    }

    /**
     * Builds and shows a year-and-month picker dialog limited to January 1900 through today,
     * starting on the current date.
     */
    private void dateView() {
        Date nowDate = new Date(System.currentTimeMillis());
        // Each field is formatted with a trailing space and then parsed by Double.parseDouble,
        // which trims surrounding whitespace; for example "MM " in March gives 3.
        int y = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(nowDate));
        int m = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(nowDate));
        int d = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(nowDate));

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so a parsed month of 3 is stored as index 2, which keeps
        // today as the picker's upper bound.
        endDate.set(y,m - 1,d);

        // Returns without building a dialog while a picker is still open.
        if (!isDismiss){
            return;
        }
        isDismiss = false;

        (pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            // Only year and month are kept, giving the filter string that is shown on the button
            // and sent to the presenter before reloading.
            String s = DateFormat.format("yyyy-MM", date).toString();
            monthView.setText(s);
            month = s;
            refresh();
        })
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#ff333333"))
                .setLineSpacingMultiplier(2.4f)
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年","月","","","","")
                .isDialog(true)
                .setLayoutRes(MResource.getIdByName(mContext, "layout", "vellalor_pickerview_time"), v -> {
                    TextView btnCancel = v.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","btnCancel"));
                    TextView btnSubmit = v.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","btnSubmit"));
                    TextView tvTitle = v.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","tvTitle"));
                    tvTitle.setText("选择日期");
                    btnSubmit.setOnClickListener(v1 -> {
                        // returnData fires the selection callback above before the dialog closes.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    btnCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .build())
        .setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Runs on submit and cancel alike: it frees the guard, re-enables the type button
                // that was disabled on open, and restores the down arrow.
                isDismiss = true;
                gamePayView.setEnabled(true);
                monthView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,MResource.getIdByName(mContext,"drawable","vellalor_ic_triangle_down"),0);
            }
        });

        // The rounded white background and the half-strength dim are applied only when a dialog
        // and its window exist.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(MResource.getIdByName(mContext, "drawable","vellalor_drawable_white_round_small"));
                window.setDimAmount(0.5f);
            }
        }

        pvTime.show();
    }


    private void initListener() {
        // Transparent 12dp dividers, including the outer edges, act only as spacing around each
        // row.
        GridLayoutDivider gridLayoutDivider = new GridLayoutDivider.Builder()
                //设置布局方向
                .setOrientation(LinearLayout.VERTICAL)
                //设置四周边缘方向的分割线
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext,12))
                .build();
        // A row tap opens the details page for the current type. A cancel reloads the list only
        // when the presenter reports success and does nothing otherwise.
        adapter = new WaterAdapter(list, new WaterAdapter.Callback() {
            @Override
            public void callback(OrderItem orderItem) {
                // orderId is made into a String by concatenation to fit the details fragment's
                // String arguments.
                WaterDetailsFragment fragment = new WaterDetailsFragment(type,orderItem.orderId+"");
                ((FloatActivity)mContext).goChildFragmentForWord(fragment);
            }

            @Override
            public void cancelOrder(String id) {
                presenter.cancelOrder(type, id, new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean flag) {
                        if (flag){
                            showToast("取消成功");
                            refresh();
                        }
                    }
                });
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(gridLayoutDivider);

        //设置Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Pull-to-refresh calls order with true and load-more calls it with false, both with the
        // current month and type; the presenter answers through orderList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.order(true,month,type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.order(false,month,type);
            }
        });

    }

    /**
     * Called by the presenter: true turns load-more off so the footer stops requesting, and false
     * turns it back on.
     */
    @Override
    public void enableNoMore(boolean isEmpty) {
            refreshLayout.setEnableLoadMore(!isEmpty);
    }

    /**
     * The presenter is created here, after the adapter exists, and the first load runs at once
     * with an empty month and type "1".
     */
    private void initData() {
        //初始化presenter
        presenter = new OrderPresenter();
        presenter.attachView(this);
        refresh();
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_refresh_layout"));
        recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_recyclerView"));
        monthView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_month"));
        gamePayView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_game_pay"));
        frameLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","vellalor_frameLayout"));
        // Each button disables the other and turns its own arrow up before opening its picker; the
        // dismiss listeners undo both changes.
        monthView.setOnClickListener(OnClick.setOnClickListener(v -> {
            gamePayView.setEnabled(false);
            monthView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,MResource.getIdByName(v.getContext(),"drawable","vellalor_ic_triangle_up"),0);
            dateView();
        }));
        gamePayView.setOnClickListener(OnClick.setOnClickListener(v -> {
            monthView.setEnabled(false);
            gamePayView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,MResource.getIdByName(v.getContext(),"drawable","vellalor_ic_triangle_up"),0);
            payTypeView();
        }));
    }


    /**
     * Builds and shows the recharge type picker from a fixed two-entry list, where each entry
     * pairs a label with the type code sent to the presenter.
     */
    private void payTypeView() {
        List<PayTypeItem> payTypeBeanList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        payTypeBeanList.add(new PayTypeItem("游戏充值","1"));
        payTypeBeanList.add(new PayTypeItem("平台币充值","2"));
        for (PayTypeItem item : payTypeBeanList) {
            names.add(item.name);
        }

        if (!isDismiss){
            return;
        }
        isDismiss = false;

        (pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // The lambda parameter shadows the field, hence this.options1; the chosen index picks
            // both the type code and the button label before reloading.
            this.options1 = options1;
            type = payTypeBeanList.get(options1).type;
            gamePayView.setText(payTypeBeanList.get(options1).name);
            refresh();
        })
                .setLayoutRes(MResource.getIdByName(mContext,"layout","vellalor_pickerview_options"), new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cancelBtn = v.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","btnCancel"));
                        TextView submitBtn = v.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","btnSubmit"));
                        TextView tvTitle = v.findViewById(MResource.getIdByName(mContentView.getContext() ,"id","tvTitle"));
                        tvTitle.setText("选择充值类型");
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setTitleText("选择充值类型")
                .setSubmitText("确认") //确定按钮文字
                .setCancelText("取消") //取消按钮文字
                .setSubCalSize(14) //确定和取消文字大小
                .setTitleSize(14) //标题文字大小
                .setCancelColor(Color.parseColor("#ff999999")) //取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#ff3269fe")) //确定按钮文字颜色
                .setTitleColor(Color.parseColor("#ff323233")) //标题文字颜色
                .setTitleBgColor(Color.WHITE) //标题背景颜色
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#ff333333"))
                .setLineSpacingMultiplier(2.4f)
                .isCenterLabel(false)
                .setCyclic(false,false,false)
                .setSelectOptions(options1)
                .isDialog(true)
                .setOutSideCancelable(false)
        .build())
        .setPicker(names);

        // Mirrors the time picker's dismiss handling with the roles of the two buttons swapped.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                isDismiss = true;
                monthView.setEnabled(true);
                gamePayView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,MResource.getIdByName(mContext,"drawable","vellalor_ic_triangle_down"),0);
            }
        });

        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(MResource.getIdByName(mContext, "drawable","vellalor_drawable_white_round_small"));
                window.setDimAmount(0.5f);
            }
        }

        pvOptions.show();
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }

    /**
     * Skips the base loading indicator while the refresh header or the load-more footer is already
     * animating, so only one progress display shows.
     */
    @Override
    public void showLoading() {
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()){
            super.showLoading();
        }
    }

    /**
     * Passes true, the same flag the pull-to-refresh listener uses, together with the current
     * filters.
     */
    private void refresh(){
        presenter.order(true,month,type);
    }

    @Override
    public void orderList(List<OrderItem> orderItems) {

        // Stops whichever animation is running; when neither is running, finishLoadMore is called
        // anyway.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }

        // Contents are replaced in place so the adapter, which holds this same list, shows the new
        // rows on notifyDataSetChanged.
        list.clear();
        list.addAll(orderItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        presenter.detachView();
    }
}
