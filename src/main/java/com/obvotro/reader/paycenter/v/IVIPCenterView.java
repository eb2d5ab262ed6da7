/*
 * Single callback through which a view receives the list of VIP price configurations.
 */
package com.obvotro.reader.paycenter.v;

import com.obvotro.reader.api.entry.VIPConfigBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

/**
 * Receives the VIP price configuration.
 */
public interface IVIPCenterView extends IView {

    void refreshConfig(List<VIPConfigBean> configs);
}
