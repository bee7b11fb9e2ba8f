/*
 * Holds one water-source record: its code, setting form, type, position, pipe-network form,
 * diameter and pressure, install date, supplying unit, person in charge with phone, and usable
 * state. Every field is a String with no parsing or checks, so coordinates, pressure and dates are
 * stored and returned as text.
 */
package com.ralmevan.www.xfddy.entity;

public class AddWater {
    /**
     * Record identifier. It is not part of toString output.
     */
    private String id;
    /**
     * Owning user's id. It is one of the six fields that toString prints.
     */
    private String userId;
    private String code;                //编号
    private String settingForm;         //设置形式
    private String type;                //类型
    /**
     * Latitude kept as text, as is lng below; any conversion to a number happens wherever these
     * are read.
     */
    private String lat;
    private String lng;
    private String gwForm;              //管网形式
    /**
     * Diameter is text with no unit attached, so the unit depends on whoever writes it.
     */
    private String gwDiameter;          //管径
    private String gwPressure;          //管网压力
    /**
     * Any date format can be stored here; this class enforces none.
     */
    private String installDate;         //安装日期
    private String supplyUnit;          //供水单位
    private String chargePerson;        //负责人
    private String chargeTel;           //电话
    /**
     * Usability flag stored as free text rather than a boolean, so its allowed values are set by
     * the producer.
     */
    private String usableState;         //可用状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSettingForm() {
        return settingForm;
    }

    public void setSettingForm(String settingForm) {
        this.settingForm = settingForm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getGwForm() {
        return gwForm;
    }

    public void setGwForm(String gwForm) {
        this.gwForm = gwForm;
    }

    public String getGwDiameter() {
        return gwDiameter;
    }

    public void setGwDiameter(String gwDiameter) {
        this.gwDiameter = gwDiameter;
    }

    public String getGwPressure() {
        return gwPressure;
    }

    public void setGwPressure(String gwPressure) {
        this.gwPressure = gwPressure;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getSupplyUnit() {
        return supplyUnit;
    }

    public void setSupplyUnit(String supplyUnit) {
        this.supplyUnit = supplyUnit;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public String getChargeTel() {
        return chargeTel;
    }

    public void setChargeTel(String chargeTel) {
        this.chargeTel = chargeTel;
    }

    public String getUsableState() {
        return usableState;
    }

    public void setUsableState(String usableState) {
        this.usableState = usableState;
    }

    @Override
    public String toString() {
        // Prints only userId, code, settingForm, type, lat and lng, so logs made from it omit the
        // id, pipe, contact, date and state fields.
        return "AddWater{" +
                "userId='" + userId + '\'' +
                ", code='" + code + '\'' +
                ", settingForm='" + settingForm + '\'' +
                ", type='" + type + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
