/*
 * A reply's code and message; isDataOK is true only when the code is 200.
 */
package com.belvonia.model;

public class BaseData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isDataOK() {
        return code == 200;
    }
}
