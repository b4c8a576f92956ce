/*
 * Adds nothing to PayBean and parses the same keys under another type.
 */
package com.vellalor.sdk.bean.pay;

public class PayEntity extends PayBean {
}
