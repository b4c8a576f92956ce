// Stand-in for SmartRefreshLayout 2.x (a renamed copy): called when the list is pulled down.
package com.vellalor.sdk.weiget.scwang.refresh.layout.listener;

import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
