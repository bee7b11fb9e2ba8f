/*
 * Mirrors the notices reply: data.notices lists notices with id, title, organisation and time. A
 * list row can also be a placeholder built by hand, which carries a title only.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the user's notices.
 */
public class NoticeEntity {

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

        private List<NoticesBean> notices;

        public List<NoticesBean> getNotices() {
            return notices;
        }

        /**
         * A placeholder built with only a title has no id.
         */
        public static class NoticesBean {

            private String noticeId;
            private String noticeTitle;
            private String orgName;
            /**
             * Kept as text; nothing here parses or formats it.
             */
            private String noticeTime;

            public String getNoticeId() {
                return noticeId;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            /**
             * The only setter in these classes, and the way a title-only placeholder gets its
             * text. Every other field of such an instance stays null, including orgName and
             * noticeTime.
             */
            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getNoticeTime() {
                return noticeTime;
            }
        }
    }
}
