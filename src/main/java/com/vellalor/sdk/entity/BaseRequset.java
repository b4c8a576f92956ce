/*
 * Common request body: the constructor copies device and app identifiers from DeviceManager and
 * Constants, so each subclass instance starts with them filled.
 */
package com.vellalor.sdk.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.util.Constants;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseRequset {

    public int gameid;
    public int appid;
    public String imeil;
    public String oaid ;


    /**
     * The constructor does not set this, so it stays 0 unless the caller assigns it.
     */
    public int channel_id;

    public BaseRequset() {
        // An empty gameid gives 0; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException and construction fails.
        gameid = TextUtils.isEmpty(DeviceManager.gameid) ? 0 : Integer.parseInt(DeviceManager.gameid);
        appid = TextUtils.isEmpty(DeviceManager.appid) ? 0 : Integer.parseInt(DeviceManager.appid);
        imeil = DeviceManager.imeil;
        oaid = Constants.oaid;
    }

}
