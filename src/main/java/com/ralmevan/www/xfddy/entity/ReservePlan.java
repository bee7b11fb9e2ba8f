/*
 * Mirrors the reserve plan reply. data is a list of plans, each with its name, creation time, fire
 * position, type, level and item, its dismin and dismax values, and the forces it calls out. Each
 * force row names a squadron, attend type, head count, car, equipment, contact and phone. All
 * values are text, so any arithmetic or time formatting must parse them first, and nothing here
 * defaults the nested lists to empty.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with a key unit's reserve plans, each with the forces it calls out.
 */
public class ReservePlan {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * createTime is milliseconds as text.
     */
    public static class DataBean {

        private String reserveName;
        private String createTime;
        private String firePosition;
        private String fireType;
        private String fireLevel;
        private String fireItem;
        /**
         * Kept as text together with dismax; nothing here checks how the two relate.
         */
        private String dismin;
        private String dismax;
        /**
         * Null when the reply sends no forces for this plan, so iterating it needs a check.
         */
        private List<ReserveAttendForcesBean> reserveAttendForces;

        public String getReserveName() {
            return reserveName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFirePosition() {
            return firePosition;
        }

        public String getFireType() {
            return fireType;
        }

        public String getFireLevel() {
            return fireLevel;
        }

        public String getFireItem() {
            return fireItem;
        }

        public String getDismin() {
            return dismin;
        }

        public String getDismax() {
            return dismax;
        }

        public List<ReserveAttendForcesBean> getReserveAttendForces() {
            return reserveAttendForces;
        }

        public static class ReserveAttendForcesBean {

            private String squadronName;
            private String attendType;
            /**
             * Text, so parse it before adding: "3" and "5" summed with Integer.parseInt give 8,
             * while concatenating them gives "35".
             */
            private String peopleNum;
            private String car;
            private String equipment;
            private String linkman;
            /**
             * Text as sent; no number format is checked here.
             */
            private String phone;

            public String getSquadronName() {
                return squadronName;
            }

            public String getAttendType() {
                return attendType;
            }

            public String getPeopleNum() {
                return peopleNum;
            }

            public String getCar() {
                return car;
            }

            public String getEquipment() {
                return equipment;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
