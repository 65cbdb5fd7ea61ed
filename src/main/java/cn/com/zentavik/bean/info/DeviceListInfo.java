/*
 * Reply listing the account's cloud devices: result holds the status, iTotalRecords a count, and
 * aaData one bean per device. Every bean field, flags and status values included, is kept as a
 * string, so callers compare text such as "1" rather than booleans or numbers.
 */
package cn.com.zentavik.bean.info;

import java.util.List;

/**
 * Cloud devices of the account.
 */
public class DeviceListInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    /**
     * A count kept as text; nothing here ties it to aaData's size, so parse it before using it as
     * a number.
     */
    private String iTotalRecords;
    /**
     * Null until a reply or setter fills it; callers check it before iterating.
     */
    private List<AaDataBean> aaData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(String iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public List<AaDataBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDataBean> aaData) {
        this.aaData = aaData;
    }

    /**
     * Every field has a setter, so a row's power or checked state can be changed in place on the
     * same bean.
     */
    public static class AaDataBean {
        private String macIpAddress;
        private String idDevice;
        private String deviceName;
        private String hardVersion;
        private String sysVersion;
        /** "1" on, "0" off. */
        private String devicePower;
        /** "1" checked in the list. */
        private String isCheck;
        /**
         * These four stay raw strings; nothing here parses or checks their values.
         */
        private String speed;
        private String progress;
        private String runStatus;
        private String updateImageStatus;

        public String getMacIpAddress() {
            return macIpAddress;
        }

        public void setMacIpAddress(String macIpAddress) {
            this.macIpAddress = macIpAddress;
        }

        public String getIdDevice() {
            return idDevice;
        }

        public void setIdDevice(String idDevice) {
            this.idDevice = idDevice;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getHardVersion() {
            return hardVersion;
        }

        public void setHardVersion(String hardVersion) {
            this.hardVersion = hardVersion;
        }

        public String getSysVersion() {
            return sysVersion;
        }

        public void setSysVersion(String sysVersion) {
            this.sysVersion = sysVersion;
        }

        /**
         * Returns text; a null or any value other than the on and off strings matches neither when
         * compared.
         */
        public String getDevicePower() {
            return devicePower;
        }

        public void setDevicePower(String devicePower) {
            this.devicePower = devicePower;
        }

        /**
         * A string, not a boolean like the checked flags in the other list beans, so test it with
         * equals.
         */
        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(String runStatus) {
            this.runStatus = runStatus;
        }

        public String getUpdateImageStatus() {
            return updateImageStatus;
        }

        public void setUpdateImageStatus(String updateImageStatus) {
            this.updateImageStatus = updateImageStatus;
        }
    }
}
