package cn.com.zentavik.bean.info;

/**
 * Play list of a cloud device.
 */
public class DevicePlayListInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    /** File names, comma-separated. */
    private String playList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPlayList() {
        return playList;
    }

    public void setPlayList(String playList) {
        this.playList = playList;
    }
}
