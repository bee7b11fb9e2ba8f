package com.ralmevan.www.xfddy.entity;

/**
 * Reply with the water source counts, in total, by state and by type.
 */
public class WaterCount {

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

    /**
     * type1 water cranes, type2 municipal hydrants, type31 outdoor unit hydrants, type4 natural
     * sources.
     */
    public static class DataBean {

        private int waterTotal;
        private int enable;
        private int disabled;
        private int type1;
        private int type2;
        private int type31;
        private int type4;

        public int getWaterTotal() {
            return waterTotal;
        }

        public int getEnable() {
            return enable;
        }

        public int getDisabled() {
            return disabled;
        }

        public int getType1() {
            return type1;
        }

        public int getType2() {
            return type2;
        }

        public int getType31() {
            return type31;
        }

        public int getType4() {
            return type4;
        }
    }
}
