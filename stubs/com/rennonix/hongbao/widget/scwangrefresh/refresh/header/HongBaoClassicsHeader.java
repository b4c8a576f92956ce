// Stand-in for the module's renamed SmartRefreshLayout classic header: the SDK's stand-in of it.
package com.rennonix.hongbao.widget.scwangrefresh.refresh.header;

import android.content.Context;

import com.vellalor.sdk.weiget.scwang.refresh.header.ClassicsHeader;

public class HongBaoClassicsHeader extends ClassicsHeader {
    public HongBaoClassicsHeader(Context context) {
        super(context);
    }
}
