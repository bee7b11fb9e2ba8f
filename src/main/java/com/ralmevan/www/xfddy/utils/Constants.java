/*
 * Shared constant values for the app: status and flag codes, event and organisation type codes,
 * user classes and roles, water-supply codes and labels, distance labels, resource keys, and
 * numeric message-direction and status codes. Most codes are strings, so a value like "1" matches
 * only text, not the number 1. Several names share one string; for example YES, USER_STATUS_OK,
 * TYPE_1 and WATERTYPE_CODE_1 all hold "1". The int, boolean and String fields are compile-time
 * constants that javac copies into the classes using them, so changing one needs those classes
 * rebuilt. EVENT_TYPE_TRUE and EVENT_TYPE_FALSE are boxed Integer objects and are not copied this
 * way.
 */
package com.ralmevan.www.xfddy.utils;

public class Constants {
    public static final int PROGRESS = 100;
    public static final int DISTANCE_100 = 100;
    public static final String ROOT_ORG_LEVEL = "0001";
    public static final String USER_STATUS_OK = "1";
    public static final String USER_STATUS_INVALID = "2";
    public static final String USER_STATUS_EXPIRE = "3";
    public static final int PHONELENGTH = 11;
    public static final String YES = "1";
    public static final String NO = "0";
    public static final String KEY_EMPTY = "";
    public static final String TEXT_NO = "No";
    /**
     * Because this is a boxed Integer, == between two Integer objects compares references. Use
     * equals or unboxing to compare values.
     */
    public static final Integer EVENT_TYPE_TRUE = 1;//防火交底
    public static final Integer EVENT_TYPE_FALSE = 0;//防火交底

    /**
     * The metre labels are display text carrying the unit. Only 3000 also has a numeric twin,
     * DISTANCE_3000.
     */
    public static final String DISTANCE_3000METER = "3000米";
    public static final String DISTANCE_1000METER = "1000米";
    public static final String DISTANCE_500METER = "500米";
    public static final String DISTANCE_5000METER = "5000米";
    public static final boolean TRUE = true;
    public static final boolean FALSE = false;
    public static final int DISTANCE_3000 = 3000;
    /**
     * Event type codes are multiples of 100 held as strings. TYPE_100, TYPE_200, TYPE_300 and
     * TYPE_500 below hold the same strings, so either name matches the same value.
     */
    public static final String EVENT_TYPE_FIRE = "100";//火灾
    public static final String EVENT_TYPE_RESCUE = "200";//水灾救援
    public static final String EVENT_TYPE_EXPLODERCLEAN = "300";//爆炸排障
    public static final String EVENT_TYPE_ASSISTANCE = "500";//交通事故
    public static final String EVENT_TYPE_BUTY = "400";
    public static final String EVENT_TYPE_OTHER = "600";//其他
    /**
     * These organisation type strings equal the base ROUTINE_ROLE values below, so either set of
     * names compares equal.
     */
    public static final String ORG_TYPE_DEPARTMENT = "department";
    public static final String ORG_TYPE_CORPS = "corps";
    public static final String ORG_TYPE_BRIGADE = "brigade";
    public static final String ORG_TYPE_SQUADRON = "squadron";
    public static final String ORG_TYPE_PROTECTION = "protection";

    public static final String USER_CLASS_FIRE = "fire";
    public static final String USER_CLASS_AGENT = "agent";
    public static final String USER_CLASS_NAP = "nap";
    public static final String USER_CLASS_ADMIN = "admin";
    public static final String USER_TYPE_XF = "xf";
    public static final String USER_TYPE_NAP = "nap";
    public static final String USER_TYPE_GOV = "gov";
    public static final String USER_TYPE_EXPERT = "expert";
    public static final String USER_TYPE_PUBLIC = "public";
    /**
     * The water type codes are 1, 2, 4 and 31, as text, not a contiguous range.
     */
    public static final String WATERTYPE_CODE_1 = "1";
    public static final String WATERTYPE_CODE_2 = "2";
    public static final String WATERTYPE_CODE_4 = "4";

