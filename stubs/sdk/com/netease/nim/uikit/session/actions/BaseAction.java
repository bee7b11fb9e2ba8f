// Stand-in for the IM UI kit's BaseAction: one action of a session's input panel (icon, title, what a tap does),
// bound by the session screen to its activity and session.
package com.netease.nim.uikit.session.actions;

import android.app.Activity;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Activity activity;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String userId;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    /** Binds the action to the session screen showing it; userId is the app user working in that session. */
    public void setContainer(Activity activity, String sessionId, SessionTypeEnum sessionType, String userId) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.userId = userId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getUserId() {
        return userId;
    }

    /** The logged-in IM account. */
    public String getAccount() {
        return NimUIKit.getAccount();
    }

    public abstract void onClick();
}
