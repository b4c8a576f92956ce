/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method POSTs its request
 * object as the JSON body and returns an Observable of BaseResponse around the typed payload, or
 * around Object where no payload is read. No request is sent until the Observable is subscribed.
 * DefaultObserver fits these return types, since its onNext checks the BaseResponse code. Paths
 * are used exactly as written, including mixed casing and the optional .html suffix.
 */
package com.vellalor.sdk.service.net.serviceapi;

import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.NotifyBean;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.PrivacyPolicyBean;
import com.vellalor.sdk.bean.account.CheckForgetPasswordEntity;
import com.vellalor.sdk.bean.account.ConfigBean;
import com.vellalor.sdk.bean.account.LoginPopupBean;
import com.vellalor.sdk.bean.account.PayPopupBean;
import com.vellalor.sdk.bean.account.UserEntity;
import com.vellalor.sdk.bean.account.UserListEntity;
import com.vellalor.sdk.bean.account.VerifiedInfoEntity;
import com.vellalor.sdk.bean.gift.GiftItem;
import com.vellalor.sdk.bean.gift.GiftReceiveBean;
import com.vellalor.sdk.bean.gift.MyGiftItem;
import com.vellalor.sdk.bean.my.CheckUnbindPhoneBean;
import com.vellalor.sdk.bean.my.IssueItem;
import com.vellalor.sdk.bean.my.MessageDetailsBean;
import com.vellalor.sdk.bean.my.MessageItem;
import com.vellalor.sdk.bean.my.UserInfoBean;
import com.vellalor.sdk.bean.pay.LebiEntity;
import com.vellalor.sdk.bean.pay.PayBean;
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.bean.pay.PayEntity;
import com.vellalor.sdk.bean.pay.PayInfoBean;
import com.vellalor.sdk.bean.pay.PayTypeBean;
import com.vellalor.sdk.bean.pay.PayTypeEntity;
import com.vellalor.sdk.bean.pay.PayVoucherEntity;
import com.vellalor.sdk.bean.pay.PlatformBean;
import com.vellalor.sdk.bean.pay.PlatformEntity;
import com.vellalor.sdk.bean.voucher.MyVoucherItem;
import com.vellalor.sdk.bean.voucher.VoucherItem;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.bean.water.OrderItem;
import com.vellalor.sdk.entity.BaseRequset;
import com.vellalor.sdk.entity.OrderResultEntity;
import com.vellalor.sdk.entity.RealNameEntity;
import com.vellalor.sdk.service.net.req.ReqAllRead;
import com.vellalor.sdk.service.net.req.ReqBindPhone;
import com.vellalor.sdk.service.net.req.ReqCertification;
import com.vellalor.sdk.service.net.req.ReqCheckForgetPasswordCode;
import com.vellalor.sdk.service.net.req.ReqCheckUnbindPhoneCode;
import com.vellalor.sdk.service.net.req.ReqGetPayType;
import com.vellalor.sdk.service.net.req.ReqGift;
import com.vellalor.sdk.service.net.req.ReqGiftReceive;
import com.vellalor.sdk.service.net.req.ReqIsVerified;
import com.vellalor.sdk.service.net.req.ReqListBase;
import com.vellalor.sdk.service.net.req.ReqMessageDetails;
import com.vellalor.sdk.service.net.req.ReqMyGift;
import com.vellalor.sdk.service.net.req.ReqMyVoucher;
import com.vellalor.sdk.service.net.req.ReqOrder;
import com.vellalor.sdk.service.net.req.ReqOrderInfo;
import com.vellalor.sdk.service.net.req.ReqPay;
import com.vellalor.sdk.service.net.req.ReqPayInfo;
import com.vellalor.sdk.service.net.req.ReqPayVoucher;
import com.vellalor.sdk.service.net.req.ReqPlatformMoney;
import com.vellalor.sdk.service.net.req.ReqPlatformPayDetails;
import com.vellalor.sdk.service.net.req.ReqPlatformPayType;
import com.vellalor.sdk.service.net.req.ReqQueryOrder;
import com.vellalor.sdk.service.net.req.ReqReSettingPassword;
import com.vellalor.sdk.service.net.req.ReqRole;
import com.vellalor.sdk.service.net.req.ReqSendBindOrChangeBindSms;
import com.vellalor.sdk.service.net.req.ReqSendForgetPasswordSms;
import com.vellalor.sdk.service.net.req.ReqSendSms;
import com.vellalor.sdk.service.net.req.ReqSubmitAppInfo;
import com.vellalor.sdk.service.net.req.ReqThirdLogin;
import com.vellalor.sdk.service.net.req.ReqToken;
import com.vellalor.sdk.service.net.req.ReqUnbindPhone;
import com.vellalor.sdk.service.net.req.ReqUnbindPhoneCode;
import com.vellalor.sdk.service.net.req.ReqUpdatePassword;
import com.vellalor.sdk.service.net.req.ReqUserInfo;
import com.vellalor.sdk.service.net.req.ReqUserLogin;
import com.vellalor.sdk.service.net.req.ReqUserRegister;
import com.vellalor.sdk.service.net.req.ReqVoucherConvert;
import com.vellalor.sdk.service.net.req.ReqVoucherReceive;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation through create in ServiceApi2, which holds the one
 * instance that getInstance returns. getPlatformCurrency and getPlatformCurrency2 post to the same
 * path and only parse the reply into different types. orderInfo and cancelOrder take the same
 * ReqOrderInfo body.
 */
