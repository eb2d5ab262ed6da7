package com.obvotro.reader.mine.paycenter;

/**
 * Body of pay/aliPayApp: the signed order string handed to the Alipay SDK.
 */
public class AliPay {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
