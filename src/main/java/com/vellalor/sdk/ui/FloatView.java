/*
 * Keeps one floating button in its own window above the app, lets the user drag it, snaps it to
 * the nearer side edge on release, and slides it half out of sight after three seconds without a
 * touch. init stores the context and builds the window hidden; showFloat makes it visible, while
 * hideFloat and removeFloat detach it. The touch listener, the Handler and the animation callbacks
 * share wmParams, animating and hide. While a slide runs, animating makes touches be swallowed;
 * once the button is tucked, hide makes the next touch or click pull it back instead of acting.
 */
package com.vellalor.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.util.DimensionUtil;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;
import com.vellalor.sdk.util.SimpleAnimateUtils;
import com.rennonix.hongbao.widget.OnClick;
import com.ql.sdk.screen.ScreenFactory;
import com.ql.sdk.utils.FileUtil;

/**
 * Singleton reached through getInstance; init must run before showFloat, because createFloatView
 * reads mContext.
 */
public class FloatView {
    /**
     * Screen height from DimensionUtil, captured only in createFloatView, so it keeps its old
     * value after a rotation until the layout is rebuilt.
     */
    private int mHeight;
    /**
     * Window position shared by dragging, the edge-snap animation and showFloat; x is the left
     * offset and y is measured from the vertical centre because gravity is START|CENTER_VERTICAL.
     */
    private WindowManager.LayoutParams wmParams;
    private RelativeLayout mFloatLayout;
    private WindowManager mWindowManager;
    private ImageView mFloatView;
    private Context mContext;

    private FloatView() {

    }

    private static FloatView instance = null;
    public static boolean isGiveFromSDK_N = false;
    private int mWidth;

    /**
     * Created lazily on first call; synchronized so that concurrent first calls still create a
     * single instance.
     */
    public static synchronized FloatView getInstance() {
        if (instance == null)
            instance = new FloatView();
        return instance;
    }

    /**
     * Times of ACTION_DOWN and ACTION_UP; a press longer than 200 ms sets isInterceptClick so the
     * gesture does not also fire a click.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;


    /**
     * Looks up the platform navigation_bar_height dimen and returns it only when isShowNavBar is
     * true and the orientation is not portrait; in portrait it is always 0.
     */
    private int getNavigationBarHeight() {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return isShowNavBar(mContext) ? mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ? height : 0 : 0;
    }

    /**
     * Cleared on every ACTION_DOWN and returned from onTouch for each event of the gesture, so a
     * long press consumes the UP and suppresses the click.
     */
    private boolean isInterceptClick = false;

    /**
     * Reads the resource id from the internal R$dimen class by reflection, then converts it to
     * pixels; returns -1 if any step throws.
     */
    private int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField("status_bar_height")
                    .get(object).toString();
            int temp = Integer.parseInt(height);
            statusHeight = context.getResources()
                    .getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Only used in the ACTION_DOWN log line.
     */
    private int mStatusHeight;

    public void init(Context context) {
        mContext = context;
        createFloatView();
    }

