/*
 * Runs a top-up screen. It loads the platform-coin balance and the payment methods through
 * PlatformMoneyPresenter, and it lets the user pick or type an amount, choose the logged-in
 * account or another one, and pick a payment method. On confirm, the presenter creates an order,
 * and PayManager is given that order to start the payment. The fields payType, amount, accountType
 * and username hold the current choices: listeners and adapter callbacks write them and pay()
 * reads them. A result listener registered with PayManager refreshes the balance after a
 * successful payment, and onDestroy unregisters it and detaches the presenter.
 */
package com.vellalor.sdk.ui.pay;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.pay.PayBean;
import com.vellalor.sdk.bean.pay.PayTypeBean;
import com.vellalor.sdk.bean.pay.PlatformBean;
import com.vellalor.sdk.dialog.NormalDialog;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.vellalor.sdk.mvp.presenter2.pay.PlatformMoneyPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.ql.sdk.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PayCenterFragment extends BaseFirstFragment {
    private RecyclerView recyclerView;
    private RecyclerView payTypeRecyclerView;
    private TextView payTypeArrowView;
    private EditText otherAccountView;
    private NestedScrollView scrollView;
    private RelativeLayout currentAccountRlView;
    private RelativeLayout otherAccountRlView;
    private ImageView currentAccountBgView;
    private ImageView otherAccountBgView;
    private TextView confirmPayView;
    private PlatformMoneyPresenter presenter;
    private TextView platformMoneyView;
    private EditText payMoneyView;
    /**
     * True while the payment-method grid is expanded to its full height; false means it is held at
     * the collapsed 55dp height set in initListener.
     */
    private boolean isOpen = false;
    /**
     * Default used until the method list arrives. setupPayTypeData replaces it with the first
     * remaining entry, and a tap in the method grid also replaces it.
     */
    private String payType = "wx-wap";
    /**
     * Starts equal to the "10" that initListener writes into payMoneyView. The amount watcher and
     * the amount grid callback keep the two in step.
     */
    private String amount = "10";
    /**
     * Account to credit. It is set to the logged-in user in initView, and each call to
     * currentAccount() or otherAccount() replaces it.
     */
    private String username = "";
    /**
     * Either currentAccount ("1") or otherAccount ("2"). The confirm handler compares against
     * these to decide whether to pay at once or to ask first.
     */
    private String accountType = "1";
    private static final String currentAccount = "1";
    private static final String otherAccount = "2";
    /**
     * Set by the amount grid callback just before it writes into payMoneyView, so the amount
     * watcher can tell a grid tap from typing and consume the flag once.
     */
    private boolean isSelect = false;
    private PayMoneyAdapter adapter;

    @Override
    public View getContentView() {
        return LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_pay_center"), null);
    }

    @Override
    public void firstLoadData() {

    }

    /**
     * initView must run first because initListener and initData both use the views it looks up.
     * initListener in turn builds the amount adapter that the amount watcher calls.
     */
    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
        // Registered against the host activity and removed with the same activity in onDestroy.
        PayManager.getInstance().registerPayCallPay(getActivity(), new OnPayResultListenter() {
            @Override
            public void onSuccess(int code, String msg) {
                showToast("支付成功：" + msg);
                // Requests the balance again so the shown figure includes the coins just bought.
                presenter.platformMoney(new OnInterfaceCalledData() {
                    @Override
                    public void onCall(boolean resultState, Object result) {
                        if (resultState) {
                            PlatformBean bean = (PlatformBean) result;
                            platformMoneyView.setText(String.format("平台币余额：%s", bean.amount));
                        }
                    }
                });
            }

            @Override
            public void onError(int state, String msg) {
                showToast("支付失败：" + msg);
            }
        });
    }

    private void initData() {
        presenter = new PlatformMoneyPresenter();
        presenter.attachView(this);
        // The balance request and the method-list request are sent together with no ordering
        // between them. Each callback touches only its own part of the screen.
        presenter.platformMoney(new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean resultState, Object result) {
                if (resultState) {
                    PlatformBean bean = (PlatformBean) result;
                    // The text is parsed to a double before formatting, so "10" is shown as
                    // "平台币余额：10.0" and "12.5" as "平台币余额：12.5". Text that is not a number makes
                    // parseDouble throw NumberFormatException.
                    platformMoneyView.setText(String.format("平台币余额：%s", Double.parseDouble(bean.amount)));
                }
            }
        });

        presenter.payTypeList(new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean resultState, Object result) {
                if (resultState) {
                    // The cast assumes that a successful payTypeList call delivers a
                    // List<PayTypeBean>.
                    List<PayTypeBean> list = (List<PayTypeBean>) result;
                    setupPayTypeData(list);
                }
            }
        });
    }

    /**
     * Filters the method list in place, selects its first remaining entry as the default payType,
     * and then builds the method grid from what is left.
     */
    private void setupPayTypeData(List<PayTypeBean> list) {
        // 移除 xzzfsmf 类支付方式
        Iterator it = list.iterator();
        while(it.hasNext()){
            String x = ((PayTypeBean) it.next()).payType;
            // This is a substring match, so any payType that contains the text anywhere is
            // dropped.
            if (x.contains("xzzfsmf"))
                it.remove();
        }
        // If every entry was filtered out, payType keeps its previous value, which starts as the
        // field default.
        if (!list.isEmpty())
            payType = list.get(0).payType;
        initPayTypeRecyclerView(list);
    }

    private void initListener() {
        // Builds the amount grid first, because the amount watcher added below calls adapter when
        // the user types.
        initRecyclerView();
        currentAccountRlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAccount();
            }
        });
        otherAccountRlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherAccount();
            }
        });
        otherAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherAccount();
            }
        });
        // Returning false lets the EditText still handle the touch, so the cursor and keyboard
        // work after ACTION_DOWN has switched the choice to the other account.
        otherAccountView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        otherAccountView.requestFocus();
                        otherAccount();
                        break;
                }
                return false;
            }
        });
        otherAccountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on each keystroke, so username always tracks the typed account. Confirm
                // needs both a non-blank amount and a non-empty other-account field.
                otherAccount();
                confirmPayView.setEnabled(checkPayEnabled()&&charSequence.length()>0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The text is set before the watcher is attached, so this initial "10" neither clears the
        // grid selection nor changes amount.
        payMoneyView.setText("10");
        payMoneyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // After a grid tap, isSelect is true and this branch only resets it, keeping the
                // tapped cell selected. Typing instead calls selectPosition() with no argument and
                // redraws the whole grid.
                if (isSelect) {
                    isSelect = false;
                } else {
                    adapter.selectPosition();
                    adapter.notifyDataSetChanged();
                }
                confirmPayView.setEnabled(checkPayEnabled());
                // amount is always re-read from the trimmed field, so it matches the field after
                // both typing and grid taps.
                amount = payMoneyView.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Sets the collapsed state (55dp high, down arrow, "更多支付方式") to agree with isOpen starting
        // false.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(mContext, 55));
        payTypeArrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(mContext, "drawable", "vellalor_ic_arrow_down"), 0);
        payTypeArrowView.setText("更多支付方式");
        payTypeRecyclerView.setLayoutParams(lp);
        payTypeArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams lp;
                isOpen = !isOpen;
                if (isOpen) {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    payTypeArrowView.setText("收起支付方式");
                    payTypeArrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(view.getContext(), "drawable", "vellalor_ic_arrow_up"), 0);
                    // Posting defers the scroll until after the WRAP_CONTENT height is laid out.
                    // Scrolling at once would use the old 55dp height and stop short.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(mContext, 55));
                    payTypeArrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MResource.getIdByName(view.getContext(), "drawable", "vellalor_ic_arrow_down"), 0);
                    payTypeArrowView.setText("更多支付方式");
                }
                payTypeRecyclerView.setLayoutParams(lp);
            }
        });
        confirmPayView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying for the logged-in account happens at once. Another account needs a
                // non-empty username and a confirmation dialog that shows it.
                if (accountType.equals(currentAccount)) {
                    pay();
                } else {
                    if (!TextUtils.isEmpty(username)) {
                        new NormalDialog(mContext, true, "提示", "请确认当前充值账号是否为：" + username, "", "取消", "确认", new NormalDialog.Callback() {
                            @Override
                            public void confirm() {
                                pay();
                            }
                        }).show();
                    } else {
                        showToast("请输入要充值的账号");
                    }
                }
            }
        }));
        // The initial enabled state is computed here because the watchers do not fire for the "10"
        // set before they were attached.
        confirmPayView.setEnabled(checkPayEnabled());
    }

    /**
     * True whenever the amount field holds any non-whitespace text.
     */
    private boolean checkPayEnabled() {
        return payMoneyView.getText().toString().trim().length() > 0;
    }

    /**
     * Selects the other account and swaps the highlight drawables, mirroring currentAccount().
     */
    private void otherAccount() {
        accountType = otherAccount;
        username = otherAccountView.getText().toString().trim();
        otherAccountRlView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_account_pay"));
        otherAccountBgView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_bg_pay_selected"));
        currentAccountRlView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_account_pay_other"));
        currentAccountBgView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_account_unselected"));
    }

    private void currentAccount() {
        accountType = currentAccount;
        // Resets username to the logged-in user, discarding any other account text taken earlier.
        username = UserManager.getInstance().getUsername(mContext);
        currentAccountRlView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_account_pay"));
        currentAccountBgView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_bg_pay_selected"));
        otherAccountRlView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_account_pay_other"));
        otherAccountBgView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "vellalor_drawable_account_unselected"));
    }

    /**
     * Every view is found by resource name through MResource. These fields must be filled before
     * initListener and initData use them.
     */
    private void initView() {
        platformMoneyView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_platform_money"));
        TextView payDetailsView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_pay_details"));
        payMoneyView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_input_pay_money"));
        payDetailsView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDetailsFragment fragment = new PayDetailsFragment();
                ((FloatActivity) mContext).goChildFragmentForWord(fragment);
            }
        }));
        TextView currentAccountView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_current_account"));
        currentAccountBgView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_current_account_bg"));
        currentAccountRlView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_current_account_rl"));
        currentAccountView.setText(UserManager.getInstance().getUsername(mContext));
        // username starts as the logged-in user, which matches accountType starting at
        // currentAccount.
        username = UserManager.getInstance().getUsername(mContext);
        otherAccountView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_other_account"));
        otherAccountBgView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_other_account_bg"));
        otherAccountRlView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_other_account_rl"));
        recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));
        payTypeRecyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView_pay_type"));
        payTypeArrowView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_pay_type_arrow"));
        scrollView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_scrollView"));
        confirmPayView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_confirm"));
    }

    /**
     * Sends the current choices to the presenter to create an order. On success, PayManager starts
     * the payment with the same payType, and its outcome comes back through the listener
     * registered in initFragment. A failed order request does nothing here.
     */
    private void pay() {
        presenter.pay(payType, amount, accountType, username, new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean resultState, Object result) {
                if (resultState) {
                    PayBean bean = (PayBean) result;
                    PayManager.getInstance().pay(getActivity(),payType, bean);
                }
            }
        });
    }

    private void initRecyclerView() {
        // The dividers are transparent, so they only add 12dp of spacing around and between the
        // amount cells.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(GridLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .build();
        // These are fixed amount choices, and the first one matches the default "10".
        List<String> list = new ArrayList<>();
        list.add("10");
        list.add("20");
        list.add("50");
        list.add("100");
        list.add("200");
        list.add("500");
        list.add("1000");
        list.add("2000");

        adapter = new PayMoneyAdapter(list, new PayMoneyAdapter.Callback() {
            @Override
            public void callback(String pos) {
                // The flag must be set before setText, because setText fires the amount watcher
                // synchronously.
                isSelect = true;
                amount = pos;
                payMoneyView.setText(pos);
                // Moves the caret to the end of the inserted amount, for example to position 3 for
                // "100".
                payMoneyView.setSelection(pos.length());
            }
        });
        // Four columns lay the eight amounts out in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(divider);
    }

    private void initPayTypeRecyclerView(List<PayTypeBean> list) {
        // Same spacing scheme as the amount grid, but with 14dp side gaps instead of 12dp.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(GridLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build();
        // This local adapter shadows the field, so the adapter field still refers to the amount
        // grid.
        PayTypeAdapter adapter = new PayTypeAdapter(list, new PayTypeAdapter.Callback() {
            @Override
            public void callback(PayTypeBean bean) {
                // A tap only records the method. Nothing is paid until confirm is pressed.
                payType = bean.payType;
            }
        });
        // Two columns of payment methods. The collapsed 55dp height shows only the top of the grid
        // until it is expanded.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        payTypeRecyclerView.setAdapter(adapter);
        payTypeRecyclerView.setLayoutManager(layoutManager);
        payTypeRecyclerView.addItemDecoration(divider);
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pay listener registered in initFragment for the same activity before
        // detaching the presenter.
        PayManager.getInstance().unregisterPayCallback(getActivity());
        presenter.detachView();
    }
}
