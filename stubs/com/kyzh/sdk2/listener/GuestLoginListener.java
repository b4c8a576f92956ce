// Stand-in for the kyzh channel SDK's GuestLoginListener (see KyzhLib).
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String msg);
}
