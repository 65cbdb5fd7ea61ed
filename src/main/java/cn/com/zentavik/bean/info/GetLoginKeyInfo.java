package cn.com.zentavik.bean.info;

/**
 * Public key the login password is encrypted with.
 */
public class GetLoginKeyInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    /** RSA public key, base64. */
    private String pubmodules_base64;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPubmodules_base64() {
        return pubmodules_base64;
    }

    public void setPubmodules_base64(String pubmodules_base64) {
        this.pubmodules_base64 = pubmodules_base64;
    }
}
