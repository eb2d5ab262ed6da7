package com.obvotro.reader.mine.paycenter;

/**
 * class describe 支付宝订单: url is the order string handed to PayTask (the reply is not wrapped in Result)
 */
public class AliPay {

    private String url;

    public String getUrl() {
        return url;
    }
}
