package cn.com.zentavik.bean.info;

/**
 * Reply of buying a material; aaData is "true" when it was bought.
 */
public class BuyVideoResultInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String aaData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAaData() {
        return aaData;
    }

    public void setAaData(String aaData) {
        this.aaData = aaData;
    }
}
