/*
 * Holds the parsed parent units over the user's stations: one DataBean wraps napParentList. Each
 * entry gives a parent unit's id, its name and how many stations sit under it. Reading the list
 * takes two null checks, data and then napParentList, since either is null when the reply omits
 * it.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the parent units the user's stations belong to.
 */
public class StationUpper {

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

        private List<NapParentListBean> napParentList;

        public List<NapParentListBean> getNapParentList() {
            return napParentList;
        }

        public static class NapParentListBean {

            private String id;
            private String parentUnit;
            private int napCount;

            public String getId() {
                return id;
            }

            public String getParentUnit() {
                return parentUnit;
            }

            public int getNapCount() {
                return napCount;
            }
        }
    }
}
