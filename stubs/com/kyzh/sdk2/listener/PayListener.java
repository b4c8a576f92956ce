// Stand-in for the kyzh channel SDK's PayListener (see KyzhLib).
package com.kyzh.sdk2.listener;

public interface PayListener {
    void success(String orderId);

    void error(String msg);
}
