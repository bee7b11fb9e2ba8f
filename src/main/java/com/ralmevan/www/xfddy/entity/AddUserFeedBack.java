package com.ralmevan.www.xfddy.entity;

/**
 * A user's feedback. HttpRequestService builds the form parameters from these fields and their
 * getters, so the field names are the request parameter names.
 */
public class AddUserFeedBack {

    private String userId;
    private String suggest;
    /**
     * Type code chosen from the feedback type list.
     */
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
