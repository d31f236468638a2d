/*
 * Holds one ad's name, pic, jump and jump_val as strings, exposed only through getters.
 */
package com.belvonia.model;

public class AdsBean {

    private String name;
    private String pic;
    private String jump;
    private String jump_val;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getJump() {
        return jump;
    }

    public String getJump_val() {
        return jump_val;
    }
}
