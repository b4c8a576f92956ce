/*
 * Shows a scrollable record of pay detail entries, filtered by month and by entry type, and
 * fetches them through a PlatformMoneyPresenter. initFragment must run its steps in order:
 * initView looks up the views, initListener wires the adapter and the pull-to-refresh and
 * load-more callbacks onto them, and initData attaches the presenter and issues the first refresh.
 * The month and type fields hold the current filter and are sent with every request. Picking a
 * value in either picker dialog updates the matching field and label and starts again with a
 * refresh. The presenter answers through platformPayList, which fills the list, and enableNoMore,
 * which switches load-more on or off.
 */
package com.vellalor.sdk.ui.pay;

import android.app.Dialog;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.entity.PayTypeItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.pay.PlatformMoneyPresenter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PayDetailsFragment extends BaseFirstFragment implements IViewContract.IPlatformPayView {

    private PayDetailsAdapter adapter;
    private FrameLayout frameLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView monthView, typeView;
    /**
     * Backing data for the adapter; platformPayList clears and refills this same list object
     * instead of assigning a new one.
     */
    public List<PayDetailsItem> list = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private PlatformMoneyPresenter presenter;
    /**
     * Month filter sent to the presenter; it stays empty until the user picks a month, and after a
     * pick it holds text formatted as yyyy-MM.
     */
    private String month = "";
    /**
     * Type filter code; it starts at "0", the code the type picker pairs with the 全部 label that
     * initView shows by default.
     */
    private String type = "0";
    /**
     * Index of the last chosen type, passed to setSelectOptions so the type picker reopens on the
     * current choice.
     */
    private int options1 = 0;
    /**
     * True while no picker dialog is open. Both picker methods return early when it is false and
     * set it false themselves, and each dismiss listener sets it back, so only one picker is built
     * at a time.
     */
    private Boolean isDismiss = true;
    @Override
    public View getContentView() {
        // Resolves the layout by resource name at runtime through MResource, not through a
        // generated R constant. The inflated view is kept in mContentView, which initView and the
        // picker layouts read from.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_pay_details"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Order matters: initListener uses the refreshLayout and recyclerView that initView found,
        // and the answer to initData's first request lands in the adapter that initListener
        // created.
        initView();
        initListener();
        initData();
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void showLoading() {
        // The empty branches skip the base loading indicator while the refresh header or the
        // load-more footer is active, so the base indicator is used only when neither is running.
        if (refreshLayout.isRefreshing()) {

        } else if (refreshLayout.isLoading()) {

        } else {
            super.showLoading();
        }
    }

    private void initData() {
        // The presenter is created here and detached in onDestroy, which calls detachView without
        // a null check and so relies on initData having run.
        presenter = new PlatformMoneyPresenter();
        presenter.attachView(this);
        refresh();
    }

    private void initListener() {
        // Both divider colours are transparent, so any spacing the decoration applies shows no
        // visible line.
        GridLayoutDivider gridLayoutDivider = new GridLayoutDivider.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .build();
        adapter = new PayDetailsAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(gridLayoutDivider);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh requests with the flag true and load-more with false; both reuse the
        // current month and type filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.platformPayDetails(true,month,type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.platformPayDetails(false,month,type);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view, which attachView made in initData.
        presenter.detachView();
    }

    /**
     * Looks up every view by resource name. The back button casts mContext to FloatActivity, so
     * this fragment must be hosted in one.
     */
    private void initView() {
        ((ImageView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_pay_details_back"))).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FloatActivity) mContext).goChildFragmentBack();
            }
        }));
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));
        recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));
        monthView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_month"));
        typeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_type"));
        frameLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_frameLayout"));
        monthView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the month picker disables the type label and turns its own arrow up; the
                // time picker's dismiss listener reverses both.
                typeView.setEnabled(false);
                monthView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(view.getContext(), "drawable", "vellalor_ic_triangle_up"), 0);
                dateView();
            }
        }));
        typeView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the type picker disables the month label and turns its own arrow up; the
                // options picker's dismiss listener reverses both.
                monthView.setEnabled(false);
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(view.getContext(), "drawable", "vellalor_ic_triangle_up"), 0);
                typeView();
            }
        }));
        // Default label that matches the initial type code "0".
        typeView.setText("全部");
    }

    /**
     * Builds and shows a year-and-month picker whose range runs from startDate up to today, with
     * the current time preselected.
     */
    private void dateView() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy ");
        // Each pattern ends in a space, which Double.parseDouble ignores because it trims
        // surrounding whitespace. A formatted "MM " such as "07 " therefore parses to 7.
        int year = (int) Double.parseDouble(sdf.format(date));
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM ");
        // This local month shadows the month filter field, which is why the select callback writes
        // PayDetailsFragment.this.month.
        int month = (int) Double.parseDouble(sdf1.format(date));
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(sdf2.format(date));
        /*时间选择器*/
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // month - 1 turns the one-based value from the MM pattern into Calendar's zero-based
        // month, so 7 becomes 6. The time-of-day fields keep the clock time taken by getInstance.
        endDate.set(year, month - 1, day);
        //时间选择器
        if (!isDismiss) return;
        // Past the guard, the flag is cleared so a second tap cannot build another picker until
        // onDismiss sets it back.
        isDismiss = false;
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year and month columns are shown, so the chosen date is reduced to
                // yyyy-MM text. That text is shown on the label, stored as the filter and used for
                // an immediate refresh.
                String text = DateFormat.format("yyyy-MM", date).toString();
                monthView.setText(text);
                PayDetailsFragment.this.month = text;
                refresh();
            }
        })
                .setContentTextSize(16)//设置选中文字大小
                .setTextColorCenter(Color.parseColor("#ff333333"))//设置选中文字颜色
                .setLineSpacingMultiplier(2.4f) //设置间距倍数
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isDialog(true)//是否显示为对话框样式
                .setLayoutRes(MResource.getIdByName(mContext, "layout", "vellalor_pickerview_time"), new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The button and title ids are resolved against mContentView's context but
                        // looked up inside the picker's custom layout v.
                        final TextView cancel = (TextView) v.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "btnCancel"));
                        final TextView submit = (TextView) v.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "btnSubmit"));
                        TextView title = (TextView) v.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "tvTitle"));
                        title.setText("选择日期");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Submit pushes the wheel selection out through returnData and
                                // then closes the picker; cancel only dismisses it, without
                                // calling returnData.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .build();
        // Runs when the picker closes: it restores the guard flag, re-enables the type label and
        // turns the month arrow back down.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                isDismiss = true;
                typeView.setEnabled(true);
                monthView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(mContext, "drawable", "vellalor_ic_triangle_down"), 0);
            }
        });
        // isDialog(true) gives the picker a dialog, whose window gets a rounded background and
        // half dimming behind it; the null checks skip the styling if either the dialog or its
        // window is absent.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_white_round_small"));
                dialogWindow.setDimAmount(0.5f);
            }
        }
        pvTime.show();
    }

    /**
     * Requests with the refresh flag true and the current filters; it is used at startup and after
     * each picker selection.
     */
    private void refresh() {
        presenter.platformPayDetails(true, month, type);
    }

    /**
     * Shows a single-column picker over four fixed entry types, each pairing a label with the code
     * sent as the type filter, from "0" through "3".
     */
    private void typeView() {
        final List<PayTypeItem> payTypeBeanList = new ArrayList<>();
        final List<String> items = new ArrayList<>();
        payTypeBeanList.add(new PayTypeItem("全部", "0"));
        payTypeBeanList.add(new PayTypeItem("充值", "1"));
        payTypeBeanList.add(new PayTypeItem("消费", "2"));
        payTypeBeanList.add(new PayTypeItem("回退", "3"));
        // The picker shows only the names, and their positions line up with payTypeBeanList, so
        // the chosen index maps straight back to its code: index 2 gives type "2".
        for (PayTypeItem item : payTypeBeanList) {
            items.add(item.name);
        }
        // Same single-picker guard as dateView; the type list above is rebuilt on every tap either
        // way.
        if (!isDismiss) return;
        isDismiss = false;
        // The build chain reopens the picker on the stored options1 index and turns off cancelling
        // by tapping outside, so the submit and cancel buttons close it.
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The options1 parameter shadows the field, hence the explicit
                // PayDetailsFragment.this.
                PayDetailsFragment.this.options1 = options1;
                type = payTypeBeanList.get(options1).type;
                typeView.setText(payTypeBeanList.get(options1).name);
                refresh();
            }
        })
                .setLayoutRes(MResource.getIdByName(mContext, "layout", "vellalor_pickerview_options"), new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = (TextView) v.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "btnCancel"));
                        final TextView submit = (TextView) v.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "btnSubmit"));
                        TextView title = (TextView) v.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "tvTitle"));
                        title.setText("选择充值类型");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setTitleText("选择充值类型")//标题
                .setSubmitText("确认")
                .setCancelText("取消")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setCancelColor(Color.parseColor("#ff999999"))
                .setSubmitColor(Color.parseColor("#ff3269fe"))
                .setTitleColor(Color.parseColor("#ff323233"))
                .setTitleBgColor(Color.WHITE)
                .setContentTextSize(16)//设置选中文字大小
                .setTextColorCenter(Color.parseColor("#ff333333"))//设置选中文字颜色
                .setLineSpacingMultiplier(2.4f) //设置间距倍数
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(options1)
                .isDialog(true)//是否显示为对话框样式
                .setOutSideCancelable(false)
                .build();
        // The names are supplied after build, as a single column.
        pvOptions.setPicker(items);//添加数据源
        // Mirrors the month picker's dismiss handling: it re-enables the month label and turns the
        // type arrow back down.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                isDismiss = true;
                monthView.setEnabled(true);
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(mContext, "drawable", "vellalor_ic_triangle_down"), 0);
            }
        });
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_white_round_small"));
                dialogWindow.setDimAmount(0.5f);
            }
        }
        pvOptions.show();
    }

    @Override
    public void platformPayList(List<PayDetailsItem> list) {
        // Ends whichever indicator is active; when neither is running, finishLoadMore is still
        // called.
        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadMore();
        // Replaces the whole list with the received page instead of appending to it, then redraws.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enableNoMore(boolean b) {
        // b true means there are no more pages, so load-more is turned off; false turns it back
        // on.
        refreshLayout.setEnableLoadMore(!b);
    }
}
