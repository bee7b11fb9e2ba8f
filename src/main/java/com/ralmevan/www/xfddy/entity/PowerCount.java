/*
 * Wraps an envelope of an int errcode, a text errmsg and a DataBean holding nine int counters. The
 * outer class only stores these three values and never inspects errcode, so callers must check it
 * themselves before relying on data.
 */
package com.ralmevan.www.xfddy.entity;

public class PowerCount {

    /**
     * May be null when never set, so callers should test it before calling getters on the nested
     * counters.
     */
    private DataBean data;
    /**
     * An int that defaults to 0 when never set; no value is treated as success or failure here.
     */
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested class, usable without an outer PowerCount; it is a separate type from
     * PowerCountGet.DataBean even though both sit in the same place in their envelopes.
     */
    public static class DataBean {

        /**
         * Each counter is a primitive int that starts at 0, so an unset count cannot be told apart
         * from a real count of zero.
         */
        private int onworkCount;
        private int weekDispatchNapCount;
        private int weekDispatchCount;
        private int todaySignCount;
        private int napMemberCount;
        /**
         * No relation between counters is enforced; for example useAppNapMemberCount may exceed
         * napMemberCount, or minNapCount may exceed napCount, without any error.
         */
        private int useAppNapMemberCount;
        private int napCount;
        private int minNapCount;
        private int weekDispatchMemberCount;

        public int getOnworkCount() {
            return onworkCount;
        }

        public void setOnworkCount(int onworkCount) {
            this.onworkCount = onworkCount;
        }

        public int getWeekDispatchNapCount() {
            return weekDispatchNapCount;
        }

        public void setWeekDispatchNapCount(int weekDispatchNapCount) {
            this.weekDispatchNapCount = weekDispatchNapCount;
        }

        public int getWeekDispatchCount() {
            return weekDispatchCount;
        }

        public void setWeekDispatchCount(int weekDispatchCount) {
            this.weekDispatchCount = weekDispatchCount;
        }

        public int getTodaySignCount() {
            return todaySignCount;
        }

        public void setTodaySignCount(int todaySignCount) {
            this.todaySignCount = todaySignCount;
        }

        public int getNapMemberCount() {
            return napMemberCount;
        }

        public void setNapMemberCount(int napMemberCount) {
            this.napMemberCount = napMemberCount;
        }

        public int getUseAppNapMemberCount() {
            return useAppNapMemberCount;
        }

        public void setUseAppNapMemberCount(int useAppNapMemberCount) {
            this.useAppNapMemberCount = useAppNapMemberCount;
        }

        public int getNapCount() {
            return napCount;
        }

        public void setNapCount(int napCount) {
            this.napCount = napCount;
        }

        public int getMinNapCount() {
            return minNapCount;
        }

        public void setMinNapCount(int minNapCount) {
            this.minNapCount = minNapCount;
        }

        public int getWeekDispatchMemberCount() {
            return weekDispatchMemberCount;
        }

        public void setWeekDispatchMemberCount(int weekDispatchMemberCount) {
            this.weekDispatchMemberCount = weekDispatchMemberCount;
        }
    }
}
