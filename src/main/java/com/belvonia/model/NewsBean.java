/*
 * Holds one news entry's id, title and add time, each as a string behind a plain getter and
 * setter; nothing is parsed or checked.
 */
package com.belvonia.model;

public class NewsBean {

    private String n_id;
    private String n_title;
    private String n_addtime;

    public String getN_id() {
        return n_id;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public String getN_addtime() {
        return n_addtime;
    }

    public void setN_addtime(String n_addtime) {
        this.n_addtime = n_addtime;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }
}