public interface Service {
    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path
     * segments of the base URL. The relative paths used by most other methods keep those segments.
     * bindPhone and certification also start with a slash.
     */
    @POST("/v2.privacy/privacy")
    Observable<BaseResponse<PrivacyPolicyBean>>
    privacyPolicy(@Body BaseRequset requset);

    /**
     * 生成游戏用户接口
     */
    @POST("v1.register/createUsername.html")
    Observable<BaseResponse<UserEntity>>
    generateUser(@Body BaseRequset requset);

    /**
     * 用户注册
     */
    @POST("v1.register/index.html")
    Observable<BaseResponse<UserEntity>>
    register(@Body ReqUserRegister requset);

    /**
     * 用户校验接口
     */
    @POST("v1.login/index.html")
    Observable<BaseResponse<UserEntity>>
    login(@Body ReqUserLogin requset);

    /**
     * 用户第三方登录接口
     */
    @POST("v1.login/third")
    Observable<BaseResponse<UserEntity>>
    thirdLogin(@Body ReqThirdLogin token);

    /**
     * 用户登出接口
     */
    @POST("v1.login/logout.html")
    Observable<BaseResponse<Object>>
    logout(@Body ReqToken token);

    /**
     * 用户token校验
     */
    @POST("v1.login/checkToken.html")
    Observable<BaseResponse<Object>>
    checkToken(@Body ReqToken token);

    /**
     * app启动调用统计接口
     */
    @POST("v1.startup/index.html")
    Observable<BaseResponse<Object>>
    submitAppInfo(@Body ReqSubmitAppInfo requset);

    /**
     * 获取游戏支付通道
     */
    @POST("v1.game_pay_type/index.html")
    Observable<BaseResponse<List<PayTypeEntity>>>
    getPayTypeList(@Body ReqGetPayType requset);

    /**
     * 获取默认乐币
     */
    @POST("v1.coin/remain")
    Observable<BaseResponse<LebiEntity>>
    getDefaultLebi(@Body ReqToken token);

    /**
     * 获取平台货币，即余额
     */
    @POST("v1.member_coin/getCoin")
    Observable<BaseResponse<PlatformBean>>
    getPlatformCurrency(@Body ReqToken token);

    /**
     * 获取平台货币，即余额
     */
    @POST("v1.member_coin/getCoin")
    Observable<BaseResponse<PlatformEntity>>
    getPlatformCurrency2(@Body ReqToken token);

    /**
     * 发送短信验证码
     */
    @POST("v1.send_sms/index.html")
    Observable<BaseResponse<Object>>
    sendSms(@Body ReqSendSms requset);

    /**
     * 忘记密码发送验证码
     */
    @POST("v2.forget/resetPwdSendCode")
    Observable<BaseResponse<UserListEntity>>
    sendForgetPasswordSms(@Body ReqSendForgetPasswordSms requset);

