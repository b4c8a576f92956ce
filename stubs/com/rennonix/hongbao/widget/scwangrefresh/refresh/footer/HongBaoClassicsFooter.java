// Stand-in for the module's renamed SmartRefreshLayout classic footer: the SDK's stand-in of it.
package com.rennonix.hongbao.widget.scwangrefresh.refresh.footer;

import android.content.Context;

import com.vellalor.sdk.weiget.scwang.refresh.footer.ClassicsFooter;

public class HongBaoClassicsFooter extends ClassicsFooter {
    public HongBaoClassicsFooter(Context context) {
        super(context);
    }
}
