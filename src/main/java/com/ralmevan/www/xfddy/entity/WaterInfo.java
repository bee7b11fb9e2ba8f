/*
 * Holds one water source and its images, parsed from the data part of the water detail reply, so
 * unlike the other replies it has no errcode or errmsg of its own. WaterBean carries the source's
 * code, type, position, pipe details and contact details, all as text. Each ImagesBean links one
 * image back to its source by infoId.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * One water source with its images: the data of the water detail reply.
 */
public class WaterInfo {

    private WaterBean water;
    private List<ImagesBean> images;

    public WaterBean getWater() {
        return water;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * type "1", "2", "31", "32" or "4"; settingForm 地上 or 地下; gwForm 枝状 or 环状.
     */
    public static class WaterBean {

        private String code;
        private String type;
        /**
         * Latitude and longitude are text, so they must be parsed to numbers before any use on a
         * map.
         */
        private String lat;
        private String lng;
        /**
         * Diameter and pressure are text, and no unit is given here.
         */
        private String gwDiameter;
        private String gwPressure;
        private String gwForm;
        private String settingForm;
        private String supplyUnit;
        private String chargePerson;
        private String chargeTel;
        /**
         * Kept as text in whatever format the reply gives; nothing here parses it.
         */
        private String installDate;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getGwDiameter() {
            return gwDiameter;
        }

        public String getGwPressure() {
            return gwPressure;
        }

        public String getGwForm() {
            return gwForm;
        }

        public String getSettingForm() {
            return settingForm;
        }

        public String getSupplyUnit() {
            return supplyUnit;
        }

        public String getChargePerson() {
            return chargePerson;
        }

        public String getChargeTel() {
            return chargeTel;
        }

        public String getInstallDate() {
            return installDate;
        }
    }

    /**
     * infoId is the water source the image belongs to.
     */
    public static class ImagesBean {

        private String id;
        private String infoId;
        private String onlineUrl;

        public String getId() {
            return id;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }
    }
}
