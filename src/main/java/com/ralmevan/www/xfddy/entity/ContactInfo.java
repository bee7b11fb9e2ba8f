/*
 * Holds one address-book entry as nested plain objects: the reply carries errcode and errmsg
 * beside a DataBean, whose single contacts field holds the entry's eight text fields. There is no
 * logic here, and each accessor reads or writes one field. Reaching a name takes
 * reply.getData().getContacts().getUsername(), with a null check at each step because object
 * fields start as null.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of the address-book entry view: errcode, errmsg and the entry under data.contacts.
 */
public class ContactInfo {

    /**
     * Primitive int, so it reads 0 when never set, and a 0 here cannot be told apart from a reply
     * that left the code out.
     */
    private int errcode;
    private String errmsg;
    /**
     * Stays null until set, so callers check it before going down to contacts.
     */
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

        private ContactsBean contacts;

        public ContactsBean getContacts() {
            return contacts;
        }

        public void setContacts(ContactsBean contacts) {
            this.contacts = contacts;
        }

        /**
         * The eight fields match EditContact one for one, so an entry read here can be copied into
         * the edit form setter by setter. Each setter stores its argument as given, without
         * trimming or checks.
         */
        public static class ContactsBean {

            private String id;
            private String type;
            private String username;
            private String phoneNumber;
            private String companyName;
            private String position;
            private String address;
            private String remark;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
