package com.rennonix.hongbao.widget.scwangrefresh.refresh.footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/** the module's load-more footer: SmartRefreshLayout's classic one */
public class HongBaoClassicsFooter extends ClassicsFooter {
    public HongBaoClassicsFooter(Context context) {
        super(context);
    }
}
