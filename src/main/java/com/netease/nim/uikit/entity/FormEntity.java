/*
 * Holds one dispatch group's disaster form, which is used to prefill the form. Nothing in these
 * classes sets the fields, so whatever fills them leaves an absent text field null and an absent
 * count 0. The getters are the only way to read the values.
 */
package com.netease.nim.uikit.entity;

/**
 * Reply with the disaster form of a dispatch group, used to prefill the form.
 */
public class FormEntity {

    /**
     * The form itself; it stays null until something fills it, so check it before calling its
     * getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * disasterType is a code: 100, 200, 300 or 500.
     */
    public static class DataBean {

        private String eventAddress;
        /**
         * The four counts are plain ints, so a count missing from the reply reads as 0 and cannot
         * be told apart from a real zero.
         */
        private int trappedNumber;
        private int deathNumber;
        private int injuredNumber;
        private int evacuateNumber;
        private String disasterLevel;
        private String principalName;
        private String principalId;
        /**
         * This is a String even though it holds a numeric code, so compare it as text, for example
         * "100", and not as a number.
         */
        private String disasterType;

        public String getEventAddress() {
            return eventAddress;
        }

        public int getTrappedNumber() {
            return trappedNumber;
        }

        public int getDeathNumber() {
            return deathNumber;
        }

        public int getInjuredNumber() {
            return injuredNumber;
        }

        public int getEvacuateNumber() {
            return evacuateNumber;
        }

        public String getDisasterLevel() {
            return disasterLevel;
        }

        public String getPrincipalName() {
            return principalName;
        }

        public String getPrincipalId() {
            return principalId;
        }

        public String getDisasterType() {
            return disasterType;
        }
    }
}
