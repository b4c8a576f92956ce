package com.rennonix.hongbao.widget.scwangrefresh.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** the module's pull-to-refresh list layout: SmartRefreshLayout */
public class HongBaoSmartRefreshLayout extends SmartRefreshLayout {
    public HongBaoSmartRefreshLayout(Context context) {
        super(context);
    }

    public HongBaoSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
