package com.obvotro.reader.api.entry;

/**
 *class describe 用户信息 (api/getUserInfo and the profile updates): the same fields as the
 * signed-in user's LoginData.
 */
public class UserInfoBean extends LoginData {
}
