// Stand-in for the IM SDK's ResponseCode: the result codes the in-process IM (ImCloud) reports.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** wrong account/token pair at login */
    int RES_EPASSWORD = 302;
    /** the caller may not do this (e.g. only the creator dismisses a team) */
    int RES_FORBIDDEN = 403;
    /** no such account, team or message */
    int RES_ENONEXIST = 404;
    /** no account logged in */
    int RES_UNLOGIN = 408;
    int RES_EXCEPTION = 1000;
}
