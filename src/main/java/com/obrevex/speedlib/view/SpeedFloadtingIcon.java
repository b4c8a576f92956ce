package com.obrevex.speedlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrevex.speedlib.AiShouYou;

import java.io.IOException;
import java.io.InputStream;

public class SpeedFloadtingIcon {

    private final Dialog mDialog;
    private final int mDialogSzie;
    private final Activity mActivity;
    private SpeedFloatingMenu mFloatingMenu;

    public void setContentView() {
        IconLayout layout = new IconLayout(mActivity);
        layout.setOnIconMoveListener(new IconLayout.OnIconMoveListener() {
            public WindowManager.LayoutParams windowLayoutParams;

            @Override
            public void onClick() {
                change2Menu();
            }

            @Override
            public void onMove(float rawX, float rawY) {
                windowLayoutParams = mDialog.getWindow().getAttributes();
                windowLayoutParams.x = (int) (rawX - mDialogSzie / 2f);
                windowLayoutParams.y = (int) (rawY - mDialogSzie / 2f);
                mDialog.getWindow().setAttributes(windowLayoutParams);
            }
        });
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#00000000"));

        ImageView img = new ImageView(mActivity);
        img.setClickable(false);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(img, new LinearLayout.LayoutParams(mDialogSzie, mDialogSzie));


        AssetManager assets = mActivity.getResources().getAssets();

        Bitmap bitmap = null;
        try {
            InputStream open = assets.open("speed_up_icon.png");
            bitmap = BitmapFactory.decodeStream(open);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        img.setImageBitmap(bitmap);

        this.mDialog.setContentView(layout);
        this.mDialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        this.mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.mDialog.getWindow().setDimAmount(0f);
    }

    public SpeedFloadtingIcon(Activity activity) {
        if (AiShouYou.mCacheDialog != null && AiShouYou.mCacheDialog.isShowing()) {
            AiShouYou.mCacheDialog.dismiss();
            AiShouYou.mCacheDialog = null;
        }

        this.mActivity = activity;

        mDialog = new Dialog(activity);
        mDialogSzie = getFloatingDialogSize();
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题
        mDialog.setCancelable(false);

        setContentView();
        mDialog.show();
        AiShouYou.mCacheDialog = mDialog;

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        mDialog.getWindow().setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mDialogSzie;
        lp.height = mDialogSzie;
        lp.x = 0;
        lp.y = 350;
        mDialog.getWindow().setAttributes(lp);
    }

    private void change2Menu() {
        if (mFloatingMenu == null) {
            mFloatingMenu = new SpeedFloatingMenu(mActivity, dialog -> {
                if (mDialog != null) mDialog.show();
            });
        }
        mFloatingMenu.show();

        mDialog.dismiss();
    }


    public Dialog getDialog() {
        return mDialog;
    }


    public int getFloatingDialogSize() {
        final Point display = new Point();
        this.mActivity.getWindowManager().getDefaultDisplay().getSize(display);
        int width = display.x;
        int height = display.y;
        int floatingIconSize = (int) (Math.sqrt(width * width + height * height) / 19);
        return floatingIconSize;
    }

}
