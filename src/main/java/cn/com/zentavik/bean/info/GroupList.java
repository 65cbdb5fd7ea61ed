package cn.com.zentavik.bean.info;

/**
 * Reply of renaming or deleting a device group.
 */
public class GroupList {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
