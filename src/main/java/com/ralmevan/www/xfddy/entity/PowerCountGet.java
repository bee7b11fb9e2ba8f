/*
 * Same envelope shape as PowerCount, errcode, errmsg and a DataBean, but the nested class carries
 * fifteen int statistics: user counts userType0 to userType4, nap counts napType0 to napType4, the
 * totals userCount and napCount, and three napDispatch values. Fields are only stored and
 * returned; no totals are computed and the response code is not acted on here.
 */
package com.ralmevan.www.xfddy.entity;

public class PowerCountGet {

    /**
     * Null until setData is called, and getData returns that same instance rather than a copy.
     */
    private DataBean data;
    private String errmsg;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * Separate type from PowerCount.DataBean with a different field set, so an instance of one
     * cannot be assigned where the other is expected.
     */
    public static class DataBean {

        /**
         * The userType fields are separate counters numbered 0 to 4 in their names; userCount is
         * stored independently, so with userType0 to userType4 set to 1, 2, 3, 4 and 5, userCount
         * still returns whatever was set, not 15.
         */
        private int userType4;
        private int napType1;
        private int userType2;
        private int napType0;
        private int napType4;
        /**
         * The same holds for napCount and napType0 to napType4: the total is never recomputed when
         * a type count changes.
         */
        private int userCount;
        private int napType3;
        private int userType3;
        private int napCount;
        private int userType1;
        /**
         * An int like the rest, so it cannot hold a fractional value or one beyond int range, and
         * an unset value reads as 0.
         */
        private int napDispatchTime;
        private int userType0;
        private int napType2;
        private int napDispatchCount;
        private int napDispatchUserCount;

        public int getNapDispatchTime() {
            return napDispatchTime;
        }

        public void setNapDispatchTime(int napDispatchTime) {
            this.napDispatchTime = napDispatchTime;
        }

        public int getNapDispatchCount() {
            return napDispatchCount;
        }

        public void setNapDispatchCount(int napDispatchCount) {
            this.napDispatchCount = napDispatchCount;
        }

        public int getNapDispatchUserCount() {
            return napDispatchUserCount;
        }

        public void setNapDispatchUserCount(int napDispatchUserCount) {
            this.napDispatchUserCount = napDispatchUserCount;
        }

        public int getUserType2() {
            return userType2;
        }

        public void setUserType2(int userType2) {
            this.userType2 = userType2;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getUserType1() {
            return userType1;
        }

        public void setUserType1(int userType1) {
            this.userType1 = userType1;
        }

        public int getUserType4() {
            return userType4;
        }

        public void setUserType4(int userType4) {
            this.userType4 = userType4;
        }

        public int getUserType3() {
            return userType3;
        }

        public void setUserType3(int userType3) {
            this.userType3 = userType3;
        }

        public int getUserType0() {
            return userType0;
        }

        public void setUserType0(int userType0) {
            this.userType0 = userType0;
        }

        public int getNapType4() {
            return napType4;
        }

        public void setNapType4(int napType4) {
            this.napType4 = napType4;
        }

        public int getNapType3() {
            return napType3;
        }

        public void setNapType3(int napType3) {
            this.napType3 = napType3;
        }

        public int getNapType2() {
            return napType2;
        }

        public void setNapType2(int napType2) {
            this.napType2 = napType2;
        }

        public int getNapType1() {
            return napType1;
        }

        public void setNapType1(int napType1) {
            this.napType1 = napType1;
        }

        public int getNapType0() {
            return napType0;
        }

        public void setNapType0(int napType0) {
            this.napType0 = napType0;
        }

        public int getNapCount() {
            return napCount;
        }

        public void setNapCount(int napCount) {
            this.napCount = napCount;
        }
    }
}
