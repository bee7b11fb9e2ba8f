/*
 * Holds a station's equipment as data.list, where each entry has an id, a name, a specifictions
 * text and an amount. The class stores and returns these values without change.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of a station's equipment list.
 */
public class EquipEntity {

    private int errcode;
    private String errmsg;
    /**
     * Null until set; check it before reading the list, which may be null or empty.
     */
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String name;
            /**
             * Free text, not parsed into parts.
             */
            private String specifictions;
            /**
             * The amount is text, not a number. Adding amounts or comparing them as quantities
             * first needs a parse such as Integer.parseInt, which throws on null or non-numeric
             * text.
             */
            private String amount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpecifictions() {
                return specifictions;
            }

            public void setSpecifictions(String specifictions) {
                this.specifictions = specifictions;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
