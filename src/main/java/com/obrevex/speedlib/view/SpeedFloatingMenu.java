/*
 * Builds and immediately shows a centered dialog that lets the user pick an integer speed level
 * from 1 to 20 and pause or resume it. The level and play state live in static fields on
 * AiShouYou, so they are shared with all other code and survive after the dialog is closed. The
 * minus and plus buttons change the level, convert it to a float multiplier with getRealSpeed, and
 * pass it to AiShouYou.aiShouYouSpeed only while playing. Colors, notice text and stepping come
 * from the optional CustomDialogUIInterface, falling back to built-in defaults.
 */
package com.obrevex.speedlib.view;

import abcdefg.abcdefg.abcdefg.hijkl.UiUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.speedlib.AiShouYou;
import com.obrevex.speedlib.style.CustomDialogUIInterface;

public class SpeedFloatingMenu {
    /**
     * Default size of one level step in the multiplier; used until a custom UI supplies a positive
     * stepping value.
     */
    private static final float STEPPING = 0.5f; // 加减速倍率
    /**
     * Not final because getRealSpeed replaces it with the custom stepping, and that value then
     * persists for this instance.
     */
    private float mMyStepping = STEPPING;

    private final Activity mActivity;
    private final AlertDialog mAlertDialog;

    /**
     * Maps a level to a multiplier of 1 + (level - 1) * stepping, so level 3 with the default 0.5
     * gives 2.0. Any level of 1 or lower, including 0 or negatives, returns 1.0 and never reads
     * the custom UI.
     */
    private float getRealSpeed(int mSpeed) {
        float realSpeed = 1.0f;
        if (mSpeed > 1) {
            // A zero or negative custom stepping is ignored, keeping the last value used.
            if (AiShouYou.getDialogCustomUI() != null && AiShouYou.getDialogCustomUI().stepping() > 0) {
                mMyStepping = AiShouYou.getDialogCustomUI().stepping();
            }
            realSpeed = 1.0f + ((mSpeed - 1) * mMyStepping);
        }
        return realSpeed;
    }

    private final static String TAG = SpeedFloatingMenu.class.getSimpleName();

    public Context getContext() {
        return mActivity;
    }

    /**
     * Returns the shorter side of the display rather than the width, so the panel keeps the same
     * size in portrait and landscape.
     */
    public int getScreenWidth(Activity activity) {
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        return Math.min(displaySize.x, displaySize.y);
    }