    public static final String WATERTYPE_CODE_31 = "31";
    public static final String WATERTYPE_RING = "环状";
    public static final String WATERTYPE_BRANCH = "枝状";

    public static final String WATERTYPE_UP = "地上";
    public static final String WATERTYPE_DOWN = "地下";
    /**
     * "nap" is also held by USER_CLASS_NAP and USER_TYPE_NAP.
     */
    public static final String ROUTINE_ROLE_NAP = "nap";
    public static final String DEFAULT_PWD_USER = "123456";
    public static final String ROUTINE_ROLE_DEPARTMENT = "department";
    public static final String ROUTINE_ROLE_CORPS = "corps";
    public static final String ROUTINE_ROLE_BRIGADE = "brigade";
    public static final String ROUTINE_ROLE_SQUADRON = "squadron";
    public static final String ROUTINE_ROLE_PROTECTION = "protection";
    /**
     * Each command role is its base role plus a "-command" suffix, so "corps" becomes
     * "corps-command".
     */
    public static final String ROUTINE_ROLE_DEPARTMENT_COMMAND = "department-command";
    public static final String ROUTINE_ROLE_CORPS_COMMAND = "corps-command";
    public static final String ROUTINE_ROLE_BRIGADE_COMMAND = "brigade-command";
    public static final String ROUTINE_ROLE_SQUADRON_COMMAND = "squadron-command";
    public static final String ROUTINE_ROLE_PROTECTION_COMMAND = "protection-command";
    public static final String ROUTINE_ROLE_NAP_ADMIN = "nap-admin";
    public static final String USER_ACCOUNT_SUPER = "super";
    /**
     * Each resource key's value equals its own constant name.
     */
    public static final String RES_APP_NAP_EQUIP_DEL = "RES_APP_NAP_EQUIP_DEL";//删除设备
    public static final String RES_APP_NAP_EQUIP_ADD = "RES_APP_NAP_EQUIP_ADD";//添加设备
    public static final String KEY_USERID = "userId";
    public static final String TYPE_200 = "200";
    public static final String TYPE_500 = "500";
    public static final String TYPE_100 = "100";
    public static final String TYPE_300 = "300";
    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String RADIUS = "100";
    public static final String APPID="YOUR_APP_ID";

    public static final String ROUTINE_ROLE_PUBLIC = "public";
    public static final String ROLE_CLASS_PUBLIC = "public";
    public static final String ROLE_CLASS_PRIVATE = "private";

    /**
     * These are int flags 1 and 0, whereas YES and NO hold the same digits as strings, so the two
     * sets never compare equal.
     */
    public static final int AVAILABLE = 1;
    public static final int UNAVAILABLE = 0;
    /**
     * Message direction codes run from 1 to 4, and each public/nap and public/fire pair uses two
     * adjacent values.
     */
    public static final int SENDMSG_NAP_TO_PT=2;//nap发送给公众
    public static final int SENDMSG_PT_TO_NAP=1;//公众发送给nap

    public static final int SENDMSG_PT_TO_XF=3;//公众发送给消防
    public static final int SENDMSG_XF_TO_PT=4;//消防发送给公众
    /**
     * Status codes share the int space with the direction codes but use distinct values (8, 9, 19,
     * 27, 32, 1000), so no status code equals a direction code.
     */
    public static final int STATUE_CODE_9=9;//公众端 连接web端
    public static final int STATUE_CODE_8=8;//公众端断开web端
    public static final int STATUE_CODE_19=19;//公众端提交崔虎步工作状态
    public static final int STATUE_CODE_32=32;//公众端申请车辆NAPid
    public static final int STATUE_CODE_27=27;//公众端多次指令，切换勤务类型
    public static final int STATUE_CODE_1000=1000;//未编辑测试消息
}
