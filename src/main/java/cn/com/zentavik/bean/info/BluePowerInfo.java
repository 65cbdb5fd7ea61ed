package cn.com.zentavik.bean.info;

/**
 * Bluetooth switch of a cloud device.
 */
public class BluePowerInfo {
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
        /** "1" on. Public, so Kotlin reads it by this name. */
        public String bTSwitch;
    }
}
