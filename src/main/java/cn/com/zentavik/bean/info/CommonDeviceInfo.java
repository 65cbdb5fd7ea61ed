/*
 * A serializable holder for device details with sixteen fields, fifteen strings and one boolean.
 * Each field is read and written only through its own getter and setter pair, and toString joins
 * all of them into one line. No setter checks, trims or derives a value, so every field holds
 * exactly what was last passed in, null included.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change fail to read back.
 */
public class CommonDeviceInfo implements Serializable {


    /**
     * Every string field starts as null and stays null until its setter is called.
     */
    private String DeviceMacAdd;
    private String DeviceId;
    private String SharedDeviceName;
    private String AdvertiserCod;
    private String DeviceName;
    private String LocalHostIp;
    /**
     * The boolean defaults to false. Because its accessors are isCheck1 and setCheck1, bean
     * introspection sees a property called check1, not isCheck1.
     */
    private boolean isCheck1;
    private String Original_Macname;
    private String DisplayImageId;
    private String Name;
    private String Version;
    private String HardVersion;
    private String BeingShown;
    /**
     * mac and DeviceMacAdd are separate fields; setting one leaves the other unchanged.
     */
    private String mac;
    private String sdcard;
    private String Power;


    public String getDeviceMacAdd() {
        return DeviceMacAdd;
    }

    public void setDeviceMacAdd(String deviceMacAdd) {
        DeviceMacAdd = deviceMacAdd;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * The parameter is named getDeviceId but is simply the new value stored in DeviceId.
     */
    public void setDeviceId(String getDeviceId) {
        this.DeviceId = getDeviceId;
    }

    public String getSharedDeviceName() {
        return SharedDeviceName;
    }

    public void setSharedDeviceName(String sharedDeviceName) {
        SharedDeviceName = sharedDeviceName;
    }

    public String getAdvertiserCod() {
        return AdvertiserCod;
    }

    public void setAdvertiserCod(String advertiserCod) {
        AdvertiserCod = advertiserCod;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getLocalHostIp() {
        return LocalHostIp;
    }

    /**
     * As with setDeviceId, the parameter named getLocalHostIp is the new value, not a getter.
     */
    public void setLocalHostIp(String getLocalHostIp) {
        this.LocalHostIp = getLocalHostIp;
    }

    public boolean isCheck1() {
        return isCheck1;
    }

    public void setCheck1(boolean check1) {
        isCheck1 = check1;
    }

    public String getOriginal_Macname() {
        return Original_Macname;
    }

    public void setOriginal_Macname(String original_Macname) {
        Original_Macname = original_Macname;
    }

    public String getDisplayImageId() {
        return DisplayImageId;
    }

    public void setDisplayImageId(String displayImageId) {
        DisplayImageId = displayImageId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBeingShown() {
        return BeingShown;
    }

    public void setBeingShown(String beingShown) {
        BeingShown = beingShown;
    }

    public String getSdcard() {
        return sdcard;
    }

    public void setSdcard(String sdcard) {
        this.sdcard = sdcard;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    public String getHardVersion() {
        return HardVersion;
    }

    public void setHardVersion(String hardVersion) {
        HardVersion = hardVersion;
    }



    /**
     * Fields print in a fixed order that differs from their declaration order, with each string in
     * single quotes and isCheck1 unquoted. For example, with only DeviceId set to A1, the output
     * starts CommonDeviceInfo{DeviceId='A1', Name='null' and ends isCheck1=false}.
     */
    @Override
    public String toString() {
        return "CommonDeviceInfo{" +
                "DeviceId='" + DeviceId + '\'' +
                ", Name='" + Name + '\'' +
                ", Version='" + Version + '\'' +
                ", HardVersion='" + HardVersion + '\'' +
                ", BeingShown='" + BeingShown + '\'' +
                ", mac='" + mac + '\'' +
                ", DisplayImageId='" + DisplayImageId + '\'' +
                ", sdcard='" + sdcard + '\'' +
                ", Power='" + Power + '\'' +
                ", Original_Macname='" + Original_Macname + '\'' +
                ", DeviceName='" + DeviceName + '\'' +
                ", AdvertiserCod='" + AdvertiserCod + '\'' +
                ", DeviceMacAdd='" + DeviceMacAdd + '\'' +
                ", SharedDeviceName='" + SharedDeviceName + '\'' +
                ", LocalHostIp='" + LocalHostIp + '\'' +
                ", isCheck1=" + isCheck1 +
                '}';
    }
}
