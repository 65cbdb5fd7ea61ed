package cn.com.zentavik.bean.info;

/**
 * Volume of a cloud device.
 */
public class VoiceInfo {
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
        private String volume;

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
