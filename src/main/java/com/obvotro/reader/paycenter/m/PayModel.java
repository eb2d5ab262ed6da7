/*
 * Holds a UserService from the ApiImp singleton on top of BaseModel and defines no requests of its
 * own.
 */
package com.obvotro.reader.paycenter.m;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.base.m.BaseModel;

public class PayModel extends BaseModel {

    UserService mService = ApiImp.getInstance().getService(UserService.class);

}
