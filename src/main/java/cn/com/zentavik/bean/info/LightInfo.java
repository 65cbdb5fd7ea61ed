package cn.com.zentavik.bean.info;

/**
 * Brightness of a cloud device.
 */
public class LightInfo {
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
        /** 0 to 255. */
        private String luminance;

        public String getLuminance() {
            return luminance;
        }

        public void setLuminance(String luminance) {
            this.luminance = luminance;
        }
    }
}
