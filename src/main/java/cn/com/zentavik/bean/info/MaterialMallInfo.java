/*
 * Holds one shop group's material list: a result code and entries with an id, code, name, picture
 * and video addresses, file size, play time and price. All values are strings as the reply gives
 * them, so size, time and price must be parsed before any arithmetic or numeric sorting.
 * MaterialMallShowInfo wraps one of these entries with an owned flag. MyMaterialInfo entries carry
 * the same fields except price.
 */
package cn.com.zentavik.bean.info;

import java.util.List;

/**
 * Materials of one shop group.
 */
public class MaterialMallInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private List<AaDataBean> aaData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<AaDataBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDataBean> aaData) {
        this.aaData = aaData;
    }

    public static class AaDataBean {
        private String effectMarketID;
        private String EMCode;
        private String EMName;
        private String EMPImgsUrl;
        private String EMPVideoUrl;
        /** Size in KB. */
        private String EMFileSize;
        private String EMPlayTime;
        /**
         * The price is text. Sorting the raw strings puts "10" before "9", so parse them to
         * numbers before comparing.
         */
        private String EMPrice;

        public String getEffectMarketID() {
            return effectMarketID;
        }

        public void setEffectMarketID(String effectMarketID) {
            this.effectMarketID = effectMarketID;
        }

        public String getEMCode() {
            return EMCode;
        }

        public void setEMCode(String EMCode) {
            this.EMCode = EMCode;
        }

        public String getEMName() {
            return EMName;
        }

        public void setEMName(String EMName) {
            this.EMName = EMName;
        }

        public String getEMPImgsUrl() {
            return EMPImgsUrl;
        }

        public void setEMPImgsUrl(String EMPImgsUrl) {
            this.EMPImgsUrl = EMPImgsUrl;
        }

        public String getEMPVideoUrl() {
            return EMPVideoUrl;
        }

        public void setEMPVideoUrl(String EMPVideoUrl) {
            this.EMPVideoUrl = EMPVideoUrl;
        }

        /**
         * The size is in KB and stored as text. For example, "2048" parses to 2048 KB, which is 2
         * MB.
         */
        public String getEMFileSize() {
            return EMFileSize;
        }

        public void setEMFileSize(String EMFileSize) {
            this.EMFileSize = EMFileSize;
        }

        public String getEMPlayTime() {
            return EMPlayTime;
        }

        public void setEMPlayTime(String EMPlayTime) {
            this.EMPlayTime = EMPlayTime;
        }

        public String getEMPrice() {
            return EMPrice;
        }

        public void setEMPrice(String EMPrice) {
            this.EMPrice = EMPrice;
        }
    }
}
