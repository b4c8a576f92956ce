// Stand-in for the WeltaNia channel SDK's result state.
package com.weltania.android.bean;

public class WeltaNiaState {
    public enum Code {success, failure, cancel}

    private final Code code;

    public WeltaNiaState(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
