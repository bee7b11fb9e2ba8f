package com.ralmevan.www.xfddy.entity;

/**
 * Reply of the version check.
 */
public class UpdateInfo {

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
     * update is true when a newer version exists.
     */
    public static class DataBean {

        private boolean update;
        private String url;

        public boolean isUpdate() {
            return update;
        }

        /**
         * Where the new version's package is downloaded from.
         */
        public String getUrl() {
            return url;
        }
    }
}
