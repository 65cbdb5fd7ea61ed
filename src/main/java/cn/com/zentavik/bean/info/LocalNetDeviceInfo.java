/*
 * Describes one device seen on the local network, for a list screen. It holds the device's IP
 * address, its shared device details, an int display value, a checked flag stored as a string and
 * whether the device is reached through its own hotspot. The constructor sets all five values at
 * once, and each can be changed later through its setter.
 */
package cn.com.zentavik.bean.info;

/**
 * A device found on the LAN.
 */
public class LocalNetDeviceInfo {
    /**
     * A plain int with no range checked here. Its meaning comes from the code that builds the
     * list.
     */
    private int show;
    private String ip;
    private CommonDeviceInfo commonDeviceInfo;
    /** "1" checked. */
    private String isCheck;
    /** Reached through its own hotspot. */
    private boolean isSingle;

    public LocalNetDeviceInfo(int show, String ip, CommonDeviceInfo commonDeviceInfo, String isCheck, boolean isSingle) {
        this.show = show;
        this.ip = ip;
        this.commonDeviceInfo = commonDeviceInfo;
        this.isCheck = isCheck;
        this.isSingle = isSingle;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public CommonDeviceInfo getCommonDeviceInfo() {
        return commonDeviceInfo;
    }

    public void setCommonDeviceInfo(CommonDeviceInfo commonDeviceInfo) {
        this.commonDeviceInfo = commonDeviceInfo;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * The boolean field isSingle is read through isSingle() and written through setSingle(), the
     * usual JavaBeans naming for a boolean property.
     */
    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }
}
