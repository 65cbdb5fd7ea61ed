package cn.com.zentavik.bean.info;

/**
 * Start-up picture.
 */
public class LoadImgInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String url;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
