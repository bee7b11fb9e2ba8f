package com.ralmevan.www.xfddy.adapter;

import android.content.Context;

import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;

import java.util.List;

/**
 * Lists the experts that can be dispatched (avatar, name, department and position, checkbox),
 * the same way DispatchGovAdapter lists government contacts.
 * Selection is kept per adapter position in the map, which the dispatch screen reads.
 */
public class DispatchExpAdapter extends DispatchGovAdapter {

    public DispatchExpAdapter(Context context, List<ExpertContactsEntity.DataBean.UsersBean> users) {
        super(context, users);
    }
}
