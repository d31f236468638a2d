/*
 * Holds one style entry's id, name and year as strings, each exposed through a getter and setter
 * with no parsing or validation.
 */
package com.belvonia.model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so Java serialization can write instances as they are.
 */
public class StyleslistBean implements Serializable {

    private String styles_id;
    private String styles_name;
    private String styles_year;

    public String getStyles_id() {
        return styles_id;
    }

    public void setStyles_id(String styles_id) {
        this.styles_id = styles_id;
    }

    public String getStyles_name() {
        return styles_name;
    }

    public void setStyles_name(String styles_name) {
        this.styles_name = styles_name;
    }

    public String getStyles_year() {
        return styles_year;
    }

    public void setStyles_year(String styles_year) {
        this.styles_year = styles_year;
    }
}
