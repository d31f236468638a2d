/*
 * Holds the withdrawal page response. data joins the asset with its available amount, the list of
 * withdrawal records, and the bound bank account. Amounts and times are strings kept as given, so
 * any math needs parsing first. Getters return their fields unchanged, and each reads null when
 * unset.
 */
package com.belvonia.model;

import java.io.Serializable;
import java.util.List;

public class WithdrawData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AssetBean asset;
        private List<WithdrawBean> withdraw;
        private BankBean bank;

        public AssetBean getAsset() {
            return asset;
        }

        public List<WithdrawBean> getWithdraw() {
            return withdraw;
        }

        public BankBean getBank() {
            return bank;
        }

        /**
         * A missing asset leaves getAsset null, so check it before reading available.
         */
        public static class AssetBean {

            private String available;

            public String getAvailable() {
                return available;
            }
        }

        /**
         * One withdrawal record.
         */
        public static class WithdrawBean {

            private String amount;
            private String addtime;
            private String status_name;

            public String getAmount() {
                return amount;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getStatus_name() {
                return status_name;
            }
        }

        /**
         * Of the nested classes, only BankBean implements Serializable. The bank account alone can
         * go through Java serialization, while DataBean, AssetBean and WithdrawBean cannot.
         */
        public static class BankBean implements Serializable {

            private String realname;
            private String idcard;
            private String bankname;
            private String subbankname;
            private String bankno;

            public String getRealname() {
                return realname;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getBankname() {
                return bankname;
            }

            public String getSubbankname() {
                return subbankname;
            }

            public String getBankno() {
                return bankno;
            }
        }
    }
}