    /**
     * Builds the window parameters, inflates the layout and adds it to the window as GONE, so
     * nothing appears until showFloat; showFloat only calls this again once mFloatLayout is null.
     */
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) mContext.getSystemService(
                Context.WINDOW_SERVICE);
        wmParams.type = 99;
        wmParams.format = 1;

        wmParams.flags =
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                        |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        // With this gravity, x=0 and y=0 put the button at the left edge, vertically centred,
        // which is why the drag code subtracts half the screen height from y.
        wmParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        mWidth = DimensionUtil.getWidth(mContext);
        mHeight = DimensionUtil.getHeight(mContext);
        mStatusHeight = getStatusHeight(mContext);

        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Both branches set WRAP_CONTENT, so the window height does not depend on orientation.
        if (mContext.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        } else {
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        mFloatLayout = (RelativeLayout) inflater.inflate(MResource.getIdByName(mContext, "layout", "vellalor_layout_view_float"),
                null);
        // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for touches elsewhere on screen; each
        // one restarts the hide timer, and returning false leaves the event unconsumed.
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    resetTime();
                }
                return false;
            }
        });
        mFloatLayout.setVisibility(View.GONE);
        mWindowManager.addView(mFloatLayout, wmParams);
        init();

        resetTime();
    }

    /**
     * Measures the layout with UNSPECIFIED specs so getMeasuredWidth and getMeasuredHeight are set
     * before the first layout pass; the drag offsets and the hide slide distance rely on them.
     */
    private void init() {
        mFloatView = mFloatLayout.findViewById(
                MResource.getIdByName(mContext, "id", "vellalor_id_float_iv_float"));
        mFloatLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // When the asset flag isHongBao reads "true", an animated GIF replaces the image set in
        // the layout.
        if (TextUtils.equals(FileUtil.assetFileName(mContext, "isHongBao"), "true")) {
            Glide.with(mContext).asGif().load(MResource.getIdByName(mContext, "drawable", "vellalor_ic_hongbao_entrance"))
                    .into(mFloatView);
        }
        // A click on a tucked button only pulls it back; otherwise it opens the float activity.
        mFloatView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hide) {
                    pullFloatViewHide();
                } else {
                    ViewManager.startFloatActivity(mContext);
                }
            }
        }));

        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (animating) {
                    return true;
                }
                // The first touch on a tucked button reveals it and is consumed, so no drag or
                // click starts from it.
                if (hide) {
                    pullFloatViewHide();
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isInterceptClick = false;
                        mStartTime = System.currentTimeMillis();
                        // Cancels any pending hide and restores the full image on the handler's
                        // thread.
                        hendler.post(new Runnable() {
                            @Override
                            public void run() {
                                hendler.removeMessages(MOBILE_QUERY);
                                if (TextUtils.equals(FileUtil.assetFileName(mContext, "isHongBao"), "true")) {
                                    Glide.with(mContext).asGif().load(MResource.getIdByName(mContext, "drawable", "vellalor_ic_hongbao_entrance"))
                                            .into(mFloatView);
                                } else {
                                    mFloatView.setImageResource(MResource.getIdByName(mContext, "drawable", "vellalor_image_float_normal"));
                                }
                            }
                        });

                        MgLog.msg("Down" + " wmparams.y =" + wmParams.y + "..." + "sheight =" + mStatusHeight / 2 + "..." + "mHeight =" + mHeight / 2);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        wmParams.alpha = 10f;
                        if (mContext.getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            // Landscape x centres the button on the finger, minus the navigation
                            // bar height and plus the notch height when supported; e.g. rawX 500,
                            // width 100, no bar and no notch give x 450, while portrait gives 500
                            // - 100 = 400.
                            wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2 - getNavigationBarHeight()
                                    + (ScreenFactory.createScreen().isNotchSupport(mContext) ? ScreenFactory.createScreen().getNotchHeight(mContext) : 0);
                        } else {
                            wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth();
                        }

                        if (mContext.getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            wmParams.y = (int) event.getRawY() - mHeight / 2;
                        } else {
                            // y is relative to the screen centre; e.g. portrait with mHeight 2000,
                            // rawY 1200 and button height 100 gives 1200 - 1000 - 50 = 150.
                            wmParams.y = (int) event.getRawY() - mHeight / 2 - mFloatView.getMeasuredHeight() / 2;
                        }
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        mEndTime = System.currentTimeMillis();
                        if ((mEndTime - mStartTime) > 200) {
                            isInterceptClick = true;
                        }
                        // The snap target stays 0 (left edge) unless the finger is released past
                        // the middle of the screen; in portrait the bar height is 0, so both
                        // branches give mWidth, e.g. a release at rawX 700 on a 1080-wide screen
                        // snaps to 1080.
                        float mTowards = 0;
                        if ((int) event.getRawX() > mWidth / 2) {
                            if (mContext.getResources().getConfiguration().orientation ==
                                    Configuration.ORIENTATION_LANDSCAPE) {

                                mTowards = mWidth;
                            } else {
                                mTowards = mWidth - getNavigationBarHeight() * 2;
                            }
                        }

                        // Stays true until onFinish, so touches arriving during the snap are
                        // swallowed at the top of onTouch.
                        animating = true;
                        SimpleAnimateUtils.floatAnimate(wmParams.x, mTowards, new SimpleAnimateUtils.SimpleFloatCallback() {
                            @Override
                            public void onValue(float value) {
                                wmParams.x = (int) value;
                                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                            }

                            @Override
                            public void onFinish() {
                                animating = false;
                            }
                        });
                        resetTime();
                        break;
                    default:
                        break;
                }

                return isInterceptClick;
            }
        });
    }

    /**
     * Message code for the delayed tuck-away posted by resetTime and cancelled on ACTION_DOWN.
     */
    private final int MOBILE_QUERY = 1;

    private boolean animating = false;
    private boolean hide = false;
    /**
     * The no-argument Handler binds to the looper of the thread that first creates the instance,
     * so handleMessage and the animations run there.
     */
    private Handler hendler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MOBILE_QUERY) {
                if (mWindowManager != null && mFloatLayout != null) {
                    animating = true;
                    // At the left edge (x equals 0 or the bar height) the button slides left by
                    // half its width, e.g. -60 for a 120-pixel button; anywhere else it slides
                    // right by the same amount.
                    float mTowards = wmParams.x == 0 || wmParams.x == getNavigationBarHeight() ? -0.5f : 0.5f;
                    SimpleAnimateUtils.objectAnimate(mFloatView, mFloatView.getMeasuredWidth() * mTowards).addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animating = false;
                            hide = true;
                        }
                    });
                }
            }
        }
    };

    /**
     * Animates the button back to offset 0 and clears hide when the animation ends, so the next
     * touch behaves normally again.
     */
    private void pullFloatViewHide() {
        animating = true;
        SimpleAnimateUtils.objectAnimate(mFloatView, 0).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                hide = false;
            }
        });
    }

    /**
     * Removing before sending keeps at most one pending hide, so the three seconds always count
     * from the latest call.
     */
    private void resetTime() {
        hendler.removeMessages(MOBILE_QUERY);
        Message msg = hendler.obtainMessage(MOBILE_QUERY);
        hendler.sendMessageDelayed(msg, 3000);
    }

    /**
     * Clearing mFloatLayout lets the next showFloat rebuild the window, provided the user is
     * logged in.
     */
    public void removeFloat() {
        if (mFloatLayout != null)
            mFloatLayout.setVisibility(View.GONE);
        if (mWindowManager != null && mFloatLayout != null)
            mWindowManager.removeView(mFloatLayout);
        mFloatLayout = null;
    }

    public void showFloat() {
        if (UserManager.getInstance().isLogin() && mFloatLayout == null) {
            createFloatView();
        }
        if (mFloatLayout != null) {
            if (mFloatLayout.getVisibility() != View.VISIBLE) {
                mFloatLayout.setVisibility(View.VISIBLE);
                // Re-applies wmParams so the layout is shown at its last dragged position.
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
            }
        }
        resetTime();

    }

    /**
     * Removes the view only while it is still attached (getParent not null); the layout is dropped
     * either way, so showFloat rebuilds it next time.
     */
    public void hideFloat() {
        if (mFloatLayout != null && mFloatLayout.getParent() != null) {
            mFloatLayout.clearAnimation();
            mFloatLayout.setVisibility(View.GONE);
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
        mFloatLayout = null;
    }

    public int getRealHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point); //包含装饰区域的真实分辨率
        return point.y;
    }

    /**
     * Compares the visible frame height with the real display height minus the status bar; e.g. a
     * frame of 2200 against 2400 - 80 = 2320 gives true. A context that is not an Activity returns
     * false.
     */
    public boolean isShowNavBar(Context mContext) {
        if (mContext == null) {
            return false;
        }
        Rect rect = new Rect();
        try {
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        int heightDifference = rect.height();
        int statusHeight = getStatusHeight(this.mContext);
        int realHeight = getRealHeight() - statusHeight;
        boolean isNavbarAvailable = heightDifference != realHeight;
        return isNavbarAvailable;
    }
}
