package cn.com.zentavik.bean.info;

/**
 * Reply of the cloud calls that return only a result.
 * ForgetActivity shows result as the account's password question.
 */
public class ResponseCommonInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
