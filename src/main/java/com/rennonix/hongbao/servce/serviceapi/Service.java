/*
 * Declares the Retrofit endpoints of the hongbao server as POST calls relative to
 * Constants.API_BASE_URL, which ServiceApi supplies. Each method sends its request bean as the
 * body and returns an Observable of BaseResponse wrapping the typed data. Bodies pass through the
 * converter factory registered in ServiceApi, and callers usually subscribe with a DefaultObserver
 * subclass.
 */
package com.rennonix.hongbao.servce.serviceapi;

import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.ReqBaseInfo;
import com.rennonix.hongbao.bean.request.ReqInit;
import com.rennonix.hongbao.bean.request.ReqInviteList;
import com.rennonix.hongbao.bean.request.ReqMyHongBao;
import com.rennonix.hongbao.bean.request.ReqMyHongBaoList;
import com.rennonix.hongbao.bean.request.ReqMyWithdraw;
import com.rennonix.hongbao.bean.request.ReqRoleInfo;
import com.rennonix.hongbao.bean.request.ReqTaskList;
import com.rennonix.hongbao.bean.request.ReqTaskReceive;
import com.rennonix.hongbao.bean.request.ReqWithdraw;
import com.rennonix.hongbao.bean.request.ReqWithdrawGear;
import com.rennonix.hongbao.bean.response.BaseInfoBean;
import com.rennonix.hongbao.bean.response.InitBean;
import com.rennonix.hongbao.bean.response.InviteItem;
import com.rennonix.hongbao.bean.response.MyHongBaoBean;
import com.rennonix.hongbao.bean.response.MyHongBaoItem;
import com.rennonix.hongbao.bean.response.MyWithdrawItem;
import com.rennonix.hongbao.bean.response.PageBean;
import com.rennonix.hongbao.bean.response.RoleInfoBean;
import com.rennonix.hongbao.bean.response.TaskItem;
import com.rennonix.hongbao.bean.response.WithdrawBean;
import com.rennonix.hongbao.bean.response.WithdrawGearBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Service {
    /**
     * Relative paths keep their dot-separated first segment, so the full URL is the base URL plus
     * "red.red_packet/init".
     */
    @POST("red.red_packet/init")
    Observable<BaseResponse<InitBean>> initHongBao(@Body ReqInit ReqInit);

    @POST("red.red_packet/roleInfo")
    Observable<BaseResponse<RoleInfoBean>> roleInfoUpload(@Body ReqRoleInfo userInfo);

    @POST("red.red_packet/getInfo")
    Observable<BaseResponse<BaseInfoBean>> getBaseInfo(@Body ReqBaseInfo baseInfo);

    /**
     * Paged endpoints wrap their items in PageBean; redDetails, inviteList and myWithdrawal follow
     * this shape.
     */
    @POST("red.red_packet/redDetails")
    Observable<BaseResponse<PageBean<MyHongBaoItem>>> getHongBaoList(@Body ReqMyHongBaoList hongBaoList);

    @POST("red.red_packet/inviteList")
    Observable<BaseResponse<PageBean<InviteItem>>> getInviteList(@Body ReqInviteList inviteList);

    @POST("red.red_packet/myRed")
    Observable<BaseResponse<MyHongBaoBean>> getMyHongBao(@Body ReqMyHongBao myHongBao);

    @POST("red.red_packet/myWithdrawal")
    Observable<BaseResponse<PageBean<MyWithdrawItem>>> getMyWithdraw(@Body ReqMyWithdraw myWithdraw);

    /**
     * getTask and gear return bare ArrayLists, not PageBean.
     */
    @POST("red.red_packet/getTask")
    Observable<BaseResponse<ArrayList<TaskItem>>> getTaskList(@Body ReqTaskList taskList);

    /**
     * The Java method name differs from the path: this posts to claimTask, and its data is read as
     * a plain String.
     */
    @POST("red.red_packet/claimTask")
    Observable<BaseResponse<String>> getTaskReceive(@Body ReqTaskReceive taskReceive);

    @POST("red.red_packet/gear")
    Observable<BaseResponse<ArrayList<WithdrawGearBean>>> getWithdrawGear(@Body ReqWithdrawGear withdrawGear);

    /**
     * The withdraw screen's request goes here and returns a WithdrawBean.
     */
    @POST("red.red_packet/withdrawal")
    Observable<BaseResponse<WithdrawBean>> getWithdraw(@Body ReqWithdraw withdraw);
}
