/*
 * Holds the reply to a file upload. data carries two strings, url and src, each returned as
 * stored.
 */
package com.belvonia.model;

public class UploadFileData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private String src;

        public String getUrl() {
            return url;
        }

        public String getSrc() {
            return src;
        }
    }
}
