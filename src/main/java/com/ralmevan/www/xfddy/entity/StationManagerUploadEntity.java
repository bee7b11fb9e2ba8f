package com.ralmevan.www.xfddy.entity;

/**
 * Form sent to edit a station's location or other details. HttpRequestService posts every field
 * that has a getter under the field's own name, so the field names are the request parameters.
 */
public class StationManagerUploadEntity {

    /**
     * The station (nap) id.
     */
    private String id;
    private String addr;
    private String lat;
    private String lng;
    private String phone;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
