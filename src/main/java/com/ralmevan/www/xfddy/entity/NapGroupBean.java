/*
 * Mirrors one page of the stations under an organisation. data.napList holds entries with id,
 * name, address, parent unit, type code, phone and member count. Each entry is Serializable so it
 * can be passed to the station member screen, while the reply and DataBean are not.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with one page of the stations under an organisation.
 */
public class NapGroupBean {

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
         * Only the current page is kept, with no page number or total, and the list is null when
         * the reply has no stations.
         */
        private List<NapListBean> napList;

        public List<NapListBean> getNapList() {
            return napList;
        }

        /**
         * Passed to the station member screen as a Serializable extra.
         */
        public static class NapListBean implements Serializable {

            private String id;
            private String napName;
            private String address;
            private String parentUnit;
            private String typeCode;
            private String phoneNumber;
            /**
             * An int, so a missing value reads 0 rather than null, and a station with no members
             * looks the same as one whose count was not sent. NapGroupsEntity sends its count as
             * text instead.
             */
            private int memberCount;

            public String getId() {
                return id;
            }

            public String getNapName() {
                return napName;
            }

            public String getAddress() {
                return address;
            }

            public String getParentUnit() {
                return parentUnit;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public int getMemberCount() {
                return memberCount;
            }
        }
    }
}
