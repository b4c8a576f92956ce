package com.vellalor.sdk.service.net.req;

public class ReqErrorLog {

    /**
     * msgtype : text
     * text : {"content":"我就是我, @1234 是不一样的烟火"}
     */

    public String msgtype = "text";
    public LogContent text;

}
