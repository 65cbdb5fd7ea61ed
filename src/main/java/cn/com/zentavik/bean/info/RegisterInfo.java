package cn.com.zentavik.bean.info;

/**
 * Reply of registering or closing an account.
 */
public class RegisterInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
