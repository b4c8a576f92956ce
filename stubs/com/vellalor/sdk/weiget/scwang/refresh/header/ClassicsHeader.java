// Stand-in for SmartRefreshLayout 2.x's classic header (a renamed copy): the line shown while refreshing.
package com.vellalor.sdk.weiget.scwang.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }
}
