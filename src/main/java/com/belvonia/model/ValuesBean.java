package com.belvonia.model;

/**
 * One filter option. key_str is the filter key the option sets (for example "j", "p", "b"), id its
 * value; checked is the option's selection state on the client.
 */
public class ValuesBean {

    private String id;
    private String name;
    private String key_str;
    private String pic;
    private boolean checked;

    public ValuesBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey_str() {
        return key_str;
    }

    public String getPic() {
        return pic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
