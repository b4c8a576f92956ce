/*
 * Wraps a private int flag; isMark is true only when the flag equals 1.
 */
package com.vellalor.sdk.bean.account;

public class CertificationBean {
    public boolean isMark() {
        return mark == 1;
    }

    private int mark;
}
