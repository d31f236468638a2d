/*
 * Holds the user's profile response. nicname and address have setters, so the client can update
 * them in place, and getUserName picks between nicname and mobilephone. UserInfo and DataBean both
 * implement Serializable, so the profile can go through Java serialization.
 */
package com.belvonia.model;

import java.io.Serializable;

public class UserInfo extends BaseData implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The name the mine tab shows: the nickname, or the phone number while no nickname is set.
     */
    public String getUserName() {
        // data is read without a null check, so this throws NullPointerException if it is called
        // before data is set. Example: a nicname of null or "" returns the mobilephone value,
        // which may itself be null.
        String nicname = data.getNicname();
        return nicname == null || nicname.isEmpty() ? data.getMobilephone() : nicname;
    }

    public static class DataBean implements Serializable {

        private String mobilephone;
        private String nicname;
        private String p_pics;
        private String address;
        private String idcard;
        private String available;
        private String operator;
        private String operator_phone;

        public String getMobilephone() {
            return mobilephone;
        }

        public String getNicname() {
            return nicname;
        }

        public void setNicname(String nicname) {
            this.nicname = nicname;
        }

        public String getP_pics() {
            return p_pics;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getAvailable() {
            return available;
        }

        public String getOperator() {
            return operator;
        }

        public String getOperator_phone() {
            return operator_phone;
        }
    }
}
