/*
 * Data holder for one station. It carries a company code, coordinates, a video address, a member
 * count, a nested Nap, a main image URL, an image list and two member lists. A public static
 * instance gives shared access: getInstance creates an empty object on its first call and
 * setInstance replaces it. Every caller of getInstance therefore gets the object last created or
 * set.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.ArrayList;

public class MicroXFStationEntity {
    //绑定微型消防站ID
    private String companyCode;
    //纬度
    private String mapLat;
    //经度
    private String mapLng;

    /**
     * Public, so code can also read or replace it directly; null until getInstance or setInstance
     * runs.
     */
    public static MicroXFStationEntity instance;
    public static MicroXFStationEntity getInstance(){
        if (instance == null){
            instance = new MicroXFStationEntity();
        }
        return instance;
    }

    /**
     * Passing null makes the next getInstance call build a fresh empty object.
     */
    public static void setInstance(MicroXFStationEntity instance) {
        MicroXFStationEntity.instance = instance;
    }

    //视频监控地址
    private String clientUrl;
    //注册人数
    private double memberCount;

    private Nap nap;

    private ArrayList<NapImages> napImages;

    private ArrayList<AMemberList> memberList;

    public ArrayList<AMemberList> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<AMemberList> memberList) {
        this.memberList = memberList;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getMapLng() {
        return mapLng;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }

    /**
     * memberCount is a double, so a count read back may need converting to int for display.
     */
    public double getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(double memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Coordinates are Strings, so callers must parse them, for example with Double.parseDouble,
     * and handle null or empty values.
     */
    public String getMapLat() {
        return mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public ArrayList<NapImages> getNapImages() {
        return napImages;
    }

    public void setNapImages(ArrayList<NapImages> napImages) {
        this.napImages = napImages;
    }

    private String napMainImageUrl;

    public String getNapMainImageUrl() {
        return napMainImageUrl;
    }

    public void setNapMainImageUrl(String napMainImageUrl) {
        this.napMainImageUrl = napMainImageUrl;
    }

    public Nap getNap() {
        return nap;
    }

    public void setNap(Nap nap) {
        this.nap = nap;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    /**
     * A second AMemberList list, separate from memberList; neither setter touches the other list.
     */
    private ArrayList<AMemberList> nMemberList;

    public ArrayList<AMemberList> getNMemberList() {
        return nMemberList;
    }

    public void setNMemberList(ArrayList<AMemberList> nMemberList) {
        this.nMemberList = nMemberList;
    }
}
