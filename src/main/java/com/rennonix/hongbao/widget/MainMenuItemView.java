/*
 * A menu entry built from a FloatItemInfo: it inflates a named layout, adds it as its only child
 * and shows the title. The click listener sits on that child, and a click forwards the info to the
 * registered listener. Selection is shown only by switching the background colour of an inner item
 * view between a dark shade and a semi-transparent white.
 */
package com.rennonix.hongbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.hongbao.utils.ResourceUtil;

public class MainMenuItemView extends LinearLayout implements View.OnClickListener {

    View contentView;

    private View itemView;

    FloatItemInfo floatItemInfo;

    MainMenuItemClickListener mainMenuItemClickListener;

    public MainMenuItemView(Context context, FloatItemInfo floatItemInfo) {
        super(context);
        this.floatItemInfo = floatItemInfo;
        initView(context, floatItemInfo);
        initListener();
    }

    private void initListener() {
        contentView.setOnClickListener(this);
    }

    private void initView(Context context, FloatItemInfo floatItemInfo) {
        // Inflating with a null parent drops the layout's own root layout params, so addView gives
        // it default LinearLayout params.
        contentView = LayoutInflater.from(context).inflate(ResourceUtil.getLayout(getContext(),
                "hongbao_menu_item_main"), null);
        addView(contentView);
        itemView = contentView.findViewById(ResourceUtil.getViewId(getContext(), "menu_item_view"));
        TextView titleView = contentView.findViewById(ResourceUtil.getViewId(getContext(), "menu_title_view"));
        titleView.setText(floatItemInfo.title);
    }

    @Override
    public void onClick(View v) {
        // v is always contentView because only it has this listener, so the id check passes; a
        // missing listener means the click is dropped.
        if (v.getId() == contentView.getId() && mainMenuItemClickListener != null) {
            mainMenuItemClickListener.onItemClick(floatItemInfo);
        }
    }

    public void reSetItemMenuStyle() {
        itemView.setBackgroundColor(Color.parseColor("#363B3F"));
    }

    public void reSetItemMenuStyleToTrue() {
        itemView.setBackgroundColor(Color.parseColor("#1affffff"));
    }

    public void setMainMenuItemClickListener(MainMenuItemClickListener mainMenuItemClickListener) {
        this.mainMenuItemClickListener = mainMenuItemClickListener;
    }

    public interface MainMenuItemClickListener {
        void onItemClick(FloatItemInfo floatItemInfo);
    }
}
