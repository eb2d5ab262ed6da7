/*
 * Callbacks the VIP center presenter uses to hand over the free-book data, the recharge price list
 * and the privilege list.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.vip.model.VipFree;
import com.obvotro.reader.data.vip.model.VipPrice;
import com.obvotro.reader.data.vip.model.VipPrivilege;

import java.util.List;

public interface VipCenterView extends BaseView {

    void setFreeData(VipFree vipFree);

    void setRechargeData(List<VipPrice> vipPrices);

    void setPrivilegeData(List<VipPrivilege> vipPrivileges);
}
