package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * The water sources to draw on a map: the data of the water list reply.
 */
public class WaterList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * usableState "1" usable, "0" not usable; it is changed on the client after a state change is
     * sent.
     */
    public static class ListBean {

        private String id;
        private String code;
        private String type;
        private String typeName;
        private String settingForm;
        private String mainImage;
        private String lat;
        private String lng;
        private String usableState;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSettingForm() {
            return settingForm;
        }

        public String getMainImage() {
            return mainImage;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getUsableState() {
            return usableState;
        }

        public void setUsableState(String usableState) {
            this.usableState = usableState;
        }
    }
}