    /**
     * 解绑手机校验验证码
     */
    @POST("v2.user/checkUnbindingPhoneCode")
    Observable<BaseResponse<CheckUnbindPhoneBean>>
    checkUnbindPhone(@Body ReqCheckUnbindPhoneCode requset);

    /**
     * 忘记密码校验验证码
     */
    @POST("v2.forget/resetPwdCheckCode")
    Observable<BaseResponse<CheckForgetPasswordEntity>>
    checkForgetPasswordCode(@Body ReqCheckForgetPasswordCode requset);

    /**
     * 重设密码
     */
    @POST("v2.forget/forgetPwdToReset")
    Observable<BaseResponse<Object>>
    resettingPassword(@Body ReqReSettingPassword requset);

    /**
     * 获取平台币支付方式
     */
    @POST("v2.coin/payType")
    Observable<BaseResponse<List<PayTypeBean>>>
    platformPayType(@Body ReqPlatformPayType requset);

    /**
     * 请求下单
     */
    @POST("v2.coin/pay")
    Observable<BaseResponse<PayBean>>
    platformMoney(@Body ReqPlatformMoney requset);

    /**
     * 官方查单
     */
    @POST("v1.pay/querypay.html")
    Observable<BaseResponse<OrderResultEntity>>
    queryOrder(@Body ReqQueryOrder requset);

    /**
     * 官方充值，生成充值单
     */
    @POST("v1.pay/index.html")
    Observable<BaseResponse<PayEntity>>
    pay(@Body ReqPay token);

    /**
     * 获取实名信息
     */
    @POST("v1.is_identity/verifyInfo.html")
    Observable<BaseResponse<VerifiedInfoEntity>>
    verifyInfo(@Body ReqIsVerified requset);

    /**
     * 是否登录实名弹窗
     */
    @POST("v1.Is_Identity/isLoginPopup.html")
    Observable<BaseResponse<LoginPopupBean>>
    isLoginRealPop(@Body ReqIsVerified requset);

    /**
     * 是否支付实名弹窗
     */
    @POST("v1.Is_Identity/isPayPopup.html")
    Observable<BaseResponse<PayPopupBean>>
    isPayRealPop(@Body ReqIsVerified requset);

    /**
     * 是否需要实名认证
     */
    @POST("v1.is_identity/isVerified.html")
    Observable<BaseResponse<RealNameEntity>>
    isVerified(@Body ReqIsVerified requset);

    /**
     * 获取公告
     */
    @POST("v1.game_notify/index.html")
    Observable<BaseResponse<NotifyBean>>
    getNotify(@Body BaseRequset requset);

    /**
     * v2的接口
     */
    @POST("v2.user/userinfo")
    Observable<BaseResponse<UserInfoBean>>
    userInfo(@Body ReqUserInfo requset);

    /**
     * v2的接口
     */
    @POST("v2.system_message/getMessageList")
    Observable<BaseResponse<PageBean<MessageItem>>>
    message(@Body ReqListBase requset);

    /**
     * v2的接口
     */
    @POST("v2.system_message/getMessageDetail")
    Observable<BaseResponse<MessageDetailsBean>>
    messageDetails(@Body ReqMessageDetails reqMessageDetails);

    /**
     * v2的接口
     */
    @POST("v2.system_message/read")
    Observable<BaseResponse<Object>>
    allRead(@Body ReqAllRead reqAllRead);

    /**
     * v2的接口
     */
    @POST("v2.user/problem")
    Observable<BaseResponse<PageBean<IssueItem>>>
    service(@Body ReqListBase requset);

    /**
     * v2的接口
     */
    @POST("v2.order/orderList")
    Observable<BaseResponse<PageBean<OrderItem>>>
    order(@Body ReqOrder requset);

    /**
     * v2的接口 服务端账单详情
     */
    @POST("v2.order/orderInfo")
    Observable<BaseResponse<OrderInfoBean>>
    orderInfo(@Body ReqOrderInfo requset);
    /**
     * v2的接口 取消订单
     */
    @POST("v2.order/cancelOrder")
    Observable<BaseResponse<Object>>
    cancelOrder(@Body ReqOrderInfo requset);

