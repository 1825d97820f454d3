/*
 * Holds the WeChat payment order returned by the pay endpoints. The nested ResultBean carries the
 * signed order fields as strings, and its getters hand them on unchanged.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat order from the pay endpoints; result holds the fields of the WeChat PayReq.
 */
public class WXPayModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Field names match the JSON keys one to one, except packageX.
     */
    public static class ResultBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a reserved word in Java and can't be a field name, so this annotation maps
         * the JSON key "package" onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String, as it arrives in the JSON, so no number parsing is done here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
