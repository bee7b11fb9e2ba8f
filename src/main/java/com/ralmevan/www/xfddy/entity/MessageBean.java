/*
 * Mirrors the nested reply shape errcode, errmsg, then data.groupMsgs. Each message carries its
 * type, text or media link, an address, its creation time and a sender block. A reader walks
 * getData().getGroupMsgs() and, for each message, getUserCenter() to find who sent it. Nothing
 * here fills in defaults, so any level can be null when the reply leaves it out.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the stored messages of one IM group.
 */
public class MessageBean {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Nothing here defaults this to an empty list, so it stays null when the reply has no
         * messages key.
         */
        private List<GroupMsgsBean> groupMsgs;

        public List<GroupMsgsBean> getGroupMsgs() {
            return groupMsgs;
        }

        /**
         * One message. msgType is TEXT, PICTURE, AUDIO or VIDEO; createTime is milliseconds as
         * text.
         */
        public static class GroupMsgsBean {

            /**
             * Raw text; a value outside the four listed types is not rejected here, so readers see
             * it unchanged.
             */
            private String msgType;
            private String msgContent;
            private String mediaUri;
            private String address;
            /**
             * Parse it before comparing: as text, "999" sorts after "1000", so ordering by the
             * string does not follow time.
             */
            private String createTime;
            /**
             * Null when the reply has no sender block, so reading getUserName() needs a null check
             * on this first.
             */
            private UserCenterBean userCenter;

            public String getMsgType() {
                return msgType;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getMediaUri() {
                return mediaUri;
            }

            public String getAddress() {
                return address;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserCenterBean getUserCenter() {
                return userCenter;
            }

            /**
             * The sender.
             */
            public static class UserCenterBean {

                private String userId;
                private String userName;
                private String smallHeadImg;

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getSmallHeadImg() {
                    return smallHeadImg;
                }
            }
        }
    }
}
