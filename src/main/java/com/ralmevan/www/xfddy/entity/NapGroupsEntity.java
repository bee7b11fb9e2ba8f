/*
 * Mirrors the grouped station reply. data is a list of brigades, each with its fireName and the
 * naps under it, and each nap carries its id, name and user count. Readers walk two levels,
 * brigade then station. Nothing here defaults either list to empty, so both can be null.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the stations grouped by fire brigade.
 */
public class NapGroupsEntity {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fireName;
        private List<NapsBean> naps;

        public String getFireName() {
            return fireName;
        }

        public List<NapsBean> getNaps() {
            return naps;
        }

        /**
         * userCount is text holding a number.
         */
        public static class NapsBean {

            private String napId;
            private String napName;
            /**
             * Integer.parseInt("12") gives 12, while an empty or non-numeric value throws
             * NumberFormatException there.
             */
            private String userCount;

            public String getNapId() {
                return napId;
            }

            public String getNapName() {
                return napName;
            }

            public String getUserCount() {
                return userCount;
            }
        }
    }
}
