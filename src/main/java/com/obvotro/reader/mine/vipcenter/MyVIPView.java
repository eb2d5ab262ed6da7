/*
 * Callbacks the presenter uses to push the VIP book sections and the header badge data to the
 * screen.
 */
package com.obvotro.reader.mine.vipcenter;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.vip.model.MyVip;
import com.obvotro.reader.data.vip.model.VipDisplay;

import java.util.List;

public interface MyVIPView extends BaseView {

    void setContentData(List<MyVip> vipList);

    void setHeaderData(VipDisplay vipLogo);
}
