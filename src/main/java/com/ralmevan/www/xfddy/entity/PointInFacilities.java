/*
 * Describes the facilities at one point as text: one nested WaterBean for water supply details
 * plus eleven string fields such as stairs, exits, taps, control room and several sys entries.
 * Every value is a free-form String, so nothing is parsed, checked or defaulted here, and any
 * field left unset reads back as null. Callers fill the object through setters and read it through
 * getters in any order.
 */
package com.ralmevan.www.xfddy.entity;

public class PointInFacilities {

    /**
     * Null until setWater is called; getWater returns the same WaterBean instance it holds, so
     * edits made through that reference change this object's data.
     */
    private WaterBean water;
    private String stairsInfo;
    private String sysEjectSmoke;
    private String sysWarning;
    private String tapsInfo;
    private String exitInfo;
    private String sysUrgent;
    private String sysDabble;
    private String roomTel;
    private String controlRoom;
    private String xfLiftInfo;
    private String indoorTaps;

    public WaterBean getWater() {
        return water;
    }

    public void setWater(WaterBean water) {
        this.water = water;
    }

    public String getExitInfo() {
        return exitInfo;
    }

    public void setExitInfo(String exitInfo) {
        this.exitInfo = exitInfo;
    }

    public String getStairsInfo() {
        return stairsInfo;
    }

    public void setStairsInfo(String stairsInfo) {
        this.stairsInfo = stairsInfo;
    }

    public String getSysEjectSmoke() {
        return sysEjectSmoke;
    }

    public void setSysEjectSmoke(String sysEjectSmoke) {
        this.sysEjectSmoke = sysEjectSmoke;
    }

    public String getSysWarning() {
        return sysWarning;
    }

    /**
     * Like the other setters it stores the argument unchanged, including null or an empty string.
     */
    public void setSysWarning(String sysWarning) {
        this.sysWarning = sysWarning;

    }

    public String getTapsInfo() {
        return tapsInfo;
    }

    public void setTapsInfo(String tapsInfo) {
        this.tapsInfo = tapsInfo;
    }

    public String getSysUrgent() {
        return sysUrgent;
    }

    public void setSysUrgent(String sysUrgent) {
        this.sysUrgent = sysUrgent;
    }

    public String getSysDabble() {
        return sysDabble;
    }

    public void setSysDabble(String sysDabble) {
        this.sysDabble = sysDabble;
    }

    public String getRoomTel() {
        return roomTel;
    }

    public void setRoomTel(String roomTel) {
        this.roomTel = roomTel;
    }

    public String getControlRoom() {
        return controlRoom;
    }

    public void setControlRoom(String controlRoom) {
        this.controlRoom = controlRoom;
    }

    public String getXfLiftInfo() {
        return xfLiftInfo;
    }

    public void setXfLiftInfo(String xfLiftInfo) {
        this.xfLiftInfo = xfLiftInfo;
    }

    public String getIndoorTaps() {
        return indoorTaps;
    }

    public void setIndoorTaps(String indoorTaps) {
        this.indoorTaps = indoorTaps;
    }

    /**
     * Static nested class, so it can be created on its own with new PointInFacilities.WaterBean()
     * and attached through setWater without an outer instance.
     */
    public static class WaterBean {

        private String position;
        /**
         * Two fixed tap slots with no field for a third; nothing requires tapPosition1 to be
         * filled before tapPosition2.
         */
        private String tapPosition1;
        private String tapPosition2;
        /**
         * distance, totalContent and waterNum are kept as strings, so a value like "50" is not
         * converted and no unit is attached or checked.
         */
        private String distance;
        private String rechargeMode;
        private String totalContent;
        private String waterNum;
        private String otherWater;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTapPosition1() {
            return tapPosition1;
        }

        public void setTapPosition1(String tapPosition1) {
            this.tapPosition1 = tapPosition1;
        }

        public String getTapPosition2() {
            return tapPosition2;
        }

        public void setTapPosition2(String tapPosition2) {
            this.tapPosition2 = tapPosition2;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getRechargeMode() {
            return rechargeMode;
        }

        public void setRechargeMode(String rechargeMode) {
            this.rechargeMode = rechargeMode;
        }

        public String getWaterNum() {
            return waterNum;
        }

        public void setWaterNum(String waterNum) {
            this.waterNum = waterNum;
        }

        public String getTotalContent() {
            return totalContent;
        }

        public void setTotalContent(String totalContent) {
            this.totalContent = totalContent;
        }

        public String getOtherWater() {
            return otherWater;
        }

        public void setOtherWater(String otherWater) {
            this.otherWater = otherWater;
        }
    }
}
