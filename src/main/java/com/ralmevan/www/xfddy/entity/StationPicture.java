/*
 * Pairs a napId string with a File held by reference; neither is checked, and the File is not
 * opened or tested for existence here.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.File;

/**
 * 站点照片
 */
public class StationPicture {

    private String napId;

    private File file;

    public File getfile() {
        return file;
    }

    public void setfile(File file) {
        this.file = file;
    }

    public String getNapid() {
        return napId;
    }

    public void setNapid(String napid) {
        this.napId = napid;
    }

}
