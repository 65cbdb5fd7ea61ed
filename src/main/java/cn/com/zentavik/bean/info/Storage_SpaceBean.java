package cn.com.zentavik.bean.info;

/**
 * Cloud storage the user has used and may use.
 */
public class Storage_SpaceBean {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String userStorageSpaceSize;
    private String userStorageSpaceSizeMAX;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUserStorageSpaceSize() {
        return userStorageSpaceSize;
    }

    public void setUserStorageSpaceSize(String userStorageSpaceSize) {
        this.userStorageSpaceSize = userStorageSpaceSize;
    }

    public String getUserStorageSpaceSizeMAX() {
        return userStorageSpaceSizeMAX;
    }

    public void setUserStorageSpaceSizeMAX(String userStorageSpaceSizeMAX) {
        this.userStorageSpaceSizeMAX = userStorageSpaceSizeMAX;
    }
}
