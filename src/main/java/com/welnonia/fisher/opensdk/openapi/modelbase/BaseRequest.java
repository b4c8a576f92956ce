/*
 * Base of requests sent to the BXT app. Subclasses supply a type code, and the class carries a
 * state string that toBundle writes next to that type and fromBundle reads back.
 */
package com.welnonia.fisher.opensdk.openapi.modelbase;

import android.os.Bundle;

public abstract class BaseRequest {

    /**
     * 第三方应用请求和 bxt
     * 交互的透传字段，
     * 调用方请求时传入该字段，bxt 在调用回调方法时会返回该字段
     */
    private String state;

    public BaseRequest() {
    }

    public BaseRequest(String data) {
        this.state = data;
    }


    /**
     * Type code that toBundle writes under the command type key.
     */
    public abstract int getType();

    public String getState() {
        return state;
    }

    public void setState(String extData) {
        this.state = extData;
    }


    public void toBundle(Bundle bundle) {
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putInt("_bxtapi_command_type", getType());
        bundle.putString("_bxtapi_state", state);
    }

    /**
     * A null bundle leaves state unchanged.
     */
    public void fromBundle(Bundle bundle) {
        if (null != bundle) {
            state = bundle.getString("_bxtapi_state");
        }
    }

}
