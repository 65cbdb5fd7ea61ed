package cn.com.zentavik.bean.info;

/**
 * File a cloud device is showing.
 */
public class DisPlayInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String displayImageId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDisplayImageId() {
        return displayImageId;
    }

    public void setDisplayImageId(String displayImageId) {
        this.displayImageId = displayImageId;
    }
}
