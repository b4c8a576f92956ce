/*
 * Wraps a list of PayVoucherItem under the key list.
 */
package com.vellalor.sdk.bean.pay;

import java.util.List;

public class PayVoucherEntity {

    public List<PayVoucherItem> list;

}
