package cn.com.zentavik.bean.info;

/**
 * Reply of adding a group; idGroup is the new group's id.
 */
public class AddGroupInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String idGroup;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(String idGroup) {
        this.idGroup = idGroup;
    }
}
