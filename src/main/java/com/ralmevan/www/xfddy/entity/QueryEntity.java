/*
 * Mirrors one page of a power query: data.list holds stations with id, name and address, read
 * through getters only.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with one page of stations matching a power query.
 */
public class QueryEntity {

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
         * nothing is sent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String napId;
            private String napName;
            private String napAddress;

            public String getNapId() {
                return napId;
            }

            public String getNapName() {
                return napName;
            }

            public String getNapAddress() {
                return napAddress;
            }
        }
    }
}
