// Stand-in for the kyzh channel SDK's AccountListener (see KyzhLib).
package com.kyzh.sdk2.listener;

public interface AccountListener {
    void success(String token, String userName);

    void error(String errorInfo);
}
