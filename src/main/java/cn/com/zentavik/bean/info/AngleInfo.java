package cn.com.zentavik.bean.info;

/**
 * Angle of a cloud device.
 */
public class AngleInfo {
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
        private String angle;

        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }
    }
}
