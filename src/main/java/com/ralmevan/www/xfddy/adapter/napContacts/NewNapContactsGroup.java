/*
 * Holds one nap entry for the expandable list: its id, title and user count from the constructor,
 * plus checked and expanded flags. It also owns a children list of users, which starts empty and
 * is filled by callers.
 */
package com.ralmevan.www.xfddy.adapter.napContacts;

import com.ralmevan.www.xfddy.entity.NapUsers;

import java.util.ArrayList;

public class NewNapContactsGroup {

    private boolean isChecked;
    private String napId;
    private String title;
    private String userCount;
    private boolean isExpand;
    private String childrensCount;
    /**
     * Created once in the constructor and never null unless setChildren passes null.
     */
    private ArrayList<NapUsers.DataBean> children;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Returns the live list. NapGroupsAdapter clears and refills it in place, so no setChildren
     * call is needed.
     */
    public ArrayList<NapUsers.DataBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<NapUsers.DataBean> children) {
        this.children = children;
    }

    public NewNapContactsGroup(String napId, String title, String userCount){
        this.title = title;
        this.userCount = userCount;
        this.napId = napId;
        children = new ArrayList<NapUsers.DataBean>();
        isChecked = false;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Flips the checked flag; it starts false.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public String getTitle() {
        return title;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getNapId() {
        return napId;
    }

    public void addChildrenItem(NapUsers.DataBean child) {
        children.add(child);
    }

    public int getChildrenCount() {
        return children.size();
    }

    /**
     * Throws IndexOutOfBoundsException unless position is between 0 and getChildrenCount() - 1.
     */
    public  NapUsers.DataBean getChildItem(int position) {
        return children.get(position);
    }
}
