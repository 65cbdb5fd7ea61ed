package cn.com.zentavik.bean.info;

/**
 * Reply of adding a timed mission; cronJob is its job number.
 */
public class AddJobInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String cronJob;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCronJob() {
        return cronJob;
    }

    public void setCronJob(String cronJob) {
        this.cronJob = cronJob;
    }
}
