/*
 * Input-panel action with a contact icon and label that opens MemberPhoneListActivity when clicked
 * and passes the current user id under the "userId" extra.
 */
package com.netease.nim.uikit.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.activity.MemberPhoneListActivity;

/**
 * 通讯录动作图标
 */
public class ContactAction extends BaseAction {

    public ContactAction() {
        super(R.drawable.nim_message_contact, R.string.input_panel_contact);
    }


    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), MemberPhoneListActivity.class);
        intent.putExtra("userId", getUserId());
        getActivity().startActivity(intent);
    }
}
