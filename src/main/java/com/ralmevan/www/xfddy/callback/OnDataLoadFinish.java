/*
 * Callback that delivers two loaded lists in a single call: fire entries from DispatchEntity and
 * nap entries from DispatchNapEntity.
 */
package com.ralmevan.www.xfddy.callback;

import com.ralmevan.www.xfddy.entity.DispatchEntity;
import com.ralmevan.www.xfddy.entity.DispatchNapEntity;

import java.util.List;

public interface OnDataLoadFinish {
    public void getData(List<DispatchEntity.DataBean.FiresBean> firesBeans, List<DispatchNapEntity.DataBean.NapsBean> napsBeans);
}
