/*
 * Holds a cloud video group reply: a result code and a list of groups. Each group has an id, a
 * name, a count and two parallel lists holding file names and resource codes. The class comment
 * says the two lists are index-aligned, so the file at position i goes with the code at position
 * i. Code that adds, removes or sorts entries in one list must do the same to the other. Only the
 * entry type implements Serializable; the outer reply does not.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud video groups; fileName and effectResourcesCode are index-aligned.
 */
public class InternetGroupInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private List<AaDataBean> aaData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<AaDataBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDataBean> aaData) {
        this.aaData = aaData;
    }

    public static class AaDataBean implements Serializable {
        private String idGroup;
        private String groupName;
        /**
         * The count is text, and no code here ties it to the sizes of the two lists. Use
         * fileName.size() rather than assuming the two agree.
         */
        private String count;
        /**
         * Read this list together with effectResourcesCode: fileName.get(2) names the file whose
         * code is effectResourcesCode.get(2).
         */
        private List<String> fileName;
        private List<String> effectResourcesCode;

        public String getIdGroup() {
            return idGroup;
        }

        public void setIdGroup(String idGroup) {
            this.idGroup = idGroup;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<String> getFileName() {
            return fileName;
        }

        public void setFileName(List<String> fileName) {
            this.fileName = fileName;
        }

        public List<String> getEffectResourcesCode() {
            return effectResourcesCode;
        }

        public void setEffectResourcesCode(List<String> effectResourcesCode) {
            this.effectResourcesCode = effectResourcesCode;
        }
    }
}
