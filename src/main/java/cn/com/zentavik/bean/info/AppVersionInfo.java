/*
 * Wrapper whose only content is the aoData object; callers go through getAoData() and then read
 * its two version strings.
 */
package cn.com.zentavik.bean.info;

/**
 * Newest app version (read by Gson, so fields carry the JSON names).
 */
public class AppVersionInfo {
    /**
     * Stays null if the reply has no aoData object, so check it before reading versions.
     */
    private AoData aoData;

    public AoData getAoData() {
        return aoData;
    }

    public void setAoData(AoData aoData) {
        this.aoData = aoData;
    }

    /**
     * Both versions are strings, so comparing version codes as numbers needs parsing first, and a
     * non-numeric value would fail that parse.
     */
    public static class AoData {
        /** Version name. */
        private String softwareVersions;
        /** Version code. */
        private String softwareVersions2;

        public String getSoftwareVersions() {
            return softwareVersions;
        }

        public void setSoftwareVersions(String softwareVersions) {
            this.softwareVersions = softwareVersions;
        }

        public String getSoftwareVersions2() {
            return softwareVersions2;
        }

        public void setSoftwareVersions2(String softwareVersions2) {
            this.softwareVersions2 = softwareVersions2;
        }
    }
}
