/*
 * Input-panel action that opens FormSubActivity for the current session. It passes the session id
 * as "tid" and the user id as "userId", which are the two extras FormSubActivity reads to load and
 * submit the form.
 */
package com.netease.nim.uikit.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.activity.FormSubActivity;

/**
 * 事件表单
 */
public class FormAction extends BaseAction {

    public FormAction() {
        super(R.drawable.nim_message_formsub, R.string.input_panel_form);
    }

    @Override
    public void onClick() {
        String tid = getSessionId();
        String userId = getUserId();
        Intent intent = new Intent(getActivity(), FormSubActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("userId", userId);
        getActivity().startActivity(intent);
    }
}
