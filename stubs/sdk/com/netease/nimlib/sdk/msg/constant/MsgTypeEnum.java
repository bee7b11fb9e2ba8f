// Stand-in for the IM SDK's MsgTypeEnum: the kinds of message the in-process IM carries.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /** an empty message, only a place in a session */
    undef,
    text,
    location,
    /** a message the app defines, carried by its attachment */
    custom
}
