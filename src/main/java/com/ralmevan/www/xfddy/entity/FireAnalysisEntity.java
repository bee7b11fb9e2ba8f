/*
 * Holds incident statistics as flat int counters: one total, five counters by type and six by
 * level. Each field is a primitive int, so any counter the reply does not set reads 0, which looks
 * the same as a real zero. Nothing here sums the counters or checks them against the total.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of the incident statistics: counts by incident type and by incident level.
 */
public class FireAnalysisEntity {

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
         * Total number of incidents.
         */
        private int counts;
        /**
         * The type counters run type0 to type3 and then type5. There is no type4 field, so code
         * that loops over type numbers cannot assume an unbroken range.
         */
        private int type0;
        private int type1;
        private int type2;
        private int type3;
        private int type5;
        /**
         * Six level counters run from level1 to level6, with no level0. Each is read through its
         * own getter, as there is no array or map to index.
         */
        private int level1;
        private int level2;
        private int level3;
        private int level4;
        private int level5;
        private int level6;

        /**
         * Nothing here derives shares. With counts 40 and type1 10, the int division 10 / 40 gives
         * 0 while 10.0 / 40 gives 0.25, and a counts of 0 divides by zero.
         */
        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getType0() {
            return type0;
        }

        public void setType0(int type0) {
            this.type0 = type0;
        }

        public int getType1() {
            return type1;
        }

        public void setType1(int type1) {
            this.type1 = type1;
        }

        public int getType2() {
            return type2;
        }

        public void setType2(int type2) {
            this.type2 = type2;
        }

        public int getType3() {
            return type3;
        }

        public void setType3(int type3) {
            this.type3 = type3;
        }

        public int getType5() {
            return type5;
        }

        public void setType5(int type5) {
            this.type5 = type5;
        }

        public int getLevel1() {
            return level1;
        }

        public void setLevel1(int level1) {
            this.level1 = level1;
        }

        public int getLevel2() {
            return level2;
        }

        public void setLevel2(int level2) {
            this.level2 = level2;
        }

        public int getLevel3() {
            return level3;
        }

        public void setLevel3(int level3) {
            this.level3 = level3;
        }

        public int getLevel4() {
            return level4;
        }

        public void setLevel4(int level4) {
            this.level4 = level4;
        }

        public int getLevel5() {
            return level5;
        }

        public void setLevel5(int level5) {
            this.level5 = level5;
        }

        public int getLevel6() {
            return level6;
        }

        public void setLevel6(int level6) {
            this.level6 = level6;
        }
    }
}
