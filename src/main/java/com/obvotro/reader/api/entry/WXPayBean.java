/*
 * A WeChat pay order. Every field is text, and Gson fills each one by its underscored field name,
 * so renaming a field stops it from being filled.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 微信支付订单 (timestamp in seconds)
 */
public class WXPayBean {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
