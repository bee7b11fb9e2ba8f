package com.ralmevan.www.xfddy.entity;

/**
 * One row of the sorted contact lists. Contacts sort by the first character of their name, which is
 * also the letter shown as the row's section header.
 */
public class Contact implements Comparable<Contact> {

    private String name;
    private String headUrl;
    /**
     * "xf" for fire brigade users, "nap" for station users.
     */
    private String userType;
    /**
     * For "nap" users "0" or "1" (station member or station head), for "xf" users "commander" or
     * "soldier".
     */
    private String postType;
    private String position;
    private String orgName;
    private String napName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getNapName() {
        return napName;
    }

    public void setNapName(String napName) {
        this.napName = napName;
    }

    /**
     * The first character of the name in upper case, or '#' when there is no name.
     */
    public char getFirstChar() {
        if (name == null || name.trim().isEmpty()) {
            return '#';
        }
        return Character.toUpperCase(name.trim().charAt(0));
    }

    /**
     * Orders by first character, then by the whole name.
     */
    @Override
    public int compareTo(Contact o) {
        int c = Character.compare(getFirstChar(), o.getFirstChar());
        if (c != 0) {
            return c;
        }
        String a = name == null ? "" : name;
        String b = o.name == null ? "" : o.name;
        return a.compareTo(b);
    }
}
