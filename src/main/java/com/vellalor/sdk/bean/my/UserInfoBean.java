/*
 * User data read by Gson: a mobile flag, a system message count, a URL, a nested UserInfo object
 * and a customer service list.
 */
package com.vellalor.sdk.bean.my;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.CustomerService;
import com.vellalor.sdk.entity.UserInfo;

import java.util.List;

public class UserInfoBean{

    @SerializedName("is_mobile")
    public int isMobile;
    @SerializedName("system_message_count")
    public int systemMessageCount;
    @SerializedName("m_url")
    public String url;

    /**
     * Only isMobile equal to 2 counts as bound; 0 from a missing key reads as not bound.
     */
    public boolean isBindMobile() {
        return isMobile == 2;
    }

    /**
     * Has no SerializedName, so Gson reads the key userInfo as spelled.
     */
    public UserInfo userInfo;

    @SerializedName(value = "customer_service")
    public List<CustomerService> customerService;

}
