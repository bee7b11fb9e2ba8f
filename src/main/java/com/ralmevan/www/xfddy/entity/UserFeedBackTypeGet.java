package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the feedback types to choose from.
 */
public class UserFeedBackTypeGet {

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

        private List<SuggestTypeBean> suggestType;

        public List<SuggestTypeBean> getSuggestType() {
            return suggestType;
        }

        /**
         * name is shown; value is sent as the feedback type.
         */
        public static class SuggestTypeBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
