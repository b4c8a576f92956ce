/*
 * Adds a token and a device value preset to the string "2".
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqToken extends BaseRequset {
    /**
     * token : 12345
     * device : 1
     */

    public String token;
    public String device = "2";
}
