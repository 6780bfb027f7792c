/*
 * Read-only holder of the signed payment fields. It has no setters, so values arrive only by
 * filling the private fields directly, as reflection-based JSON parsers do. timestamp stays a
 * string, as each getter returns it unchanged.
 */
package com.tellador.customer.model.entity.res;

/**
 * What WeChat Pay's PayReq needs for one order.
 */
public class PayOrderWechatResult {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
