/*
 * Paged invite-list request; page and pageSize serialize under their field names.
 */
package com.rennonix.hongbao.bean.request;

import com.rennonix.hongbao.base.BaseRequest;

public class ReqInviteList extends BaseRequest {

    public String page;

    public String pageSize;
}
