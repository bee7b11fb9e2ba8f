/*
 * Holds one station row as four fields inside NapsBean. The outer class has no fields or methods
 * of its own and serves only as the enclosing name.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Stations offered for a dispatch.
 */
public class DispatchNap {

    /**
     * Unlike DispatchNapEntity.NapsBean it has no id or coordinates, and its head count sits in
     * remark as text.
     */
    public static class NapsBean {

        private String name;
        private String addr;
        /**
         * Number of people that can be dispatched, as text.
         */
        private String remark;
        /**
         * Distance in metres.
         */
        private int dis;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getDis() {
            return dis;
        }

        public void setDis(int dis) {
            this.dis = dis;
        }
    }
}
