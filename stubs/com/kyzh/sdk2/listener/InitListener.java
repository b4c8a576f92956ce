// Stand-in for the kyzh channel SDK's InitListener (see KyzhLib).
package com.kyzh.sdk2.listener;

public interface InitListener {
    void success();

    void error();
}
