/*
 * One category as catid and catname. It implements Serializable so category lists can go through
 * Java serialization.
 */
package com.belvonia.model;

import java.io.Serializable;

public class CategoryBean implements Serializable {

    private String catid;
    private String catname;

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }
}
