/*
 * Carries a list of StationMember.DataBean.MemberListBean entries; the list is stored as given, so
 * a receiver sees the same list object and any later change to it.
 */
package com.ralmevan.www.xfddy.event;

import com.ralmevan.www.xfddy.entity.StationMember;

import java.util.List;

public class StationEvent {
    public List<StationMember.DataBean.MemberListBean> message;

    public List<StationMember.DataBean.MemberListBean> getMessage() {
        return message;
    }

    public StationEvent(List<StationMember.DataBean.MemberListBean> message) {
        this.message = message;
    }
}
