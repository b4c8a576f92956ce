// Stand-in for the module's renamed SmartRefreshLayout: the SDK's stand-in of it.
package com.rennonix.hongbao.widget.scwangrefresh.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.vellalor.sdk.weiget.scwang.refresh.layout.SmartRefreshLayout;

public class HongBaoSmartRefreshLayout extends SmartRefreshLayout {
    public HongBaoSmartRefreshLayout(Context context) {
        super(context);
    }

    public HongBaoSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
