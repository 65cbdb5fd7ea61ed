/*
 * Holds a timed-mission reply: a result code and a list of missions, each with an id, a class
 * name, an on/off status, a count, and two pairs of start and end times. Two static helpers
 * convert between "yyyy-MM-dd HH:mm:ss" text and epoch milliseconds as text, both in the device's
 * default time zone. Converting a value one way and back keeps it only to whole seconds. Only the
 * mission entries implement Serializable.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Timed missions.
 */
public class MissionBean {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private List<AoDataBean> aoData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<AoDataBean> getAoData() {
        return aoData;
    }

    public void setAoData(List<AoDataBean> aoData) {
        this.aoData = aoData;
    }

/**
 * "yyyy-MM-dd HH:mm:ss" in the phone's time zone to milliseconds, as text.
 */
public static String dateToStampLocal(String date) throws ParseException {
    // A new SimpleDateFormat is created on each call because that class is not thread-safe. parse
    // throws ParseException on text it cannot read. The format is lenient by default, so day 30 of
    // a 28-day month rolls over to day 2 of the next month instead of failing.
    return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
}

/**
 * Milliseconds as text to "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
 */
public static String stampToDateLocal(String stamp) {
    // Long.parseLong throws NumberFormatException on null or non-integer text such as "12.5". The
    // pattern has no milliseconds, so stamps ending in 000 and in 999 within the same second
    // format to the same text.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(stamp)));
}

    public static class AoDataBean implements Serializable {
        private String cronJobID;
        private String className;
        /** "1" on, "2" off. */
        private String status;
        /**
         * The count is text and is not parsed here.
         */
        private String cronJobCount;
        private String startTime;
        private String endTime;
        /**
         * The effect start and end times sit alongside startTime and endTime. No format is
         * enforced for any of the four, so check the actual values before passing them to
         * dateToStampLocal.
         */
        private String effectStartTime;
        private String effectEndTime;

        public String getCronJobID() {
            return cronJobID;
        }

        public void setCronJobID(String cronJobID) {
            this.cronJobID = cronJobID;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCronJobCount() {
            return cronJobCount;
        }

        public void setCronJobCount(String cronJobCount) {
            this.cronJobCount = cronJobCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEffectStartTime() {
            return effectStartTime;
        }

        public void setEffectStartTime(String effectStartTime) {
            this.effectStartTime = effectStartTime;
        }

        public String getEffectEndTime() {
            return effectEndTime;
        }

        public void setEffectEndTime(String effectEndTime) {
            this.effectEndTime = effectEndTime;
        }
    }
}
