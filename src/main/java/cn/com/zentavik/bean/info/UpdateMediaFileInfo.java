/*
 * Holds the reply for a media upload: a result code, the FTP address, user name, password and
 * upload path, and the code the cloud gave the file. The four FTP fields describe one connection
 * and one target, and uiCode names the file on the cloud side. All six fields are strings and stay
 * null unless the reply sets them.
 */
package cn.com.zentavik.bean.info;

/**
 * Where a media file is uploaded by FTP, and the code the cloud gave it.
 */
public class UpdateMediaFileInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String ftpUrl;
    private String ftpUsername;
    /**
     * The password is held as a plain String, so it appears in full wherever this object's fields
     * are printed or logged.
     */
    private String ftpPassword;
    private String ftpUploadUrl;
    private String uiCode;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getFtpUrl() {
        return ftpUrl;
    }

    public void setFtpUrl(String ftpUrl) {
        this.ftpUrl = ftpUrl;
    }

    public String getFtpUsername() {
        return ftpUsername;
    }

    public void setFtpUsername(String ftpUsername) {
        this.ftpUsername = ftpUsername;
    }

    public String getFtpPassword() {
        return ftpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        this.ftpPassword = ftpPassword;
    }

    public String getFtpUploadUrl() {
        return ftpUploadUrl;
    }

    public void setFtpUploadUrl(String ftpUploadUrl) {
        this.ftpUploadUrl = ftpUploadUrl;
    }

    public String getUiCode() {
        return uiCode;
    }

    public void setUiCode(String uiCode) {
        this.uiCode = uiCode;
    }
}
