/*
 * Hosts the red-packet center: it inflates one of two layouts, shows the cached role info, builds
 * the level, recharge and optional invite tabs, and then asks BaseInfoPresenter for base info.
 * When baseInfo arrives it shows the bonus and splits the countdown into day, hour, minute and
 * second fields. A Timer then posts a message every second to a main-looper Handler, which
 * decrements those fields and redraws them. The same callback fills the ViewFlipper carousel,
 * wires the rule link and hands the bean to the invite tab. initView must run before initData,
 * because baseInfo writes to views and to the invite fragment that tabLayout creates.
 */
package com.rennonix.hongbao.ui.hongbaocenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.ConfigInfoManager;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.BaseInfoBean;
import com.rennonix.hongbao.presenter.BaseInfoPresenter;
import com.rennonix.hongbao.ui.MyHongBaoFragment;
import com.rennonix.hongbao.ui.inviteuserdetail.InviteRuleFragment;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.FileUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.FragmentAdapter;
import com.rennonix.hongbao.widget.OnClick;
import com.rennonix.hongbao.widget.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//红包页等级、充值页
public class HongBaoCenterFragment extends BaseFirstFragment implements IViewContract.IBaseInfoView {

    /**
     * Set twice: first from the cached role info in initView, then again from the base info
     * response.
     */
    private TextView timeView;
    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView bonusView;
    private TextView activityRuleView;
    private ViewFlipper viewFlipper;

    /**
     * Pages handed to FragmentAdapter; their order and count must match the titles built in
     * tabLayout.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Created even when the invite tab is hidden, so baseInfo always has a target for setData.
     */
    private InviteHongBaoFragment inviteHongBaoFragment;
    private BaseInfoPresenter presenter;
    /**
     * Stays null until the first base info response, which is why onDestroy checks it before
     * cancelling.
     */
    private Timer mTimer;

    /**
     * Remaining countdown split into fields; after baseInfo, computeTime keeps hours in 0-23 and
     * minutes and seconds in 0-59.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;

    /**
     * Subtracts one second and borrows through the larger units, e.g. 1 day 00:00:00 becomes 0
     * days 23:59:59. If the days go below zero, every field is clamped to 0, so the display stops
     * at 00:00:00:00.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Pads to two digits, e.g. 5 gives "05" and 12 gives "12".
     */
    private String getTv(long t) {
        String text;
        if (t >= 10) {
            text = "" + t;
        } else {
            text = "0" + t;
        }
        return text;
    }

    @SuppressLint("HandlerLeak")
    private final Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The decrement comes before display, so the first tick (scheduled with no delay)
                // already shows one second less than baseInfo computed.
                computeTime();
                dayView.setText(getTv(mDay));
                hourView.setText(getTv(mHour));
                minuteView.setText(getTv(mMin));
                secondView.setText(getTv(mSecond));

