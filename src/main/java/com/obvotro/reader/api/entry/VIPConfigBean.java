package com.obvotro.reader.api.entry;

/**
 * class describe VIP 价格配置 (the app reads no field of it)
 */
public class VIPConfigBean {
}
