/*
 * Defines one shared action string, which senders and listeners must match exactly.
 */
package com.vellalor.sdk.constants;

public class ConstantsAction {
    public static final String MY_ACTION = "com.action.my.refresh";
}
