/*
 * Holds twelve values describing one stored file, including name, extension, path, size, online
 * address and owning ids, and carries them between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the protected constructor, which CREATOR
 * calls, reads them back in that same order. Getters and setters read and change single fields
 * without checks.
 */
package com.ralmevan.www.xfddy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NapImages implements Parcelable {

    private int convertResult;
    /**
     * createTime is a double, written with writeDouble and read with readDouble, so changing its
     * type means changing both places together.
     */
    private double createTime;
    private int downloadTimes;
    private String ext;
    private String filename;
    private String filepath;
    private String fmtSize;
    private String id;
    private String napId;
    private String onlineUrl;
    /**
     * size holds the raw long and fmtSize is a separate string; nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    private long size;
    private String userId;

    /**
     * The read sequence must mirror writeToParcel call for call: int, double, int, seven strings,
     * long, string. Reordering or adding a field on one side only shifts every later read and
     * yields wrong values or an exception.
     */
    protected NapImages(Parcel in) {
        convertResult = in.readInt();
        createTime = in.readDouble();
        downloadTimes = in.readInt();
        ext = in.readString();
        filename = in.readString();
        filepath = in.readString();
        fmtSize = in.readString();
        id = in.readString();
        napId = in.readString();
        onlineUrl = in.readString();
        size = in.readLong();
        userId = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<NapImages> CREATOR = new Creator<NapImages>() {
        @Override
        public NapImages createFromParcel(Parcel in) {
            return new NapImages(in);
        }

        @Override
        public NapImages[] newArray(int size) {
            return new NapImages[size];
        }
    };

    public int getConvertResult() {
        return convertResult;
    }

    public void setConvertResult(int convertResult) {
        this.convertResult = convertResult;
    }

    public double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public int getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFmtSize() {
        return fmtSize;
    }

    public void setFmtSize(String fmtSize) {
        this.fmtSize = fmtSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNapId() {
        return napId;
    }

    public void setNapId(String napId) {
        this.napId = napId;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads back; null strings are carried
        // through by writeString and readString.
        dest.writeInt(convertResult);
        dest.writeDouble(createTime);
        dest.writeInt(downloadTimes);
        dest.writeString(ext);
        dest.writeString(filename);
        dest.writeString(filepath);
        dest.writeString(fmtSize);
        dest.writeString(id);
        dest.writeString(napId);
        dest.writeString(onlineUrl);
        dest.writeLong(size);
        dest.writeString(userId);
    }
}