                // All fields are zero only after clamping or a natural run-down, so the timer
                // stops and no further ticks are posted.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                    // 倒计时结束
                }
            }
        }
    };

    @Override
    public void firstLoadData() {

    }

    @Override
    public View getContentView() {
        // The embedded layout is used only when both the asset flag and the manifest meta-data
        // flag are set.
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(),
                isEmbeddedAndHongBao(getActivity()) ? "hongbao_fragment_hongbao_center_embedded" : "hongbao_fragment_hongbao_center"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Views and tabs must exist before the presenter can deliver baseInfo.
        initView();
        initData();
    }

    private void initData() {
        presenter = new BaseInfoPresenter();
        presenter.attachView(this);
        presenter.getBaseInfo();
    }

    private void initView() {
        // Views are resolved by resource name through ResourceUtil rather than by generated ids.
        TextView userNameView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "userNameView"));
        timeView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "timeView"));
        TextView levelView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "levelView"));
        TextView myHongBaoView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "myHongBaoView"));
        dayView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "dayView"));
        hourView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "hourView"));
        minuteView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "minuteView"));
        secondView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "secondView"));
        bonusView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "bonusView"));
        activityRuleView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "activityRuleView"));
        viewFlipper = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "viewFlipper"));
        View topBgView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "topBgView"));

        // Picks the top background to match the current screen orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topBgView.setBackgroundResource(ResourceUtil.getDrawable(mContentView.getContext(), "bg_hongbao_main_top"));
        } else {
            topBgView.setBackgroundResource(ResourceUtil.getDrawable(mContentView.getContext(), "bg_hongbao_main_top_port"));
        }

        RelativeLayout emptyLayout = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "emptyLayout"));
        // With no cached role, the empty layout covers the header and the name and level fields
        // stay unset.
        if (ConfigInfoManager.roleInfo != null) {
            emptyLayout.setVisibility(View.GONE);
            userNameView.setText(ConfigInfoManager.roleInfo.roleName);
            levelView.setText(String.format("%s级", ConfigInfoManager.roleInfo.roleLevel));
            timeView.setText(String.format("已创角%s", ConfigInfoManager.roleInfo.createdAngle));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        myHongBaoView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHongBaoFragment myHongBaoFragment = new MyHongBaoFragment();
                // Inside HongBaoActivity, navigation goes through the activity itself; in any
                // other host it goes through ActivityUtil.
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(myHongBaoFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(myHongBaoFragment);
                }
            }
        }));

        tabLayout();
    }

    private boolean isEmbeddedAndHongBao(Context context) {
        // TextUtils.equals treats a null asset result as unequal, so a missing file yields false.
        return TextUtils.equals(FileUtil.assetFileName(context, "isHongBao"), "true") && isEmbedded(context);
    }

    /**
     * Reads the HB_EMBEDDED boolean from the application meta-data; missing meta-data or a failed
     * lookup gives false.
     */
    private boolean isEmbedded(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        boolean metaData = false;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null) {
                metaData = appInfo.metaData.getBoolean("HB_EMBEDDED", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * Same lookup for HB_INVITE, which decides whether a third tab is added.
     */
    private boolean isInvite(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean metaData = false;
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                metaData = appInfo.metaData.getBoolean("HB_INVITE", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }


    /**
     * Each call creates a new Timer, stores it in mTimer and schedules a tick with no delay and
     * then every 1000 ms on the Timer's background thread.
     */
    private void startRun() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Only a message is posted from here, because the Timer thread must not touch
                // views.
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    private void tabLayout() {
        List<String> titleList = new ArrayList<>();
        titleList.add("等级红包");
        titleList.add("充值红包");

        // This check and the one below use the same flag, so titles and pages stay paired at two
        // or three entries.
        if (isInvite(mContext)) {
            titleList.add("邀请红包");
        }

        fragments.add(new LevelHongBaoFragment());
        fragments.add(new RechargeHongBaoFragment());
        inviteHongBaoFragment = new InviteHongBaoFragment();

        if (isInvite(mContext)) {
            fragments.add(inviteHongBaoFragment);
        }
        TabLayout tabLayout = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "tabLayout"));
        ViewPager2 viewPager = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "viewPager"));
        FragmentAdapter myAdapter = new FragmentAdapter(this, fragments);
        // The tabs are initialised and bound before the adapter is set on the pager.
        tabLayout.initView(true, titleList);
        tabLayout.bindViewPager(viewPager);
        viewPager.setAdapter(myAdapter);
    }

    @Override
    public void baseInfo(BaseInfoBean baseInfoBean) {
        bonusView.setText(String.format("%s元", baseInfoBean.bonus));
        timeView.setText(String.format("已创角%s", baseInfoBean.createdAngle));
        // countdown is read as an end time in epoch seconds. For 90061 seconds remaining:
        // 90061/86400 = 1 day, 3661/3600 = 1 hour, 61/60 = 1 minute, 1 second. If the end time has
        // passed, e.g. -5, the fields are 0,0,0,-5 and the first tick clamps them all to zero.
        long countDownSecond = baseInfoBean.countdown - (System.currentTimeMillis() / 1000);
        mDay = countDownSecond / (24 * 3600);
        mHour = countDownSecond % (24 * 3600) / 3600;
        mMin = countDownSecond % 3600 / 60;
        mSecond = countDownSecond % 60;
        startRun();

        // One TextView per carousel entry; auto-start is set again on each pass, with the same
        // result.
        for (int i = 0; i < baseInfoBean.carousel.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(baseInfoBean.carousel.get(i).title);
            textView.setTextColor(Color.parseColor("#ff333333"));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            viewFlipper.addView(textView);
            viewFlipper.setAutoStart(true);
        }
        // Flips every 3 seconds; an empty carousel gives the flipper no children.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();

        // Wired only after data arrives, so the click captures this response's activityRule.
        activityRuleView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteRuleFragment inviteRuleFragment = new InviteRuleFragment("活动规则", baseInfoBean.activityRule);
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(inviteRuleFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(inviteRuleFragment);
                }
            }
        }));

        // Passed on even when the invite tab is hidden.
        inviteHongBaoFragment.setData(baseInfoBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching a destroyed view.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void closePageFragment() {

    }
}
