// Stand-in for the IM UI kit's SessionCustomization: what a session screen adds to the kit's default, here the
// extra input-panel actions; passed to the session screen in its intent.
package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** actions shown in the session's input panel, in order */
    public ArrayList<BaseAction> actions;
}
