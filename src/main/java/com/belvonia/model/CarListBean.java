/*
 * One car in a list: id, name, picture, ontime, kilometre, price, phone, tags, status_name,
 * damount, mtimes and mamount. Every field except damount is kept as a string or list, so numbers
 * must be parsed before any math.
 */
package com.belvonia.model;

import java.util.List;

public class CarListBean {

    private String id;
    private String allname;
    private String pic;
    private String ontime;
    private String kilometre;
    private String price;
    private String phone;
    /**
     * Each tag carries only a name. The list is null, not empty, when it was never set.
     */
    private List<CarTag> tags;
    private String status_name;
    /**
     * damount is the only primitive field, so it reads 0.0 when unset, while the String fields
     * read null.
     */
    private double damount;
    private String mtimes;
    private String mamount;

    public String getId() {
        return id;
    }

    public String getAllname() {
        return allname;
    }

    public String getPic() {
        return pic;
    }

    public String getOntime() {
        return ontime;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public List<CarTag> getTags() {
        return tags;
    }

    public String getStatus_name() {
        return status_name;
    }

    public double getDamount() {
        return damount;
    }

    public String getMtimes() {
        return mtimes;
    }

    public String getMamount() {
        return mamount;
    }

    public static class CarTag {

        private String name;

        public String getName() {
            return name;
        }
    }
}
