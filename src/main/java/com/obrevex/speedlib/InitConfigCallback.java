package com.obrevex.speedlib;

import java.util.Map;

public interface InitConfigCallback {

    String getConfigUrl();

    Map<String, String> getParams();
}