    /**
     * v2的接口 获取支付信息
     */
    @POST("v2.order/getPayInfo")
    Observable<BaseResponse<PayInfoBean>>
    getPayInfo(@Body ReqPayInfo requset);

    /**
     * v2的接口 币余额充值明细
     */
    @POST("v2.order/getMemberCoinList")
    Observable<BaseResponse<PageBean<PayDetailsItem>>>
    platformPayDetails(@Body ReqPlatformPayDetails requset);

    /**
     * v2的接口 系统礼券列表
     */
    @POST("v2.coupon/getcoupon")
    Observable<BaseResponse<PageBean<VoucherItem>>>
    voucher(@Body ReqListBase requset);

    /**
     * v2的接口 系统礼券领取
     */
    @POST("v2.coupon/receiveCoupon")
    Observable<BaseResponse<Object>>
    voucherReceive(@Body ReqVoucherReceive requset);

    /**
     * v2的接口 兑换礼券
     */
    @POST("v2.coupon/exchangeCoupon")
    Observable<BaseResponse<Object>>
    voucherConvert(@Body ReqVoucherConvert requset);

    /**
     * v2的接口 所有游戏参数
     */
    @POST("v2.config/getconfig")
    Observable<BaseResponse<ConfigBean>>
    getConfig(@Body BaseRequset requset);

    /**
     * v2我的礼券
     */
    @POST("v2.coupon/getMyCoupon")
    Observable<BaseResponse<PageBean<MyVoucherItem>>>
    myVoucher(@Body ReqMyVoucher requset);

    /**
     * v2系统礼包
     */
    @POST("v2.Gift/giftList")
    Observable<BaseResponse<PageBean<GiftItem>>>
    gift(@Body ReqGift requset);

    /**
     * v2领取系统礼包接口
     */
    @POST("v2.Gift/giftPack")
    Observable<BaseResponse<GiftReceiveBean>>
    giftReceive(@Body ReqGiftReceive requset);

    /**
     * v2我的礼包
     */
    @POST("v2.Gift/getMyGiftList")
    Observable<BaseResponse<PageBean<MyGiftItem>>>
    myGift(@Body ReqMyGift requset);

    /**
     * v2获取支付礼券
     */
    @POST("v2.coupon/getPayCoupon")
    Observable<BaseResponse<PayVoucherEntity>>
    requestPayVoucher(@Body ReqPayVoucher requset);

    /**
     * v2获取绑定手机验证码
     */
    @POST("v2.user/getBindPhoneCode")
    Observable<BaseResponse<Object>>
    sendBindOrChangeBindSms(@Body ReqSendBindOrChangeBindSms requset);

    /**
     * v2绑定手机
     */
    @POST("/v2.user/bindPhone")
    Observable<BaseResponse<Object>>
    bindPhone(@Body ReqBindPhone requset);

    /**
     * v2解绑手机验证码
     */
    @POST("v2.user/unbindingPhoneCode")
    Observable<BaseResponse<Object>>
    unbindPhoneCode(@Body ReqUnbindPhoneCode requset);

    /**
     * v2解绑手机
     */
    @POST("v2.user/unbindingPhone")
    Observable<BaseResponse<Object>>
    unbindPhone(@Body ReqUnbindPhone requset);

    /**
     * v2 修改密码
     */
    @POST("v2.user/updatePwd")
    Observable<BaseResponse<Object>>
    updatePassword(@Body ReqUpdatePassword reqUpdatePassword);

    /**
     * v2 个人认证
     */
    @POST("/v2.user/personalIdentity")
    Observable<BaseResponse<Object>>
    certification(@Body ReqCertification reqCertification);

    /**
     * v1 修改角色信息
     */
    @POST("v1.role/update.html")
    Observable<BaseResponse<Object>>
    updateRoleInfo(@Body ReqRole r);

    /**
     * v1 添加角色信息
     */
    @POST("v1.role/add.html")
    Observable<BaseResponse<Object>>
    addRoleInfo(@Body ReqRole r);
}
