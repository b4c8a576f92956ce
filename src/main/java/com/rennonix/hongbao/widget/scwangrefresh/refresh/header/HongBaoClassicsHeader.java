package com.rennonix.hongbao.widget.scwangrefresh.refresh.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/** the module's refresh header: SmartRefreshLayout's classic one */
public class HongBaoClassicsHeader extends ClassicsHeader {
    public HongBaoClassicsHeader(Context context) {
        super(context);
    }
}