    public int getPanelWidth(Activity activity) {
        // 96% of the short side minus 3dp; for a 1080px short side at density 3 this is 1036 - 9 =
        // 1027px.
        int panelWidth = (int) (0.96f * getScreenWidth(activity));
        int marginHor = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, activity.getResources().getDisplayMetrics());
        return panelWidth - marginHor;
    }

    public SpeedFloatingMenu(Activity act, final DialogInterface.OnDismissListener onDismissListener) {
        mActivity = act;
        // The three init hooks are left empty; the subclass is only used as a vertical root
        // container and for getPixelWith720.
        CustomLinearLayout aLinear = new CustomLinearLayout(act) {
            @Override
            public void initListener(Context context) {

            }

            @Override
            public void initValue(Context context) {

            }

            @Override
            public void initView(Context context) {

            }
        };
        aLinear.setOrientation(LinearLayout.VERTICAL);
        LinearLayout allContent = new LinearLayout(act);
        allContent.setOrientation(LinearLayout.VERTICAL);
        allContent.setPadding(0, 0, 0, UiUtils.dp(act, 12));

        int green_dialog_radius = aLinear.getPixelWith720(7);
        int color = Color.parseColor("#ffffff");
        allContent.setBackgroundDrawable(UiUtils.solidRoundedDrawable(color, green_dialog_radius, green_dialog_radius, green_dialog_radius, green_dialog_radius));

        int dialogWidth = getPanelWidth(act);
        aLinear.addView(allContent, new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView imgTitle = new ImageView(act);
        imgTitle.setScaleType(ImageView.ScaleType.FIT_XY);

        Drawable drawable = UiUtils.assetDrawable(act, "dialog_title.png");

        imgTitle.setImageDrawable(drawable);
        // The title image is 30% of the panel wide and 0.3 * 0.38 = 11.4% of it tall.
        float titleHeight = 0.3f * dialogWidth;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((int) (0.3f * dialogWidth), (int) (titleHeight * 0.38f));
        titleParams.topMargin = UiUtils.dp(act, 9f);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        allContent.addView(imgTitle, titleParams);

        LinearLayout speedGroup = new LinearLayout(act);
        speedGroup.setOrientation(LinearLayout.HORIZONTAL);
        speedGroup.setGravity(Gravity.CENTER);

        // Derived from the screen's short side rather than dialogWidth. For a 1080px short side at
        // density 3 it is about 1036.8 * 267 / 645 - 9 ≈ 420px, giving a row height of about 420 *
        // 0.4045 + 36 ≈ 205px.
        float speedGroupHeight = 0.96f * getScreenWidth(act) * 267 / 645 - UiUtils.dp(act, 3f);
        // 0.40449435f == 108 / 267
        int speedNumLayoutHeight = (int) (speedGroupHeight * 0.40449435f - 4 + 40);

        allContent.addView(speedGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, speedNumLayoutHeight));

        TextView speedNum = new TextView(act);
        // Width is 2dp plus the group height scaled by 388/267. Height is computed from
        // dialogWidth instead, so it is slightly smaller than the same formula applied to the
        // screen.
        LinearLayout.LayoutParams speedNumLayout = new LinearLayout.LayoutParams((int) (UiUtils.dp(act, 2f) + speedGroupHeight / 267 * 388), (int) ((dialogWidth * 0.96 * 267 / 645 - UiUtils.dp(act, 3f)) / 267 * 53));
        speedNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        speedNum.getPaint().setFakeBoldText(true);
        speedNum.setTextColor(Color.parseColor("#333333"));

        // A level of 0 is treated as unset and normalized to 1. This makes the label read X1 and
        // lets the minus button's floor of 1 hold.
        if (AiShouYou.mSpeed == 0) {
            AiShouYou.mSpeed = 1;
        }
        speedNum.setText("X" + AiShouYou.mSpeed);
        speedNum.setGravity(Gravity.CENTER);
        speedNum.setBackgroundColor(Color.parseColor("#F2F2F2"));

        int defaultColor = Color.parseColor("#2ACBAF");
        int pressColor = Color.parseColor("#0FE1EC");
        int buttonNormalColor = Color.parseColor("#DCFEF8");
        int buttonStrokeColor = Color.parseColor("#B2E8DE");
        String noticeText = "提示：本加速建议卡牌游戏使用，其他游戏可能会有违反游戏规则 请玩家自行承担后果";
        int noticeColorVal = Color.parseColor("#F32B0C");

        CustomDialogUIInterface customUI = AiShouYou.getDialogCustomUI();
        // For every color a value of 0 means "not provided", so a fully transparent color can
        // never be chosen through the custom UI. An empty or null notice text also keeps the
        // default.
        if (customUI != null) {
            if (customUI.buttonTextColor() != 0) {
                defaultColor = customUI.buttonTextColor();
            }
            if (customUI.buttonPressColor() != 0) {
                pressColor = customUI.buttonPressColor();
            }
            if (customUI.buttonNormalColor() != 0) {
                buttonNormalColor = customUI.buttonNormalColor();
            }
            if (customUI.buttonStrokeColor() != 0) {
                buttonStrokeColor = customUI.buttonStrokeColor();
            }
            if (!TextUtils.isEmpty(customUI.noticeText())) {
                noticeText = customUI.noticeText();
            }
            if (customUI.noticeTextColor() != 0) {
                noticeColorVal = customUI.noticeTextColor();
            }
        }

        TextView speedMinus = new TextView(act);
        speedMinus.setText("减速");
        speedMinus.setLineSpacing(1f, 0.8f);
        speedMinus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        speedMinus.setGravity(Gravity.CENTER);
        speedMinus.getPaint().setFakeBoldText(true);
        speedMinus.setTextColor(defaultColor);

        StateListDrawable drawable1 = new StateListDrawable();
        // An empty state set matches any state, so it must be added after the pressed state.
        // StateListDrawable uses the first matching entry, and adding it first would hide the
        // pressed look.
        int stateNormal[] = {};
        int statePress[] = {android.R.attr.state_pressed};

        GradientDrawable shapeBg = new GradientDrawable();
        Log.e(TAG, "buttonNormalColor = " + buttonNormalColor);

        shapeBg.setColor(buttonNormalColor);
        shapeBg.setStroke(UiUtils.dp(getContext(), 1.5f), buttonStrokeColor);
        shapeBg.setCornerRadius(UiUtils.dp(getContext(), 5));

        // The pressed shape has no stroke, unlike the normal one.
        GradientDrawable shapePress = new GradientDrawable();
        shapePress.setColor(pressColor);
        shapePress.setCornerRadius(UiUtils.dp(getContext(), 5));

        drawable1.addState(statePress, shapePress);
        drawable1.addState(stateNormal, shapeBg);
        speedMinus.setBackgroundDrawable(drawable1);

        speedGroup.addView(speedMinus, new LinearLayout.LayoutParams(UiUtils.dp(getContext(), 56), UiUtils.dp(getContext(), 45)));
        //设置点击事件:
        speedMinus.setOnClickListener(v -> {
            try {
                // The level never drops below 1. The display label is updated even when the speed
                // is not applied.
                if (AiShouYou.mSpeed > 1) {
                    AiShouYou.mSpeed -= 1;
                }
                // While paused the new level is only recorded; it is applied when play resumes or
                // on the next change made while playing.
                if (AiShouYou.mIsPlaying) {
                    AiShouYou.aiShouYouSpeed(getRealSpeed(AiShouYou.mSpeed));
                }
                speedNum.setText("X" + AiShouYou.mSpeed);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // Added after the minus button and before the plus button, which fixes the left-to-right
        // order minus, value, plus.
        speedGroup.addView(speedNum, speedNumLayout);

        TextView speedPlus = new TextView(getContext());
        speedPlus.setText("加速");
        speedPlus.setLineSpacing(1f, 0.8f);
        speedPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        speedPlus.setGravity(Gravity.CENTER);
        speedPlus.getPaint().setFakeBoldText(true);
        speedPlus.setTextColor(defaultColor);
        StateListDrawable drawable2 = new StateListDrawable();
        // Reuses the same normal and pressed shape instances as the minus button, so both buttons
        // look identical.
        drawable2.addState(statePress, shapePress);
        drawable2.addState(stateNormal, shapeBg);

        speedPlus.setBackgroundDrawable(drawable2);
        speedGroup.addView(speedPlus, new LinearLayout.LayoutParams(UiUtils.dp(getContext(), 56), UiUtils.dp(getContext(), 45)));
        //设置点击事件:
        speedPlus.setOnClickListener(v -> {
            try {
                // Caps the level at 20, which with the default stepping gives a top multiplier of
                // 1 + 19 * 0.5 = 10.5.
                if (AiShouYou.mSpeed < 20) {
                    AiShouYou.mSpeed += 1;
                }
                if (AiShouYou.mIsPlaying) {
                    AiShouYou.aiShouYouSpeed(getRealSpeed(AiShouYou.mSpeed));
                }
                speedNum.setText("X" + AiShouYou.mSpeed);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        LinearLayout pauseGroup = new LinearLayout(getContext());
        pauseGroup.setOrientation(LinearLayout.HORIZONTAL);
        pauseGroup.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams pauseGroupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pauseGroupParams.topMargin = UiUtils.dp(getContext(), 2);
        ImageView pauseView = new ImageView(getContext());
        pauseView.setScaleType(ImageView.ScaleType.FIT_XY);

        int speedGroup22Height = (int) (0.96f * getScreenWidth((Activity) getContext()) * 267 / 645 - UiUtils.dp(getContext(), 3f));
        // Integer arithmetic: the group height is scaled by 106/267, halved, then 2dp is added.
        // The result is used as both the width and height of the square icon.
        int pauseHeight = UiUtils.dp(act, 2f) + speedGroup22Height * 106 / 267 / 2;
        Drawable pauseBgNormal = UiUtils.assetDrawable(act, "speed_pause_normal.png");
        Drawable pauseBgPress = UiUtils.assetDrawable(act, "speed_pause_press.png");
        // The normal image means playing and the pressed image means paused. The initial image
        // reflects the shared state at construction time.
        pauseView.setBackgroundDrawable(AiShouYou.mIsPlaying ? pauseBgNormal : pauseBgPress);
        LinearLayout.LayoutParams pauseParams = new LinearLayout.LayoutParams(pauseHeight, pauseHeight);
        int pauseLeftMargin = (int) (dialogWidth / 11.5f);
        pauseParams.leftMargin = pauseLeftMargin;
        pauseGroup.addView(pauseView, pauseParams);

        TextView texView = new TextView(act);
        texView.setText(noticeText);
        texView.setGravity(Gravity.START);
        texView.setTextColor(noticeColorVal);
        texView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        LinearLayout.LayoutParams textParas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParas.leftMargin = UiUtils.dp(act, 20);
        textParas.rightMargin = UiUtils.dp(act, 20);
        pauseGroup.addView(texView, textParas);

        allContent.addView(pauseGroup, pauseGroupParams);
        // 设置播放或暂停按钮
        pauseView.setOnClickListener(v -> {
            try {
                // The speed is applied using the old flag before it is toggled. If playing, 1.0f
                // is sent; otherwise the current level's multiplier from getRealSpeed is sent. The icon is
                // then updated from the new flag.
                AiShouYou.aiShouYouSpeed(AiShouYou.mIsPlaying ? 1.0f : getRealSpeed(AiShouYou.mSpeed));
                AiShouYou.mIsPlaying = !AiShouYou.mIsPlaying;
                pauseView.setBackgroundDrawable(AiShouYou.mIsPlaying ? pauseBgNormal : pauseBgPress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        aLinear.setGravity(Gravity.CENTER);

        mAlertDialog = new AlertDialog.Builder(act).create();
        // Returning false leaves every key to default handling, so the back key still dismisses
        // the dialog.
        mAlertDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        mAlertDialog.setOnDismissListener(onDismissListener);
        // 显示对话框
        mAlertDialog.show();
        // 设置对话框内容为 LinearLayout
        mAlertDialog.setContentView(aLinear, new WindowManager.LayoutParams(getPanelWidth(act), ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0));
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Re-shows the same dialog instance, for example after it has been dismissed; the constructor
     * has already shown it once.
     */
    public void show() {
        mAlertDialog.show();
    }

}
