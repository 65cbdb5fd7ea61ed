package cn.com.zentavik.bean.info;

/**
 * Play mode of a cloud device.
 */
public class InternetPlayModeInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private AaDataBean aaData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public AaDataBean getAaData() {
        return aaData;
    }

    public void setAaData(AaDataBean aaData) {
        this.aaData = aaData;
    }

    public static class AaDataBean {
        /** "0" plays one group. */
        private String playMode;
        /** Id of the group played. */
        private String dClass;

        public String getPlayMode() {
            return playMode;
        }

        public void setPlayMode(String playMode) {
            this.playMode = playMode;
        }

        public String getDClass() {
            return dClass;
        }

        public void setDClass(String dClass) {
            this.dClass = dClass;
        }
    }
}
