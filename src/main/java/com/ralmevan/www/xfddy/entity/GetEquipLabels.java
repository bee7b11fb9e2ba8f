/*
 * Holds the equipment name reply: errcode and errmsg beside a data object whose one list holds the
 * names as plain strings, stored and returned by reference with no checks.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the equipment names offered when adding equipment.
 */
public class GetEquipLabels {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * May be null or hold duplicates; nothing here filters it.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
