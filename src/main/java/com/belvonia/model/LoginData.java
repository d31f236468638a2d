/*
 * Holds a login reply whose data carries the authkey string. Getters return null while a field is
 * unset.
 */
package com.belvonia.model;

public class LoginData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String authkey;

        public String getAuthkey() {
            return authkey;
        }
    }
}
