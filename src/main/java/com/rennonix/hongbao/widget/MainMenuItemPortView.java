/*
 * Builds one menu entry from a FloatItemInfoPort by inflating a named layout into itself, finding
 * the icon, title and divider by name and setting the title. A click anywhere on the entry passes
 * its info to the registered listener. Two style methods switch between an unselected look (grey
 * 14sp text, unchecked icon, hidden divider) and a selected look (dark 16sp text, checked icon,
 * visible divider); the caller decides which entry gets which.
 */
package com.rennonix.hongbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.hongbao.utils.ResourceUtil;

public class MainMenuItemPortView extends LinearLayout implements View.OnClickListener {

    LinearLayout contentView;

    private ImageView iconView;

    private TextView titleView;

    FloatItemInfoPort floatItemInfo;

    private View dividerView;

    MainMenuItemClickListener mainMenuItemClickListener;

    public MainMenuItemPortView(Context context, FloatItemInfoPort floatItemInfo) {
        super(context);
        this.floatItemInfo = floatItemInfo;
        initView(context, floatItemInfo);
        initListener();
    }

    /** one of count entries that share the screen's width */
    public MainMenuItemPortView(Context context, FloatItemInfoPort floatItemInfo, int count) {
        this(context, floatItemInfo);
        // Runs after the delegated constructor so contentView exists; e.g. a 1080 px wide screen
        // with count 4 gives each entry 270 px, and a count of 0 throws ArithmeticException.
        contentView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / count;
    }

    private void initListener() {
        setOnClickListener(this);
    }

    private void initView(Context context, FloatItemInfoPort floatItemInfo) {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(ResourceUtil.getLayout(getContext(), "hongbao_menu_item_main_port"),
                this, true);
        contentView = findViewById(ResourceUtil.getViewId(getContext(), "menu_item_root"));
        iconView = findViewById(ResourceUtil.getViewId(getContext(), "menu_icon_view"));
        titleView = findViewById(ResourceUtil.getViewId(getContext(), "menu_title_view"));
        dividerView = findViewById(ResourceUtil.getViewId(getContext(), "divider"));
        titleView.setText(floatItemInfo.title);
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The listener is set on this view itself, so v is this view and the ids match even when
        // no id was assigned; with no listener the click is ignored.
        if (v.getId() == getId() && mainMenuItemClickListener != null) {
            mainMenuItemClickListener.onItemClick(floatItemInfo);
        }
    }

    public void reSetItemMenuStyle() {
        titleView.setTextColor(Color.parseColor("#A8B0CC"));
        titleView.setTextSize(14);
        iconView.setBackgroundResource(floatItemInfo.uncheckedIcon);
        dividerView.setVisibility(INVISIBLE);
    }

    public void reSetItemMenuStyleToTrue() {
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        iconView.setBackgroundResource(floatItemInfo.checkedIcon);
        dividerView.setVisibility(VISIBLE);
    }

    /**
     * Until this is called, clicks on the entry do nothing.
     */
    public void setMainMenuItemClickListener(MainMenuItemClickListener mainMenuItemClickListener) {
        this.mainMenuItemClickListener = mainMenuItemClickListener;
    }

    public interface MainMenuItemClickListener {
        void onItemClick(FloatItemInfoPort floatItemInfo);
    }
}
