// Stand-in for the kyzh channel SDK's LogoutListener (see KyzhLib).
package com.kyzh.sdk2.listener;

public interface LogoutListener {
    void success();

    void error(String msg);
}
