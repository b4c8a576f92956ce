package com.obrevex.speedlib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

public abstract class CustomLinearLayout extends LinearLayout {

    public int screenW, screenH;
    public boolean isLandscape;

    public CustomLinearLayout(Context context) {
        super(context);

        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;

        screenW = (h > w) ? w : h;
        screenH = (h < w) ? w : h;
        isLandscape = (w > h);

        onCreate(context);

        initView(context);
        initValue(context);
        initListener(context);
    }

    public void onCreate(Context context) {

    }

    public abstract void initView(Context context);

    public abstract void initValue(Context context);

    public abstract void initListener(Context context);

    /**
     * @Name: getPixel
     * @Description: 计算横向的像素点 按宽度比例
     */
    public int getPixel(float percentageW) {
        int px = screenW;
        int re = (int) (px * percentageW);
        return re;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public int getPixelWith1080(int pxNum){
        if (pxNum == 0){
            return 0;
        }
        if (screenW==1080){
            return pxNum;
        }
        int re = (int) (screenW * (pxNum/1080f));
        if (re==0){
            re = 1;
        }
        return re;
    }

    public int getPixelWith720(int pxNum){
        if (pxNum == 0){
            return 0;
        }
        if (screenW==720){
            return pxNum;
        }
        int re = (int) (screenW * (pxNum/720f));
        if (re==0){
            re = 1;
        }
        return re;
    }


    public void finish(){
        ((Activity)getContext()).finish();
    }
}
