package com.obvotro.reader.api.entry;

/**
 * class describe 加入书架结果 (the reply carries no field the app reads)
 */
public class AddShelfResultBean {
}
