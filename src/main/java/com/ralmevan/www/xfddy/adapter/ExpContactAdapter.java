/*
 * Reuses GovContactAdapter's rows, call button and detail navigation for expert users, passing its
 * own string resource as the detail extra key.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;

import java.util.List;

/**
 * 专家联系人列表：与政府联系人列表相同，详情以 expdetail 传给联系人详情
 */
public class ExpContactAdapter extends GovContactAdapter {

    public ExpContactAdapter(Context context, List<ExpertContactsEntity.DataBean.UsersBean> dataBean) {
        super(context, dataBean, R.string.expdetail);
    }
}
