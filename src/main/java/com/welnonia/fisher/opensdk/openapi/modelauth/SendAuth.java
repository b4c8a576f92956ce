/*
 * Groups the request and response types of one exchange with the BXT app; both report type 1. The
 * request adds an app id to the base state, and the response reads an access token, open id,
 * avatar URL and nickname from a Bundle on top of the base error code, message and state.
 */
package com.welnonia.fisher.opensdk.openapi.modelauth;

import android.os.Bundle;

import com.welnonia.fisher.opensdk.openapi.modelbase.BaseRequest;
import com.welnonia.fisher.opensdk.openapi.modelbase.BaseResponse;

public final class SendAuth {

    /**
     * 发送到 BXT 应用的鉴权请求。
     *
     */
    public static class Request extends BaseRequest {

        private static final String TAG = "BirdAPI.SDK.SendAuth.Request";

        private String appId;

        public String getAppId() {
            return appId;
        }

        @Override
        public int getType() {
            // Type 1 matches Response.getType, pairing the two; the base toBundle writes it under
            // the command type key.
            return 1;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    /**
     * bxt 返回第三方应用的鉴权结果数据。
     *
     */
    public static class Response extends BaseResponse {
        public Response() {

        }

        /**
         * Fills every field at construction; the bundle must not be null, because the base
         * fromBundle reads it without a check.
         */
        public Response(Bundle bundle) {
            fromBundle(bundle);
        }

        /**
         * 接口调用凭证
         */
        public String accessToken;

        /**
         * 用户 openId
         */
        public String openId;

        /**
         * 用户头像 URL
         */
        public String headImageUrl;

        /**
         * 昵称
         */
        public String nickname;

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            // Base fields are read first; a key missing from the bundle leaves its string field
            // null.
            super.fromBundle(bundle);
            this.accessToken = bundle.getString("message_access_token");
            this.openId = bundle.getString("message_openid");
            this.headImageUrl = bundle.getString("message_headImageUrl");
            this.nickname = bundle.getString("message_nickname");
        }
    }

    /**
     * Private constructor, so SendAuth is never instantiated and serves only to hold the nested
     * types.
     */
    private SendAuth() {
    }

}
