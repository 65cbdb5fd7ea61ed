/*
 * Reply listing the play files stored in the cloud: result holds the status and aaData one bean
 * per file. Each bean keeps the received strings and an image URL list, plus a local checked flag
 * that can be toggled in place.
 */
package cn.com.zentavik.bean.info;

import java.util.List;

/**
 * Play files stored in the cloud.
 */
public class GetPlayFileInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    /**
     * Null until a reply or setter fills it; callers check it before iterating.
     */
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
        private String uiCode;
        private String resourcesName;
        private String binUrl;
        /**
         * May be null or empty; nothing here guarantees a first image.
         */
        private List<String> imgsUrl;
        /**
         * Size and time are text with no unit given here; parse them before doing arithmetic.
         */
        private String videoSize;
        private String videoTime;
        /**
         * Group id as text; nothing here checks it against any group list.
         */
        private String groupId;
        /** Checked in the list; not sent by the cloud. */
        private boolean isCheck;

        public String getUiCode() {
            return uiCode;
        }

        public void setUiCode(String uiCode) {
            this.uiCode = uiCode;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }

        public String getBinUrl() {
            return binUrl;
        }

        public void setBinUrl(String binUrl) {
            this.binUrl = binUrl;
        }

        public List<String> getImgsUrl() {
            return imgsUrl;
        }

        public void setImgsUrl(List<String> imgsUrl) {
            this.imgsUrl = imgsUrl;
        }

        public String getVideoSize() {
            return videoSize;
        }

        public void setVideoSize(String videoSize) {
            this.videoSize = videoSize;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * Kotlin sees isCheck()/setCheck() as one property named isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
