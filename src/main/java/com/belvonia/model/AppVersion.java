/*
 * A reply that adds to BaseData's code and message a data part holding the version, remark and
 * package_url, all read-only strings.
 */
package com.belvonia.model;

public class AppVersion extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        private String remark;
        private String package_url;

        public String getVersion() {
            return version;
        }

        public String getRemark() {
            return remark;
        }

        public String getPackage_url() {
            return package_url;
        }
    }
}
