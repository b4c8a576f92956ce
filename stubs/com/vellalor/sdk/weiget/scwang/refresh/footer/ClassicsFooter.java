// Stand-in for SmartRefreshLayout 2.x's classic footer (a renamed copy): the line shown while loading more.
package com.vellalor.sdk.weiget.scwang.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }
}
