/*
 * Data holder for one site record. It has free-text fields for a picture, remarks, prompt items
 * and fire-car position, plus four nested beans: neighbouring buildings by direction, two member
 * names, point parts and dangers, and in-building facilities. The facilities bean nests a further
 * WaterBean, so the tree is at most three levels deep. Every leaf value is a String and every
 * accessor stores or returns its field unchanged, so any part never set reads as null.
 */
package com.ralmevan.www.xfddy.entity;

public class KeyUnitOther {

    /**
     * Stored as a String like every other leaf here; nothing in this class parses, trims or
     * validates it.
     */
    private String realisticPicture;
    /**
     * Nested beans start null and are filled only by their setters, so a chain such as
     * getAdjoinBuilds().getEast() needs a null check on the first step.
     */
    private AdjoinBuildsBean adjoinBuilds;
    private String remarks;
    private PartMembersBean partMembers;
    /**
     * Unlike the other accessors, this pair reads and writes through this., which makes no
     * difference to behaviour.
     */
    public String getRealisticPicture() {
        return this.realisticPicture;
    }

    public void setRealisticPicture(String realisticPicture) {
        this.realisticPicture = realisticPicture;
    }
    /**
     * promptItems is one String, so several items must share it in whatever form the producer
     * writes; nothing here splits it.
     */
    private String promptItems;
    private PointUnitBean pointUnit;
    private PointInFacilitiesBean pointInFacilities;
    /**
     * Also a plain String with no enforced coordinate or format.
     */
    private String fireCarPosition;

    public AdjoinBuildsBean getAdjoinBuilds() {
        return adjoinBuilds;
    }

    public void setAdjoinBuilds(AdjoinBuildsBean adjoinBuilds) {
        this.adjoinBuilds = adjoinBuilds;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public PartMembersBean getPartMembers() {
        return partMembers;
    }

    public void setPartMembers(PartMembersBean partMembers) {
        this.partMembers = partMembers;
    }

    public String getPromptItems() {
        return promptItems;
    }

    public void setPromptItems(String promptItems) {
        this.promptItems = promptItems;
    }

    public PointUnitBean getPointUnit() {
        return pointUnit;
    }

    public void setPointUnit(PointUnitBean pointUnit) {
        this.pointUnit = pointUnit;
    }

    public PointInFacilitiesBean getPointInFacilities() {
        return pointInFacilities;
    }

    public void setPointInFacilities(PointInFacilitiesBean pointInFacilities) {
        this.pointInFacilities = pointInFacilities;
    }

    public String getFireCarPosition() {
        return fireCarPosition;
    }

    public void setFireCarPosition(String fireCarPosition) {
        this.fireCarPosition = fireCarPosition;
    }

    /**
     * One String per compass direction. Fields are declared east, west, south, north while getters
     * run north, south, east, west; the order has no effect on behaviour.
     */
    public static class AdjoinBuildsBean {

        private String east;
        private String west;
        private String south;
        private String north;

        public String getNorth() {
            return north;
        }

        public void setNorth(String north) {
            this.north = north;
        }

        public String getSouth() {
            return south;
        }

        public void setSouth(String south) {
            this.south = south;
        }

        public String getEast() {
            return east;
        }

        public void setEast(String east) {
            this.east = east;
        }

        public String getWest() {
            return west;
        }

        public void setWest(String west) {
            this.west = west;
        }
    }

    /**
     * Two String fields with no list type, so more than one person per field stays inside a single
     * string, and either field can be null on its own.
     */
    public static class PartMembersBean {

        private String cadreName;
        private String lochusMen;

        public String getLochusMen() {
            return lochusMen;
        }

        public void setLochusMen(String lochusMen) {
            this.lochusMen = lochusMen;
        }

        public String getCadreName() {
            return cadreName;
        }

        public void setCadreName(String cadreName) {
            this.cadreName = cadreName;
        }
    }

    /**
     * Parts and positions are numbered 1 and 2, so this bean holds at most two of each, and a
     * third needs new fields and accessors. dangers is a single free-text String.
     */
    public static class PointUnitBean {

        private String dangers;
        private String pointPart1;
        private String pointPart2;
        private String position1;
        private String position2;

        public String getPointPart2() {
            return pointPart2;
        }

        public void setPointPart2(String pointPart2) {
            this.pointPart2 = pointPart2;
        }

        public String getPointPart1() {
            return pointPart1;
        }

        public void setPointPart1(String pointPart1) {
            this.pointPart1 = pointPart1;
        }

        public String getPosition2() {
            return position2;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public String getPosition1() {
            return position1;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public String getDangers() {
            return dangers;
        }

        public void setDangers(String dangers) {
            this.dangers = dangers;
        }
    }

    /**
     * Twelve fields: eleven Strings for facility details and the nested WaterBean.
     */
    public static class PointInFacilitiesBean {

        private String controlRoom;
        private String exitInfo;
        private String indoorTaps;
        /**
         * roomTel is free text with no format check, so callers using it as a number must validate
         * it first.
         */
        private String roomTel;
        private String stairsInfo;
        /**
         * The four sys fields are Strings rather than booleans, so whether a system is present is
         * only whatever text was set. An empty string and null are distinct values here.
         */
        private String sysDabble;
        private String sysEjectSmoke;
        private String sysUrgent;
        private String sysWarning;
        private String tapsInfo;
        /**
         * The only nested bean in this class; it stays null until setWater runs, so
         * getWater().getDistance() needs a null check.
         */
        private WaterBean water;
        private String xfLiftInfo;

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
         * Eight String fields. Values that look numeric, such as distance, totalContent and
         * waterNum, are stored as text, so callers must parse them and handle empty or non-numeric
         * input.
         */
        public static class WaterBean {

            private String distance;
            private String otherWater;
            private String position;
            private String rechargeMode;
            /**
             * tapPosition1 and tapPosition2 give room for two entries, the same fixed numbered
             * pair used in PointUnitBean.
             */
            private String tapPosition1;
            private String tapPosition2;
            private String totalContent;
            private String waterNum;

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
}
