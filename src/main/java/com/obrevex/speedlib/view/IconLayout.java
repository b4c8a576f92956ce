package com.obrevex.speedlib.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class IconLayout extends LinearLayout {

    private OnIconMoveListener mOnIconMoveListener;
    private PointF mPointDown = new PointF();
    private PointF mPointMove = new PointF();
    private boolean mIsMove;

    public IconLayout(Context context) {
        super(context);
    }

    public static int distance(PointF point1, PointF point2) {
        int x = (int) Math.abs(point1.x - point2.x);
        int y = (int) Math.abs(point1.y - point2.y);
        int z = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        return z;
    }

    private void onFloatingIconMove(MotionEvent event) {
        if (mOnIconMoveListener != null) {
            float x = event.getRawX();
            float y = event.getRawY();
            mOnIconMoveListener.onMove(x, y);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsMove = false;
                mPointDown.x = event.getRawX();
                mPointDown.y = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mPointMove.x = event.getRawX();
                mPointMove.y = event.getRawY();
                if (!mIsMove) {
                    int distance = distance(mPointDown, mPointMove);
                    int scaleTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (distance > scaleTouchSlop) {
                        mIsMove = true;
                    } else {
                        break;
                    }
                }
                onFloatingIconMove(event);
                break;
            case MotionEvent.ACTION_UP:
                if (!mIsMove) {
                    if (mOnIconMoveListener != null) {
                        mOnIconMoveListener.onClick();
                    }
                }

        }
        return true;
    }

    public void setOnIconMoveListener(OnIconMoveListener onIconMoveListener) {
        this.mOnIconMoveListener = onIconMoveListener;
    }

    public interface OnIconMoveListener {
        void onClick();

        void onMove(float rawX, float rawY);
    }

}
