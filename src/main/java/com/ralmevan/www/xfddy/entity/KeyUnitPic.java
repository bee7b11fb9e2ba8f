/*
 * Holds a key unit's media reply: errcode and errmsg beside a data object with two lists. Videos
 * are name and address pairs, and drawings are single image addresses. Either list may be null
 * when the reply omits it.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of a key unit's drawings and videos.
 */
public class KeyUnitPic {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<VideoListBean> videoList;
        private List<MapListBean> mapList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public List<MapListBean> getMapList() {
            return mapList;
        }

        public void setMapList(List<MapListBean> mapList) {
            this.mapList = mapList;
        }

        /**
         * Has getters only, so its two fields can be filled only by code that writes them
         * directly, such as a reflection-based parser; callers cannot build one through setters.
         */
        public static class VideoListBean {
            private String videoName;
            private String videoUrl;

            public String getVideoName() {
                return videoName;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }

        public static class MapListBean {

            /**
             * One image address per drawing entry; null or empty values pass through unchecked.
             */
            private String smallGenaralImg;

            public String getSmallGenaralImg() {
                return smallGenaralImg;
            }

            public void setSmallGenaralImg(String smallGenaralImg) {
                this.smallGenaralImg = smallGenaralImg;
            }
        }
    }
}
